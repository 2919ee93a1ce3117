/*
 * Parses the system message list into the fragment and shows the mission hint when the first
 * message is unread. It then saves the whole list as JSON in the game preferences under the user
 * id. Network errors are ignored.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameSystemMessageList;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 系统消息回调
 */
final class SystemMessageCallback extends StringCallback {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 系统消息回调
     *
     * @param mapFragment 地图页
     */
    SystemMessageCallback(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onResponse(final Object response) {
        mapFragment.systemMessages = mapFragment.gson.fromJson((String) response, GameSystemMessageList.class);
        // A null parse result is replaced by an empty list object before its data is read.
        if (mapFragment.systemMessages == null) {
            mapFragment.systemMessages = new GameSystemMessageList();
        }

        if (mapFragment.systemMessages.data.size() != 0) {
            if (mapFragment.systemMessages.data.get(0).isRead == 0) {
                mapFragment.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                mapFragment.systemMessages.setRead(false);
            }
        }

        // Saved on every reply after the unread flag is set, so the stored copy carries that flag.
        mapFragment.gameDataPrefs.saveSystemMessage(mapFragment.userData.getUserId(), mapFragment.gson.toJson(mapFragment.systemMessages));
    }

    @Override
    public final void onError(Request request, Exception e) {
    }
}
