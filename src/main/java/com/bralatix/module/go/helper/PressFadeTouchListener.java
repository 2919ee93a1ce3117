/*
 * Touch listener that fades its view to 80% opacity while pressed or moving and restores full
 * opacity otherwise, returning false so the view still handles the event.
 */
package com.bralatix.module.go.helper;

import android.view.MotionEvent;
import android.view.View;

final class PressFadeTouchListener implements View.OnTouchListener {
    private View view;

    PressFadeTouchListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            this.view.setAlpha(0.8F);
        } else {
            this.view.setAlpha(1F);
        }
        return false;
    }
}
