/*
 * Click listener whose onClick ignores every click it receives.
 */
package com.bralatix.Find;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        // Do nothing.
    }
}
