/*
 * Handles the server's JSON reply to a clear request made from PaintListviewActivity. Both
 * callbacks first hide the activity's progressLayout. A success reply empties paintList and calls
 * loadPaintList so the list is fetched again.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ClearCallback extends JsonResponseCallback {
	
	private PaintListviewActivity activity;
	
	ClearCallback(final PaintListviewActivity act) {
		activity = act;
	}
	
	@Override
	public final void onError(Request requestError, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String responseCode = response.getString("code");
			String message = response.getString("message");
			// The codes are tested in order. A code containing N is success even if it also has an
			// E, exactly E03000 opens the logout dialog, and any other code with E toasts the
			// server message.
			if (responseCode.contains("N")) {
				response.toString();
				
				activity.paintList.clear();
				activity.loadPaintList();
				
			} else if (responseCode.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (responseCode.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
