/*
 * A click listener whose clicks have no effect.
 */
package com.bralatix.MyCars;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
