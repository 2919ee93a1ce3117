/*
 * Handles marker taps on the game map according to the marker's title. Monster levels start a
 * battle, the boss name opens the boss dialog, and the income and activity titles show buildings,
 * pick up coins or show a message. "people" opens a user's information dialog, and any other title
 * goes to playMarkerCollect. Every path returns true, so the tap is always consumed.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.ble.R;
import com.bralatix.module.go.Battle.SmallBossBattleDialog;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final GameMapActivity activity;

    MarkerClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        LatLng position = marker.getPosition();
        this.activity.baiduMap.getProjection().toScreenLocation(position);
        String title = marker.getTitle();
        new ImageView(this.activity);
        if (title != null) {
            // Titles are compared in order: monsterDataList entries 0 to 2 by level as text, then
            // entry 3 by name. For example, if entry 0 has level 3, entry 1 has level 5 and the
            // title is "5", entry 1 starts the battle. Each comparison reads its entry, so a title
            // can reach the later branches only if index 3 exists.
            if (title.equals("" + this.activity.monsterDataList.get(0).getMonsterLevel())) {
                this.startBattle(marker, this.activity.monsterDataList.get(0));
            } else if (title.equals("" + this.activity.monsterDataList.get(1).getMonsterLevel())) {
                this.startBattle(marker, this.activity.monsterDataList.get(1));
            } else if (title.equals("" + this.activity.monsterDataList.get(2).getMonsterLevel())) {
                this.startBattle(marker, this.activity.monsterDataList.get(2));
            } else if (title.equals(this.activity.monsterDataList.get(3).getMonsterName())) {
                // The boss marker's period is a 1-based index into nearbyBoss.data, so period 1
                // reads element 0.
                int period = marker.getPeriod();
                GameNearByBossData.NeabyBoss boss = this.activity.nearbyBoss.data.get(period - 1);
                this.activity.monsterPositionId = boss.monsterPositionId;
                this.activity.showBossDialog(this.activity.monsterPositionId);
            } else if (title.equals("manorIncome")) {
                this.activity.showLandBuildingDialog(marker);
            } else if (title.equals("moneyIncome")) {
                LatLng markerPosition = marker.getPosition();
                Bundle extraInfo = marker.getExtraInfo();
                // Missing extras fall back to 0, so a marker without a campId matches only a user
                // whose camp id is 0.
                int coinAmount = extraInfo.getInt("coinAmount", 0);
                int campId = extraInfo.getInt("campId", 0);
                LatLng correctedPosition = MaterialUtil.correctLatLng(markerPosition);
                if (campId == this.activity.userData.getCampId()) {
                    // The distance is measured between the raw positions, while the corrected
                    // position is the one sent after a pickup.
                    double distance = DistanceUtil.getDistance(this.activity.currentLatLng, markerPosition);
                    // Pickup is allowed within 110 percent of scanRange, for example 220 metres
                    // for a range of 200, or at any distance when the marker's period is 2.
                    if (distance <= (double) this.activity.scanRange * 1.1D || marker.getPeriod() == 2) {
                        ToastUtil.showToast(this.activity, "你拾取了" + coinAmount + "个金币");
                        GameMaterialData coinMaterial = MaterialUtil.getMaterialById(8);
                        // The coin amount is added to the quantity of material 8, and only then is
                        // the marker removed and its position sent.
                        coinMaterial.setQuantity(coinMaterial.getQuantity() + coinAmount);
                        marker.remove();
                        MaterialSync.sendLocation(correctedPosition);
                        return true;
                    }

                    ToastUtil.showToast(this.activity, R.string.game_no_in_distance);
                } else {
                    ToastUtil.showToast(this.activity, R.string.game_no_same_camp_to_pickup);
                }
            } else if (title.equals("moneyActivity")) {
                ToastUtil.showToast(this.activity, AppConstants.moneyActivityMessage);
            } else if (title.equals("people")) {
                int index = marker.getExtraInfo().getInt("index");
                // The size check skips markers whose index no longer fits the nearbyPeople list;
                // the user id must parse as a decimal int.
                if (this.activity.nearbyPeople != null && this.activity.nearbyPeople.size() > index) {
                    NearbyPeople people = this.activity.nearbyPeople.get(index);
                    this.activity.showInformationDialog(people.getAvatar(), people.getUserName(), Integer.parseInt(people.getUserId()));
                }
            } else {
                this.activity.playMarkerCollect(marker, false);
            }
        }
        return true;
    }

    /**
     * Clears the marker's slot in monsterMarkers (period 1 is slot 0) and dismisses any open
     * battle dialog so that only one exists. It then shows a new dialog for this monster, with
     * MonsterBattleCallback handling the result.
     */
    private void startBattle(Marker marker, GameMonsterData monster) {
        int period = marker.getPeriod();
        LatLng position = marker.getPosition();
        this.activity.monsterMarkers[period - 1] = null;
        if (this.activity.battleDialog != null) {
            this.activity.battleDialog.dismiss();
        }

        this.activity.battleDialog = new SmallBossBattleDialog(this.activity, this.activity.currentLatLng, position, this.activity.monsterRewardMultiple, this.activity.scanRange);
        this.activity.battleDialog.setMonster(monster);
        this.activity.battleDialog.setCallback(new MonsterBattleCallback(this, marker));
        this.activity.battleDialog.show();
    }
}
