/*
 * Handles the end of a battle started from a map marker: confirming removes that marker, lowers
 * the fragment's monster spawn count, runs a spawn tick and recounts materials; either outcome
 * clears smallBossBattleDialog.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.Marker;
import com.bralatix.module.go.Battle.BaseBattleDialog;

final class BattleResultListener implements BaseBattleDialog.Callback2 {

	private GameMarkerClickListener owner;
	private Marker marker;
	BattleResultListener(GameMarkerClickListener owner, Marker marker) {
		this.owner = owner;
		this.marker = marker;
	}

	@Override
	public void onConfirm() {
		marker.remove();
		owner.mapFragment.monsterSpawnCount --;
		owner.mapFragment.spawnMonstersTick(false);
		owner.mapFragment.refreshMaterialCounts();
		owner.mapFragment.smallBossBattleDialog = null;
	}

	@Override
	public void onDismiss() {
		owner.mapFragment.smallBossBattleDialog = null;
	}
}
