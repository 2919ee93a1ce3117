/*
 * Binds a RecordCardNearyPeopleAdapter.ViewHolder's round avatar, mVLeft view and plain image from
 * the row, and clears them on unbind. The avatar is cast to CircleImageView and the image to
 * ImageView, while mVLeft stays an untyped View. Unbind runs once; it nulls the stored holder, so
 * another call throws IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;

public final class RecordCardNearbyViewHolderUnbinder<T extends RecordCardNearyPeopleAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public RecordCardNearbyViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mCivCardAddPeople = finder.findRequiredViewAsType(source, R.id.civ_card_add_people, "field 'mCivCardAddPeople'", CircleImageView.class);
    holder.mVLeft = finder.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    holder.mIvCardAddPeople = finder.findRequiredViewAsType(source, R.id.iv_card_add_people, "field 'mIvCardAddPeople'", ImageView.class);
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mCivCardAddPeople = null;
    holder.mVLeft = null;
    holder.mIvCardAddPeople = null;

    this.holder = null;
  }
}
