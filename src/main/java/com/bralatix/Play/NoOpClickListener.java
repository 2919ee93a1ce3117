/*
 * Ignores every click; TaskListAdapter sets one on each task row.
 */
package com.bralatix.Play;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
