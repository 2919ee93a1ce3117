/*
 * Passes debounced clicks on the other-shape area to the activity's onClick, which picks its
 * action from the view passed in.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttackEngineOtherShapeClickListener extends DebouncingOnClickListener {
    private AttackEngineActivity activity;

    AttackEngineOtherShapeClickListener(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
