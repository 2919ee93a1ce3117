/*
 * Looks up a school tag row's name text view and its container layout when constructed and assigns
 * them to the view holder. Unbinding nulls both fields. A second unbind throws
 * IllegalStateException.
 */
package com.bralatix.module.School.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class SchoolTagViewHolderUnbinder<T extends SchoolTagAdapter.ViewHolder> implements Unbinder {
    private T target;

    public SchoolTagViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field description is used in the error message raised when the view is
        // missing or has the wrong type.
        target.mTvSchoolTagName = finder.findRequiredViewAsType(source, R.id.tv_school_tag_name, "field 'mTvSchoolTagName'", TextView.class);
        target.mLlSchoolTagName = finder.findRequiredViewAsType(source, R.id.ll_school_tag_name, "field 'mLlSchoolTagName'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        SchoolTagAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvSchoolTagName = null;
            target.mLlSchoolTagName = null;
            // Dropping the target marks this unbinder as used, so a repeat call hits the exception
            // above.
            this.target = null;
        }
    }
}
