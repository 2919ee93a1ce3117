/*
 * ButterKnife binder for SelectPopupWindow. Each bind returns a new PopupWindowUnbinder, which
 * fills recyclerView and wires the dismiss click.
 */
package com.bralatix.Widget.SelectPopupWindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPopupWindow_ViewBinder implements ViewBinder<SelectPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, SelectPopupWindow target, Object source) {
    return new PopupWindowUnbinder<>(target, finder, source);
  }
}
