package com.lorvatec.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.lororboot.dataBus.DataBusReceiver;

/**
 * Base of the fragments that build their own view in onCreateView. loadData runs once each time
 * the view has been created, after onCreateView has returned.
 */
public abstract class BaseFragement extends Fragment {

    /**
     * The host activity and its context, set when the fragment is attached. Kotlin subclasses
     * read these fields where they use activity or context as non-null.
     */
    protected Activity activity;
    protected Context context;

    /**
     * Fills the view made in onCreateView with data.
     */
    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof DataBusReceiver) {
            DataBus.register((DataBusReceiver) this);
        }
    }

    /**
     * Declared with nullable parameters, as the Kotlin subclasses override it.
     */
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (this instanceof DataBusReceiver) {
            DataBus.unregister((DataBusReceiver) this);
        }
        super.onDestroy();
    }
}
