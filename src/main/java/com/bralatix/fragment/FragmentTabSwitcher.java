/*
 * Switches the visible fragment in the activity's fragment container when a tab in a RadioGroup is
 * checked. The child index of the checked radio button picks the fragment at the same index in the
 * list, so the two must line up one to one. Each switch notifies the Handler passed in, and also
 * the TabSelectListener if one is set. currentIndex remembers the shown fragment so that it can be
 * paused on the next switch.
 */
package com.bralatix.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.bralatix.ble.R;

import java.util.List;

/**
 * Class to switch between fragments in the same container
 *
 */
public final class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private FragmentActivity activity;
    /**
     * currentIndex starts at 0, so the first fragment is the one paused on the first switch.
     */
    private int containerId, currentIndex;
    private TabSelectListener tabSelectListener;
    private Handler handler;

    public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments,
                               RadioGroup radioGroup, Handler handler) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        containerId = R.id.fragment_container;
        this.handler = handler;
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Triggered when a tab in bottom navigation bar is selected
     *
     * @param radioGroup RadioGroup containing the tabs
     * @param checkedId  id of the checked radio button
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The handler gets message 77 when the first tab is checked and 66 for any other tab.
        if (this.radioGroup.getChildAt(0).getId() == checkedId) {
            this.handler.sendEmptyMessage(77);
        } else {
            this.handler.sendEmptyMessage(66);
        }
        for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
            if (this.radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction transaction = newTransaction();
                Fragment currentFragment = fragments.get(currentIndex);
                // Lifecycle callbacks are called directly here: the old fragment is paused and an
                // already added new one is resumed, while a fragment not yet added is added in the
                // transaction committed below.
                currentFragment.onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    transaction.add(containerId, fragment);
                }
                // Show the checked fragment, hide all others
                for (int j = 0; j < fragments.size(); j++) {
                    Fragment tabFragment = fragments.get(j);
                    FragmentTransaction ft = newTransaction();
                    if (i == j) {
                        ft.show(tabFragment);
                    } else {
                        ft.hide(tabFragment);
                    }
                    ft.commitAllowingStateLoss();
                }
                currentIndex = i;
                transaction.commitAllowingStateLoss();
                if (tabSelectListener != null) {
                    // Index 4 is reported as 3, so checking child 4 calls onTabSelected(3), the
                    // same index as the fourth tab.
                    if (i == 4)
                        tabSelectListener.onTabSelected(i - 1);
                    else
                        tabSelectListener.onTabSelected(i);
                }
            }
        }
    }

    private FragmentTransaction newTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    public final void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public static class TabSelectListener {
        public void onTabSelected(int index) {
        }
    }
}
