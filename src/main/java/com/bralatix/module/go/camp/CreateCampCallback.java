/*
 * Handles the reply to submitting camp information. With a success code and no image path, it
 * shows success, posts the two refresh events and closes AddCampActivity. With an image path, it
 * leaves progress showing and calls AddCampActivity.uploadCampImage with activity.campId. A
 * failure code shows the server message, and every failure path hides the progress layout.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.eventbus.RefreshClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交战队信息回调
 */
final class CreateCampCallback extends JsonResponseCallback {

    private AddCampActivity activity;

    CreateCampCallback(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // imagePath must be non-null here, since trim() is called on it; an empty or
                // whitespace-only path means no picture was chosen.
                if (activity.imagePath.trim().equals("")) {
                    Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshClubEvent(""));

                    EventBus.getDefault().post(new RefreshClubDetailEvent(""));
                    activity.finish();
                } else {
                    // Progress is left visible on this path because another request follows.
                    AddCampActivity.uploadCampImage(activity, activity.imagePath, activity.campId);
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        exception.toString();
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }
}
