/*
 * Callback that loads one light effect into AddOfficialLightForV8Activity. On a success code it
 * reads the name and a JSON string of frames from "data", rebuilds frameList and timeInterval, and
 * starts the preview. A non-success code shows the server message; transport or parsing failures
 * show a generic toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.JavaBean.FrameDataList;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class LightDataResponseHandler extends JsonResponseCallback {
	private AddOfficialLightForV8Activity activity;

	LightDataResponseHandler(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}

	public final void onError(Request error, Exception ex) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT)
				.show();
	}

	public final void onSuccess(JSONObject response) {

		try {
			// Hidden before any parsing so that every path, including a JSONException below,
			// leaves the panel closed.
			activity.progressLayout.setVisibility(View.GONE);
			
			String ack = response.getString("code");
			String msg = response.getString("message");

			if (ack.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject data = response.getJSONObject("data");
				String lightData = data.getString("lightData");
				activity.statusText = data.getString("lightName");
				
				activity.lightNameView.setText(activity.statusText);
				
				// lightData is itself JSON text nested inside the response, so Gson parses it a
				// second time into a FrameDataList.
				FrameDataList tmpFrameDataList = activity.gson.fromJson(lightData.toString(), FrameDataList.class);
				
				// A fresh list replaces the old one, so frames from an earlier load are not mixed
				// in.
				activity.frameList = new ArrayList<FrameData>();
				for (int i = 0; i < tmpFrameDataList.frames.size(); ++i) {
					// Each frame is rebuilt from its colors alone.
					FrameData frameData = new FrameData(tmpFrameDataList.frames.get(i).getColors());
					activity.frameList.add(frameData);
				}
				
				// The raw interval is divided by 100, so a value of 50 becomes 0.5f before it is
				// passed to playFrames.
				activity.timeInterval = tmpFrameDataList.timeInterval / 100.0f;
				activity.previewView.playFrames(activity.frameList, activity.timeInterval);
				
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
