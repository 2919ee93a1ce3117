/*
 * Binds the game-info text view and progress bar of a GameDescriptionFragment by id when
 * constructed, and sets both fields back to null on unbind.
 */
package com.bralatix.module.go.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class GameDescriptionFragmentUnbinder<T extends GameDescriptionFragment> implements Unbinder {
  private T target;

  public GameDescriptionFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks each view up in source by id and casts it to the given class;
    // the quoted string describes the field being bound.
    target.mTvGameInfo = finder.findRequiredViewAsType(source, R.id.tv_game_info, "field 'mTvGameInfo'", TextView.class);
    target.mPbGameInfo = finder.findRequiredViewAsType(source, R.id.pb_game_info, "field 'mPbGameInfo'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Unbinding works once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGameInfo = null;
    target.mPbGameInfo = null;

    this.target = null;
  }
}
