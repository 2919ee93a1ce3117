/*
 * Applies the user-info reply to a BaseActivity2's userInfo and saves it, or falls back to stored
 * data when the reply has no data or the request fails. Either way, an ACTION_UPDATE_USER_INFO
 * broadcast announces the change, and the activity is told the request finished.
 */
package com.bralatix.util;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 获取用户信息接口回调类
 */
final class UserInfoCallback extends JsonResponseCallback {
    private BaseActivity2 host;

    UserInfoCallback(BaseActivity2 activity) {
        this.host = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Called before parsing so a thrown exception cannot leave the request marked as running;
        // onError instead calls it last.
        BaseActivity2.finishUserInfoRequest(host);

        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    // Each field is copied only when present, so absent ones keep their old
                    // values.
                    if (data.has("userName"))
                        host.userInfo.setUserName(data.getString("userName"));
                    if (data.has("userLevel"))
                        host.userInfo.setUserLevel(data.getInt("userLevel"));
                    if (data.has("levelName"))
                        host.userInfo.setLevelName(data.getString("levelName"));
                    if (data.has("money"))
                        host.userInfo.setMoney(data.getInt("money"));
                    if (data.has("userId"))
                        host.userInfo.setUserId(data.getString("userId"));
                    // A malformed percentage becomes 0.0 without stopping the remaining fields.
                    try {
                        if (data.has("nextLevelPercent"))
                            host.userInfo.setNextLevelPercent(data.getDouble("nextLevelPercent"));
                    } catch (Exception e) {
                        host.userInfo.setNextLevelPercent(0.0);
                    }
                    if (data.has("avatar")) {
                        // Turns escaped slashes into plain ones, so a\/b becomes a/b.
                        String avatar = data.getString("avatar").replace("\\/", "/");
                        host.userInfo.setAvatar(avatar);
                    }
                    if (data.has("userType"))
                        host.userInfo.setUserType(data.getInt("userType"));

                    // Saved under the current AppConstants.userName after the fields are set.
                    GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
                    preferences.saveUserData();
                } else {
                    GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
                    // With no data, the stored copy for that user is loaded instead.
                    preferences.loadUserData();
                }
                Intent myIntent = new Intent();
                myIntent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                host.sendBroadcast(myIntent);
            } else if (code.contains("")) {

            }
        } catch (Exception e) {
            // Any other wrongly typed field throws here, which skips saving and the broadcast.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request ex, Exception httpException) {
        GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
        preferences.loadUserData();

        Intent myIntent = new Intent();
        myIntent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
        host.sendBroadcast(myIntent);

        BaseActivity2.finishUserInfoRequest(host);
    }
}
