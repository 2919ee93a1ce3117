/*
 * Binds the icon, label, container and shade views of a FunctionSelectAdapter.ViewHolder from the
 * row, and releases them on unbind. Lookups go through the Finder by id; the shade stays a plain
 * View while the others are cast to ImageView, TextView and LinearLayout. unbind nulls the four
 * fields and the stored holder, so a second call throws IllegalStateException.
 */
package com.bralatix.module.NewCars.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class FunctionSelectViewHolderUnbinder<T extends FunctionSelectAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public FunctionSelectViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.ivFunction = finder.findRequiredViewAsType(source, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    holder.tvFunction = finder.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    holder.llayoutFunction = finder.findRequiredViewAsType(source, R.id.llayout_function, "field 'llayoutFunction'", LinearLayout.class);
    holder.viewShade = finder.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
  }

  @Override public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.ivFunction = null;
    holder.tvFunction = null;
    holder.llayoutFunction = null;
    holder.viewShade = null;

    this.holder = null;
  }
}
