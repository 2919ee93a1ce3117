/*
 * Handles taps in the mission message dialog. A steal or attack message moves the map to the grid
 * point the message refers to, and an attack message also opens that manor. A note tap starts a
 * note dialogue with its sender.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;
import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.MissionMessageDialog;

/**
 * 消息处理监听
 */
final class MissionMessageListener implements MissionMessageDialog.MessageListener {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 消息处理监听
     *
     * @param mapFragment 地图页
     */
    MissionMessageListener(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onStealMessageClick(GameStealAndAttackMessageData stealMessageData) {
        // Stored coordinates are shifted by half a grid cell, down in latitude and up in
        // longitude; with a gridSize of 0.002, 30.000,120.000 becomes 29.999,120.001. The float
        // cast keeps about seven significant digits.
        float latitude = (float) (stealMessageData.getLatitude() - (GameMapFragment.gridSize / 2));
        float longitude = (float) (stealMessageData.getLongitude() + (GameMapFragment.gridSize / 2));
        LatLng vLocation = new LatLng(latitude, longitude);
        mapFragment.zoomTo(vLocation);
    }

    @Override
    public final void onAttackMessageClick(GameStealAndAttackMessageData stealMessageData) {
        float vLatitude = (float) (stealMessageData.getLatitude() - (GameMapFragment.gridSize / 2));
        float vLongitude = (float) (stealMessageData.getLongitude() + (GameMapFragment.gridSize / 2));
        LatLng vLocation = new LatLng(vLatitude, vLongitude);

        mapFragment.zoomTo(vLocation);
        // Attacking is allowed only when the corrected target and the corrected user position are
        // at distance 0, which means correctLatLng maps both to the same point.
        boolean canAttack = DistanceUtil.getDistance(MaterialUtil.correctLatLng(vLocation), MaterialUtil.correctLatLng(mapFragment.userLatLng)) == 0;
        GameMapFragment.openManor(mapFragment, vLocation, canAttack);
    }

    @Override
    public final void onNoteClick(NoteData noteData) {
        // The sender id and avatar are turned into strings by appending an empty string.
        MaterialUtil.startNoteDialogue(mapFragment.getActivity(), noteData.fromUserId + "", noteData.fromAvatar + "", noteData.fromUserName);
    }
}
