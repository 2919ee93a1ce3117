/*
 * Forwards each click on its view to the fragment's onViewClicked, with the ButterKnife base class
 * dropping a repeat click until clicks are re-enabled.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarTypeClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    CarTypeClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
