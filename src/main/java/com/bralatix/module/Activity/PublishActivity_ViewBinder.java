/*
 * Gives ButterKnife the binding for PublishActivity by creating a PublishActivityUnbinder for the
 * target and source, which is returned as the Unbinder.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivity_ViewBinder implements ViewBinder<PublishActivity> {
  @Override
  public final Unbinder bind(Finder finder, final PublishActivity target, Object source) {
    return new PublishActivityUnbinder<>(target, finder, source);
  }
}
