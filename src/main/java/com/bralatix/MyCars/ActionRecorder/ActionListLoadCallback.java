/*
 * Handles the server reply to the request that loads the recorded-action list. If the code
 * contains N and there is a data array, the array goes to the activity's handler as message 1, in
 * the form ActionListHandler's first branch casts it to. Code E03000 opens the logout dialog, and
 * other codes containing E toast the server message.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ActionListLoadCallback extends JsonResponseCallback
{
	private ActionRecorderListviewActivity activity;

	ActionListLoadCallback(ActionRecorderListviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		Toast.makeText(this.activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		this.activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		// The loading view is hidden before parsing, so it is cleared even when the reply cannot
		// be read.
		this.activity.loadingLayout.setVisibility(View.GONE);

		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.contains("N"))
			{
				response.toString();
				// Without a data key nothing is posted, and the current list stays as it is.
				if (response.has("data"))
				{
					JSONArray data = response.getJSONArray("data");

					new StringBuilder().append(data.length());

					data.toString();

					this.activity.handler.obtainMessage(1, data).sendToTarget();
				}
			}
			else if (code.equals("E03000"))
			{
				LogoutHelper.showLogoutDialog(this.activity);
			}
			else if (code.contains("E"))
			{
				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
