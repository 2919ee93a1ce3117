/*
 * Click handler that only dismisses the camp detail activity's dialog; no request is started.
 */
package com.bralatix.module.go.camp;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private CampDetailActivity activity;

    DismissClickListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
