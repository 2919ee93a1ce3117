/*
 * Binds the SchoolClassMainAdapter header holder. The target is cast to ViewHolderClassMain and
 * passed with the finder and source view to a new SchoolClassMainViewHolderUnbinder, which is
 * returned.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainAdapter$ViewHolderClassMain_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SchoolClassMainAdapter.ViewHolderClassMain holder = (SchoolClassMainAdapter.ViewHolderClassMain) target;
    return new SchoolClassMainViewHolderUnbinder<SchoolClassMainAdapter.ViewHolderClassMain>(holder, finder, source);
  }
}
