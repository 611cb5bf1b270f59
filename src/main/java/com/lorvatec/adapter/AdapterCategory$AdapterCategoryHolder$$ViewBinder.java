/*
 * Binds the three view fields of AdapterCategory.AdapterCategoryHolder through ButterKnife's
 * Finder. For each field, bind looks up a required view by id in the source and casts it to the
 * field's type. unbind sets the same fields back to null.
 */
package com.lorvatec.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterCategory$AdapterCategoryHolder$$ViewBinder<T extends AdapterCategory.AdapterCategoryHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field so that a missing or wrongly typed view can be reported
        // against it.
        view = finder.findRequiredView(source, R.id.category_image, "field 'category_image'");
        target.category_image = finder.castView(view, R.id.category_image, "field 'category_image'");
        view = finder.findRequiredView(source, R.id.category_title, "field 'category_title'");
        target.category_title = finder.castView(view, R.id.category_title, "field 'category_title'");
        view = finder.findRequiredView(source, R.id.category_layout, "field 'category_layout'");
        target.category_layout = finder.castView(view, R.id.category_layout, "field 'category_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views once binding is released.
        target.category_image = null;
        target.category_title = null;
        target.category_layout = null;
    }
}
