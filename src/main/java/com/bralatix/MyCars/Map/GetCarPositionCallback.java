/*
 * Loads the car's position for ElectronicfenceActivity. The response coordinates are converted to
 * degrees and then to Baidu coordinates, stored as the activity's mapCenter, and marked on the
 * map. A reply without "data" shows a logout dialog for E03000 and a failure toast otherwise.
 */
package com.bralatix.MyCars.Map;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class GetCarPositionCallback extends JsonResponseCallback {

	private ElectronicfenceActivity activity;

	GetCarPositionCallback(ElectronicfenceActivity electronicfenceActivity) {
		this.activity = electronicfenceActivity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {

			// Read up front because the no-data branch needs it. A missing key throws into the
			// catch.
			String code = response.getString("code");
			response.getString("message");

			if (response.has("data")) {
				JSONObject carinfoobj = response.getJSONObject("data");
				double longitude1 = carinfoobj.getDouble("longitude");
				double latitude1 = carinfoobj.getDouble("latitude");
				String longitudeDir = carinfoobj.getString("longitudeDir");
				String latitudeDir = carinfoobj.getString("latitudeDir");

				new StringBuilder().append(longitude1);
				double longitude = CoordinateUtils.dmsToDegrees(longitude1,
						longitudeDir);
				double latitude = CoordinateUtils.dmsToDegrees(latitude1,
						latitudeDir);
				new StringBuilder().append(longitude);
				// Latitude comes first in LatLng.
				LatLng point = new LatLng(latitude, longitude);

				new StringBuilder().append(longitude);
				LatLng baiduPoint = CoordinateUtils.toBaiduCoordinate(point);
				// mapCenter is kept so SetFenceCallback can redraw this marker after the fence is
				// removed.
				this.activity.mapCenter = baiduPoint;
				this.activity.showMarker(this.activity.mapCenter);
			} else {
				if (code.equals("E03000")) {
					LogoutHelper.showLogoutDialog(this.activity);

				} else {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT)
							.show();
				}

			}

		} catch (Exception e) {
			// Unlike FindCarCallback, a parsing failure here shows the exception text to the user.
			Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
			e.toString();

		}
	}
}
