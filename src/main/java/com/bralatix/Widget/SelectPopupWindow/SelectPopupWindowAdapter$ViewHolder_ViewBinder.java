/*
 * ButterKnife binder for the adapter's ViewHolder. Each bind returns a new ViewHolderUnbinder,
 * whose constructor fills the holder's tvName and llayout.
 */
package com.bralatix.Widget.SelectPopupWindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPopupWindowAdapter$ViewHolder_ViewBinder implements ViewBinder<SelectPopupWindowAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectPopupWindowAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
