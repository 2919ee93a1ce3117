/*
 * Refreshes the game user's profile from a JSON reply on the camp apply screen, then sends the
 * user-info update broadcast. On a code containing "N" with a data object, each present field is
 * copied into activity.userData and saved through GameDataPreferences. With no data, or on a
 * network failure, the saved data is loaded instead. The broadcast is sent after failures and "N"
 * codes, but not for other codes.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class UserInfoHandler extends JsonResponseCallback {
    private CampApplyActivity activity;

    UserInfoHandler(CampApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        new StringBuilder(" onFailure")
                .append(e.toString());

        new GameDataPreferences(activity, AppConstants.userName)
                .loadUserData();

        Intent intent = new Intent();
        intent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
        activity.sendBroadcast(intent);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Marked before parsing, so even an error code or malformed reply counts as loaded.
        activity.gameInfoLoaded = true;
        try {
            String code = response.getString("code");
            response.getString("message");
            if (code.contains("N")) {
                response.toString();

                if (response.has("data")) {
                    JSONObject obj_data = response.getJSONObject("data");
                    // Each field is optional; a missing key keeps the old value in userData rather
                    // than clearing it.
                    if (obj_data.has("userName")) {
                        activity.userData.setUserName(obj_data.getString("userName"));
                    }

                    if (obj_data.has("userLevel")) {
                        // A non-integer userLevel, money or userType throws to the outer catch,
                        // which skips both the save and the broadcast.
                        activity.userData.setUserLevel(obj_data.getInt("userLevel"));
                    }

                    if (obj_data.has("levelName")) {
                        activity.userData.setLevelName(obj_data.getString("levelName"));
                    }

                    if (obj_data.has("money")) {
                        activity.userData.setMoney(obj_data.getInt("money"));
                    }

                    if (obj_data.has("userId")) {
                        activity.userData.setUserId(obj_data.getString("userId"));
                    }

                    // nextLevelPercent has its own try, so a non-numeric value stores 0.0 instead
                    // of stopping the save and broadcast.
                    try {
                        if (obj_data.has("nextLevelPercent")) {
                            activity.userData.setNextLevelPercent(obj_data.getDouble("nextLevelPercent"));
                        }
                    } catch (Exception e) {
                        activity.userData.setNextLevelPercent(0.0d);
                    }

                    if (obj_data.has("avatar")) {
                        // Every escaped slash "\/" in the avatar is turned into a forward slash before
                        // storing.
                        activity.userData.setAvatar(obj_data.getString("avatar").replace("\\/", "/"));
                    }

                    if (obj_data.has("userType")) {
                        activity.userData.setUserType(obj_data.getInt("userType"));
                    }

                    // Saving runs only after every field is copied, so an exception above leaves
                    // the stored data as it was.
                    new GameDataPreferences(activity, AppConstants.userName)
                            .saveUserData();
                } else {
                    new GameDataPreferences(activity, AppConstants.userName)
                            .loadUserData();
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
