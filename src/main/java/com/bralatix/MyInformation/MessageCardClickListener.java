/*
 * Sends a click on its view, with the view itself, to the fragment's onViewClicked, after the
 * debouncing base class has filtered out a repeat tap.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCardClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    MessageCardClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
