/*
 * ButterKnife ViewBinder for ConcentrationChildFragment.ViewHolderReward: it casts the target to
 * that holder and returns a RewardViewHolderUnbinder built from the holder, finder and resource.
 */
package com.bralatix.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConcentrationChildFragment$ViewHolderReward_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object resource) {
        ConcentrationChildFragment.ViewHolderReward holder = (ConcentrationChildFragment.ViewHolderReward)target;
        return new RewardViewHolderUnbinder<>(holder, finder, resource);
    }
}
