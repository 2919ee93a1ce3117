/*
 * Parses a route-info reply into a RouteInfoBean with the application's shared Gson, stores it in
 * RecordReportActivity.routeInfo, and passes the same object to the static showRouteInfo for
 * display. The progress dialog is closed in onFinish.
 */
package com.bralatix.module.NewCars;

import android.content.Context;

import com.bralatix.JavaBean.newCar.RouteInfoBean;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class RouteInfoCallback extends RequestCallback {
    private RecordReportActivity activity;

    RouteInfoCallback(RecordReportActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onSuccess(String response) {
        this.activity.routeInfo = MyApplicationLike.getInstance().mGson.fromJson(response, RouteInfoBean.class);
        RecordReportActivity.showRouteInfo(this.activity, this.activity.routeInfo);
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
    }

    @Override // com.bralatix.util.http.RequestCallback
    public final void onStart() {
    }
}
