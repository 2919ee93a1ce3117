/*
 * ButterKnife ViewBinder for CommentListAdapter.ViewHolder: it casts the target to that holder and
 * returns a ViewHolderBinder built from the holder, finder and resource as the Unbinder.
 */
package com.bralatix.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListAdapter$ViewHolder_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object resource) {
        CommentListAdapter.ViewHolder holder = (CommentListAdapter.ViewHolder)target;
        return new ViewHolderBinder<>(holder, finder, resource);
    }
}
