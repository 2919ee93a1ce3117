/*
 * Fills the load screen's userData from the user info reply and saves it through
 * GameDataPreferences keyed by AppConstants.userName. When the reply has no data, or the request
 * fails, the saved copy is loaded instead. markUserInfoDone runs before parsing on success and
 * after loading on error. Each field is copied only when its key is present, so missing keys leave
 * earlier values in place.
 */
package com.bralatix.login;

import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class UserInfoCallback extends JsonResponseCallback {
    private LoadActivity activity;
    UserInfoCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.markUserInfoDone();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // A code containing E, or one with neither N nor E, neither saves nor loads anything.
            if (code.contains("N")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject getData = response.getJSONObject("data");
                    if (getData.has("userName"))
                        activity.userData.setUserName(getData.getString("userName"));
                    // A userLevel or money value that is not an int throws to the outer catch,
                    // which skips the remaining fields and the save.
                    if (getData.has("userLevel"))
                        activity.userData.setUserLevel(getData.getInt("userLevel"));
                    if (getData.has("registerTime"))
                        activity.userData.setRegisterTime(getData.getString("registerTime"));
                    if (getData.has("levelName"))
                        activity.userData.setLevelName(getData.getString("levelName"));
                    if (getData.has("money"))
                        activity.userData.setMoney(getData.getInt("money"));
                    if (getData.has("userId"))
                        activity.userData.setUserId(getData.getString("userId"));
                    // A nextLevelPercent that is not a number sets 0 and lets the remaining fields
                    // still be copied.
                    try {
                        if (getData.has("nextLevelPercent"))
                            activity.userData.setNextLevelPercent(getData.getDouble("nextLevelPercent"));
                    } catch (Exception e) {
                        activity.userData.setNextLevelPercent(0);
                    }
                    if (getData.has("avatar")) {
                        // Each "\/" in the avatar link becomes a single slash.
                        activity.userData.setAvatar(getData.getString("avatar").replace("\\/", "/"));
                    }
                    if (getData.has("userType"))
                        activity.userData.setUserType(getData.getInt("userType"));
                    // Saved under AppConstants.userName, not under the userName in the reply.
                    GameDataPreferences gSpref = new GameDataPreferences(activity, AppConstants.userName);
                    gSpref.saveUserData();
                } else {
                    GameDataPreferences gSpref = new GameDataPreferences(activity, AppConstants.userName);
                    gSpref.loadUserData();
                }

            } else if (code.contains("E")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        // On a failed request, the data saved for AppConstants.userName is loaded before the
        // activity is marked done.
        GameDataPreferences gSpref = new GameDataPreferences(activity, AppConstants.userName);
        gSpref.loadUserData();
        activity.markUserInfoDone();
    }
}
