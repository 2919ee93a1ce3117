/*
 * Binds MyActionListFragment's mRecyclerView to the recyclerview view when created and nulls it on
 * unbind, in the same way as the download list's binding.
 */
package com.bralatix.module.Robot.ActionList;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class MyActionListFragment_ViewBinding<T extends MyActionListFragment> implements Unbinder {
    private T target;

    public MyActionListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Only one unbind is allowed; the target is nulled after the field is cleared, so a repeat
        // call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        this.target = null;
    }
}
