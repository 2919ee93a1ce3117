/*
 * Binds the four views of one store goods row into a StoreRecycleAdapter.ViewHolder by resource id
 * and clears them in unbind. There are no click bindings, so unbind only nulls fields.
 */
package com.bralatix.module.go.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GameStoreViewHolderBinding<T extends GameStoreFragment.StoreRecycleAdapter.ViewHolder> implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws IllegalStateException, so each
   * binding can be cleared only once.
   */
  private T target;

  public GameStoreViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The image uses the iv_game_goods id, the same id the personal goods row binding looks up for
    // its image.
    target.mIvItemGvGoods = finder.findRequiredViewAsType(source, R.id.iv_game_goods, "field 'mIvItemGvGoods'", ImageView.class);
    target.mTvItemGvName = finder.findRequiredViewAsType(source, R.id.tv_item_gv_name, "field 'mTvItemGvName'", TextView.class);
    target.mTvItemGvPrice = finder.findRequiredViewAsType(source, R.id.tv_item_gv_price, "field 'mTvItemGvPrice'", TextView.class);
    target.mLlGameStore = finder.findRequiredViewAsType(source, R.id.ll_game_store, "field 'mLlGameStore'", AutoLinearLayout.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemGvGoods = null;
    target.mTvItemGvName = null;
    target.mTvItemGvPrice = null;
    target.mLlGameStore = null;

    this.target = null;
  }
}
