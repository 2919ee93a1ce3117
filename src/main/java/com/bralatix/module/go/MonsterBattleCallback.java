/*
 * Handles the end of a monster battle. On confirm it removes the monster marker, lowers the active
 * monster count, runs a spawn tick and refreshes the user info. Confirm and dismiss both clear the
 * activity's battleDialog, so a later tap does not dismiss a finished dialog.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.Marker;
import com.bralatix.module.go.Battle.BaseBattleDialog;

final class MonsterBattleCallback implements BaseBattleDialog.Callback2 {
  private MarkerClickListener listener;

  private Marker marker;

  MonsterBattleCallback(MarkerClickListener listener, Marker marker) {
    this.listener = listener;
    this.marker = marker;
  }

  @Override
  public final void onConfirm() {
    this.marker.remove();
    listener.activity.activeMonsters -= 1;
    listener.activity.spawnMonstersTick(false);
    listener.activity.refreshUserInfo();
    listener.activity.battleDialog = null;
  }

  @Override
  public final void onDismiss() {
    listener.activity.battleDialog = null;
  }
}
