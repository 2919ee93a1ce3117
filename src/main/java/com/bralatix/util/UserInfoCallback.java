package com.bralatix.util;

import android.content.Intent;

import com.c.a.ab;
import com.bralatix.util.callback.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 获取用户信息接口回调类
 */
final class UserInfoCallback extends JsonResponseCallback {
    private CarListActivity host;

    UserInfoCallback(CarListActivity activity) {
        this.host = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        CarListActivity.finishUserInfoRequest(host);

        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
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
                    try {
                        if (data.has("nextLevelPercent"))
                            host.userInfo.setNextLevelPercent(data.getDouble("nextLevelPercent"));
                    } catch (Exception e) {
                        host.userInfo.setNextLevelPercent(0.0);
                    }
                    if (data.has("avatar")) {
                        String avatar = data.getString("avatar").replace("\\/", "\\");
                        host.userInfo.setAvatar(avatar);
                    }
                    if (data.has("userType"))
                        host.userInfo.setUserType(data.getInt("userType"));

                    GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
                    preferences.saveUserData();
                } else {
                    GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
                    preferences.loadUserData();
                }
                Intent myIntent = new Intent();
                myIntent.setAction(AppConstants.broadcastAction);
                host.sendBroadcast(myIntent);
            } else if (code.contains("")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ab ex, Exception httpException) {
        GameDataPreferences preferences = new GameDataPreferences(host, AppConstants.userName);
        preferences.loadUserData();

        Intent myIntent = new Intent();
        myIntent.setAction(AppConstants.broadcastAction);
        host.sendBroadcast(myIntent);

        CarListActivity.finishUserInfoRequest(host);
    }
}
