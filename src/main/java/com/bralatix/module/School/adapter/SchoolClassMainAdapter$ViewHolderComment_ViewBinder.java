/*
 * Binds the SchoolClassMainAdapter comment holder. The target is cast to ViewHolderComment and
 * passed with the finder and source view to a new CommentHolderUnbinder, which is returned.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainAdapter$ViewHolderComment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SchoolClassMainAdapter.ViewHolderComment holder = (SchoolClassMainAdapter.ViewHolderComment) target;
    return new CommentHolderUnbinder<SchoolClassMainAdapter.ViewHolderComment>(holder, finder, source);
  }
}
