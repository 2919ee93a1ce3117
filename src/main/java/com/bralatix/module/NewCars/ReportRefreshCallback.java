/*
 * On a successful report request, asks RecordReportActivity to take its map snapshot; the progress
 * dialog is dismissed in onFinish, not in onSuccess.
 */
package com.bralatix.module.NewCars;

import android.content.Context;

import com.bralatix.util.http.RequestCallback;

final class ReportRefreshCallback extends RequestCallback {
    private RecordReportActivity activity;

    ReportRefreshCallback(RecordReportActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onSuccess(String response) {
        // The activity is passed explicitly because takeMapSnapshot is static.
        RecordReportActivity.takeMapSnapshot(this.activity);
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onStart() {
    }
}
