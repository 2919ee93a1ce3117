/*
 * ButterKnife view binding for a goods cell holder. On construction it looks up the cell's image,
 * count, name and container views in the source and stores them in the holder's fields; unbind
 * sets those fields and the held target back to null. Each lookup uses findRequiredViewAsType, so
 * a layout without one of these ids makes construction fail.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GoodsViewHolderBinding<T extends GameMapActivity.GoodsRecycleAdapter.ViewHolderForRecycle> implements Unbinder {

	private T target;

	public GoodsViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mIvGameGoods = finder.findRequiredViewAsType(source, R.id.iv_game_goods, "field 'mIvGameGoods'", ImageView.class);
		target.mTvGameGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_game_goods_count, "field 'mTvGameGoodsCount'", TextView.class);
		target.mTvGameGoodsName = finder.findRequiredViewAsType(source, R.id.tv_game_goods_name, "field 'mTvGameGoodsName'", TextView.class);
		target.mLlPersonalGoods = finder.findRequiredViewAsType(source, R.id.ll_personal_goods, "field 'mLlPersonalGoods'", AutoLinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The first unbind clears target, so a second call throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvGameGoods = null;
		target.mTvGameGoodsCount = null;
		target.mTvGameGoodsName = null;
		target.mLlPersonalGoods = null;

		this.target = null;
	}
}
