/*
 * Handles the server's reply to a club submission sent from AddClubActivity, reading and updating
 * that activity's progressLayout, iconPath and clubId. On a success code with no icon to send, it
 * shows a toast, posts events so the club list and club detail screens refresh, and closes the
 * activity. With an icon path, it passes on to the activity's logo upload and leaves the progress
 * layout showing. On an error code, a network failure or an unreadable reply, it hides the
 * progress layout and shows a message.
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

final class AddClubCallback extends JsonResponseCallback {
    private AddClubActivity activity;

    AddClubCallback(AddClubActivity act) {
        this.activity = act;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception ex) {
        // The spinner is hidden so the screen responds again, and the generic request-failure
        // string is shown instead of the exception text.
        this.activity.progressLayout.setVisibility(View.GONE);
        ex.toString();
        Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            String code = json.getString("code");
            String message = json.getString("message");
            json.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // The path is trimmed, so a path of only spaces counts as no icon. iconPath must
                // not be null here, because the NullPointerException from trim is not caught by
                // the JSONException handler below.
                if (this.activity.iconPath.trim().equals("")) {
                    Toast.makeText(
                            this.activity,
                            R.string.submit_success,
                            Toast.LENGTH_SHORT)
                            .show();
                    // Both events carry an empty string. They are posted before finish so
                    // subscribers can refresh while this screen closes.
                    EventBus.getDefault().post(new RefreshClubEvent(""));  // 刷新俱乐部列表
                    EventBus.getDefault().post(new RefreshClubDetailEvent(""));
                    activity.finish();
                }
                else {
                    this.activity.uploadClubLogo(
                            this.activity.iconPath,
                            this.activity.clubId);
                }
            }
            else {
                // When the code is not a success code, the server's own message is shown as it
                // stands.
                Toast.makeText(
                        this.activity,
                        message,
                        Toast.LENGTH_SHORT).show();
                this.activity.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException ex) {
            ex.toString();
            // A reply without "code" or "message" lands here. The spinner is hidden so the screen
            // does not stay blocked.
            this.activity.progressLayout.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }
}
