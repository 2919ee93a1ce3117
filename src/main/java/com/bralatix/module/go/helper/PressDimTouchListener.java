/*
 * Touch listener that dims its view to 20% opacity while a finger is down or moving and restores
 * full opacity on any other action; returning false leaves the event to the view's own handling.
 */
package com.bralatix.module.go.helper;

import android.view.MotionEvent;
import android.view.View;

final class PressDimTouchListener implements View.OnTouchListener {
    private View view;

    PressDimTouchListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            this.view.setAlpha(0.2F);
        } else {
            this.view.setAlpha(1F);
        }
        return false;
    }
}
