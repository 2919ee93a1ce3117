/*
 * Does nothing; it is set on the progress overlay so taps on it are consumed.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }

}
