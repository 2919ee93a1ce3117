/*
 * Sends clicks on the store's back image to the store activity's onClick, using a debouncing
 * listener that drops clicks which come in quick succession.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener2 extends DebouncingOnClickListener {

    private GameStoreActivity activity;

    BackClickListener2(GameStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick();
    }
}
