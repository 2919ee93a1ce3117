/*
 * Handles the JSON reply to a paint upload from PaintActivity. On either outcome it deletes the
 * activity's imageFile and hides progressLayout. It then toasts success, opens the logout dialog
 * for E03000, or toasts the server message for other E codes.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SaveCallback extends JsonResponseCallback {
	
	private PaintActivity activity;
	
	SaveCallback(final PaintActivity act) {
		activity = act;
	}
	
	@Override
	public final void onError(Request requestError, Exception e) {
		// Only the error path hides the loading dialog here.
		LoadingDialogUtil.hideLoading();
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.imageFile.delete();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// The file is deleted before the code is read, so it is gone even when the reply reports
		// an error or fails to parse.
		activity.imageFile.delete();
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String responseCode = response.getString("code");
			String message = response.getString("message");
			if (responseCode.contains("N")) {
				response.toString();
				Toast.makeText(activity, R.string.mycar_paint_save_success, Toast.LENGTH_SHORT).show();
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
