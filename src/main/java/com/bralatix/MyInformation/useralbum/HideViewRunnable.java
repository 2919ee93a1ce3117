/*
 * When run, sets the given TextView to GONE, so it is hidden and takes no layout space.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {
    private TextView view;

    HideViewRunnable(TextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
