/*
 * Click listener with an empty onClick; attaching it gives a view a handler that does nothing.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
