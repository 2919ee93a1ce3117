/*
 * Click listener that only calls RouteFinishPermissions.requestCameraAndStorage for the route
 * detail activity.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RouteDetailClickListener2 implements View.OnClickListener {
	
	private RouteFinishDetailActivity activity;
	
	RouteDetailClickListener2(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RouteFinishPermissions.requestCameraAndStorage(activity);
	}
}
