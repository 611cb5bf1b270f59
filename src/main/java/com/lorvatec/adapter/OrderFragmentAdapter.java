/*
 * Serves the fragment at each index as the page and the title at the same index as its tab label.
 */
package com.lorvatec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The order tabs: one page per fragment, titled by the title of the same index.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Must have at least as many entries as fragments; getPageTitle indexes it directly.
     */
    private String[] titles;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
