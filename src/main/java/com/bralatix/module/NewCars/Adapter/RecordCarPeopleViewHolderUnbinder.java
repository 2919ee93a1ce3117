/*
 * Binds a RecordCarPeopleAdapter.ViewHolder's round avatar, image and delete icon from the row,
 * and clears them on unbind. The avatar is cast to CircleImageView and the other two to ImageView,
 * each found by id through the Finder. A second unbind throws IllegalStateException, because the
 * first drops the holder reference.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;

public final class RecordCarPeopleViewHolderUnbinder<T extends RecordCarPeopleAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public RecordCarPeopleViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mCivCardAddPeople = finder.findRequiredViewAsType(source, R.id.civ_card_add_people, "field 'mCivCardAddPeople'", CircleImageView.class);
    holder.mIvCardAddPeople = finder.findRequiredViewAsType(source, R.id.iv_card_add_people, "field 'mIvCardAddPeople'", ImageView.class);
    holder.mIvCardAddDelete = finder.findRequiredViewAsType(source, R.id.iv_card_add_delete, "field 'mIvCardAddDelete'", ImageView.class);
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mCivCardAddPeople = null;
    holder.mIvCardAddPeople = null;
    holder.mIvCardAddDelete = null;

    this.holder = null;
  }
}
