/*
 * Binds the eight views of the tag layout into a SchoolActivity.ViewHolderTag through a
 * butterknife Finder, and clears them again on unbind. No listeners are attached, so unbind only
 * has to null the fields and release the holder. unbind may run only once.
 */
package com.bralatix.module.School.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public final class SchoolTagViewHolderUnbinder<T extends SchoolActivity.ViewHolderTag> implements Unbinder {

    /**
     * The bound holder. It is set to null at the end of unbind, so a second call hits the check
     * and throws.
     */
    private T activity;

    public SchoolTagViewHolderUnbinder(T activity, Finder finder, Object object) {
        this.activity = activity;

        // Each lookup throws if the id is missing or the view is not of the given type, so the
        // layout must contain all eight views.
        activity.mTvSchoolClass = finder.findRequiredViewAsType(object, R.id.tv_school_class, "field 'mTvSchoolClass'",
                TextView.class);
        activity.mRvSchoolClassTag = finder.findRequiredViewAsType(object, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'",
                FlowLayout.class);
        activity.mTvSchoolCartype = finder.findRequiredViewAsType(object, R.id.tv_school_cartype, "field 'mTvSchoolCartype'",
                TextView.class);
        activity.mRvSchoolCartype = finder.findRequiredViewAsType(object, R.id.rv_school_cartype, "field 'mRvSchoolCartype'",
                FlowLayout.class);
        activity.mTvSchoolTagReset = finder.findRequiredViewAsType(object, R.id.tv_school_tag_reset, "field 'mTvSchoolTagReset'",
                TextView.class);
        activity.mTvSchoolTagSearch = finder.findRequiredViewAsType(object, R.id.tv_school_tag_search, "field 'mTvSchoolTagSearch'",
                TextView.class);
        activity.mLlSchoolTagButton = finder.findRequiredViewAsType(object, R.id.ll_school_tag_button, "field 'mLlSchoolTagButton'",
                AutoLinearLayout.class);
        // mVTagLine is stored as a plain View, so no cast step is needed.
        activity.mVTagLine = finder.findRequiredView(object, R.id.v_tag_line, "field 'mVTagLine'");
    }

    @Override
    public final void unbind() {
        T owner = this.activity;
        if (owner == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        owner.mTvSchoolClass = null;
        owner.mRvSchoolClassTag = null;
        owner.mTvSchoolCartype = null;
        owner.mRvSchoolCartype = null;
        owner.mTvSchoolTagReset = null;
        owner.mTvSchoolTagSearch = null;
        owner.mLlSchoolTagButton = null;
        owner.mVTagLine = null;
        this.activity = null;
    }
}
