/*
 * Finishes the camp form once the submit request returns. Success and error both hide the progress
 * layout, post RefreshClubEvent and RefreshClubDetailEvent so listening screens reload, and close
 * AddCampActivity. Only a reply carrying the success code adds a toast.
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
 * 战队提交完成
 */
final class CampSubmitCompleteCallback extends JsonResponseCallback {

    private AddCampActivity activity;

    CampSubmitCompleteCallback(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshClubEvent(""));

        EventBus.getDefault().post(new RefreshClubDetailEvent(""));
        // The activity is finished before the reply is read, so a JSON error or a failure code
        // still closes the screen, with no message.
        activity.finish();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshClubEvent(""));

        EventBus.getDefault().post(new RefreshClubDetailEvent(""));
        activity.finish();
    }
}
