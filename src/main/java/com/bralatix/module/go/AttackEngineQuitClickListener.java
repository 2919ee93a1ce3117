/*
 * Passes debounced clicks on the quit button to the activity's onClick, which picks its action
 * from the view passed in.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttackEngineQuitClickListener extends DebouncingOnClickListener {
    private AttackEngineActivity activity;

    AttackEngineQuitClickListener(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
