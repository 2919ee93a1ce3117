/*
 * Forwards a debounced click to GamerActivity.onClick with the clicked view. GameInformationBinder
 * attaches it to the store tab.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StoreClickListener2 extends DebouncingOnClickListener {

    private GamerActivity activity;

    StoreClickListener2(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
