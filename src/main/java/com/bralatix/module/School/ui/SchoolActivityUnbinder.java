/*
 * Binds the school list screen's views into the activity's fields through a butterknife Finder,
 * and detaches them again. The constructor looks up twelve views by id and casts each to the type
 * of its field. Six of them (close, other button, search bar, all-tag, sort, cancel search) get a
 * click listener that forwards to the activity's onViewClicked. Those six views are also kept in
 * fields here so that unbind can remove their listeners. unbind may run only once: it clears every
 * bound field, drops the listeners and releases the activity reference.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;

public final class SchoolActivityUnbinder<T extends SchoolActivity> implements Unbinder {

    /**
     * The bound activity. It is set to null at the end of unbind, which is how a repeated unbind
     * is detected.
     */
    private T activity;
    /**
     * Views that were given click listeners, held only so unbind can clear those listeners.
     */
    private View closeButtonView;
    private View otherButtonView;
    private View searchLayoutView;
    private View allTagView;
    private View sortView;
    private View cancelSearchView;

    public SchoolActivityUnbinder(T activity, Finder finder, Object object) {
        this.activity = activity;

        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = finder.findRequiredView(object, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
        activity.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'",
                ImageButton.class);
        this.closeButtonView = view;
        // Each listener extends butterknife's debouncing base class, so rapid repeat taps are
        // filtered before they reach onViewClicked.
        view.setOnClickListener(new SchoolCloseClickListener(activity));
        activity.mTitleTx = finder.findRequiredViewAsType(object, R.id.titleTx, "field 'mTitleTx'",
                TextView.class);
        view = finder.findRequiredView(object, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
        activity.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'",
                TextView.class);
        this.otherButtonView = view;
        view.setOnClickListener(new SchoolOtherButtonClickListener(activity));
        view = finder.findRequiredView(object, R.id.rl_school_search, "field 'mRlSchoolSearch' and method 'onViewClicked'");
        activity.mRlSchoolSearch = finder.castView(view, R.id.rl_school_search, "field 'mRlSchoolSearch'",
                RelativeLayout.class);
        this.searchLayoutView = view;
        view.setOnClickListener(new SchoolSearchBarClickListener(activity));
        view = finder.findRequiredView(object, R.id.tv_school_all_tag, "field 'mTvSchoolAllTag' and method 'onViewClicked'");
        activity.mTvSchoolAllTag = finder.castView(view, R.id.tv_school_all_tag, "field 'mTvSchoolAllTag'",
                TextView.class);
        this.allTagView = view;
        view.setOnClickListener(new SchoolAllTagClickListener(activity));
        view = finder.findRequiredView(object, R.id.tv_school_sort, "field 'mTvSchoolSort' and method 'onViewClicked'");
        activity.mTvSchoolSort = finder.castView(view, R.id.tv_school_sort, "field 'mTvSchoolSort'",
                TextView.class);
        this.sortView = view;
        view.setOnClickListener(new SchoolSortClickListener(activity));
        activity.mLlSchoolSearch = finder.findRequiredViewAsType(object, R.id.ll_school_search, "field 'mLlSchoolSearch'",
                LinearLayout.class);
        activity.mEtSchoolSearch = finder.findRequiredViewAsType(object, R.id.et_search, "field 'mEtSchoolSearch'",
                EditText.class);
        // mVMatchParent is stored as a plain View, so no cast step is needed.
        activity.mVMatchParent = finder.findRequiredView(object, R.id.v_match_parent, "field 'mVMatchParent'");
        activity.mProgressLayout = finder.findRequiredViewAsType(object, R.id.progressLayout, "field 'mProgressLayout'",
                RelativeLayout.class);
        activity.mLvSchoolMain = finder.findRequiredViewAsType(object, R.id.lv_school_main, "field 'mLvSchoolMain'",
                PullToRefreshListView.class);
        view = finder.findRequiredView(object, R.id.tv_cancle_search, "field 'mTvSchoolCancleSearch' and method 'onViewClicked'");
        activity.mTvSchoolCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'mTvSchoolCancleSearch'",
                TextView.class);
        this.cancelSearchView = view;
        view.setOnClickListener(new SchoolCancelSearchClickListener(activity));
    }

    @Override
    public final void unbind() {
        // activity is nulled at the end of this method, so a second unbind stops at this check and
        // throws.
        T target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCloseBtn = null;
        target.mTitleTx = null;
        target.mOtherButton = null;
        target.mRlSchoolSearch = null;
        target.mTvSchoolAllTag = null;
        target.mTvSchoolSort = null;
        target.mLlSchoolSearch = null;
        target.mEtSchoolSearch = null;
        target.mVMatchParent = null;
        target.mProgressLayout = null;
        target.mLvSchoolMain = null;
        target.mTvSchoolCancleSearch = null;
        // Removing the listeners lets these views drop their references to the activity, which
        // each listener holds.
        this.closeButtonView.setOnClickListener(null);
        this.closeButtonView = null;
        this.otherButtonView.setOnClickListener(null);
        this.otherButtonView = null;
        this.searchLayoutView.setOnClickListener(null);
        this.searchLayoutView = null;
        this.allTagView.setOnClickListener(null);
        this.allTagView = null;
        this.sortView.setOnClickListener(null);
        this.sortView = null;
        this.cancelSearchView.setOnClickListener(null);
        this.cancelSearchView = null;
        this.activity = null;
    }
}
