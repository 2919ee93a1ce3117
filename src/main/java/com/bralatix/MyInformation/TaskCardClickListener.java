package com.bralatix.MyInformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the task card, sent to the fragment's shared click handler.
 */
class TaskCardClickListener extends DebouncingOnClickListener {
    private NewInformationFragment fragment;

    TaskCardClickListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
