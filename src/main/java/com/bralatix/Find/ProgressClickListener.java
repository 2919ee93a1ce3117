/*
 * Empty handler; setting it makes the progress overlay clickable, so it absorbs taps.
 */
package com.bralatix.Find;

import android.view.View;

final class ProgressClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
