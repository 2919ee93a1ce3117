/*
 * Binds the tag panel view holder's views with ButterKnife: the constructor looks up and casts
 * eight views into the holder's fields, and unbind nulls them again. No click listeners are
 * attached here.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic over the holder type so that a subclass of QuestionMainActivity.ViewHolderTag can reuse
 * it.
 */
public final class SchoolTagViewBinder<T extends QuestionMainActivity.ViewHolderTag> implements Unbinder {
    private T target;

    /**
     * Each lookup is required, so a missing id or a mismatched view type throws, with the quoted
     * field name in the message.
     */
    public SchoolTagViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mTvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'mTvSchoolClass'", TextView.class);
        target.mRvSchoolClassTag = finder.findRequiredViewAsType(source, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'", RecyclerView.class);
        target.mTvSchoolCartype = finder.findRequiredViewAsType(source, R.id.tv_school_cartype, "field 'mTvSchoolCartype'", TextView.class);
        target.mRvSchoolCartype = finder.findRequiredViewAsType(source, R.id.rv_school_cartype, "field 'mRvSchoolCartype'", RecyclerView.class);
        target.mTvSchoolTagReset = finder.findRequiredViewAsType(source, R.id.tv_school_tag_reset, "field 'mTvSchoolTagReset'", TextView.class);
        target.mTvSchoolTagSearch = finder.findRequiredViewAsType(source, R.id.tv_school_tag_search, "field 'mTvSchoolTagSearch'", TextView.class);
        target.mLlSchoolTagButton = finder.findRequiredViewAsType(source, R.id.ll_school_tag_button, "field 'mLlSchoolTagButton'", AutoLinearLayout.class);
        // mVTagLine is kept as a plain View, so no cast can fail for it.
        target.mVTagLine = finder.findRequiredView(source, R.id.v_tag_line, "field 'mVTagLine'");
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSchoolClass = null;
        target.mRvSchoolClassTag = null;
        target.mTvSchoolCartype = null;
        target.mRvSchoolCartype = null;
        target.mTvSchoolTagReset = null;
        target.mTvSchoolTagSearch = null;
        target.mLlSchoolTagButton = null;
        target.mVTagLine = null;

        this.target = null;
    }
}
