/*
 * Click listener whose onClick has an empty body, so a click on its view has no effect.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
