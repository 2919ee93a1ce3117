/*
 * Click listener whose onClick does nothing.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
