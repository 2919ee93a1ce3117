/*
 * Passes debounced clicks on the input button to the activity's onClick, so rapid repeated taps
 * reach it only once.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpdateEngineInputClickListener extends DebouncingOnClickListener {
    private UpdateEngineActivity activity;

    UpdateEngineInputClickListener(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
