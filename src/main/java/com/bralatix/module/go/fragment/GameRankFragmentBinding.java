/*
 * Binds GameRankFragment's view fields to views found in the source by resource id, and wires the
 * two rank tab views to debounced listeners that call the fragment's onClick. The constructor
 * fills every field at once. unbind later nulls the same fields, detaches both listeners and
 * clears the target, so it can run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.bralatix.module.go.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GameRankFragmentBinding<T extends GameRankFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private T target;

  /**
   * Kept so unbind can remove the click listener from the land tab view after the fragment's field
   * has been nulled.
   */
  private View viewGameRankLand;

  private View viewGameRankExperience;

  public GameRankFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call fails with the quoted field description if the id is missing or the
    // view has the wrong type, so layout changes must keep these ids and types.
    target.lvGameRank = finder.findRequiredViewAsType(source, R.id.lv_game_rank, "field 'lvGameRank'", PullToRefreshListView.class);
    target.ivInformationRankHead = finder.findRequiredViewAsType(source, R.id.iv_information_rank_head, "field 'ivInformationRankHead'", ImageView.class);
    target.tvInformationRankExperience = finder.findRequiredViewAsType(source, R.id.tv_information_rank_experience, "field 'tvInformationRankExperience'", TextView.class);
    target.progressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The land tab is looked up once as a plain View, then cast for the field, saved for unbind
    // and given its listener, because the same view is both a field and a click target.
    View view = finder.findRequiredView(source, R.id.tv_game_rank_land, "field 'mTvGameRankLand' and method 'onClick'");
    target.mTvGameRankLand = finder.castView(view, R.id.tv_game_rank_land, "field 'mTvGameRankLand'", TextView.class);
    viewGameRankLand = view;
    view.setOnClickListener(new GameRankLandClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_game_rank_experience, "field 'mTvGameRankExperience' and method 'onClick'");
    target.mTvGameRankExperience = finder.castView(view, R.id.tv_game_rank_experience, "field 'mTvGameRankExperience'", TextView.class);
    viewGameRankExperience = view;
    view.setOnClickListener(new GameRankExperienceClickListener(target));
    target.mTvInformationExperience = finder.findRequiredViewAsType(source, R.id.tv_information_experience, "field 'mTvInformationExperience'", TextView.class);
    target.mTvInformationLand = finder.findRequiredViewAsType(source, R.id.tv_information_land, "field 'mTvInformationLand'", TextView.class);
    target.mTvInformationRankLand = finder.findRequiredViewAsType(source, R.id.tv_information_rank_land, "field 'mTvInformationRankLand'", TextView.class);
    target.mLlRankType = finder.findRequiredViewAsType(source, R.id.ll_rank_type, "field 'mLlRankType'", AutoLinearLayout.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGameRank = null;
    target.ivInformationRankHead = null;
    target.tvInformationRankExperience = null;
    target.progressLayout = null;
    target.view = null;
    target.mTvGameRankLand = null;
    target.mTvGameRankExperience = null;
    target.mTvInformationExperience = null;
    target.mTvInformationLand = null;
    target.mTvInformationRankLand = null;
    target.mLlRankType = null;

    // Listeners are detached through the saved views rather than the fragment fields, because
    // those fields were nulled just above.
    viewGameRankLand.setOnClickListener(null);
    viewGameRankLand = null;
    viewGameRankExperience.setOnClickListener(null);
    viewGameRankExperience = null;

    this.target = null;
  }
}
