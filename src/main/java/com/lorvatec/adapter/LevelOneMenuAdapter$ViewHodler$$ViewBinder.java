/*
 * Binds the three views of one level-one menu cell onto a ViewHodler's fields and releases them
 * again. ButterKnife.bind in the holder's constructor runs bind, and unbind nulls the same three
 * fields.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;

public class LevelOneMenuAdapter$ViewHodler$$ViewBinder<T extends LevelOneMenuAdapter.ViewHodler> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the field when the id is missing from
        // the inflated view. Each of the three ids must therefore exist in the item layout.
        view = (View) finder.findRequiredView(source, R.id.iv_sort_icon, "field 'iv_sort_icon'");
        target.iv_sort_icon = (RoundedImageView) finder.castView(view, R.id.iv_sort_icon, "field 'iv_sort_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_sort_txt, "field 'tv_sort_txt'");
        target.tv_sort_txt = (TextView) finder.castView(view, R.id.tv_sort_txt, "field 'tv_sort_txt'");
        view = (View) finder.findRequiredView(source, R.id.ll_sort, "field 'll_sort'");
        target.ll_sort = (LinearLayout) finder.castView(view, R.id.ll_sort, "field 'll_sort'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the holder from keeping references to views after unbinding.
        target.iv_sort_icon = null;
        target.tv_sort_txt = null;
        target.ll_sort = null;
    }
}
