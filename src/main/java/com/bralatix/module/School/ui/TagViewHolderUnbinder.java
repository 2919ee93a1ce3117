/*
 * Binds the eight views of a SchoolFragment.ViewHolderTag from a source by id, using ButterKnife's
 * Finder. unbind nulls those fields again. No click listeners are attached here, so unbinding only
 * clears the fields and the target. A second unbind throws IllegalStateException.
 */
package com.bralatix.module.School.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public final class TagViewHolderUnbinder<T extends SchoolFragment.ViewHolderTag> implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null so that a repeat call is detected.
     */
    private T target;

    public TagViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has the wrong type.
        target.mTvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'mTvSchoolClass'", TextView.class);
        target.mRvSchoolClassTag = finder.findRequiredViewAsType(source, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'", FlowLayout.class);
        target.mTvSchoolCartype = finder.findRequiredViewAsType(source, R.id.tv_school_cartype, "field 'mTvSchoolCartype'", TextView.class);
        target.mRvSchoolCartype = finder.findRequiredViewAsType(source, R.id.rv_school_cartype, "field 'mRvSchoolCartype'", FlowLayout.class);
        target.mTvSchoolTagReset = finder.findRequiredViewAsType(source, R.id.tv_school_tag_reset, "field 'mTvSchoolTagReset'", TextView.class);
        target.mTvSchoolTagSearch = finder.findRequiredViewAsType(source, R.id.tv_school_tag_search, "field 'mTvSchoolTagSearch'", TextView.class);
        target.mLlSchoolTagButton = finder.findRequiredViewAsType(source, R.id.ll_school_tag_button, "field 'mLlSchoolTagButton'", AutoLinearLayout.class);
        // mVTagLine is a plain View, so no type check is needed.
        target.mVTagLine = finder.findRequiredView(source, R.id.v_tag_line, "field 'mVTagLine'");
        }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvSchoolClass = null;
    target.mRvSchoolClassTag = null;
    target.mTvSchoolCartype = null;
    target.mRvSchoolCartype = null;
    target.mTvSchoolTagReset = null;
    target.mTvSchoolTagSearch = null;
    target.mLlSchoolTagButton = null;
    target.mVTagLine = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  
    }
}
