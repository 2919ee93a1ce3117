/*
 * Binds the views of a SchoolActivity.ViewHolderTag by returning a SchoolTagViewHolderUnbinder
 * built from the target, finder and source.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolActivity$ViewHolderTag_ViewBinder
  implements ViewBinder<SchoolActivity.ViewHolderTag> {
  @Override
  public Unbinder bind(Finder finder, final SchoolActivity.ViewHolderTag target, Object source) {
    return new SchoolTagViewHolderUnbinder<>(target, finder, source);
  }
}
