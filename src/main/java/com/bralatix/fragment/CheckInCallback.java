/*
 * Handles the server's check-in status reply for the main activity. On a success code it copies
 * the check-in flag and the money from the data object into the activity's user data, then
 * broadcasts a user-info update so listening screens refresh.
 */
package com.bralatix.fragment;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 功    能：用于处理签到状态JSON的回调
 */

final class CheckInCallback extends JsonResponseCallback {
    private MainActivity activity;

    CheckInCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception exception) {
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            // A code that contains N is treated as success; any other code, including one with E,
            // changes nothing. A missing code, message or data key throws, and the exception is
            // caught and printed, so no broadcast is sent.
            if (code.contains("N")) {
                jsonObject.toString();
                JSONObject object = jsonObject.getJSONObject("data");

                if (object.has("isCheckIn")) {
                    // An isCheckIn of 0 sets the sign flag to true and any other value sets it to
                    // false; a missing key leaves the flag as it was.
                    if (object.getInt("isCheckIn") == 0) {
                        activity.userData.setSign(true);
                    } else {
                        activity.userData.setSign(false);
                    }
                }
                if (object.has("money")) {
                    int mon = object.getInt("money");
                    activity.userData.setMoneyAdd(mon);
                }
                Intent intent = new Intent();
                intent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                activity.sendBroadcast(intent);
            } else if (code.contains("E")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
