/*
 * Hands a debounced click on MyPubslishActivity's other button to onViewClicked with the view, as
 * the close and sort listeners do.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherButtonClickListener2 extends DebouncingOnClickListener {
    OtherButtonClickListener2(MyPubslishActivity target) {this.activity = target;}

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }

    private MyPubslishActivity activity;
}
