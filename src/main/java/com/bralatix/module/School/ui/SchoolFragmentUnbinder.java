/*
 * Binds SchoolFragment's views from a source through ButterKnife's Finder, and undoes that
 * binding. The constructor looks up each required view by id and assigns it to the fragment field.
 * For the four clickable views (search bar, all-tags, sort, cancel-search) it also keeps the view
 * and sets a debouncing listener that calls onViewClicked. unbind nulls every bound field,
 * detaches those four listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;

public final class SchoolFragmentUnbinder<T extends SchoolFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled in; it becomes null after unbind, which is how a repeat
     * call is detected.
     */
    private T target;

    /**
     * The click-bound views are kept so that unbind can remove their listeners; the other views
     * only need their fields nulled.
     */
    private View schoolSearchView;

    private View allTagView;

    private View sortView;

    private View cancelSearchView;

    public SchoolFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.rl_school_search, "field 'mRlSchoolSearch' and method 'onViewClicked'");
        // castView checks the type and reports the field name if the view is not a RelativeLayout.
        target.mRlSchoolSearch = finder.castView(view, R.id.rl_school_search, "field 'mRlSchoolSearch'", RelativeLayout.class);
        schoolSearchView = view;
        view.setOnClickListener(new SearchViewClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_school_all_tag, "field 'mTvSchoolAllTag' and method 'onViewClicked'");
        target.mTvSchoolAllTag = finder.castView(view, R.id.tv_school_all_tag, "field 'mTvSchoolAllTag'", TextView.class);
        allTagView = view;
        view.setOnClickListener(new AllTagClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_school_sort, "field 'mTvSchoolSort' and method 'onViewClicked'");
        target.mTvSchoolSort = finder.castView(view, R.id.tv_school_sort, "field 'mTvSchoolSort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new SortClickListener2(target));
        target.mLlSchoolSearch = finder.findRequiredViewAsType(source, R.id.ll_school_search, "field 'mLlSchoolSearch'", LinearLayout.class);
        target.mEtSchoolSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSchoolSearch'", EditText.class);
        target.mVMatchParent = finder.findRequiredView(source, R.id.v_match_parent, "field 'mVMatchParent'");
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
        target.mLvSchoolMain = finder.findRequiredViewAsType(source, R.id.lv_school_main, "field 'mLvSchoolMain'", PullToRefreshListView.class);
        view = finder.findRequiredView(source, R.id.tv_cancle_search, "field 'mTvSchoolCancleSearch' and method 'onViewClicked'");
        target.mTvSchoolCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'mTvSchoolCancleSearch'", TextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new CancelSearchClickListener(target));
        }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRlSchoolSearch = null;
    target.mTvSchoolAllTag = null;
    target.mTvSchoolSort = null;
    target.mLlSchoolSearch = null;
    target.mEtSchoolSearch = null;
    target.mVMatchParent = null;
    target.mProgressLayout = null;
    target.mLvSchoolMain = null;
    target.mTvSchoolCancleSearch = null;

    // Removing the listeners drops the views' references to the fragment.
    schoolSearchView.setOnClickListener(null);
    schoolSearchView = null;
    allTagView.setOnClickListener(null);
    allTagView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;

    // Clearing target last makes the guard above trip on any later call.
    this.target = null;
  
    }
}
