/*
 * Callback for saving a light on the server. On a success code it reads lightId from "data" and
 * returns it with the current name as RESULT_OK extras, then finishes the activity. Otherwise it
 * shows the server message or a generic failure toast and the screen stays open.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LightSaveResponseHandler extends JsonResponseCallback {

	private AddOfficialLightForV8Activity activity;
	
	LightSaveResponseHandler(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}

	public void onError(Request error, Exception ex) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
	}


	public void onSuccess(JSONObject response) {

		try {
			// Hidden up front so the panel closes on the success, error-code and parse-failure
			// paths alike.
			activity.progressLayout.setVisibility(View.GONE);
			
			String ack = response.getString("code");
			// Both code and message are required; if either is missing, a JSONException is thrown
			// and the generic toast replaces the server message.
			String msg = response.getString("message");
			response.toString();

			if (ack.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject data = response.getJSONObject("data");
				String lightId = data.getString("lightId");
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The result carries exactly two extras, lightId from the server and lightName
				// from statusText.
				bundle.putString("lightId", lightId);
				bundle.putString("lightName", activity.statusText);
				
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();;
			}
		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

}
