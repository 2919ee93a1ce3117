/*
 * Forwards debounced clicks to the attack-arrange activity's onClick, so taps arriving before the
 * debounce resets never reach it.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttackArrangeClickListener3 extends DebouncingOnClickListener {
    private AttackArrangeActivity activity;

    AttackArrangeClickListener3(AttackArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View src) {
        activity.onClick(src);
    }
}
