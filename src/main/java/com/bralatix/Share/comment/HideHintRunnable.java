/*
 * When run, sets the given text view to GONE, so it is hidden and takes no layout space.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.TextView;

final class HideHintRunnable implements Runnable {
    private TextView textView;

    HideHintRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
