/*
 * Hides the progress layout, parses the user's land list into the activity and has it draw the
 * lands. On failure, while the activity is still visible, it calls requestLandInfo again with the
 * stored position.
 */
package com.bralatix.module.go;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameUserLandList;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

final class UserLandListCallback extends StringCallback {
    private GameMapActivity activity;
    /**
     * The position is kept only so the request can be repeated on error.
     */
    private LatLng position;

    UserLandListCallback(GameMapActivity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.userLandData = activity.gson.fromJson(response, GameUserLandList.class);
        activity.drawUserLands();
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (activity.isVisible) {
            activity.requestLandInfo(position);
        }
    }
}
