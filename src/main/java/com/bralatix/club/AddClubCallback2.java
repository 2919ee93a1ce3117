/*
 * Handles the server reply to the add-club request. On a success code with no icon path it shows a
 * success toast, posts a club-list refresh event and closes the activity. With an icon path it
 * passes the new club id from data to the activity's logo upload instead. Request errors, other
 * codes and unreadable JSON hide the progress layout, and the first two also show a toast.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class AddClubCallback2 extends JsonResponseCallback {
    private AddClubActivity activity;

    AddClubCallback2(AddClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        e.toString();
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // getString throws JSONException if code or message is missing, or data on the success
            // path, which lands in the catch that hides the progress layout.
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            jsonObject.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                String id = jsonObject.getString("data");
                // trim() makes a path of only spaces count as no icon; iconPath must not be null
                // here or the call throws.
                if (activity.iconPath.trim().equals("")) {
                    Toast.makeText(activity, R.string.submit_success,
                            Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshClubEvent(""));
                    activity.finish();
                } else {
                    // The progress layout is not hidden on this path, and no refresh event is
                    // posted or finish called here.
                    activity.uploadClubLogo(activity.iconPath, id);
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
}
