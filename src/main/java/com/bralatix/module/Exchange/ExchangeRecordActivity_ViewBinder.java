/*
 * Butter Knife's entry point for ExchangeRecordActivity: binding builds an
 * ExchangeRecordActivityUnbinder from the target, finder and source, and returns it.
 */
package com.bralatix.module.Exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ExchangeRecordActivity_ViewBinder implements ViewBinder<ExchangeRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordActivity target, Object source) {
    return new ExchangeRecordActivityUnbinder<>(target, finder, source);
  }
}
