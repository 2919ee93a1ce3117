/*
 * Binds the engine inject screen's seven views into a GameEngineInjectActivity. Among them are two
 * RepeatingButton fields, the EngineShapeView field and a RecyclerView. Each view is required, so
 * a missing id or a wrong type makes construction fail. No click listeners are set here, so unbind
 * only nulls the seven fields and clears the target, and it throws if it is called a second time.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.RepeatingButton;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 引擎注入页面的视图绑定。<br/>
 */
public final class EngineInjectBinding<T extends GameEngineInjectActivity> implements Unbinder {
  /**
   * Set to null once unbind has run, and checked at the start of the next call.
   */
  private T target;

  /**
   * Each findRequiredViewAsType call looks up a view by its id and casts it to the given class in
   * one step; the quoted field name appears in its error message.
   */
  public EngineInjectBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvGameBack = finder.findRequiredViewAsType(source, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    target.mIvGameEngineShape = finder.findRequiredViewAsType(source, R.id.iv_game_engine_shape, "field 'mIvGameEngineShape'", EngineShapeView.class);
    target.mActivityGameEngineInject = finder.findRequiredViewAsType(source, R.id.activity_game_engine_inject, "field 'mActivityGameEngineInject'", AutoRelativeLayout.class);
    target.mBtGameEngineInput = finder.findRequiredViewAsType(source, R.id.bt_game_engine_input, "field 'mBtGameEngineInput'", RepeatingButton.class);
    target.mBtGameEngineAttack = finder.findRequiredViewAsType(source, R.id.bt_game_engine_attack, "field 'mBtGameEngineAttack'", RepeatingButton.class);
    target.mRvGameEngineBullet = finder.findRequiredViewAsType(source, R.id.rv_game_engine_bullet, "field 'mRvGameEngineBullet'", RecyclerView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the target was cleared by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The order of these assignments does not matter, since nothing here touches the views
    // themselves.
    target.mIvGameBack = null;
    target.mIvGameEngineShape = null;
    target.mActivityGameEngineInject = null;
    target.mBtGameEngineInput = null;
    target.mBtGameEngineAttack = null;
    target.mRvGameEngineBullet = null;
    target.mProgressLayout = null;

    this.target = null;
  }
}
