/*
 * Connects Butter Knife to ExchangeDetailActivity: each bind call creates an
 * ExchangeDetailActivityBinder for the target and source and returns it as the Unbinder.
 */
package com.bralatix.module.Exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeDetailActivity_ViewBinder implements ViewBinder<ExchangeDetailActivity> {

  @Override
  public Unbinder bind(Finder finder, ExchangeDetailActivity target, Object source) {
    return new ExchangeDetailActivityBinder<>(target, finder, source);
  }
}
