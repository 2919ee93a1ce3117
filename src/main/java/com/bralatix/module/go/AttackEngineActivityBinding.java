/*
 * Connects the attack screen's layout views to fields on an AttackEngineActivity and sends clicks
 * from the quit button, the other-shape area and the fire button to the activity's onClick. The
 * constructor finds each view by id in source through the Finder, casts it to the field's type and
 * assigns it. It also keeps the three clickable raw views here. unbind must follow the constructor
 * exactly once: it nulls each field the constructor set, removes the three listeners and drops the
 * target.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.RepeatingButton;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class AttackEngineActivityBinding<T extends AttackEngineActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the binding has been
   * released.
   */
  private T target;

  /**
   * These three views are kept only so unbind can detach their listeners, since unbind nulls the
   * matching target fields before it gets to the listeners.
   */
  private View viewQuitBattle;

  private View viewOtherShape;

  private View viewEngineFire;

  public AttackEngineActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with the quoted description when the id is
    // absent from source, so a layout missing any of these views stops binding at that view
    // instead of leaving a null field.
    target.mIvGameEngineOtherShape = finder.findRequiredViewAsType(source, R.id.iv_game_engine_other_shape, "field 'mIvGameEngineOtherShape'", EngineShapeView.class);
    // A clickable view is looked up once and then cast in a separate step, so the same raw View
    // can be stored for unbind and given its listener.
    view = finder.findRequiredView(source, R.id.bt_game_quit_battle, "field 'mBtGameQuitBattle' and method 'onClick'");
    target.mBtGameQuitBattle = finder.castView(view, R.id.bt_game_quit_battle, "field 'mBtGameQuitBattle'", Button.class);
    viewQuitBattle = view;
    // All three listeners end in the same activity onClick, which has to tell the buttons apart by
    // the view it receives.
    view.setOnClickListener(new AttackEngineQuitClickListener(target));
    target.mLlGameEngineBullet = finder.findRequiredViewAsType(source, R.id.ll_game_engine_bullet, "field 'mLlGameEngineBullet'", LinearLayout.class);
    target.mRlActivityAttackEngine = finder.findRequiredViewAsType(source, R.id.activity_attack_engine, "field 'mRlActivityAttackEngine'", AutoRelativeLayout.class);
    target.mRlGameEngineBullet = finder.findRequiredViewAsType(source, R.id.rl_game_engine_bullet, "field 'mRlGameEngineBullet'", AutoRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_game_engine_other_shape, "field 'mRlGameEngineOtherShape' and method 'onClick'");
    target.mRlGameEngineOtherShape = finder.castView(view, R.id.rl_game_engine_other_shape, "field 'mRlGameEngineOtherShape'", AutoRelativeLayout.class);
    viewOtherShape = view;
    view.setOnClickListener(new AttackEngineOtherShapeClickListener(target));
    view = finder.findRequiredView(source, R.id.bt_game_engine_fire, "field 'mBtGameEngineFire' and method 'onClick'");
    // The fire button is a RepeatingButton, but this binding sets only its plain click listener.
    target.mBtGameEngineFire = finder.castView(view, R.id.bt_game_engine_fire, "field 'mBtGameEngineFire'", RepeatingButton.class);
    viewEngineFire = view;
    view.setOnClickListener(new AttackEngineFireClickListener(target));
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mImageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
    target.mRvGameEngineBullet = finder.findRequiredViewAsType(source, R.id.rv_game_engine_bullet, "field 'mRvGameEngineBullet'", RecyclerView.class);
    target.mTvGameEngineOtherValue = finder.findRequiredViewAsType(source, R.id.tv_game_engine_other_value, "field 'mTvGameEngineOtherValue'", TextView.class);
    target.mTvGameEngineOtherEvade = finder.findRequiredViewAsType(source, R.id.tv_game_engine_other_evade, "field 'mTvGameEngineOtherEvade'", TextView.class);
    target.mIvGameEngineHead = finder.findRequiredViewAsType(source, R.id.iv_game_engine_head, "field 'mIvGameEngineHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameEngineOtherShape = null;
    target.mBtGameQuitBattle = null;
    target.mLlGameEngineBullet = null;
    target.mRlActivityAttackEngine = null;
    target.mRlGameEngineBullet = null;
    target.mRlGameEngineOtherShape = null;
    target.mBtGameEngineFire = null;
    target.mProgressLayout = null;
    target.mImageView4 = null;
    target.mRvGameEngineBullet = null;
    target.mTvGameEngineOtherValue = null;
    target.mTvGameEngineOtherEvade = null;
    target.mIvGameEngineHead = null;

    // Removing each listener breaks the path from the view back to the activity that the listener
    // object holds.
    viewQuitBattle.setOnClickListener(null);
    viewQuitBattle = null;
    viewOtherShape.setOnClickListener(null);
    viewOtherShape = null;
    viewEngineFire.setOnClickListener(null);
    viewEngineFire = null;

    this.target = null;
  }
}
