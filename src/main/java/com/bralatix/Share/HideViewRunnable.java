/*
 * When run, hides the given text view with GONE, so it also stops taking layout space.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {

    private TextView textView;

    HideViewRunnable(TextView view) {
        textView = view;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
