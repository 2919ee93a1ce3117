/*
 * Reacts to the two actions of a StealDialog opened for a land marker. Both actions first require
 * the marker to lie strictly within the fragment's scanRange of the user's position, as measured
 * by DistanceUtil. Stealing also needs a stolen share of at least 1 and a rest amount above the
 * no-steal floor, then calls GameMapFragment.stealIncome. Collecting posts the land id to the
 * building income URL, and BuildingIncomeCallback2 handles the reply. When the target is out of
 * range or the income is too small, a toast is shown instead.
 */
package com.bralatix.module.go;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import java.util.HashMap;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

final class LandActionListener implements StealDialog.StealListener {
    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 偷盗对话框
     */
    private StealDialog stealDialog;

    /**
     * 陆地信息
     */
    private GameSocketUserLandData landData;

    /**
     * 标记
     */
    private Marker marker;

    LandActionListener(GameMapFragment mapFragment, StealDialog stealDialog, GameSocketUserLandData landData, Marker marker) {
        this.mapFragment = mapFragment;
        this.stealDialog = stealDialog;
        this.landData = landData;
        this.marker = marker;
    }

    @Override
    public final void onSteal() {
        // The dialog is dismissed first, so it closes even when a check below fails.
        stealDialog.dismiss();
        try {
            // The steal share is 20% of the rest amount: a rest of 4 gives 0.8, which is below 1
            // and refused, while a rest of 5 gives exactly 1.
            double stealIncome = landData.userIncomeInfo.getRestAmount() * 0.2;

            LatLng markerLatLng = MaterialUtil.correctLatLng(marker.getPosition());
            LatLng mapTouchLatLng = MaterialUtil.correctLatLng(mapFragment.userLatLng);
            // The distance is taken between the raw marker position and the raw user position and
            // must be strictly below scanRange.
            if (DistanceUtil.getDistance(marker.getPosition(), mapFragment.userLatLng) < mapFragment.scanRange) {
                // The rest must exceed total * gameNoStealPercentage / 100; with a total of 100
                // and a percentage of 30 the floor is 30, so a rest of 30 is refused and 31
                // passes.
                if (stealIncome >= 1 && landData.userIncomeInfo.getRestAmount() > landData.userIncomeInfo.getTotalAmount() * AppConstants.gameNoStealPercentage / 100) {
                    // A malformed record time makes parse throw ParseException, which skips
                    // stealIncome; the exception is only printed.
                    long startTaskTime = mapFragment.sdf.parse(landData.userIncomeInfo.getRecordTime()).getTime();
                    long nowTime = System.currentTimeMillis();
                    int gap = AppConstants.gameContinuousTime;
                    GameMapFragment.stealIncome(mapFragment, landData);
                } else {
                    ToastUtil.showToast(mapFragment.getActivity(), R.string.income_is_not_enough);
                }
            } else {
                ToastUtil.showToast(mapFragment.getActivity(), R.string.game_no_in_distance);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAfterConfirm() {
        LatLng markerLatLng = MaterialUtil.correctLatLng(marker.getPosition());
        LatLng mapTouchLatLng = MaterialUtil.correctLatLng(mapFragment.userLatLng);
        // Same range rule as for stealing, measured on the raw positions.
        if (DistanceUtil.getDistance(marker.getPosition(), mapFragment.userLatLng) < mapFragment.scanRange) {
            // 请求领取建筑收益
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            // The progress layout is shown before posting; BuildingIncomeCallback2 hides it when a
            // reply or a failure arrives.
            mapFragment.mProgressLayout.setVisibility(View.VISIBLE);
            try {
                // The body is a form field named data holding a JSON object with only userLandId.
                object.put("userLandId", landData.userLandId);
                params.put("data", object.toString());
                HttpUtil.postForm(ApiUrls.buildingIncomeUrl, params, new BuildingIncomeCallback2(mapFragment, marker, landData));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(mapFragment.getActivity(), R.string.game_no_in_distance);
        }
    }
}
