/*
 * Fills in the current music's name and cover from a server reply. A reply is used only when its
 * code equals AppConstants.SUCCESS_CODE; its "data" object supplies musicName for the name text
 * and image for loadAlbumCover. Network errors and other codes leave the screen unchanged.
 */
package com.bralatix.MyCars.MusicSetting;

import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class MusicInfoCallback extends JsonResponseCallback {
    private MusicAlbumActivity activity;

    MusicInfoCallback(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {

    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            new StringBuilder().append(code).append("").toString();
            result.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // A missing "data", "musicName" or "image" key throws JSONException, which is only
                // logged; when only "image" is missing, the name has already been set.
                JSONObject json = result.getJSONObject("data");
                this.activity.musicNameText.setText(json.getString("musicName"));
                this.activity.loadAlbumCover(json.getString("image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();// 打印一堆的错误信息
        }

    }

}
