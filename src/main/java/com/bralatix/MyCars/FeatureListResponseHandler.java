package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to the feature list of the functions screen: every listed feature shows its description bar,
 * the ones that are available (1) are opened.
 */
final class FeatureListResponseHandler extends JsonResponseCallback {

	private MyCarFunctionActivity activity;

	FeatureListResponseHandler(MyCarFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String code = json.getString("code");
			if (code.equals(AppConstants.CODE_RELOGIN)) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.equals(AppConstants.SUCCESS_CODE)) {
				ArrayList<Integer> functions = new ArrayList<Integer>();
				JSONArray data = json.optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject feature = data.getJSONObject(i);
					int featureCode = feature.getInt("carFeatureCode");
					functions.add(featureCode);
					if (feature.optInt("available") == 1) {
						activity.saveFeatureFlag(featureCode);
					}
				}
				activity.updateFeatureLayouts(functions);
			} else {
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
