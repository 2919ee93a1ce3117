/*
 * Runnable that sets a TextView to GONE, which removes it from layout as well as hiding it.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable2 implements Runnable {
    private TextView textView;

    HideViewRunnable2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setVisibility(View.GONE);
    }
}
