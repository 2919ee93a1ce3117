/*
 * A no-op click listener that keeps no state, so one instance can serve many views.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener() {
    }

    // Clicks are deliberately ignored.
    @Override
    public final void onClick(View view) {
    }
}
