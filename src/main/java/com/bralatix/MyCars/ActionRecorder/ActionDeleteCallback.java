/*
 * Handles the server reply to a request that deletes a recorded action. If the code contains N,
 * the activity's action list is cleared and reloaded. Code E03000 opens the logout dialog, other
 * codes containing E show the server message, and a network failure shows a connection toast.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ActionDeleteCallback extends JsonResponseCallback
{
	private ActionRecorderListviewActivity activity;

	ActionDeleteCallback(ActionRecorderListviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		Toast.makeText(this.activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		this.activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		// The progress view is hidden before parsing, so it also goes away when the reply lacks
		// code or message and the catch below runs.
		this.activity.progressLayout.setVisibility(View.GONE);

		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.contains("N"))
			{
				response.toString();

				this.activity.actions.clear();
				this.activity.loadActions();

			}
			else if (code.equals("E03000"))
			{
				// E03000 is tested before the generic E check, so it opens the logout dialog
				// instead of a toast.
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
