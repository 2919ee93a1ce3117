/*
 * Handles the JSON reply to the paint list request. It hides listProgressLayout, then hands a
 * success reply's data array to the activity's handler as message 1, the code ListHandler treats
 * as a new array.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class PaintListCallback extends JsonResponseCallback {
	
	private PaintListviewActivity activity;
	
	PaintListCallback(final PaintListviewActivity act) {
		activity = act;
	}
	
	@Override
	public final void onError(Request requestError, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.listProgressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.listProgressLayout.setVisibility(View.GONE);
		try {
			String responseCode = response.getString("code");
			String message = response.getString("message");
			// The codes are tested in order, so a code with N counts as success before E03000 or E
			// are checked.
			if (responseCode.contains("N")) {
				response.toString();
				// A success reply without a data key posts nothing, so the list and its
				// empty-state view stay as they were.
				if (response.has("data")) {
					JSONArray array = response.getJSONArray("data");
					new StringBuilder().append(array.length());
					array.toString();
					
					activity.handler.obtainMessage(1, array).sendToTarget();
				}
			} else if (responseCode.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (responseCode.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				// An error code also posts message 1, but with no array attached.
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
