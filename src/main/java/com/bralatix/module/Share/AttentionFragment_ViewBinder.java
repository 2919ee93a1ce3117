/*
 * ButterKnife binder for AttentionFragment. It casts the target, so any other type throws
 * ClassCastException, and returns a new AttentionFragment_ViewBinding over the source.
 */
package com.bralatix.module.Share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttentionFragment_ViewBinder implements ViewBinder<Object> {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        AttentionFragment fragment = (AttentionFragment) target;

        return new AttentionFragment_ViewBinding<>(fragment, finder, source);
    }
}
