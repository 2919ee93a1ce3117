/*
 * Handles the reply to saving a v6 light effect. On success it hands the new lightId and the
 * activity's lightName back to the caller as RESULT_OK extras and finishes the activity. A failed
 * request, a non-success code or a malformed reply hides the progress layout and shows a toast
 * instead.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * v6及以上版本保存且应用灯光回调
 */
final class V6SaveResponseCallback extends JsonResponseCallback {
    private BrightLightsPreviewForV6Activity activity;

    V6SaveResponseCallback(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception ex) {
        // A transport error keeps the activity open so the user can try again.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            activity.progressLayout.setVisibility(View.GONE);
            String code = response.getString("code");//响应码
            String message = response.getString("message");//响应说明

            response.toString();

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject data = response.getJSONObject("data");
                // lightId is read as a string and passed on unchanged under the same key.
                String lightId = data.getString("lightId");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("lightId", lightId);
                // lightName comes from the activity, not from the reply.
                bundle.putString("lightName", activity.lightName);
                intent.putExtras(bundle);
                // setResult is called before finish so the caller receives these extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
