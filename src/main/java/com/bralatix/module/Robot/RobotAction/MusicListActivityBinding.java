/*
 * Butter Knife binding that fills MusicListActivity's recycler view and save button fields from
 * the layout when constructed, and clears them again on unbind.
 */
package com.bralatix.module.Robot.RobotAction;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Butter Knife view binding for MusicListActivity
 */
public final class MusicListActivityBinding<T extends MusicListActivity> implements Unbinder {
    private T target;

    public MusicListActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source, so the activity's layout
        // must contain both views.
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSaveBtn = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'mSaveBtn'", Button.class);
    }

    @Override
    public final void unbind() {
        // A second unbind finds target already null and throws, because the first call cleared it.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;
        target.mSaveBtn = null;

        this.target = null;
    }
}
