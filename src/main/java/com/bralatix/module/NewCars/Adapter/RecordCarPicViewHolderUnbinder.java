/*
 * Fills RecordCarPicAdapter.ViewHolder's picture and delete ImageViews from the row by id through
 * the Finder, and nulls both on unbind. The holder reference is cleared last, so only the first
 * unbind succeeds and later calls throw IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RecordCarPicViewHolderUnbinder<T extends RecordCarPicAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public RecordCarPicViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mIvCardAddPic = finder.findRequiredViewAsType(source, R.id.iv_card_add_pic, "field 'mIvCardAddPic'", ImageView.class);
    holder.mIvCardAddDelete = finder.findRequiredViewAsType(source, R.id.iv_card_add_delete, "field 'mIvCardAddDelete'", ImageView.class);
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvCardAddPic = null;
    holder.mIvCardAddDelete = null;

    this.holder = null;
  }
}
