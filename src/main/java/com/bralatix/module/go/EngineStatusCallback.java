/*
 * Handles the server reply to an engine status check for a ManorActivity slot and opens the
 * matching screen. On a success reply whose status is 1, targetType is compared with the
 * activity's enemyType, ownType and emptyType to choose between AttackEngineActivity and
 * UpdateEngineActivity. Each of these is started for a result with its own request code. Any other
 * status shows an occupied message, and a reply without the success code is shown as a toast as it
 * is. The progress layout is hidden on every outcome, including a network error.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.game.GameUpdateLandDefenseTimeData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;
import com.squareup.okhttp.Request;

final class EngineStatusCallback extends StringCallback {
    
    /**
     * Compared with the activity's enemyType, ownType and emptyType in that order. A value equal
     * to none of them opens nothing after a status-1 reply.
     */
    private int targetType;
    private int number;
    private ManorActivity activity;

    EngineStatusCallback(ManorActivity activity, int targetType, int number) {
        this.activity = activity;
        this.targetType = targetType;
        this.number = number;
    }

    @Override
    public void onResponse(String response) {
        activity.mProgressLayout.setVisibility(View.GONE);
        // Success is detected by substring before any JSON parsing, and the raw reply is parsed
        // only on this branch.
        if (response.contains(AppConstants.SUCCESS_CODE)) {
            GameUpdateLandDefenseTimeData gameUpdateLandDefenseTimeData = activity.gson.fromJson(response, GameUpdateLandDefenseTimeData.class);
            if (gameUpdateLandDefenseTimeData.getData().getStatus() == 1) {
                if (targetType == activity.enemyType) {
                    Intent intent = new Intent(activity, AttackEngineActivity.class);
                    // The selected engine is passed as JSON text. The empty-slot branch below
                    // sends no engine data at all.
                    intent.putExtra("userDefenseInfoBean", activity.gson.toJson(activity.selectedEngine));
                    intent.putExtra("number", number);
                    intent.putExtra("latitude", activity.position.latitude);
                    intent.putExtra("longitude", activity.position.longitude);
                    intent.putExtra("engineLimit", activity.landDetail.getData().getEnergyMax());
                    intent.putExtra("buildLevel", activity.landDetail.getData().getLevelNumber());
                    intent.putExtra("mIsInDistance", activity.isInDistance);
                    intent.putExtra("hide", activity.landDetail.getData().getHide());
                    // Request codes 4, 2 and 3 let the activity's result handling tell the three
                    // target screens apart.
                    activity.startActivityForResult(intent, 4);
                } else if (targetType == activity.ownType) {
                    Intent intent = new Intent(activity, UpdateEngineActivity.class);
                    intent.putExtra("userDefenseInfoBean", activity.gson.toJson(activity.selectedEngine));
                    intent.putExtra("number", number);
                    intent.putExtra("latitude", activity.position.latitude);
                    intent.putExtra("longitude", activity.position.longitude);
                    intent.putExtra("engineLimit", activity.landDetail.getData().getEnergyMax());
                    intent.putExtra("buildLevel", activity.landDetail.getData().getLevelNumber());
                    activity.startActivityForResult(intent, 2);
                } else if (targetType == activity.emptyType) {
                    Intent intent = new Intent(activity, UpdateEngineActivity.class);
                    intent.putExtra("latitude", activity.position.latitude);
                    intent.putExtra("longitude", activity.position.longitude);
                    intent.putExtra("number", number);
                    intent.putExtra("engineLimit", activity.landDetail.getData().getEnergyMax());
                    intent.putExtra("buildLevel", activity.landDetail.getData().getLevelNumber());
                    activity.startActivityForResult(intent, 3);
                }
            } else {
                ToastUtil.showToast(activity, R.string.game_manor_engine_occupy);
            }
        } else {
            ToastUtil.showToast(activity, response);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure also hides the progress layout so the screen does not stay in its
        // loading state.
        ToastUtil.showToast(activity, R.string.network_connect_fail);
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}
