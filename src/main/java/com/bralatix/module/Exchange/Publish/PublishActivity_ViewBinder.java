/*
 * Casts target to PublishActivity and returns the unbinder built from it; any other target type
 * throws ClassCastException.
 */
package com.bralatix.module.Exchange.Publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivity_ViewBinder implements ViewBinder{
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return new PublishActivityUnbinder<>((PublishActivity) target, finder, source);
    }
}
