/*
 * Sends clicks on its bound view to NewInformationFragment.onViewClicked; ButterKnife's debouncing
 * base class drops a repeat click arriving before it re-enables clicks.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttentionClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    AttentionClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
