/*
 * Base for screens: onCreate locks portrait, sets the layout that the subclass returns from
 * getLayout, binds annotated fields with ButterKnife and then calls initView. Because initView
 * runs last, subclass overrides can use bound views directly. Two json helpers convert objects to
 * and from JSON strings with Gson.
 */
package com.lorvatec.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivatec.lororboot.startable.MivatecActivity;

public abstract class BaseActivity extends MivatecActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止改变方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int layout = getLayout();
        setContentView(layout);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        // Hook for subclasses, called once per onCreate after binding; the base version does
        // nothing.
        initView();
    }

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 子类返回该界面的布局
     *
     * @return getlayout
     */
    @LayoutRes
    protected abstract int getLayout();

    /**
     * 将对象转为json字符串
     *
     * @param e 任意类
     * @return String
     */
    protected String json(Object e) {
        return new Gson().toJson(e);
    }

    /**
     * 将json数据解析为实体类
     *
     * @param str   获取json数据
     * @param clazz 确定类型
     * @param <T>   泛型
     * @return T
     */
    protected <T> T json(String str, Class<T> clazz) {
        // A new Gson instance is created on every call; the result is typed by clazz.
        return new Gson().fromJson(str, clazz);
    }

}
