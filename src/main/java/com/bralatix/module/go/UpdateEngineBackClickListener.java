/*
 * Passes debounced clicks on the back image to the activity's onClick, so rapid repeated taps
 * reach it only once.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpdateEngineBackClickListener extends DebouncingOnClickListener {
    private UpdateEngineActivity activity;

    UpdateEngineBackClickListener(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
