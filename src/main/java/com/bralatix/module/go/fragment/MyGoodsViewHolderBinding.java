/*
 * Binds the image, count, name and container views of one personal goods row into
 * MyGoodsRecycleAdapter.VH by resource id. unbind nulls them and throws IllegalStateException if
 * called a second time.
 */
package com.bralatix.module.go.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class MyGoodsViewHolderBinding<T extends PersonalFragment.MyGoodsRecycleAdapter.VH> implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are already gone.
   */
  private T target;

  public MyGoodsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails with the quoted field name if the row layout lacks the id or the view is of another
    // type.
    target.mIvGameGoods = finder.findRequiredViewAsType(source, R.id.iv_game_goods, "field 'mIvGameGoods'", ImageView.class);
    target.mTvGameGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_game_goods_count, "field 'mTvGameGoodsCount'", TextView.class);
    target.mTvGameGoodsName = finder.findRequiredViewAsType(source, R.id.tv_game_goods_name, "field 'mTvGameGoodsName'", TextView.class);
    target.mLlPersonalGoods = finder.findRequiredViewAsType(source, R.id.ll_personal_goods, "field 'mLlPersonalGoods'", AutoLinearLayout.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGameGoods = null;
    target.mTvGameGoodsCount = null;
    target.mTvGameGoodsName = null;
    target.mLlPersonalGoods = null;

    this.target = null;
  }
}
