/*
 * Callback for a save request on AddOfficialLightForV8Activity that returns RESULT_OK and closes
 * the screen on a success code. Every other outcome keeps the screen open with a toast. The server
 * message is used for a non-success code, and a generic failure string for transport errors or
 * missing code or message fields.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When saving succeeds it returns RESULT_OK with no extras and closes the screen.
 */
final class SaveResultResponseHandler extends JsonResponseCallback {
	private AddOfficialLightForV8Activity activity;

	SaveResultResponseHandler(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}

	public final void onError(Request error, Exception ex) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT)
				.show();
	}

	public final void onSuccess(JSONObject response) {

		try {
			// Hidden first so each path, including a JSONException, leaves the progress panel
			// closed.
			activity.progressLayout.setVisibility(View.GONE);
			
			String ack = response.getString("code");
			// message is read even on success, so a success reply without it throws and is handled
			// as a failure.
			String msg = response.getString("message");
			response.toString();

			if (ack.equals(AppConstants.SUCCESS_CODE)) {
				
				
				Intent intent = new Intent();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();;
			}
		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}

	}

}
