/*
 * Runnable that sets one captured text view to GONE, which hides it and frees its layout space.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {
    private TextView textView;

    HideViewRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
