/*
 * Binds the views of QuestionMainFragment.ViewHolderTag from a source: a class title and tag list,
 * a cartype title and list, reset and search text views, their button row and a line view, each
 * looked up by id. No listeners are attached, so unbind only nulls the eight holder fields and the
 * binder's own target.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class SchoolTagViewBinder2<T extends QuestionMainFragment.ViewHolderTag> implements Unbinder {
  private T target;

  public SchoolTagViewBinder2(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'mTvSchoolClass'", TextView.class);
    target.mRvSchoolClassTag = finder.findRequiredViewAsType(source, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'", RecyclerView.class);
    target.mTvSchoolCartype = finder.findRequiredViewAsType(source, R.id.tv_school_cartype, "field 'mTvSchoolCartype'", TextView.class);
    target.mRvSchoolCartype = finder.findRequiredViewAsType(source, R.id.rv_school_cartype, "field 'mRvSchoolCartype'", RecyclerView.class);
    target.mTvSchoolTagReset = finder.findRequiredViewAsType(source, R.id.tv_school_tag_reset, "field 'mTvSchoolTagReset'", TextView.class);
    target.mTvSchoolTagSearch = finder.findRequiredViewAsType(source, R.id.tv_school_tag_search, "field 'mTvSchoolTagSearch'", TextView.class);
    // AutoLinearLayout comes from the autolayout library, and the cast fails if the layout
    // declares a plain LinearLayout at this id.
    target.mLlSchoolTagButton = finder.findRequiredViewAsType(source, R.id.ll_school_tag_button, "field 'mLlSchoolTagButton'", AutoLinearLayout.class);
    // Kept as a plain View, so a view of any type with this id is accepted.
    target.mVTagLine = finder.findRequiredView(source, R.id.v_tag_line, "field 'mVTagLine'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulls target.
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
