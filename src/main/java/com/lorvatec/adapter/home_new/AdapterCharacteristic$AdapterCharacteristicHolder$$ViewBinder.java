/*
 * Generated-style binder that fills the two view fields of AdapterCharacteristic's row holder from
 * an inflated row and clears them again; bind must run before the holder's fields are read, and
 * unbind drops the references.
 */
package com.lorvatec.adapter.home_new;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterCharacteristic$AdapterCharacteristicHolder$$ViewBinder<T extends AdapterCharacteristic.AdapterCharacteristicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the row, and the quoted label names
        // the field in that failure message.
        view = finder.findRequiredView(source, R.id.iv_feature_show, "field 'iv_feature_show'");
        target.iv_feature_show = (ImageView) finder.castView(view, R.id.iv_feature_show, "field 'iv_feature_show'");
        view = finder.findRequiredView(source, R.id.rv_feature_goods_list, "field 'rv_feature_goods_list'");
        target.rv_feature_goods_list = (RecyclerView) finder.castView(view, R.id.rv_feature_goods_list, "field 'rv_feature_goods_list'");
    }

    @Override
    public void unbind(T target) {
        target.iv_feature_show = null;
        target.rv_feature_goods_list = null;
    }
}
