package com.bralatix.module.go;

import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.module.go.Battle.SmallBossBattleDialog;

/**
 * GameMapFragment version of MarkerClickListener (from MarkerClickListener.2).
 */
final class GameMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final GameMapFragment mapFragment;
	GameMarkerClickListener(GameMapFragment fragment) {
		mapFragment = fragment;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		LatLng ll = marker.getPosition();
		mapFragment.baiduMap.getProjection().toScreenLocation(ll);
		String stringKey = marker.getTitle();
		new ImageView(mapFragment.getActivity());
		if (null != stringKey) {
			if(stringKey.equals("" + mapFragment.monsterList.get(0).getMonsterLevel())){
				showBattle(marker, mapFragment.monsterList.get(0));
			}else if(stringKey.equals(mapFragment.monsterList.get(1).getMonsterLevel()+"")){
				showBattle(marker, mapFragment.monsterList.get(1));
			}else if(stringKey.equals(mapFragment.monsterList.get(2).getMonsterLevel()+"")){
				showBattle(marker, mapFragment.monsterList.get(2));
			}else if(stringKey.equals(mapFragment.monsterList.get(3).getMonsterName())){
				// For boss markers the period carries a 1-based index into the nearby boss list.
				int arrayNum = marker.getPeriod();
				GameNearByBossData.NeabyBoss bossBean = mapFragment.nearbyBossData.data.get(arrayNum-1);
				mapFragment.showBossBattle(bossBean.monsterPositionId);
			}else if(stringKey.equals("manorIncome")){
				GameMapFragment.showStealDialog(mapFragment, marker);
			}else if(stringKey.equals("people")){
				int index = marker.getExtraInfo().getInt("index");
				if(mapFragment.nearbyPeople != null && mapFragment.nearbyPeople.size() > index)
					mapFragment.nearbyPeople.get(index);
			}else {
				GameMapFragment.collect(mapFragment, marker);
			}
		}
		// Always returning true consumes the click, including for markers without a title.
		return true;
	}
	
	private void showBattle(Marker bossMarker, final GameMonsterData data){
		// The period is a 1-based slot in bossMarkers; that slot is cleared before the battle
		// starts.
		int arrayNum = bossMarker.getPeriod();
		LatLng ll = bossMarker.getPosition();
		mapFragment.monsterMarkers[arrayNum-1] = null;
		// Only one battle dialog is kept; an open one is dismissed before its replacement is
		// created.
		if(mapFragment.smallBossBattleDialog != null)
		mapFragment.smallBossBattleDialog.dismiss();
		mapFragment.smallBossBattleDialog = new SmallBossBattleDialog(mapFragment.getActivity(), mapFragment.userLatLng, ll, mapFragment.monsterRewardMultiple, mapFragment.scanRange);
		mapFragment.smallBossBattleDialog.setMonster(data);
		mapFragment.smallBossBattleDialog.setCallback(new BattleResultListener(this, bossMarker));
		mapFragment.smallBossBattleDialog.show();
	}
}
