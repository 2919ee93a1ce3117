/*
 * Connects the engine screen's layout views to fields on an UpdateEngineActivity and sends clicks
 * from the back image and the input, attack and update buttons to the activity's onClick. The
 * constructor finds each view by id in source, casts it to its field type and assigns it. It also
 * keeps the four clickable raw views here. unbind must follow the constructor exactly once: it
 * nulls each field the constructor set, removes the four listeners and drops the target.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.RepeatingButton;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class UpdateEngineActivityBinding<T extends UpdateEngineActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the binding has been
   * released.
   */
  private T target;

  /**
   * These four views are kept only so unbind can detach their listeners after it has nulled the
   * target's fields.
   */
  private View viewGameBack;

  private View viewEngineInput;

  private View viewEngineAttack;

  private View viewEngineUpdate;

  public UpdateEngineActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    viewGameBack = view;
    // All four click listeners call the same activity onClick, which picks its action from the
    // view passed in.
    view.setOnClickListener(new UpdateEngineBackClickListener(target));
    target.mTvGameCommitTitle = finder.findRequiredViewAsType(source, R.id.tv_game_commit_title, "field 'mTvGameCommitTitle'", TextView.class);
    target.mIvGameEngineShape = finder.findRequiredViewAsType(source, R.id.iv_game_engine_shape, "field 'mIvGameEngineShape'", EngineShapeView.class);
    view = finder.findRequiredView(source, R.id.bt_game_engine_input, "field 'mBtGameEngineInput' and method 'onClick'");
    // The input and attack buttons are RepeatingButtons, but this binding sets only their plain
    // click listeners.
    target.mBtGameEngineInput = finder.castView(view, R.id.bt_game_engine_input, "field 'mBtGameEngineInput'", RepeatingButton.class);
    viewEngineInput = view;
    view.setOnClickListener(new UpdateEngineInputClickListener(target));
    view = finder.findRequiredView(source, R.id.bt_game_engine_attack, "field 'mBtGameEngineAttack' and method 'onClick'");
    target.mBtGameEngineAttack = finder.castView(view, R.id.bt_game_engine_attack, "field 'mBtGameEngineAttack'", RepeatingButton.class);
    viewEngineAttack = view;
    view.setOnClickListener(new UpdateEngineAttackClickListener(target));
    target.mRvGameEngineBullet = finder.findRequiredViewAsType(source, R.id.rv_game_engine_bullet, "field 'mRvGameEngineBullet'", RecyclerView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.bt_game_engine_update, "field 'mBtGameEngineUpdate' and method 'onClick'");
    target.mBtGameEngineUpdate = finder.castView(view, R.id.bt_game_engine_update, "field 'mBtGameEngineUpdate'", Button.class);
    viewEngineUpdate = view;
    view.setOnClickListener(new UpdateEngineUpdateClickListener(target));
    target.mTvGameEngineValue = finder.findRequiredViewAsType(source, R.id.tv_game_engine_value, "field 'mTvGameEngineValue'", TextView.class);
    target.mIvGameEngineHead = finder.findRequiredViewAsType(source, R.id.iv_game_engine_head, "field 'mIvGameEngineHead'", CircleImageView.class);
    target.mActivityGameEngineInject = finder.findRequiredViewAsType(source, R.id.activity_game_engine_inject, "field 'mActivityGameEngineInject'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameBack = null;
    target.mTvGameCommitTitle = null;
    target.mIvGameEngineShape = null;
    target.mBtGameEngineInput = null;
    target.mBtGameEngineAttack = null;
    target.mRvGameEngineBullet = null;
    target.mProgressLayout = null;
    target.mBtGameEngineUpdate = null;
    target.mTvGameEngineValue = null;
    target.mIvGameEngineHead = null;
    target.mActivityGameEngineInject = null;

    // Detaching each listener removes the view's path back to the activity that the listener
    // holds.
    viewGameBack.setOnClickListener(null);
    viewGameBack = null;
    viewEngineInput.setOnClickListener(null);
    viewEngineInput = null;
    viewEngineAttack.setOnClickListener(null);
    viewEngineAttack = null;
    viewEngineUpdate.setOnClickListener(null);
    viewEngineUpdate = null;

    this.target = null;
  }
}
