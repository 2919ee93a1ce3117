/*
 * Connects the new-manor screen's layout views to fields on a GameManorNewActivity and attaches
 * click listeners to eight of them. The constructor finds each view by id through the Finder and
 * stores it on the target, type-checked. For clickable views it also keeps the plain View in a
 * binder field and installs a listener built on the target. unbind reverses this: it nulls the
 * twenty-two target fields, detaches and forgets the eight listeners, and finally drops the
 * target. A second unbind throws.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class GameManorNewActivityBinder<T extends GameManorNewActivity> implements Unbinder {
  /**
   * Nulled only at the end of unbind; the guard there treats null as already unbound.
   */
  private T target;

  /**
   * This field and the seven View fields after it exist only so unbind can detach each listener;
   * they hold the same objects as the matching typed target fields.
   */
  private View backView;

  private View rebuildView;

  private View updateView;

  private View fixView;

  private View storeView;

  private View soldierProductView;

  private View insideView;

  private View aquireView;

  public GameManorNewActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description string naming the field and
    // the onClick method in the error message.
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    // castView fails with an exception if the view is not an ImageView, so a layout type change
    // shows up at bind time rather than at first use.
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    backView = view;
    // This is the only listener on this screen whose class is shown; it forwards the clicked view
    // to target.onClick.
    view.setOnClickListener(new ManorNewBackClickListener(target));
    target.mTvGameTitle = finder.findRequiredViewAsType(source, R.id.tv_game_title, "field 'mTvGameTitle'", TextView.class);
    target.mTvGameManorNewNumber = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_number, "field 'mTvGameManorNewNumber'", TextView.class);
    target.mIbtGameManorNewFactory = finder.findRequiredViewAsType(source, R.id.ibt_game_manor_new_factory, "field 'mIbtGameManorNewFactory'", ImageButton.class);
    // RectangleImageView and, further down, AutoRelativeLayout are checked against their library
    // classes, so the layout must use exactly these types or their subclasses.
    target.mRivGameManorNewHead = finder.findRequiredViewAsType(source, R.id.riv_game_manor_new_head, "field 'mRivGameManorNewHead'", RectangleImageView.class);
    target.mTvGameManorNewName = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_name, "field 'mTvGameManorNewName'", TextView.class);
    target.mTvGameManorNewLevelName = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_level_name, "field 'mTvGameManorNewLevelName'", TextView.class);
    target.mTvGameManorNewLevel = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_level, "field 'mTvGameManorNewLevel'", TextView.class);
    target.mTvGameManorNewStationName = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_station_name, "field 'mTvGameManorNewStationName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_rebuild, "field 'mTvGameManorNewRebuild' and method 'onClick'");
    target.mTvGameManorNewRebuild = finder.castView(view, R.id.tv_game_manor_new_rebuild, "field 'mTvGameManorNewRebuild'", TextView.class);
    rebuildView = view;
    // Rebuild, update and fix each get a listener of their own class, each constructed with the
    // target.
    view.setOnClickListener(new ManorNewClickListener(target));
    target.mLlGameManorNewLevel = finder.findRequiredViewAsType(source, R.id.ll_game_manor_new_level, "field 'mLlGameManorNewLevel'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_update, "field 'mTvGameManorNewUpdate' and method 'onClick'");
    target.mTvGameManorNewUpdate = finder.castView(view, R.id.tv_game_manor_new_update, "field 'mTvGameManorNewUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new ManorNewClickListener2(target));
    target.mTvGameManorNewLoss = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_loss, "field 'mTvGameManorNewLoss'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_fix, "field 'mTvGameManorNewFix' and method 'onClick'");
    target.mTvGameManorNewFix = finder.castView(view, R.id.tv_game_manor_new_fix, "field 'mTvGameManorNewFix'", TextView.class);
    fixView = view;
    view.setOnClickListener(new ManorNewClickListener3(target));
    target.mIbtGameManorNewStore = finder.findRequiredViewAsType(source, R.id.ibt_game_manor_new_store, "field 'mIbtGameManorNewStore'", ImageButton.class);
    // The store listener is attached to the "stroe" text view, not to the store ImageButton above,
    // which is bound without any click handling.
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_stroe, "field 'mTvGameManorNewStroe' and method 'onClick'");
    target.mTvGameManorNewStroe = finder.castView(view, R.id.tv_game_manor_new_stroe, "field 'mTvGameManorNewStroe'", TextView.class);
    storeView = view;
    view.setOnClickListener(new ManorNewClickListener5(target));
    target.mIbtGameManorNewSoldierProduct = finder.findRequiredViewAsType(source, R.id.ibt_game_manor_new_soldier_product, "field 'mIbtGameManorNewSoldierProduct'", ImageButton.class);
    // In the same way, soldier production listens on its text view, while the matching ImageButton
    // is only bound as a field.
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_soldier_product, "field 'mTvGameManorNewSoldierProduct' and method 'onClick'");
    target.mTvGameManorNewSoldierProduct = finder.castView(view, R.id.tv_game_manor_new_soldier_product, "field 'mTvGameManorNewSoldierProduct'", TextView.class);
    soldierProductView = view;
    view.setOnClickListener(new ManorNewClickListener6(target));
    target.mRlGameManorNewDouble = finder.findRequiredViewAsType(source, R.id.rl_game_manor_new_double, "field 'mRlGameManorNewDouble'", AutoRelativeLayout.class);
    // The "inside" button is the only Button bound here; its listener class is shared with no
    // other view in this binder.
    view = finder.findRequiredView(source, R.id.bt_game_manor_new_inside, "field 'mBtGameManorNewInside' and method 'onClick'");
    target.mBtGameManorNewInside = finder.castView(view, R.id.bt_game_manor_new_inside, "field 'mBtGameManorNewInside'", Button.class);
    insideView = view;
    view.setOnClickListener(new BackClickListener3(target));
    target.mIbtGameManorNewProduct = finder.findRequiredViewAsType(source, R.id.ibt_game_manor_new_product, "field 'mIbtGameManorNewProduct'", ImageButton.class);
    // Because the aquire view is the last lookup, a missing id anywhere above stops the
    // constructor before it gets here, leaving the target partly bound.
    view = finder.findRequiredView(source, R.id.tv_game_manor_new_aquire, "field 'mTvGameManorNewAquire' and method 'onClick'");
    target.mTvGameManorNewAquire = finder.castView(view, R.id.tv_game_manor_new_aquire, "field 'mTvGameManorNewAquire'", TextView.class);
    aquireView = view;
    view.setOnClickListener(new CloseSendClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameBack = null;
    target.mTvGameTitle = null;
    target.mTvGameManorNewNumber = null;
    target.mIbtGameManorNewFactory = null;
    target.mRivGameManorNewHead = null;
    target.mTvGameManorNewName = null;
    target.mTvGameManorNewLevelName = null;
    target.mTvGameManorNewLevel = null;
    target.mTvGameManorNewStationName = null;
    target.mTvGameManorNewRebuild = null;
    target.mLlGameManorNewLevel = null;
    target.mTvGameManorNewUpdate = null;
    target.mTvGameManorNewLoss = null;
    target.mTvGameManorNewFix = null;
    target.mIbtGameManorNewStore = null;
    target.mTvGameManorNewStroe = null;
    target.mIbtGameManorNewSoldierProduct = null;
    target.mTvGameManorNewSoldierProduct = null;
    target.mRlGameManorNewDouble = null;
    target.mBtGameManorNewInside = null;
    target.mIbtGameManorNewProduct = null;
    target.mTvGameManorNewAquire = null;

    // Every listener is removed before its view field is dropped, so the views no longer hold
    // listener objects that point at the activity.
    backView.setOnClickListener(null);
    backView = null;
    rebuildView.setOnClickListener(null);
    rebuildView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    fixView.setOnClickListener(null);
    fixView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    soldierProductView.setOnClickListener(null);
    soldierProductView = null;
    insideView.setOnClickListener(null);
    insideView = null;
    aquireView.setOnClickListener(null);
    aquireView = null;

    // Cleared after everything else, so a later unbind sees null and throws.
    this.target = null;
  }
}
