/*
 * Handles the reply to a car request made from CarManagerActivity and hides the progress overlay
 * on both outcomes. A success code reloads the car list through loadCarList, E03000 opens the
 * logout dialog, and other E codes are shown as a toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CarRefreshCallback extends JsonResponseCallback {

	private CarManagerActivity activity;
	
	CarRefreshCallback(CarManagerActivity activity) {
		this.activity = activity;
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
			// Any code containing N counts as success. E03000 must stay before the general E test
			// because it contains E too.
			if (code.contains("N")) { 
				response.toString();
				
				activity.loadCarList();
			}
			else if (code.equals("E03000")) {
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
