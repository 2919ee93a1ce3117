/*
 * Binding entry point for ExchangeRecordForGoodsFragment. Each bind call resolves the fragment's
 * views from source and returns the Unbinder that later releases them.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordForGoodsFragment_ViewBinder implements ViewBinder<ExchangeRecordForGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordForGoodsFragment target, Object source) {
    return new ExchangeRecordForGoodsFragment_Unbinder<ExchangeRecordForGoodsFragment>(target, finder, source);
  }
}
