/*
 * Hides the captured TextView whenever it runs, setting it to GONE so it also stops taking layout
 * space.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable2 implements Runnable {
    private TextView textView;

    HideViewRunnable2(TextView hiddenView) {
        textView = hiddenView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
