/*
 * Routes a click on its view to NewInformationFragment.onViewClicked, passing the view along; the
 * debouncing base class drops a too-quick second click.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoinClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    CoinClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
