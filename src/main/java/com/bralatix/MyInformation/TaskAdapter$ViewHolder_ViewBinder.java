/*
 * Binder for TaskAdapter.ViewHolder: bind wraps the target, finder and source in a new
 * TaskViewHolderBinding and returns it as the Unbinder.
 */
package com.bralatix.MyInformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskAdapter$ViewHolder_ViewBinder implements ViewBinder<TaskAdapter.ViewHolder> {
    @Override
    public final Unbinder bind(Finder finder, TaskAdapter.ViewHolder target, Object source) {
        return new TaskViewHolderBinding<>(target, finder, source);
    }
}
