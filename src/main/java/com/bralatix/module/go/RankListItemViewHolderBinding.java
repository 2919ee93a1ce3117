/*
 * ButterKnife view binding for a rank list item holder. On construction it stores eight views
 * found in the source into the holder's fields: rank text, round head image, experience, name and
 * level text, the row layout, the camp shape image and the rectangular camp head image. unbind
 * sets all eight fields and the held target back to null.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;
import com.meg7.widget.RectangleImageView;

public final class RankListItemViewHolderBinding<T extends GameMapActivity.RankListAdapterViewHolder> implements Unbinder {

	private T target;

	/**
	 * The holder is kept so unbind can clear the same fields later.
	 */
	public RankListItemViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Each call uses findRequiredViewAsType with the field name for ButterKnife's error
		// message, so a missing or wrongly typed view fails here, at construction, rather than at
		// first use.
		target.mTvItemGameRank = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank, "field 'mTvItemGameRank'", TextView.class);
		target.mIvItemGameRankHead = finder.findRequiredViewAsType(source, R.id.iv_item_game_rank_head, "field 'mIvItemGameRankHead'", CircleImageView.class);
		target.mTvItemGameRankExperience = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_experience, "field 'mTvItemGameRankExperience'", TextView.class);
		target.mTvItemGameRankName = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_name, "field 'mTvItemGameRankName'", TextView.class);
		target.mTvItemGameRankLevel = finder.findRequiredViewAsType(source, R.id.tv_item_game_rank_level, "field 'mTvItemGameRankLevel'", TextView.class);
		target.mRlItemGameRank = finder.findRequiredViewAsType(source, R.id.rl_item_game_rank, "field 'mRlItemGameRank'", RelativeLayout.class);
		target.mIvCampShape = finder.findRequiredViewAsType(source, R.id.iv_camp_shape, "field 'mIvCampShape'", ImageView.class);
		target.mIvItemGameCampRankHead = finder.findRequiredViewAsType(source, R.id.iv_item_game_camp_rank_head, "field 'mIvItemGameCampRankHead'", RectangleImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvItemGameRank = null;
		target.mIvItemGameRankHead = null;
		target.mTvItemGameRankExperience = null;
		target.mTvItemGameRankName = null;
		target.mTvItemGameRankLevel = null;
		target.mRlItemGameRank = null;
		target.mIvCampShape = null;
		target.mIvItemGameCampRankHead = null;

		// Clearing the reference is what makes a repeated unbind detectable.
		this.target = null;
	}
}
