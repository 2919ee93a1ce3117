/*
 * Handles the JSON reply to the instructor info request. Every outcome hides the activity's
 * progress layout. On a success code it builds an InstructorInfo from the "data" object, stores it
 * on the activity and opens one of two screens chosen by its status. A transport error, a parse
 * error or a non-success code each show a toast instead.
 */
package com.bralatix.SCVFriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.MyInformation.IamCoach.CoachApplicationIntroduceActivity;
import com.bralatix.MyInformation.IamCoach.IamCoachActivity;
import com.bralatix.MyInformation.IamCoach.InstructorInfo;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class InstructorInfoCallback extends JsonResponseCallback {
	private CoachFragmentActivity activity;
	
	InstructorInfoCallback(CoachFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity,
				activity.getString(R.string.src_getuserinfofail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			activity.progressLayout.setVisibility(View.GONE);
			// getString throws if "code" or "message" is missing; the catch below then shows the
			// generic failure toast.
			String code = response.getString("code");
			
			String text = response.getString("message");
			response.toString();
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject userInfoJsonObject = response
						.getJSONObject("data");
				// A new object replaces any earlier one. Each field is copied only when its key is
				// present, so absent keys leave the object's own defaults.
				activity.instructorInfo = new InstructorInfo();
				if (userInfoJsonObject.has("checkPendingMoney")) {
					activity.instructorInfo
							.setPendingAmount(userInfoJsonObject
									.getDouble("checkPendingMoney"));
				}
				if (userInfoJsonObject.has("checkedMoney")) {
					activity.instructorInfo
							.setWithdrawableAmount(userInfoJsonObject
									.getDouble("checkedMoney"));
				}
				if (userInfoJsonObject.has("presentNumber")) {
					activity.instructorInfo.setRecommendedCode(userInfoJsonObject
							.getString("presentNumber"));
				}
				if (userInfoJsonObject.has("approveStatus")) {
					activity.instructorInfo.setStatus(userInfoJsonObject
							.getInt("approveStatus"));
				}
				if (userInfoJsonObject.has("remark")) {
					activity.instructorInfo.setRemark(userInfoJsonObject
							.getString("remark"));
				}
				if (userInfoJsonObject.has("payAccount")) {
					activity.instructorInfo.setPayAccount(userInfoJsonObject
							.getString("payAccount"));
				}
				// Status 0 opens the application introduction screen with no extras. Any other
				// value, such as 1, opens IamCoachActivity with the info passed as a Parcelable
				// under "instructorInfo".
				if (activity.instructorInfo.getStatus() == 0) {
					Intent intent = new Intent(activity,
							CoachApplicationIntroduceActivity.class);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity,
							IamCoachActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelable("instructorInfo",
							activity.instructorInfo);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			} else {
				// On a non-success code, the server's message text is shown as the toast.
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, text, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity,
					activity.getString(R.string.src_getuserinfofail),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
