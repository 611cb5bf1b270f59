package com.lorvatec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorvatec.utils.Utils;
import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.lororboot.dataBus.DataBusReceiver;

/**
 * Base of the fragments with a layout and lazy loading. The layout of setContentView() is
 * inflated and bound (ButterKnife); lazyLoad runs once per created view, the first time the
 * fragment is visible: not hidden (show/hide tabs) and, in a ViewPager, the current page.
 */
public abstract class BaseFragement1 extends Fragment {

    /**
     * The host activity and its context, set when the fragment is attached. Kotlin subclasses
     * read these fields where they use activity or context as non-null.
     */
    protected Activity activity;
    protected Context context;
    /**
     * Log tag: the subclass's simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    private View contentView;
    /**
     * True from onViewCreated to onDestroyView. contentView stays set after that, so late
     * callbacks still find their (detached) views.
     */
    private boolean viewReady;
    private boolean loaded;

    @LayoutRes
    protected abstract int setContentView();

    /**
     * The view's setup and first data load; the bound views exist when it runs.
     */
    protected abstract void lazyLoad();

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, contentView);
        loaded = false;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewReady && !loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onDestroy() {
        if (this instanceof DataBusReceiver) {
            DataBus.unregister((DataBusReceiver) this);
        }
        super.onDestroy();
    }

    /**
     * The inflated layout of setContentView().
     */
    protected View getContentView() {
        return contentView;
    }

    /**
     * Looks up a view of this fragment's layout.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    protected void showToast(String msg) {
        Utils.showToast(msg, getActivity());
    }

    /**
     * Sends key and intent (which may be null) to every live DataBusReceiver.
     */
    public void sendDataToBus(String key, Intent intent) {
        DataBus.send(key, intent);
    }
}
