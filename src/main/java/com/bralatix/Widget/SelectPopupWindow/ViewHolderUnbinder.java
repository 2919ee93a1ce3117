/*
 * Fills a ViewHolder's tvName and llayout from the source through the Finder, and sets them back
 * to null on unbind. A missing view or a view of another type makes the required lookup fail.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ViewHolderUnbinder<T extends SelectPopupWindowAdapter.ViewHolder> implements Unbinder {
  private T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llayout = finder.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // unbind works once. It nulls target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.llayout = null;

    this.target = null;
  }
}
