/*
 * Butter Knife's entry point for ExchangeGoodsActivity: binding builds an
 * ExchangeGoodsActivity_Unbinder from the target, finder and source, and returns it so the views
 * can be cleared later.
 */
package com.bralatix.module.Exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ExchangeGoodsActivity_ViewBinder implements ViewBinder<ExchangeGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeGoodsActivity target, Object source) {
    return new ExchangeGoodsActivity_Unbinder<>(target, finder, source);
  }
}
