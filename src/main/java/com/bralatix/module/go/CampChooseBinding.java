/*
 * Binds the camp choice screen's views into fields of a GameCampChooseActivity. The constructor
 * looks up each view by resource id through the Finder, stores it on the target, and hooks
 * debounced click listeners to the empire, league and back views. Those three listeners all call
 * the activity's onClick with the view that was tapped. The unbind method reverses this work: it
 * nulls the target's fields and detaches the three listeners, and it may run only once for each
 * binding.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 阵营选择页面的视图绑定。<br/>
 */
public final class CampChooseBinding<T extends GameCampChooseActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a second unbind finds null and throws.
   */
  private T target;

  /**
   * These three view fields keep the clickable views so that unbind can still detach their
   * listeners after it has already nulled the target's fields.
   */
  private View empireView;

  private View leagueView;

  private View backView;

  /**
   * Every lookup here is required, so the layout behind source must contain every id used below,
   * or construction fails.
   */
  public CampChooseBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method for that error message.
    view = finder.findRequiredView(source, R.id.rl_game_campe_enpire,
        "field 'mRlGameCampeEnpire' and method 'onClick'");
    // castView checks the found view against AutoRelativeLayout before assigning it, so a layout
    // that uses another view type fails here at bind time rather than later.
    target.mRlGameCampeEnpire = finder.castView(view, R.id.rl_game_campe_enpire, "field 'mRlGameCampeEnpire'",
        AutoRelativeLayout.class);
    empireView = view;
    view.setOnClickListener(new CampEmpireClickListener(target));
    view = finder.findRequiredView(source, R.id.rl_game_campe_league, "field 'mRlGameCampeLeague' and method 'onClick'");
    target.mRlGameCampeLeague = finder.castView(view, R.id.rl_game_campe_league, "field 'mRlGameCampeLeague'",
        AutoRelativeLayout.class);
    leagueView = view;
    view.setOnClickListener(new CampLeagueClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
    target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new CampBackClickListener(target));
    // The remaining views get a field but no listener, so unbind only nulls them and has nothing
    // to detach.
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'",
        RelativeLayout.class);
    target.mActivityGameCampChoose = finder.findRequiredViewAsType(source, R.id.activity_game_camp_choose,
        "field 'mActivityGameCampChoose'", AutoRelativeLayout.class);
    target.mIvGameCampeLeagueHead = finder.findRequiredViewAsType(source, R.id.iv_game_campe_league_head,
        "field 'mIvGameCampeLeagueHead'", ImageView.class);
    target.mTvGameCampeLeagueName = finder.findRequiredViewAsType(source, R.id.tv_game_campe_league_name,
        "field 'mTvGameCampeLeagueName'", TextView.class);
    target.mIvGameCampeEmpireHead = finder.findRequiredViewAsType(source, R.id.iv_game_campe_empire_head,
        "field 'mIvGameCampeEmpireHead'", ImageView.class);
    target.mTvGameCampeEmpireName = finder.findRequiredViewAsType(source, R.id.tv_game_campe_empire_name,
        "field 'mTvGameCampeEmpireName'", TextView.class);
  }

  /**
   * Clears state in a fixed order: the target's fields first, then the listeners, then the target
   * reference that marks the binding as cleared.
   */
  @Override
  public final void unbind() {
    T target = this.target;
    // Without this guard, a repeated unbind would fail later with a less clear error when it
    // dereferences the views that were already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRlGameCampeEnpire = null;
    target.mRlGameCampeLeague = null;
    target.mIvGameBack = null;
    target.mProgressLayout = null;
    target.mActivityGameCampChoose = null;
    target.mIvGameCampeLeagueHead = null;
    target.mTvGameCampeLeagueName = null;
    target.mIvGameCampeEmpireHead = null;
    target.mTvGameCampeEmpireName = null;

    // Detaching each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable through the listeners.
    empireView.setOnClickListener(null);
    empireView = null;
    leagueView.setOnClickListener(null);
    leagueView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
