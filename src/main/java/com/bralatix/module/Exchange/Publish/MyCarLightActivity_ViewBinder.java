/*
 * Casts target to MyCarLightActivity and returns the unbinder built from it; any other target type
 * throws ClassCastException.
 */
package com.bralatix.module.Exchange.Publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCarLightActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return new MyCarLightActivityUnbinder<>((MyCarLightActivity) target, finder, source);
    }
}
