/*
 * Binds a MyPubslishActivity's views by returning a new MyPubslishActivityViewBinding, which
 * serves as the Unbinder, for that target, finder and source.
 */
package com.bralatix.module.School.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPubslishActivity_ViewBinder implements ViewBinder<MyPubslishActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPubslishActivity target, Object source) {
    return new MyPubslishActivityViewBinding<>(target, finder, source);
  }
}
