/*
 * Butter Knife's entry point for ExchangeListActivity: binding builds an
 * ExchangeListActivity_Unbinder from the target, finder and source, and returns it for clearing
 * later.
 */
package com.bralatix.module.Exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ExchangeListActivity_ViewBinder implements ViewBinder<ExchangeListActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeListActivity target, Object source) {
    return new ExchangeListActivity_Unbinder<>(target, finder, source);
  }
}
