package com.bralatix.module.NewFindFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back-button handler. The debouncing base drops rapid repeated taps before onViewClicked runs.
 */
final class BackButtonClickListener extends DebouncingOnClickListener {

    private FunctionListActivity activity;

    BackButtonClickListener(FunctionListActivity functionListActivity) {
        this.activity = functionListActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onViewClicked();
    }
}
