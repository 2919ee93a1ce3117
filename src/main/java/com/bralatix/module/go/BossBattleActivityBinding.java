/*
 * Connects a BossBattleActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It also hooks the exit button to the activity's
 * onClick() through a debouncing listener. unbind later clears every one of those fields and
 * detaches that listener. The views come in parallel sets: an ElementView and a text view for each
 * of water, metal, fire, wood and earth on both the boss and the player side, plus head images,
 * the boss name and a boss "critical" text view. Construction needs the layout already in place,
 * and unbind may run only once.
 */
package com.bralatix.module.go;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.ElementView;
import com.meg7.widget.RectangleImageView;

public final class BossBattleActivityBinding<T extends BossBattleActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind resets it to null, which is how a second unbind is
   * detected.
   */
  private T target;

  /**
   * Raw exit-button view, kept so unbind can remove its click listener. The typed
   * btBattlePlayerExit field on the activity is cleared separately.
   */
  private View exitView;

  public BossBattleActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if source has no view with that id or the view is
    // not of the given class. The quoted field name is used only in that error message.
    target.rlAnimation = finder.findRequiredViewAsType(source, R.id.rl_animation, "field 'rlAnimation'", RelativeLayout.class);
    // Boss side: one ElementView and one AppCompatTextView per element, in the order water, metal,
    // fire, wood, earth. The player rows below follow the same order.
    target.evBattleBossWater = finder.findRequiredViewAsType(source, R.id.ev_battle_boss_water, "field 'evBattleBossWater'", ElementView.class);
    target.tvBattleBossWater = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_water, "field 'tvBattleBossWater'", AppCompatTextView.class);
    target.evBattleBossMetal = finder.findRequiredViewAsType(source, R.id.ev_battle_boss_metal, "field 'evBattleBossMetal'", ElementView.class);
    target.tvBattleBossMetal = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_metal, "field 'tvBattleBossMetal'", AppCompatTextView.class);
    target.evBattleBossFire = finder.findRequiredViewAsType(source, R.id.ev_battle_boss_fire, "field 'evBattleBossFire'", ElementView.class);
    target.tvBattleBossFire = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_fire, "field 'tvBattleBossFire'", AppCompatTextView.class);
    target.evBattleBossWood = finder.findRequiredViewAsType(source, R.id.ev_battle_boss_wood, "field 'evBattleBossWood'", ElementView.class);
    target.tvBattleBossWood = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_wood, "field 'tvBattleBossWood'", AppCompatTextView.class);
    target.evBattleBossEarth = finder.findRequiredViewAsType(source, R.id.ev_battle_boss_earth, "field 'evBattleBossEarth'", ElementView.class);
    target.tvBattleBossEarth = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_earth, "field 'tvBattleBossEarth'", AppCompatTextView.class);
    target.evBattlePlayerWater = finder.findRequiredViewAsType(source, R.id.ev_battle_player_water, "field 'evBattlePlayerWater'", ElementView.class);
    target.tvBattlePlayerWater = finder.findRequiredViewAsType(source, R.id.tv_battle_player_water, "field 'tvBattlePlayerWater'", AppCompatTextView.class);
    target.evBattlePlayerMetal = finder.findRequiredViewAsType(source, R.id.ev_battle_player_metal, "field 'evBattlePlayerMetal'", ElementView.class);
    target.tvBattlePlayerMetal = finder.findRequiredViewAsType(source, R.id.tv_battle_player_metal, "field 'tvBattlePlayerMetal'", AppCompatTextView.class);
    target.evBattlePlayerFire = finder.findRequiredViewAsType(source, R.id.ev_battle_player_fire, "field 'evBattlePlayerFire'", ElementView.class);
    target.tvBattlePlayerFire = finder.findRequiredViewAsType(source, R.id.tv_battle_player_fire, "field 'tvBattlePlayerFire'", AppCompatTextView.class);
    target.evBattlePlayerWood = finder.findRequiredViewAsType(source, R.id.ev_battle_player_wood, "field 'evBattlePlayerWood'", ElementView.class);
    target.tvBattlePlayerWood = finder.findRequiredViewAsType(source, R.id.tv_battle_player_wood, "field 'tvBattlePlayerWood'", AppCompatTextView.class);
    target.evBattlePlayerEarth = finder.findRequiredViewAsType(source, R.id.ev_battle_player_earth, "field 'evBattlePlayerEarth'", ElementView.class);
    target.tvBattlePlayerEarth = finder.findRequiredViewAsType(source, R.id.tv_battle_player_earth, "field 'tvBattlePlayerEarth'", AppCompatTextView.class);
    target.ivBattlePlayerHead = finder.findRequiredViewAsType(source, R.id.iv_battle_player_head, "field 'ivBattlePlayerHead'", RectangleImageView.class);
    target.tvBattlePlayerHead = finder.findRequiredViewAsType(source, R.id.tv_battle_player_head, "field 'tvBattlePlayerHead'", AppCompatTextView.class);
    // The exit button is fetched untyped first because that one view both fills btBattlePlayerExit
    // and receives the click listener.
    view = finder.findRequiredView(source, R.id.bt_battle_player_exit, "field 'btBattlePlayerExit' and method 'onClick'");
    target.btBattlePlayerExit = finder.castView(view, R.id.bt_battle_player_exit, "field 'btBattlePlayerExit'", AppCompatButton.class);
    exitView = view;
    // Taps go through BossBattleExitClickListener, which calls target.onClick() with no arguments.
    // The listener keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new BossBattleExitClickListener(target));
    target.ivBattleBossHead = finder.findRequiredViewAsType(source, R.id.iv_battle_boss_head, "field 'ivBattleBossHead'", ImageView.class);
    target.tvBattleBossName = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_name, "field 'tvBattleBossName'", AppCompatTextView.class);
    target.tvBattleBossCritical = finder.findRequiredViewAsType(source, R.id.tv_battle_boss_critical, "field 'tvBattleBossCritical'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call fails here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field views are nulled so the activity holds no references to them after unbind.
    target.rlAnimation = null;
    target.evBattleBossWater = null;
    target.tvBattleBossWater = null;
    target.evBattleBossMetal = null;
    target.tvBattleBossMetal = null;
    target.evBattleBossFire = null;
    target.tvBattleBossFire = null;
    target.evBattleBossWood = null;
    target.tvBattleBossWood = null;
    target.evBattleBossEarth = null;
    target.tvBattleBossEarth = null;
    target.evBattlePlayerWater = null;
    target.tvBattlePlayerWater = null;
    target.evBattlePlayerMetal = null;
    target.tvBattlePlayerMetal = null;
    target.evBattlePlayerFire = null;
    target.tvBattlePlayerFire = null;
    target.evBattlePlayerWood = null;
    target.tvBattlePlayerWood = null;
    target.evBattlePlayerEarth = null;
    target.tvBattlePlayerEarth = null;
    target.ivBattlePlayerHead = null;
    target.tvBattlePlayerHead = null;
    target.btBattlePlayerExit = null;
    target.ivBattleBossHead = null;
    target.tvBattleBossName = null;
    target.tvBattleBossCritical = null;

    // Detaching the listener breaks the link from the view to the activity made in the
    // constructor. exitView is non-null here because the constructor either sets it or throws.
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
