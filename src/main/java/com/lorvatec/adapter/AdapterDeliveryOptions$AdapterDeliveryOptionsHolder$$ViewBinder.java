/*
 * Binds the title, selection icon and layout fields of
 * AdapterDeliveryOptions.AdapterDeliveryOptionsHolder. bind uses ButterKnife's Finder to look up
 * each required view by id and cast it to the field's type. unbind sets the fields back to null.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterDeliveryOptions$AdapterDeliveryOptionsHolder$$ViewBinder<T extends AdapterDeliveryOptions.AdapterDeliveryOptionsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name string is used in the error raised if the view is missing or of the wrong
        // type.
        view = finder.findRequiredView(source, R.id.item_tvTitle, "field 'item_tvTitle'");
        target.item_tvTitle = finder.castView(view, R.id.item_tvTitle, "field 'item_tvTitle'");
        view = finder.findRequiredView(source, R.id.item_imgSelect, "field 'item_imgSelect'");
        target.item_imgSelect = finder.castView(view, R.id.item_imgSelect, "field 'item_imgSelect'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
        target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's view references after unbinding.
        target.item_tvTitle = null;
        target.item_imgSelect = null;
        target.item_layout = null;
    }
}
