/*
 * Wires DownloadActionListFragment's mRecyclerView to the view with id recyclerview on
 * construction, with the finder failing if that view is missing or of another type, and clears the
 * field again on unbind.
 */
package com.bralatix.module.Robot.ActionList;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class DownloadActionListFragment_ViewBinding<T extends DownloadActionListFragment> implements Unbinder {
    private T target;

    public DownloadActionListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the stored target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        this.target = null;
    }
}
