/*
 * Binds a SelectPopupWindow's views from the source through the Finder and later releases them.
 * The constructor fills recyclerView and makes the view with id view dismiss the popup, and unbind
 * clears both.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class PopupWindowUnbinder<T extends SelectPopupWindow> implements Unbinder {
  private T target;

  private View clickView;

  public PopupWindowUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    clickView = finder.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    // The listener holds the popup, so unbind must detach it to drop that reference.
    clickView.setOnClickListener(new DismissClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because the first one nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
