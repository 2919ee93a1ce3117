/*
 * Lets ButterKnife bind a RoutesDatailRewardAdapter.ViewHolder by passing target, finder and
 * source to a new RewardUserHolderUnbinder.
 */
package com.bralatix.Recordroute;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoutesDatailRewardAdapter$ViewHolder_ViewBinder implements ViewBinder<RoutesDatailRewardAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RoutesDatailRewardAdapter.ViewHolder target, Object source) {
        return new RewardUserHolderUnbinder<>(target, finder, source);
    }
}
