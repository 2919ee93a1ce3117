/*
 * Binds the six views of one rank list row, a GameRankFragment.RankListAdapter.ViewHolder, when
 * constructed, and nulls the same six fields on unbind. Every view must be found in source, since
 * each lookup is a required one. Unbind may run only once, because it clears its own target
 * reference and a second call throws IllegalStateException.
 */
package com.bralatix.module.go.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;

public final class RankListViewHolderUnbinder<T extends GameRankFragment.RankListAdapter.ViewHolder>
    implements Unbinder {
  private T target;

  public RankListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvItemGameRank = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank, "field 'tvItemGameRank'", TextView.class);
    // The head image is bound as RectangleImageView, so the view with this id must be of that type
    // for the cast to succeed.
    target.iv_item_game_rank_head = finder.findRequiredViewAsType(source, R.id.iv_item_game_rank_head, "field 'iv_item_game_rank_head'", RectangleImageView.class);
    target.tvItemGameRankName = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_name, "field 'tvItemGameRankName'", TextView.class);
    target.tvItemGameRankLevel = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_level, "field 'tvItemGameRankLevel'", TextView.class);
    target.tvItemGameRankExperience = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_experience, "field 'tvItemGameRankExperience'", TextView.class);
    target.rlItemGameRank = finder.findRequiredViewAsType(source, R.id.rl_item_game_rank, "field 'rlItemGameRank'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemGameRank = null;
    target.iv_item_game_rank_head = null;
    target.tvItemGameRankName = null;
    target.tvItemGameRankLevel = null;
    target.tvItemGameRankExperience = null;
    target.rlItemGameRank = null;

    this.target = null;
  }
}
