package com.lorvatec.lib.database.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 普通变量
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Property {
    /**
     * 映射字段名
     * @return column
     */
    String column() default "";

    /**
     * 默认值
     * @return 默认值
     */
    String defaultValue() default "";
}
