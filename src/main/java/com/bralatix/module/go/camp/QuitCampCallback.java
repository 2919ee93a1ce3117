/*
 * Handles the reply to quitting a camp. Both outcomes hide the progress overlay first. The success
 * code shows a success toast, posts a DeleteClubEvent carrying this camp's id to EventBus
 * subscribers and finishes the detail screen. Other codes show the server message; a network
 * failure shows a generic failure toast.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class QuitCampCallback extends JsonResponseCallback {
    private CampDetailActivity activity;

    QuitCampCallback(CampDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onError(Request error, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            // A missing code or message field throws JSONException, which is printed and leaves no
            // toast.
            String message = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();
                // Unlike the disband reply, this leaves the stored game user's camp id unchanged.
                EventBus.getDefault().post(new DeleteClubEvent(activity.campId));
                activity.finish();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
