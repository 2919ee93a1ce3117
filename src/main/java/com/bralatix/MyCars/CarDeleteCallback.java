/*
 * Handles the server reply to a car deletion by hiding the progress overlay; on success it drops
 * the selected car and its Bluetooth link if that car was the one deleted, then reloads the car
 * list.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CarDeleteCallback extends JsonResponseCallback {

	private CarManagerActivity activity;
	private CarData car;
	
	CarDeleteCallback(CarManagerActivity activity, CarData car) {
		this.activity = activity;
		this.car = car;
	}

	@Override
	public final void onError(Request error, Exception ex) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) { 
				response.toString();
				
				// This is an identity comparison, so it holds only when the selected car is this
				// very list object, which is what SelectCarClickListener stores.
				if (activity.appLike.getCarData() == car) {
					activity.appLike.setCarData(null);
					
					activity.carManager.setDeviceAddress((String)null);
					activity.carManager.disconnect();
					activity.carManager.close();
				}
				
				activity.loadCarList();
				
			}
			else if (code.equals("E03000")) {
				// E03000 is tested before the general E check because it also contains E; it opens
				// the logout dialog instead of a toast.
				LogoutHelper.showLogoutDialog(activity);
			}
			else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
