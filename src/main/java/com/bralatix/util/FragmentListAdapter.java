package com.bralatix.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The fragment list adapter for a view pager.
 */
public final class FragmentListAdapter extends FragmentPagerAdapter {
    /** List of fragment that can be showed in the view pager. */
    private ArrayList<Fragment> fragments;

    /**
     * Instantiates a new fragment list adapter.
     *
     * @param fm        The fragment manager.
     * @param fragments The list of fragments.
     */
    public FragmentListAdapter(FragmentManager fm,
                               ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
