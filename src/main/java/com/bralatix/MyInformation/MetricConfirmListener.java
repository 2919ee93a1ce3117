/*
 * Applies the unit picked on the metric screen. The listener dismisses the dialog, stores KM for
 * index 0 or MILE for index 1, and saves the choice through metricHelper. It then clears isLoaded
 * and restarts from LoadActivity. Any other selectedIndex leaves the unit as it was, but the save
 * and restart still happen.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConstants;

final class MetricConfirmListener implements View.OnClickListener {
    private MetricDialogListener host;

    MetricConfirmListener(MetricDialogListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.activityHelper.dismiss();
        switch (host.activity.selectedIndex) {
            case 0:
                host.activity.userData.setMetric(AppConstants.Metric.KM);
                break;
            case 1:
                host.activity.userData.setMetric(AppConstants.Metric.MILE);
                break;
        }
        host.activity.metricHelper.saveMetric();
        Intent intent = new Intent(host.activity, LoadActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoadActivity already in the task and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppConstants.isLoaded = false;
        host.activity.startActivity(intent);
    }
}
