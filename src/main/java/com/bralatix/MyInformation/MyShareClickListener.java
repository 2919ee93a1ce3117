/*
 * Forwards a click on its view to the fragment's onViewClicked, with a quick repeat click dropped
 * by the debouncing base class.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyShareClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    MyShareClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
