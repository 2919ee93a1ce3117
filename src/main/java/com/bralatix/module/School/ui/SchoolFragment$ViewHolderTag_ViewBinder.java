/*
 * Butter Knife view binder for SchoolFragment.ViewHolderTag; bind returns the Unbinder built from
 * target, finder and source for the popup's views.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class SchoolFragment$ViewHolderTag_ViewBinder implements ViewBinder<SchoolFragment.ViewHolderTag> {
  @Override
  public Unbinder bind(Finder finder, SchoolFragment.ViewHolderTag target, Object source) {
    return new TagViewHolderUnbinder<>(target, finder, source);
  }
}
