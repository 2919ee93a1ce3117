/*
 * When run, removes the captured text view from the layout by setting its visibility to GONE.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.TextView;

final class HideTipRunnable implements Runnable {
    private TextView textView;

    HideTipRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
