/*
 * Binds a MyPubslishActivity.ViewHolderTag's views by returning a new SchoolClassViewBinding built
 * from the finder and source, which serves as the Unbinder.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPubslishActivity$ViewHolderTag_ViewBinder implements ViewBinder<MyPubslishActivity.ViewHolderTag> {
  @Override
  public Unbinder bind(Finder finder, MyPubslishActivity.ViewHolderTag target, Object source) {
    return new SchoolClassViewBinding<>(target, finder, source);
  }
}
