package com.bralatix.module.go;

import com.baidu.mapapi.map.Marker;
import com.bralatix.module.go.Battle.BattleDialog;

/**
 * Tidies up when the monster battle dialog is confirmed or dismissed.
 */
final class MonsterBattleCallback implements BattleDialog.Callback2 {
  private MarkerClickListener listener;

  private Marker marker;

  MonsterBattleCallback(MarkerClickListener listener, Marker marker) {
    this.listener = listener;
    this.marker = marker;
  }

  @Override
  public final void onConfirm() {
    // Only confirm removes the marker and lowers the active count; dismiss just releases the
    // dialog.
    this.marker.remove();
    listener.activity.activeMonsters -= 1;
    listener.activity.refreshMonsterMarkers();
    listener.activity.refreshUserInfo();
    listener.activity.battleHelper = null;
  }

  @Override
  public final void onDismiss() {
    listener.activity.battleHelper = null;
  }
}
