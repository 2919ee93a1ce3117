/*
 * Looks up MyPubslishActivity's views in the given source through a ButterKnife Finder and stores
 * them in the activity's fields. It attaches debounced click listeners to the close, other and
 * sort buttons, and each listener forwards to onViewClicked. The three clickable views are kept
 * here so unbind can detach their listeners; unbind then clears every bound field and the target.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

import edu.pelnevex.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public final class MyPubslishActivityViewBinding<T extends MyPubslishActivity>
        implements Unbinder {
    private T target;
    private View closeButtonView;
    private View otherButtonView;
    private View sortButtonView;

    /**
     * findRequiredView fails when an id is missing from the source, and castView fails when the
     * view is not of the given class. The quoted strings only name the field in that failure
     * message.
     */
    public MyPubslishActivityViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The variable view is reused: each clickable view is found once, cast into its field,
        // kept for unbind and given its listener before the next lookup.
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
        target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
        this.closeButtonView = view;
        view.setOnClickListener(new CloseButtonClickListener(target));
        target.mTitleTx = finder.findRequiredViewAsType(source, R.id.titleTx, "field 'mTitleTx'", TextView.class);
        view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
        target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
        this.otherButtonView = view;
        view.setOnClickListener(new OtherButtonClickListener2(target));
        view = finder.findRequiredView(source, R.id.tv_school_sort, "field 'mTvSchoolSort' and method 'onViewClicked'");
        target.mTvSchoolSort = finder.castView(view, R.id.tv_school_sort, "field 'mTvSchoolSort'", TextView.class);
        this.sortButtonView = view;
        view.setOnClickListener(new SortButtonClickListener(target));
        target.mVMatchParent = finder.findRequiredView(source, R.id.v_match_parent, "field 'mVMatchParent'");
        target.mLvSchoolMain = finder.findRequiredViewAsType(source, R.id.lv_school_main, "field 'mLvSchoolMain'", PullToRefreshSwipeMenuListView.class);
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    }

    /**
     * Can run only once per binding; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mCloseBtn = null;
            target.mTitleTx = null;
            target.mOtherButton = null;
            target.mTvSchoolSort = null;
            target.mVMatchParent = null;
            target.mLvSchoolMain = null;
            target.mProgressLayout = null;
            // Each listener holds the activity, so the listeners are removed from their views
            // before the view references are dropped.
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
            this.otherButtonView.setOnClickListener(null);
            this.otherButtonView = null;
            this.sortButtonView.setOnClickListener(null);
            this.sortButtonView = null;
            this.target = null;
        }
    }
}
