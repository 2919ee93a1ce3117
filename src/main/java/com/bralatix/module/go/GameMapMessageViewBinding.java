/*
 * Binds six views of a GameMapActivity.ViewHolder by resource id through butterknife's Finder and
 * clears them again on unbind. It attaches no listeners, so unbind only nulls fields.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * T may be ViewHolder or a subclass; the binding holds it only until unbind.
 */
public final class GameMapMessageViewBinding<T extends GameMapActivity.ViewHolder> implements Unbinder {
  private T target;

  /**
   * Each lookup is required and typed. A missing id or a wrong view class throws with the quoted
   * field text, and the fields after the failing one stay unset.
   */
  public GameMapMessageViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvGameMapMessageUp = finder.findRequiredViewAsType(source, R.id.iv_game_map_message_up, "field 'mIvGameMapMessageUp'", ImageView.class);
    target.mTvGameMapMessageManor = finder.findRequiredViewAsType(source, R.id.tv_game_map_message_manor, "field 'mTvGameMapMessageManor'", TextView.class);
    target.mTvGameMapMessageTeam = finder.findRequiredViewAsType(source, R.id.tv_game_map_message_team, "field 'mTvGameMapMessageTeam'", TextView.class);
    target.mTvGameMapMessagePlayer = finder.findRequiredViewAsType(source, R.id.tv_game_map_message_player, "field 'mTvGameMapMessagePlayer'", TextView.class);
    target.mTvGameMapMessageSystem = finder.findRequiredViewAsType(source, R.id.tv_game_map_message_system, "field 'mTvGameMapMessageSystem'", TextView.class);
    target.mLvMissionDialog = finder.findRequiredViewAsType(source, R.id.lv_mission_dialog, "field 'mLvMissionDialog'", ListView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameMapMessageUp = null;
    target.mTvGameMapMessageManor = null;
    target.mTvGameMapMessageTeam = null;
    target.mTvGameMapMessagePlayer = null;
    target.mTvGameMapMessageSystem = null;
    target.mLvMissionDialog = null;

    this.target = null;
  }
}
