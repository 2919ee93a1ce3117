package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;

import com.bralatix.ble.R;

/**
 * The save button of the unit screen: asks for confirmation; yes saves the unit
 * (MetricConfirmListener), no closes the dialog (DismissClickListener).
 */
final class MetricDialogListener implements View.OnClickListener {
    final MetricActivity activity;

    MetricDialogListener(MetricActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activityHelper.show();
        activity.activityHelper.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.activityHelper.setTitle(R.string.myinformation_config_metric_confirm);
        activity.activityHelper.setYesText();
        activity.activityHelper.setNoText();
        activity.activityHelper.confirmView.setOnClickListener(new MetricConfirmListener(this));
        activity.activityHelper.cancelView.setOnClickListener(new DismissClickListener(this));
    }
}
