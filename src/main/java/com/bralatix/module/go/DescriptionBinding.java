/*
 * Binds the game description screen into a GameDescriptionActivity: a progress bar, the info text
 * and the select button. Only the button gets a debounced listener, which calls the activity's
 * onClick. The unbind method nulls the three fields, detaches that one listener, and throws if it
 * is called twice.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * 游戏介绍页面的视图绑定。<br/>
 */
public final class DescriptionBinding<T extends GameDescriptionActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the repeat check tests.
   */
  private T target;

  /**
   * Kept so that unbind can remove the button's listener after it has already nulled the target's
   * field.
   */
  private View selectCampView;

  public DescriptionBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPbGameInfo = finder.findRequiredViewAsType(source, R.id.pb_game_info, "field 'mPbGameInfo'", ProgressBar.class);
    target.mTvGameInfo = finder.findRequiredViewAsType(source, R.id.tv_game_info, "field 'mTvGameInfo'", TextView.class);
    // The description string names both the field and the onClick method, because this one view
    // serves both.
    view = finder.findRequiredView(source, R.id.bt_game_go_select_came,
        "field 'mBtGameGoSelectCame' and method 'onClick'");
    target.mBtGameGoSelectCame = finder.castView(view, R.id.bt_game_go_select_came, "field 'mBtGameGoSelectCame'",
        Button.class);
    selectCampView = view;
    view.setOnClickListener(new DescriptionSelectClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind would otherwise dereference the selectCampView field, which has already been
    // nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mPbGameInfo = null;
    target.mTvGameInfo = null;
    target.mBtGameGoSelectCame = null;

    // Removing the listener drops its reference to the activity.
    selectCampView.setOnClickListener(null);
    selectCampView = null;

    this.target = null;
  }
}
