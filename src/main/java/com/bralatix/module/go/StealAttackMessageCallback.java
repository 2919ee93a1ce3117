/*
 * Loads one kind of message list for the map page, chosen by messageType. Type 1 parses the reply
 * as steal messages into the fragment's stealData, type 2 parses it as attack messages into
 * attackData, and any other value ignores the reply. If the first entry of the list is unread, the
 * mission hint button is shown and the list is marked unread. On a network error, while the
 * fragment is active, requestMapAction is called again with the same type and extra.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 偷取/攻击消息回调
 */
final class StealAttackMessageCallback extends StringCallback {

    /**
     * 地图
     */
    private GameMapFragment mapFragment;

    /**
     * 消息类型
     */
    private int messageType;

    /**
     * 额外的
     */
    private int extra;

    /**
     * 偷取/攻击消息回调
     *
     * @param mapFragment 地图
     * @param messageType 消息类型
     * @param extra       额外的
     */
    StealAttackMessageCallback(GameMapFragment mapFragment, int messageType, int extra) {
        this.mapFragment = mapFragment;
        this.messageType = messageType;
        this.extra = extra;
    }

    @Override
    public final void onResponse(final Object response) {
        String strResponse = (String) response;
        if (messageType == 1) {
            mapFragment.stealData = mapFragment.gson.fromJson(strResponse, GameStealMessageData.class);
            // Gson returns null for an empty body, so an empty data object is put in its place.
            if (mapFragment.stealData == null) {
                mapFragment.stealData = new GameStealMessageData();
            }

            if (mapFragment.stealData.getData().size() != 0) {
                // Only the first entry is checked, and an isRead of 0 counts as unread.
                if (mapFragment.stealData.getData().get(0).getIsRead() == 0) {
                    mapFragment.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                    mapFragment.stealData.setRead(false);
                }
            }
        } else if (messageType == 2) {
            // Same handling as type 1, applied to the attack list.
            mapFragment.attackData = mapFragment.gson.fromJson(strResponse, GameAttackMessageData.class);
            if (mapFragment.attackData == null) {
                mapFragment.attackData = new GameAttackMessageData();
            }

            if (mapFragment.attackData.getData().size() != 0) {
                if (mapFragment.attackData.getData().get(0).getIsRead() == 0) {
                    mapFragment.attackData.setRead(false);
                    mapFragment.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        // isActive gates the repeat request, so an inactive page stops asking; each failure while
        // active triggers one more request with no delay.
        if (mapFragment.isActive) {
            GameMapFragment.requestMapAction(mapFragment, messageType, extra);
        }
    }
}
