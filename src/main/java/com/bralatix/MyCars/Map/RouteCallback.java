/*
 * Fills MyrouteActivity.routePoints from the route reply and asks the activity to draw it. Each
 * entry's coordinates are converted to degrees and then to Baidu coordinates. An empty array shows
 * a "no route" toast instead of drawing. A reply without "data" shows a logout dialog for E03000
 * and a failure toast otherwise.
 */
package com.bralatix.MyCars.Map;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class RouteCallback extends JsonResponseCallback {
	private MyrouteActivity activity;

	RouteCallback(MyrouteActivity myrouteActivity) {
		this.activity = myrouteActivity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		this.activity.contentLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// The loading layout is hidden before parsing, so it disappears even when parsing throws.
		this.activity.contentLayout.setVisibility(View.INVISIBLE);
		try {
			String code = response.getString("code");
			response.getString("message");

			String msg = response.toString();

			if (response.has("data")) {
				JSONArray carRouteArray = response.getJSONArray("data");
				// Cleared first so a new query replaces the previous route instead of adding to
				// it.
				this.activity.routePoints.clear();

				for (int i = 0; i < carRouteArray.length(); i++) {
					JSONObject carRouteData = (JSONObject) carRouteArray.get(i);
					double longitude1 = carRouteData.getDouble("longitude");
					double latitude1 = carRouteData.getDouble("latitude");
					String longitudeDir = carRouteData.getString("longitudeDir");
					String latitudeDir = carRouteData.getString("latitudeDir");
					// longitudeCache receives the converted latitude and latitudeCache the
					// longitude. The LatLng below therefore still gets latitude first.
					this.activity.longitudeCache = CoordinateUtils.dmsToDegrees(
							latitude1, latitudeDir);
					this.activity.latitudeCache = CoordinateUtils.dmsToDegrees(
							longitude1, longitudeDir);
					LatLng point = new LatLng(
							this.activity.longitudeCache.doubleValue(),
							this.activity.latitudeCache.doubleValue());
					LatLng baiduPoint = CoordinateUtils.toBaiduCoordinate(point);
					this.activity.routePoints.add(baiduPoint);
				}

				// Checked after the loop, so an empty array never reaches drawRoute.
				if (carRouteArray.length() == 0) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_carroutenull), Toast.LENGTH_SHORT)
							.show();
				} else {
					MyrouteActivity.drawRoute(this.activity);
				}
			} else {
				if (code.equals("E03000")) {
					LogoutHelper.showLogoutDialog(this.activity);

				} else {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT)
							.show();

				}
			}
		}

		catch (Exception e) {
			// A JSON error partway through leaves routePoints partly filled, and nothing is drawn.
			e.toString();

		}
	}
}
