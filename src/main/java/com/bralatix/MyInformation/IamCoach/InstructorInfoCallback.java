/*
 * Handles the JSON reply to the instructor-info request for IamCoachActivity. The progress layout
 * is hidden on the error path and on every success path. A reply with the success code has its
 * data fields copied into a new InstructorInfo, which is stored on the activity before its views
 * are refreshed. Any other code shows the server's message, and a transport error or a parse
 * failure shows the generic fetch-failure string.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取教练信息回调
 */
final class InstructorInfoCallback extends JsonResponseCallback {
    private IamCoachActivity activity;

    InstructorInfoCallback(IamCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exception) {
        // Transport failure: there is no reply to read, so only the generic failure string can be
        // shown.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity,
                activity.getString(R.string.src_getuserinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            activity.progressLayout.setVisibility(View.GONE);
            // getString throws JSONException when code or message is absent, which skips both
            // branches below and lands in the catch.
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            // Only the success code is expected to carry a data object; any other code is treated
            // as a refusal, and its message is shown as sent.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject dataObj = response.getJSONObject("data");
                InstructorInfo info = new InstructorInfo();
                // Each key is copied only when present, so absent keys leave InstructorInfo's
                // defaults; a present key of the wrong kind, such as non-numeric approveStatus
                // text, still throws JSONException.
                if (dataObj.has("checkPendingMoney"))
                    info.setPendingAmount(dataObj.getDouble("checkPendingMoney"));
                if (dataObj.has("checkedMoney"))
                    info.setWithdrawableAmount(dataObj.getDouble("checkedMoney"));
                if (dataObj.has("presentNumber"))
                    info.setRecommendedCode(dataObj.getString("presentNumber"));
                if (dataObj.has("approveStatus"))
                    info.setStatus(dataObj.getInt("approveStatus"));
                if (dataObj.has("remark"))
                    info.setRemark(dataObj.getString("remark"));
                if (dataObj.has("payAccount"))
                    info.setPayAccount(dataObj.getString("payAccount"));
                // Assigned before updateViews, so the activity's field already holds the new
                // object when its views are refreshed.
                activity.instructorInfo = info;
                activity.updateViews();
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException excewption) {
            excewption.toString();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity,
                    activity.getString(R.string.src_getuserinfofail),
                    Toast.LENGTH_SHORT).show();
            excewption.printStackTrace();
        }
    }
}
