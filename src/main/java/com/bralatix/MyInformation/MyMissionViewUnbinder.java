/*
 * Binding holder for MyMissionActivity. The constructor looks up the task RecyclerView and the
 * glory grid in source and assigns them to the target's fields, failing if either required view is
 * missing. unbind nulls both fields and drops the target. Because target is cleared on the first
 * call, a second unbind throws IllegalStateException.
 */
package com.bralatix.MyInformation;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.GridViewWithScroll;
import com.bralatix.ble.R;

public final class MyMissionViewUnbinder<T extends MyMissionActivity> implements Unbinder {
    private T target;

    public MyMissionViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.recyclerViewTask = finder.findRequiredViewAsType(source, R.id.recyclerView_task, "field 'recyclerViewTask'", RecyclerView.class);
        target.gvNewInformationGlory = finder.findRequiredViewAsType(source, R.id.gv_new_information_glory, "field 'gvNewInformationGlory'", GridViewWithScroll.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.recyclerViewTask = null;
            target.gvNewInformationGlory = null;
            this.target = null;
        }
    }
}
