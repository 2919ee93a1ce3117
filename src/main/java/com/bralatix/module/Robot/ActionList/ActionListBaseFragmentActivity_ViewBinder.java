/*
 * Casts the host to ActionListBaseFragmentActivity and returns a new ActionListUnbinder built from
 * it, the finder and the root.
 */
package com.bralatix.module.Robot.ActionList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActionListBaseFragmentActivity_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object host, Object root) {
        ActionListBaseFragmentActivity target = (ActionListBaseFragmentActivity) host;
        return new ActionListUnbinder<>(target, finder, root);
    }
}
