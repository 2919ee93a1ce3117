/*
 * ButterKnife binder for AttentionAdapter.ViewHolder. It casts the holder, so any other type
 * throws ClassCastException, and returns a new AttentionViewHolder_ViewBinding over the source.
 */
package com.bralatix.module.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttentionAdapter$ViewHolder_ViewBinder implements ViewBinder<Object> {

    @Override
    public final Unbinder bind(Finder finder, Object vh, Object source) {
        AttentionAdapter.ViewHolder holder = (AttentionAdapter.ViewHolder) vh;
        return new AttentionViewHolder_ViewBinding<>(holder, finder, source);
    }
}
