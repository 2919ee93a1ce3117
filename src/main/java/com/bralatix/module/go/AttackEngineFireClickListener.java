/*
 * Passes debounced clicks on the fire button to the activity's onClick, so taps arriving before
 * clicks are re-enabled are dropped.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttackEngineFireClickListener extends DebouncingOnClickListener {
    private AttackEngineActivity activity;

    AttackEngineFireClickListener(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
