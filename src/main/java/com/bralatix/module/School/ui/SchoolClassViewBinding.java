/*
 * Fills the four view fields of a MyPubslishActivity.ViewHolderTag, two labels and two
 * RecyclerViews, from the given source through a ButterKnife Finder; unbind clears them again. No
 * listeners are attached, so only the target reference is kept.
 */
package com.bralatix.module.School.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class SchoolClassViewBinding<T extends MyPubslishActivity.ViewHolderTag>
        implements Unbinder {
    private T target;

    public SchoolClassViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view is not of the given class.
        target.mTvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'mTvSchoolClass'", TextView.class);
        target.mRvSchoolClassTag = finder.findRequiredViewAsType(source, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'", RecyclerView.class);
        target.mTvSchoolCartype = finder.findRequiredViewAsType(source, R.id.tv_school_cartype, "field 'mTvSchoolCartype'", TextView.class);
        target.mRvSchoolCartype = finder.findRequiredViewAsType(source, R.id.rv_school_cartype, "field 'mRvSchoolCartype'", RecyclerView.class);
    }

    /**
     * A second unbind finds target already null and throws IllegalStateException, so each binding
     * can be released once.
     */
    @Override
    public final void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvSchoolClass = null;
            target.mRvSchoolClassTag = null;
            target.mTvSchoolCartype = null;
            target.mRvSchoolCartype = null;
            this.target = null;
        }
    }
}
