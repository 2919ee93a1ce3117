/*
 * Handles the phone-number change reply and hides the loading dialog. On the app's success code it
 * shows a success toast, returns result code 1 with the new number in the "phone" extra, and
 * closes. Other codes show the server message in a toast. A network or parse error shows the
 * generic failure text.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 修改手机号JSON回调处理 */
final class ModifyPhoneResponseHandler extends JsonResponseCallback  {
	private ModifyPhoneActivity activity;

	ModifyPhoneResponseHandler(ModifyPhoneActivity modify_phone_activity) {
		activity = modify_phone_activity;
	}

	@Override
	public final void onError(Request error, Exception e) {
		Toast.makeText(activity, activity.getString(R.string.src_modiphonefail), Toast.LENGTH_SHORT).show();
		LoadingDialogUtil.hideLoading();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		LoadingDialogUtil.hideLoading();
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {//手机修改成功
				Toast.makeText(activity, activity.getString(R.string.src_modiphonesuccess), Toast.LENGTH_SHORT).show();
				// The extra is the trimmed area code and the trimmed number joined by one space;
				// for example, "+1" and "5550100" give "+1 5550100".
				activity.setResult(1, (new Intent()).putExtra("phone", activity.areaCodeTextView.getText()
						.toString().trim()
						+ " "
						+ activity.phoneEditText.getText().toString().trim()));
				activity.finish();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, activity.getString(R.string.src_modiphonefail), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
