/*
 * Applies the server's user profile reply to the activity's user data and saves it. On a success
 * code with a data object, each profile field present is copied over and absent fields keep their
 * old values. The data is then saved through GameDataPreferences under the current user name, and
 * a user-info update is broadcast.
 */
package com.bralatix.fragment;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class UserInfoCallback extends JsonResponseCallback {
    private MainActivity activity;

    UserInfoCallback(MainActivity activity) {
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

            // A code that contains N counts as success; any other code changes nothing.
            if (code.contains("N")) {
                jsonObject.toString();
                if (jsonObject.has("data")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    if (object.has("userName")) {
                        activity.userData.setUserName(object.getString("userName"));
                    }
                    if (object.has("userLevel")) {
                        // A field of the wrong type, e.g. a userLevel that is not a number, throws
                        // and skips every later field, the save and the broadcasts.
                        activity.userData.setUserLevel(object.getInt("userLevel"));
                    }
                    if (object.has("levelName")) {
                        activity.userData.setLevelName(object.getString("levelName"));
                    }
                    if (object.has("registerTime")) {
                        activity.userData.setRegisterTime(object.getString("registerTime"));
                    }
                    if (object.has("money")) {
                        activity.userData.setMoney(object.getInt("money"));
                    }
                    if (object.has("userId")) {
                        activity.userData.setUserId(object.getString("userId"));
                    }
                    // A nextLevelPercent that cannot be read as a number resets the percent to 0
                    // rather than stopping the rest of the update.
                    try {
                        if (object.has("nextLevelPercent")) {
                            activity.userData.setNextLevelPercent(object.getDouble("nextLevelPercent"));
                        }
                    } catch (Exception e) {
                        activity.userData.setNextLevelPercent(0);
                    }

                    if (object.has("avatar")) {
                        // Escaped slashes left in the avatar value are turned back into plain
                        // slashes, e.g. a\/b.png becomes a/b.png.
                        activity.userData.setAvatar(object.getString("avatar").replace("\\/", "/"));
                    }
                    if (object.has("userType")) {
                        activity.userData.setUserType(object.getInt("userType"));
                    }
                    // 保存
                    new GameDataPreferences(activity, AppConstants.userName).saveUserData();

                    Intent i = new Intent();
                    i.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                    activity.sendBroadcast(i);

                    Intent updateIntent = new Intent();
                    updateIntent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                    activity.sendBroadcast(updateIntent);
                }
            } else if (code.contains("E")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
