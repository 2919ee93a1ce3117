/*
 * Butter Knife binder for the reward row holder: bind passes the target, finder and source to a
 * new RewardViewHolderUnbinder, which is returned as the Unbinder.
 */
package com.bralatix.Share.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListActivity$ViewHolderReward_ViewBinder implements ViewBinder<CommentListActivity.ViewHolderReward> {
    @Override
    public final Unbinder bind(Finder finder,CommentListActivity.ViewHolderReward target,Object source) {
        return new RewardViewHolderUnbinder<>(target,finder,source);
    }
}
