/*
 * ButterKnife view binder for the message list's row holder. bind hands the target holder, finder
 * and source to a new FindMessageHolderBinder and returns it as the Unbinder.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMessageListAdapter$ViewHolder_ViewBinder implements ViewBinder<FindMessageListAdapter.ViewHolder> {
  @Override
  public final Unbinder bind(Finder finder, FindMessageListAdapter.ViewHolder target, Object source) {
    return new FindMessageHolderBinder<>(target, finder, source);
  }
}
