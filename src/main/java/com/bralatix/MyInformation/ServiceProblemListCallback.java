/*
 * Fills the service list from the server. A success code replaces the activity's services with the
 * entries of the top-level data array, in server order, and refreshes the adapter; the progress
 * layout is hidden on every reply.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ServiceProblemListCallback extends JsonResponseCallback {
	
	private ServiceActivity activity;

	ServiceProblemListCallback(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
				response.toString();
				// Without a data key, the existing list stays as it was.
				if(response.has("data")){
					// Here data is an array on the response itself, unlike the note callbacks,
					// which read a data array nested inside a data object.
					JSONArray datas = response.getJSONArray("data");
					activity.services.clear();
					for(int i=0;i<datas.length();i++){
						activity.services.add(datas.getJSONObject(i));
					}
					activity.adapter.notifyDataSetChanged();
				}
			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			}else if(code.contains("E")){
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
