/*
 * Builds the Unbinder for a goods-grid VH holder by passing the holder, finder and source view to
 * a new MyGoodsViewHolderBinding, which is returned as the Unbinder.
 */
package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalFragment$MyGoodsRecycleAdapter$VH_ViewBinder implements ViewBinder<PersonalFragment.MyGoodsRecycleAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment.MyGoodsRecycleAdapter.VH target, Object source) {
    return new MyGoodsViewHolderBinding<>(target, finder, source);
  }
}
