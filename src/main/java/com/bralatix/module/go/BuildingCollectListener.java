/*
 * Handles the two actions of a StealDialog opened on a map land marker. onSteal checks range and
 * remaining income, then hands off to GameMapActivity.stealIncome. onAfterConfirm checks range and
 * posts a building-income request, whose reply goes to BuildingIncomeCallback. Both compare the
 * distance between the marker and the activity's currentLatLng with scanRange, so both depend on
 * the activity keeping those fields current.
 */
package com.bralatix.module.go;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.HashMap;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

final class BuildingCollectListener implements StealDialog.StealListener {
    private GameMapActivity activity;
    private StealDialog dialog;
    private GameSocketUserLandData data;
    private Marker marker;

    BuildingCollectListener(GameMapActivity gameMapActivity, StealDialog stealDialog,
                            GameSocketUserLandData gameSocketUserLandData, Marker marker) {
        this.activity = gameMapActivity;
        this.dialog = stealDialog;
        this.data = gameSocketUserLandData;
        this.marker = marker;
    }

    @Override
    public final void onSteal() {
        this.dialog.dismiss();

        try {
            // restShare is 20% of the remaining income and must reach 1: a land with 4 left gives
            // 0.8 and is refused, while one with 5 left gives 1.0 and passes this part.
            double restShare = this.data.userIncomeInfo.getRestAmount() * 0.2D;
            MaterialUtil.correctLatLng(this.marker.getPosition());
            MaterialUtil.correctLatLng(this.activity.currentLatLng);
            // Only being out of range and having a period other than 2 together block the steal,
            // so a marker with period 2 is allowed at any distance.
            if (!(DistanceUtil.getDistance(this.marker.getPosition(), this.activity.currentLatLng) < this.activity.scanRange) && this.marker.getPeriod() != 2) {
                ToastUtil.showToast(this.activity, R.string.game_no_in_distance);
            } else if (restShare >= 1.0D && this.data.userIncomeInfo.getRestAmount()
                    > this.data.userIncomeInfo.getTotalAmount() * AppConstants.gameNoStealPercentage / 100) {
                // If the record time cannot be parsed, the ParseException jumps to the catch and
                // stealIncome is never called.
                this.activity.format.parse(this.data.userIncomeInfo.getRecordTime()).getTime();
                System.currentTimeMillis();
                int stealCooldown = AppConstants.gameContinuousTime;
                this.activity.stealIncome(this.data);
            } else {
                ToastUtil.showToast(this.activity, R.string.income_is_not_enough);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAfterConfirm() {
        MaterialUtil.correctLatLng(this.marker.getPosition());
        MaterialUtil.correctLatLng(this.activity.currentLatLng);
        // Unlike onSteal, there is no period exception here: the marker must be strictly closer
        // than scanRange.
        if (DistanceUtil.getDistance(this.marker.getPosition(), this.activity.currentLatLng) < this.activity.scanRange) {
            GameMapActivity gameMapActivity = this.activity;
            GameSocketUserLandData landData = this.data;
            Marker landMarker = this.marker;
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            // BuildingIncomeCallback hides the progress layout again in both onResponse and
            // onError.
            gameMapActivity.mProgressLayout.setVisibility(View.VISIBLE);
            try {
                object.put("userLandId", landData.userLandId);
                // The form carries a single field, data, which holds a JSON object containing only
                // userLandId.
                params.put("data", object.toString());
                HttpUtil.postForm(ApiUrls.GET_BUILDING_INCOME, params, new BuildingIncomeCallback(gameMapActivity, landMarker, landData));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this.activity, R.string.game_no_in_distance);
        }

    }
}
