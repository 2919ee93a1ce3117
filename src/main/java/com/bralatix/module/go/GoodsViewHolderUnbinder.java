/*
 * Binds the four views of one goods item in the store list to a GameStoreActivity.ViewHolder and
 * clears them again on unbind. Every view is required, so an item layout lacking one fails when
 * the holder is bound.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GoodsViewHolderUnbinder<T extends GameStoreActivity.ViewHolder> implements Unbinder {

    private T target;

    public GoodsViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mIvItemGvGoods = finder.findRequiredViewAsType(source, R.id.iv_game_goods, "field 'mIvItemGvGoods'", ImageView.class);
        target.mTvItemGvName = finder.findRequiredViewAsType(source, R.id.tv_item_gv_name, "field 'mTvItemGvName'", TextView.class);
        target.mTvItemGvPrice = finder.findRequiredViewAsType(source, R.id.tv_item_gv_price, "field 'mTvItemGvPrice'", TextView.class);
        target.mLlGameStore = finder.findRequiredViewAsType(source, R.id.ll_game_store, "field 'mLlGameStore'", AutoLinearLayout.class);
    }

    @Override
    public final void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once. No listeners are set here, so clearing the fields is enough.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvItemGvGoods = null;
            target.mTvItemGvName = null;
            target.mTvItemGvPrice = null;
            target.mLlGameStore = null;
            this.target = null;
        }
    }
}
