package com.bralatix.module.go;

import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.module.go.Battle.SmallBossBattleDialog;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final GameMapFragment mapFragment;
	MarkerClickListener(GameMapFragment fragment) {
		mapFragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LatLng ll = marker.getPosition();
		mapFragment.baiduMap.getProjection().toScreenLocation(ll);
		String stringKey = marker.getTitle();
		new ImageView(mapFragment.getActivity());
		if (null != stringKey) {
			if(stringKey.equals("" + mapFragment.monsters.get(0).getMonsterLevel())){
				showBattle(marker, mapFragment.monsters.get(0));
			}else if(stringKey.equals(mapFragment.monsters.get(1).getMonsterLevel()+"")){
				showBattle(marker, mapFragment.monsters.get(1));
			}else if(stringKey.equals(mapFragment.monsters.get(2).getMonsterLevel()+"")){
				showBattle(marker, mapFragment.monsters.get(2));
			}else if(stringKey.equals(mapFragment.monsters.get(3).getMonsterName())){
				// For boss markers the period carries a 1-based index into the nearby boss list.
				int arrayNum = marker.getPeriod();
				GameNearByBossData.NeabyBoss bossBean = mapFragment.nearByBossData.data.get(arrayNum-1);
				mapFragment.handleBossClick(bossBean.monsterPositionId);
			}else if(stringKey.equals("manorIncome")){
				mapFragment.handleManorIncome(marker);
			}else if(stringKey.equals("people")){
				int index = marker.getExtraInfo().getInt("index");
				if(mapFragment.peopleList != null && mapFragment.peopleList.size() > index)
					mapFragment.peopleList.get(index);
			}else {
				mapFragment.handleMarkerClick(marker);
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
		mapFragment.bossMarkers[arrayNum-1] = null;
		// Only one battle dialog is kept; an open one is dismissed before its replacement is
		// created.
		if(mapFragment.battleDialog != null)
		mapFragment.battleDialog.dismiss();
		mapFragment.battleDialog = new SmallBossBattleDialog(mapFragment.getActivity(), mapFragment.myLocation, ll,mapFragment.roleLevels, mapFragment.battleUserData);
		mapFragment.battleDialog.setMonster(data);
		mapFragment.battleDialog.setCallback(new BattleResultListener(this, bossMarker));
		mapFragment.battleDialog.show();
	}
}
