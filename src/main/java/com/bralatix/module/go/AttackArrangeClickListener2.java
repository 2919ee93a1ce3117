/*
 * Passes clicks to AttackArrangeActivity.onClick through Butter Knife's DebouncingOnClickListener,
 * which drops further clicks until the current one has been handled.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttackArrangeClickListener2 extends DebouncingOnClickListener {
    private AttackArrangeActivity activity;

    AttackArrangeClickListener2(AttackArrangeActivity attackArrangeActivity) {
        this.activity = attackArrangeActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
