/*
 * Binds the boss screen's views into a GameBossInActivity. It attaches debounced listeners to the
 * back, relic inbreak, lock, shake and safe views, and each of these listeners passes the tapped
 * view to the activity's onClick. The other views only get stored in fields. The unbind method
 * nulls all eleven fields, detaches the five listeners, and throws if called again.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * 游戏BOSS页面的视图绑定。<br/>
 */
public final class GameBossBinding<T extends GameBossInActivity> implements Unbinder {
  /**
   * Holds the target until unbind runs, and its null value marks the binding as cleared.
   */
  private T target;

  /**
   * These five view fields keep the clickable views so that unbind can detach their listeners
   * after the target's fields are already nulled.
   */
  private View backView;

  private View relicInbreakView;

  private View bossLockView;

  private View bossShakeView;

  private View bossSafeView;

  /**
   * Any missing id or mismatched view type makes construction fail at once, before the screen is
   * used.
   */
  public GameBossBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same four steps: it is found, cast into its field,
    // remembered in a local field, and given its own listener class.
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BossBackClickListener(target));
    // This view and the other non-clickable ones are looked up and cast in a single call, because
    // they need no listener.
    target.mTvGameRelicState = finder.findRequiredViewAsType(source, R.id.tv_game_relic_state, "field 'mTvGameRelicState'", TextView.class);
    target.mIvGameRelicBase = finder.findRequiredViewAsType(source, R.id.iv_game_relic_base, "field 'mIvGameRelicBase'", ImageView.class);
    // The description string names both the field and onClick, so a missing view reports both
    // bindings in its error.
    view = finder.findRequiredView(source, R.id.tv_game_relic_inbreake,
        "field 'mTvGameRelicInbreake' and method 'onClick'");
    target.mTvGameRelicInbreake = finder.castView(view, R.id.tv_game_relic_inbreake, "field 'mTvGameRelicInbreake'",
        TextView.class);
    relicInbreakView = view;
    view.setOnClickListener(new BossRelicInbreakClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_game_boos_lock, "field 'mTvGameBoosLock' and method 'onClick'");
    target.mTvGameBoosLock = finder.castView(view, R.id.tv_game_boos_lock, "field 'mTvGameBoosLock'", TextView.class);
    bossLockView = view;
    view.setOnClickListener(new BossLockClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_game_boos_shake, "field 'mTvGameBoosShake' and method 'onClick'");
    target.mTvGameBoosShake = finder.castView(view, R.id.tv_game_boos_shake, "field 'mTvGameBoosShake'", TextView.class);
    bossShakeView = view;
    view.setOnClickListener(new BossShakeClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_game_boos_safe, "field 'mTvGameBoosSafe' and method 'onClick'");
    target.mTvGameBoosSafe = finder.castView(view, R.id.tv_game_boos_safe, "field 'mTvGameBoosSafe'", TextView.class);
    bossSafeView = view;
    view.setOnClickListener(new BossSafeClickListener(target));
    // The last four views only get fields; unbind nulls them and has no listener to detach from
    // them.
    target.mTvGameCommitTitle = finder.findRequiredViewAsType(source, R.id.tv_game_commit_title, "field 'mTvGameCommitTitle'", TextView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mTvGameRelicDescription = finder.findRequiredViewAsType(source, R.id.tv_game_relic_description, "field 'mTvGameRelicDescription'", TextView.class);
    target.mTextViewLocation = finder.findRequiredViewAsType(source, R.id.textView_location, "field 'mTextViewLocation'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // This guard blocks a second unbind, which would otherwise fail on backView, a field the first
    // call has already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mIvGameBack = null;
    target.mTvGameRelicState = null;
    target.mIvGameRelicBase = null;
    target.mTvGameRelicInbreake = null;
    target.mTvGameBoosLock = null;
    target.mTvGameBoosShake = null;
    target.mTvGameBoosSafe = null;
    target.mTvGameCommitTitle = null;
    target.mProgressLayout = null;
    target.mTvGameRelicDescription = null;
    target.mTextViewLocation = null;

    // Detaching each listener releases its reference to the activity, so the views no longer keep
    // the activity reachable through the listeners.
    backView.setOnClickListener(null);
    backView = null;
    relicInbreakView.setOnClickListener(null);
    relicInbreakView = null;
    bossLockView.setOnClickListener(null);
    bossLockView = null;
    bossShakeView.setOnClickListener(null);
    bossShakeView = null;
    bossSafeView.setOnClickListener(null);
    bossSafeView = null;

    // Cleared last, so a failure partway through unbind leaves the guard unset and a retry
    // possible.
    this.target = null;
  }
}
