/*
 * Routes the car list response from the server. A successful reply with data goes to reloadHandler
 * as message 1; a successful reply without data empties the list, the selection and the store.
 * Error codes lead to the logout dialog or a toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.DBManager.CarDataStore;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class CarListResponseCallback extends JsonResponseCallback {

	private CarManagerActivity activity;

	CarListResponseCallback(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request error, Exception ex) {
		// On network failure loadHandler still gets message 0, as on the success paths, and the
		// list spinner is hidden.
		activity.loadHandler.sendEmptyMessage(0);
		activity.listViewProgressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
				
				response.toString();
				if (response.has("data")) {
					JSONArray jsonArray = response.getJSONArray("data");
					
					new StringBuilder().append(jsonArray.length());
					jsonArray.toString();
					
					activity.reloadHandler.obtainMessage(1, jsonArray).sendToTarget();
					activity.listViewProgressLayout.setVisibility(View.GONE);
				}
				else {
					// A success without a data key is treated as an empty list, so the list, the
					// selected car and the stored cars are all cleared.
					activity.carDataList.clear();
					activity.appLike.setCarData(null);
					activity.carListAdapter.notifyDataSetChanged();
					
					CarDataStore.getInstance(activity).saveCars();
					activity.loadHandler.sendEmptyMessage(0);
					activity.listViewProgressLayout.setVisibility(View.GONE);
				}
			}
			else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			}
			else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			// Reached after every branch that does not throw, so the spinner is hidden even for
			// error codes.
			activity.listViewProgressLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
