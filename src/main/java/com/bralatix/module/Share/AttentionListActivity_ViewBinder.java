/*
 * ButterKnife binder for AttentionListActivity. It casts the target, so any other type throws
 * ClassCastException, and returns a new AttentionListActivity_ViewBinding over the source.
 */
package com.bralatix.module.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttentionListActivity_ViewBinder implements ViewBinder<Object> {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        AttentionListActivity listActivity = (AttentionListActivity) target;
        return new AttentionListActivity_ViewBinding<>(listActivity, finder, source);
    }
}
