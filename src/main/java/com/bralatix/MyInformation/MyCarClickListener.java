/*
 * Passes clicks on its view to NewInformationFragment.onViewClicked; ButterKnife's debouncing base
 * drops a repeat click until clicks are re-enabled.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCarClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    MyCarClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
