/*
 * Binder for the popup's tag view holder. bind takes the ViewHolderTag and its view source and
 * returns the Unbinder that later clears those bindings.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingMileageFragment$ViewHolderTag_ViewBinder
        implements ViewBinder<RankingMileageFragment.ViewHolderTag> {
    @Override
    public Unbinder bind(final Finder finder, RankingMileageFragment.ViewHolderTag target, Object source) {
        // Hands the view holder binding to RankingTagViewHolderBinder.
        return new RankingTagViewHolderBinder<>(target, finder, source);
    }
}
