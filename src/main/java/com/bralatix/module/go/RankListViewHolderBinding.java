/*
 * ButterKnife view binding for the rank list panel holder. It stores the manor-land and experience
 * texts, the recycler view, the swipe-refresh layout, the header layout and the camp contribution
 * text found in the source into the holder's fields. unbind sets all six fields and the held
 * target back to null.
 */
package com.bralatix.module.go;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RankListViewHolderBinding<T extends GameMapActivity.RankListViewHolder> implements Unbinder {

	private T target;

	public RankListViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Every lookup is required and typed, so a layout without one of these ids, or with a
		// different view type, makes construction fail.
		target.mTvGameMapManorLand = finder.findRequiredViewAsType(source, R.id.tv_game_map_manor_land, "field 'mTvGameMapManorLand'", TextView.class);
		target.mTvGameMapExperience = finder.findRequiredViewAsType(source, R.id.tv_game_map_experience, "field 'mTvGameMapExperience'", TextView.class);
		target.mRlRankList = finder.findRequiredViewAsType(source, R.id.rl_rank_list, "field 'mRlRankList'", RecyclerView.class);
		target.mSrlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
		target.mRl1Head = finder.findRequiredViewAsType(source, R.id.rl_1_head, "field 'mRl1Head'", RelativeLayout.class);
		target.mTvGameCampContribution = finder.findRequiredViewAsType(source, R.id.tv_game_camp_contribution, "field 'mTvGameCampContribution'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The first unbind sets target to null, so a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvGameMapManorLand = null;
		target.mTvGameMapExperience = null;
		target.mRlRankList = null;
		target.mSrlRefresh = null;
		target.mRl1Head = null;
		target.mTvGameCampContribution = null;

		this.target = null;
	}
}
