/*
 * Passes a click on its view, with the view itself, to the fragment's onViewClicked, after
 * ButterKnife's debouncing base class filters out a repeat tap.
 */
package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    CollectionClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
