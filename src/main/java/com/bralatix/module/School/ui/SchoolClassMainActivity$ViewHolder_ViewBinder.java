/*
 * Binds the comment-dialog ViewHolder of SchoolClassMainActivity by passing target, finder and
 * source to PublishEditorViewHolderBinding and returning it as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainActivity$ViewHolder_ViewBinder implements ViewBinder<SchoolClassMainActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SchoolClassMainActivity.ViewHolder target, Object source) {
    return new PublishEditorViewHolderBinding<>(target, finder, source);
  }
}
