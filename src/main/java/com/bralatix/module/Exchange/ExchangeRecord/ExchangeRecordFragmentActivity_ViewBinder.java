/*
 * Binding entry point for ExchangeRecordFragmentActivity. Each bind call creates the binding for
 * the activity's views from source and returns its Unbinder.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordFragmentActivity_ViewBinder implements ViewBinder<ExchangeRecordFragmentActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordFragmentActivity target, Object source) {
    return new ExchangeRecordBinding<ExchangeRecordFragmentActivity>(target, finder, source);
  }
}
