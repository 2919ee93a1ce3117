/*
 * A click listener that does nothing when tapped.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }

}
