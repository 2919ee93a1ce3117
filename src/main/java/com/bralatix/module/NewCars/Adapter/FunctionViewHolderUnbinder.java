/*
 * Sets the image and container views of a FunctionListAdapter.ViewHolder from the row through
 * Finder lookups by id, and nulls them on unbind. Only the first unbind succeeds; it clears the
 * stored holder, so a repeated call fails the null check and throws IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class FunctionViewHolderUnbinder<T extends FunctionListAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public FunctionViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mImageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    holder.mLlayout = finder.findRequiredViewAsType(source, R.id.llayout, "field 'mLlayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mImageView = null;
    holder.mLlayout = null;

    this.holder = null;
  }
}
