/*
 * Click listener that closes the metric dialog by dismissing the host activity's activityHelper,
 * leaving the chosen unit untouched.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private MetricDialogListener host;

    DismissClickListener(MetricDialogListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.activityHelper.dismiss();
    }
}
