/*
 * Closes the add-club flow after the last request, whatever its outcome. Error and success both
 * hide the progress layout, post refresh events for the club list and the club detail, and finish
 * the activity. Only a reply that parses with a success code also shows a success toast.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.eventbus.RefreshClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class AddClubFinishCallback extends JsonResponseCallback {
    private AddClubActivity activity;

    AddClubFinishCallback(AddClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshClubEvent(""));
        EventBus.getDefault().post(new RefreshClubDetailEvent(""));
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshClubEvent(""));
        EventBus.getDefault().post(new RefreshClubDetailEvent(""));
        // The activity is finished before the reply is parsed, so the toast below uses an already
        // finishing activity as its context.
        activity.finish();

        try {
            String code = jsonObject.getString("code");
            jsonObject.getString("message");
            jsonObject.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, R.string.submit_success,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }
    }
}
