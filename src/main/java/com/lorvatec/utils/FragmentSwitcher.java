package com.lorvatec.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container: each fragment is added once and then shown or
 * hidden.
 */
public class FragmentSwitcher {

    private final FragmentActivity activity;
    private final int containerId;
    private Fragment current;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * Puts the first fragment into the container.
     */
    public void prepare(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        current = fragment;
    }

    /**
     * Hides from (the current fragment when null) and shows to, adding it on first use.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (from == null) {
            from = current;
        }
        if (to == null || to == from) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commitAllowingStateLoss();
        current = to;
    }
}
