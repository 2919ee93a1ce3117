/*
 * Binds the comment holder of RecycleSchoolClassMainAdapter. The target is cast to that holder
 * type, then passed with the finder and source view to a new CommentViewHolderUnbinder, and that
 * unbinder is returned.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecycleSchoolClassMainAdapter$ViewHolderComment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    RecycleSchoolClassMainAdapter.ViewHolderComment holder = (RecycleSchoolClassMainAdapter.ViewHolderComment) target;
    return new CommentViewHolderUnbinder<RecycleSchoolClassMainAdapter.ViewHolderComment>(holder, finder, source);
  }
}
