/*
 * Passes debounced clicks on the attack button to the activity's onClick, so rapid repeated taps
 * reach it only once.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpdateEngineAttackClickListener extends DebouncingOnClickListener {
    private UpdateEngineActivity activity;

    UpdateEngineAttackClickListener(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
