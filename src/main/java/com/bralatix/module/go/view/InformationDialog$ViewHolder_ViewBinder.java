/*
 * Casts the Butter Knife target to the information dialog's view holder and returns an
 * InformationDialogBinder built from that holder, the finder and the source.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationDialog$ViewHolder_ViewBinder implements ViewBinder {
  @Override 
  public final Unbinder bind(Finder finder, Object target, Object source) {
    InformationDialog.ViewHolder holder = (InformationDialog.ViewHolder) target;
    return new InformationDialogBinder<>(holder, finder, source);
  }
}
