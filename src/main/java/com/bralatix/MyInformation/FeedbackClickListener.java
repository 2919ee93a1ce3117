/*
 * Forwards clicks on its view to NewInformationFragment.onViewClicked, passing the view; a
 * too-quick repeat click is dropped by the base class.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    FeedbackClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
