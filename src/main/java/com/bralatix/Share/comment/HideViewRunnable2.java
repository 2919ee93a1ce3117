/*
 * Runnable that hides the given TextView with GONE when it runs.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable2 implements Runnable {

    private TextView label;

    HideViewRunnable2(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        // GONE also frees the label's layout space.
        this.label.setVisibility(View.GONE);
    }
}
