/*
 * Binding entry point for ExchangeRecordForFunctionFragment. Each bind call resolves the
 * fragment's views from source and returns the Unbinder that later releases them.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordForFunctionFragment_ViewBinder implements ViewBinder<ExchangeRecordForFunctionFragment> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordForFunctionFragment target, Object source) {
    return new ExchangeRecordForFunctionFragment_Unbinder<ExchangeRecordForFunctionFragment>(target, finder, source);
  }
}
