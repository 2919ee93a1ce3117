package com.bralatix.util;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen that shows the clicked view.
 */
final class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof Activity) {
            ((Activity) v.getContext()).finish();
        }
    }
}
