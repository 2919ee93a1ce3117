/*
 * Connects Butter Knife to ExchangeActivity: each bind call creates an ExchangeActivityBinder for
 * the target and source and returns it as the Unbinder.
 */
package com.bralatix.module.Exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeActivity_ViewBinder implements ViewBinder<ExchangeActivity> {

  @Override
  public Unbinder bind(Finder finder, ExchangeActivity target, Object source) {
    return new ExchangeActivityBinder<>(target, finder, source);
  }
}
