/*
 * Hands clicks on its view to NewInformationFragment.onViewClicked; a repeat click is dropped by
 * the base class until clicks are re-enabled.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfigClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    ConfigClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
