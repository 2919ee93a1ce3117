/*
 * Handles a server reply that carries a lightId for the V8 preview screen. On success it hands
 * that lightId and the activity's current lightName back to the calling activity as RESULT_OK
 * extras and finishes. Otherwise it hides the progress layout and shows the server message or a
 * failure toast.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取灯带Id的回调接口 **/
final class LightIdCallback extends JsonResponseCallback
{
	private BrightLightsPreviewForV8Activity activity;
	
	LightIdCallback(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e)
	{
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		try
		{
			activity.progressLayout.setVisibility(View.GONE);
			String code = response.getString("code");
			// Reading message before checking code means a reply without it falls into the JSON
			// error branch.
			final String message = response.getString("message");
			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				JSONObject data = response.getJSONObject("data");
				String _lightId = data.getString("lightId");
				Intent data2 = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("lightId", _lightId);
				bundle.putString("lightName", activity.lightName);
				data2.putExtras(bundle);
				// setResult has to precede finish for the extras to reach the caller's
				// onActivityResult.
				activity.setResult(Activity.RESULT_OK, data2);
				activity.finish();
			}
			else
			{
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (JSONException e)
		{
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
