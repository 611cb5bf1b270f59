package com.mivatec.mivatecUtil.view;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the @Find fields of a holder from a row view.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Sets every @Find field of holder (its class and superclasses) to root.findViewById(value).
     */
    public static void find(Object holder, View root) {
        find(holder, root, null);
    }

    /**
     * As find(holder, root); with an id class (an R.id), a View field without @Find whose name is
     * an id in that class is filled too.
     */
    public static void find(Object holder, View root, Class<?> idClass) {
        for (Field field : fields(holder)) {
            Find find = field.getAnnotation(Find.class);
            int id = 0;
            if (find != null) {
                id = find.value();
            } else if (idClass != null && View.class.isAssignableFrom(field.getType())) {
                try {
                    id = idClass.getField(field.getName()).getInt(null);
                } catch (Exception e) {
                    continue;
                }
            }
            if (id != 0) {
                set(field, holder, root.findViewById(id));
            }
        }
    }

    /**
     * When the holder is a View.OnClickListener, makes it the click listener of its @Find views.
     */
    public static <T> void click(T holder, View root) {
        if (!(holder instanceof View.OnClickListener)) {
            return;
        }
        for (Field field : fields(holder)) {
            Find find = field.getAnnotation(Find.class);
            if (find != null) {
                View view = root.findViewById(find.value());
                if (view != null) {
                    view.setOnClickListener((View.OnClickListener) holder);
                }
            }
        }
    }

    private static List<Field> fields(Object holder) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                list.add(field);
            }
        }
        return list;
    }

    private static void set(Field field, Object holder, View view) {
        try {
            field.setAccessible(true);
            field.set(holder, view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set " + field, e);
        }
    }
}
