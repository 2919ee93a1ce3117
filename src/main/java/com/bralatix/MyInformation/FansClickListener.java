/*
 * Hands a click on its view to the fragment's onViewClicked; the ButterKnife debouncing base class
 * drops a repeat click until clicks are re-enabled.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FansClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    FansClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
