/*
 * Binds the five view fields of an engine product cell holder to views in the inflated cell
 * layout, and clears them on unbind. Each lookup throws if the required view is absent or has
 * another type. unbind nulls every field and then the stored holder, so calling it twice throws
 * IllegalStateException.
 */
package com.bralatix.module.go.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class EngineProductHolderUnbinder<T extends GameEngineProductAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private T target;

  public EngineProductHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvGameGoodsLevel = finder.findRequiredViewAsType(source, R.id.tv_game_goods_level, "field 'mTvGameGoodsLevel'", TextView.class);
    target.mIvGameGoods = finder.findRequiredViewAsType(source, R.id.iv_game_goods, "field 'mIvGameGoods'", ImageView.class);
    target.mTvGameGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_game_goods_count, "field 'mTvGameGoodsCount'", TextView.class);
    target.mTvGameGoodsName = finder.findRequiredViewAsType(source, R.id.tv_game_goods_name, "field 'mTvGameGoodsName'", TextView.class);
    target.mLlPersonalGoods = finder.findRequiredViewAsType(source, R.id.ll_personal_goods, "field 'mLlPersonalGoods'", AutoLinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGameGoodsLevel = null;
    target.mIvGameGoods = null;
    target.mTvGameGoodsCount = null;
    target.mTvGameGoodsName = null;
    target.mLlPersonalGoods = null;

    this.target = null;
  }
}
