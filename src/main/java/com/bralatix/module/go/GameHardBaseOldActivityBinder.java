/*
 * Connects the hard-base screen's layout views to fields on a GameHardBaseOldActivity and wires
 * its clickable views to that activity, then undoes all of it on request. The constructor looks up
 * each view by resource id through the Finder, stores it on the target, and for eight views also
 * installs a debouncing listener. Every one of those listeners calls the same
 * target.onClick(view), so that method has to tell clicks apart by the view it receives. unbind
 * must run at most once: it nulls the sixteen target fields, detaches the eight listeners and then
 * forgets the target.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class GameHardBaseOldActivityBinder<T extends GameHardBaseOldActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only at the end of unbind; unbind relies on that null to
   * refuse a second call.
   */
  private T target;

  /**
   * This field and the seven View fields after it keep each clickable view only so that unbind can
   * remove its listener later; the typed copies on the target are cleared separately.
   */
  private View backView;

  private View mineStationView;

  private View engineerStationView;

  private View gunStationView;

  private View rebuildView;

  private View updateView;

  private View fixView;

  private View aquireView;

  public GameHardBaseOldActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the target field and the method in that error message.
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    // castView checks that the view really is an ImageView and throws otherwise; backView holds
    // the same object, uncast.
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    backView = view;
    // The listener keeps a reference to the activity and forwards the clicked view to
    // target.onClick.
    view.setOnClickListener(new HardBaseBackClickListener(target));
    // Views that take no click are found and type-checked in a single findRequiredViewAsType call,
    // so the binder keeps no View field for them.
    target.mTvGameCommitTitle = finder.findRequiredViewAsType(source, R.id.tv_game_commit_title, "field 'mTvGameCommitTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_hard_base_mine_station, "field 'mTvHardBaseMineStation' and method 'onClick'");
    target.mTvHardBaseMineStation = finder.castView(view, R.id.tv_hard_base_mine_station, "field 'mTvHardBaseMineStation'", TextView.class);
    mineStationView = view;
    view.setOnClickListener(new HardBaseMineStationClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_hard_base_engineer_station, "field 'mTvHardBaseEngineerStation' and method 'onClick'");
    target.mTvHardBaseEngineerStation = finder.castView(view, R.id.tv_hard_base_engineer_station, "field 'mTvHardBaseEngineerStation'", TextView.class);
    engineerStationView = view;
    view.setOnClickListener(new HardBaseEngineerStationClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_hard_base_gun_station, "field 'mTvHardBaseGunStation' and method 'onClick'");
    target.mTvHardBaseGunStation = finder.castView(view, R.id.tv_hard_base_gun_station, "field 'mTvHardBaseGunStation'", TextView.class);
    gunStationView = view;
    view.setOnClickListener(new HardBaseGunStationClickListener(target));
    target.mIvHardShapeSoldier = finder.findRequiredViewAsType(source, R.id.iv_hard_shape_soldier, "field 'mIvHardShapeSoldier'", ImageButton.class);
    target.mTvHardBaseStationName = finder.findRequiredViewAsType(source, R.id.tv_hard_base_station_name, "field 'mTvHardBaseStationName'", TextView.class);
    target.mLlHardBaseLevel = finder.findRequiredViewAsType(source, R.id.ll_hard_base_level, "field 'mLlHardBaseLevel'", LinearLayout.class);
    target.mTvHardBaseStationLoss = finder.findRequiredViewAsType(source, R.id.tv_hard_base_station_loss, "field 'mTvHardBaseStationLoss'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_hard_base_rebuild, "field 'mTvHardBaseRebuild' and method 'onClick'");
    target.mTvHardBaseRebuild = finder.castView(view, R.id.tv_hard_base_rebuild, "field 'mTvHardBaseRebuild'", TextView.class);
    rebuildView = view;
    view.setOnClickListener(new HardBaseRebuildClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_hard_base_update, "field 'mTvHardBaseUpdate' and method 'onClick'");
    target.mTvHardBaseUpdate = finder.castView(view, R.id.tv_hard_base_update, "field 'mTvHardBaseUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new HardBaseUpdateClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_hard_base_fix, "field 'mTvHardBaseFix' and method 'onClick'");
    target.mTvHardBaseFix = finder.castView(view, R.id.tv_hard_base_fix, "field 'mTvHardBaseFix'", TextView.class);
    fixView = view;
    view.setOnClickListener(new HardBaseFixClickListener(target));
    target.mIbtHardBaseStore = finder.findRequiredViewAsType(source, R.id.ibt_hard_base_store, "field 'mIbtHardBaseStore'", ImageButton.class);
    // The id and the field name keep the "stroe" spelling, and both must match the layout and the
    // activity exactly.
    target.mTvHardBaseStroe = finder.findRequiredViewAsType(source, R.id.tv_hard_base_stroe, "field 'mTvHardBaseStroe'", TextView.class);
    target.mIbtHardBaseProduct = finder.findRequiredViewAsType(source, R.id.ibt_hard_base_product, "field 'mIbtHardBaseProduct'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.tv_hard_base_aquire, "field 'mTvHardBaseAquire' and method 'onClick'");
    target.mTvHardBaseAquire = finder.castView(view, R.id.tv_hard_base_aquire, "field 'mTvHardBaseAquire'", TextView.class);
    aquireView = view;
    view.setOnClickListener(new HardBaseAquireClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed bind, ends here with an exception instead of
    // touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameBack = null;
    target.mTvGameCommitTitle = null;
    target.mTvHardBaseMineStation = null;
    target.mTvHardBaseEngineerStation = null;
    target.mTvHardBaseGunStation = null;
    target.mIvHardShapeSoldier = null;
    target.mTvHardBaseStationName = null;
    target.mLlHardBaseLevel = null;
    target.mTvHardBaseStationLoss = null;
    target.mTvHardBaseRebuild = null;
    target.mTvHardBaseUpdate = null;
    target.mTvHardBaseFix = null;
    target.mIbtHardBaseStore = null;
    target.mTvHardBaseStroe = null;
    target.mIbtHardBaseProduct = null;
    target.mTvHardBaseAquire = null;

    // Detaching the listeners means the views stop holding listener objects that point back at the
    // activity. Each view field is then nulled.
    backView.setOnClickListener(null);
    backView = null;
    mineStationView.setOnClickListener(null);
    mineStationView = null;
    engineerStationView.setOnClickListener(null);
    engineerStationView = null;
    gunStationView.setOnClickListener(null);
    gunStationView = null;
    rebuildView.setOnClickListener(null);
    rebuildView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    fixView.setOnClickListener(null);
    fixView = null;
    aquireView.setOnClickListener(null);
    aquireView = null;

    // This is done last, so it is the null the guard above checks on the next call.
    this.target = null;
  }
}
