/*
 * Handles the car-position reply for FindCarActivity. It hides the loading layout, converts the
 * returned coordinates to degrees and then to Baidu map coordinates, adds a marker there and
 * centres the map on it. A reply without "data" shows a logout dialog for code E03000 and a
 * failure toast otherwise. A network error hides the layout and shows a toast.
 */
package com.bralatix.MyCars.Map;

import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class FindCarCallback extends JsonResponseCallback {
	private FindCarActivity activity;
	
	FindCarCallback(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		this.activity.contentLayout.setVisibility(View.GONE);
		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			this.activity.contentLayout.setVisibility(View.GONE);
			// The code is read before the "data" check because the no-data branch needs it. A
			// missing key throws and lands in the catch below.
			String code = response.getString("code");
			response.getString("message");

			if (response.has("data")) {
				JSONObject carinfoobj = response.getJSONObject("data");
				double longitude1 = carinfoobj.getDouble("longitude");
				double latitude1 = carinfoobj.getDouble("latitude");
				String longitudeDir = carinfoobj.getString("longitudeDir");
				String latitudeDir = carinfoobj.getString("latitudeDir");

				new StringBuilder().append(longitude1);
				// Each raw value is combined with its own direction field before use.
				double longitude = CoordinateUtils.dmsToDegrees(longitude1,
						longitudeDir);
				double latitude = CoordinateUtils.dmsToDegrees(latitude1,
						latitudeDir);
				new StringBuilder().append(longitude);
				// LatLng takes latitude first.
				LatLng point = new LatLng(latitude, longitude);

				new StringBuilder().append(longitude);

				LatLng baiduPoint = CoordinateUtils.toBaiduCoordinate(point);
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka);
				MarkerOptions option = new MarkerOptions().position(baiduPoint)
						.icon(bitmap);
				this.activity.baiduMap.addOverlay(option);
				Point p = new Point();
				p.x = this.activity.getResources().getDisplayMetrics().widthPixels / 2;
				p.y = this.activity.getResources().getDisplayMetrics().heightPixels / 2;
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(baiduPoint);
				// Centres the map on the converted car position.
				this.activity.baiduMap.setMapStatus(mMapStatusUpdate);

			}
			else {
				if (code.equals("E03000")) {
					LogoutHelper.showLogoutDialog(this.activity);

				} else {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT)
							.show();
				}

			}

		} catch (Exception e) {
			// A JSON error is swallowed. The loading layout is already hidden, but no marker and
			// no message appear.
			e.toString();

		}
	}

}
