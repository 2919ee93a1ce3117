/*
 * Binds the views of one SchoolMainAdapter list row by resource id and releases them on unbind. It
 * uses the same ids and types as SchoolMainOldViewHolderUnbinder and adds one more text view,
 * mTvSchoolCheckCover. The constructor assigns each holder field through the Finder. unbind nulls
 * them and then the target, so each instance can be unbound only once.
 */
package com.bralatix.module.School.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class SchoolMainViewHolderUnbinder<T extends SchoolMainAdapter.ViewHolder> implements Unbinder {
    /**
     * Null after unbind; the check at the top of unbind then throws IllegalStateException.
     */
    private T target;

    public SchoolMainViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws at once if the id is missing or the view has another type, naming the
        // quoted field in the message. Holder fields are written from this class, so they cannot
        // be private.
        target.mRlSchoolMain = finder.findRequiredViewAsType(source, R.id.rl_school_main,
                "field 'mRlSchoolMain'", AutoRelativeLayout.class);
        target.mIvSchoolMain = finder.findRequiredViewAsType(source, R.id.iv_school_main,
                "field 'mIvSchoolMain'", ImageView.class);
        target.mTvSchoolMainName = finder.findRequiredViewAsType(source, R.id.tv_school_main_name,
                "field 'mTvSchoolMainName'", TextView.class);
        target.mTvSchoolMainDate = finder.findRequiredViewAsType(source, R.id.tv_school_main_date,
                "field 'mTvSchoolMainDate'", TextView.class);
        target.mTvSchoolMainDescription = finder.findRequiredViewAsType(source,
                R.id.tv_school_main_description, "field 'mTvSchoolMainDescription'", TextView.class);
        target.mIvSchoolMainUser = finder.findRequiredViewAsType(source, R.id.iv_school_main_user,
                "field 'mIvSchoolMainUser'", ImageView.class);
        target.mTvSchoolMainUserName = finder.findRequiredViewAsType(source, R.id.tv_school_main_user_name,
                "field 'mTvSchoolMainUserName'", TextView.class);
        target.mTvSchoolMainLikeCount = finder.findRequiredViewAsType(source,
                R.id.tv_school_main_like_count, "field 'mTvSchoolMainLikeCount'", TextView.class);
        target.mIvSchoolMainLike = finder.findRequiredViewAsType(source, R.id.iv_school_main_like,
                "field 'mIvSchoolMainLike'", ImageView.class);
        target.mTvSchoolMainLookCount = finder.findRequiredViewAsType(source,
                R.id.tv_school_main_look_count, "field 'mTvSchoolMainLookCount'", TextView.class);
        target.mIvSchoolMainLook = finder.findRequiredViewAsType(source, R.id.iv_school_main_look,
                "field 'mIvSchoolMainLook'", ImageView.class);
        // This lookup is the only one absent from the old-adapter binder, so the row layout must
        // contain this id.
        target.mTvSchoolCheckCover = finder.findRequiredViewAsType(source,
                R.id.tv_school_check_cover, "field 'mTvSchoolCheckCover'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Mirrors the constructor field by field; adding a binding there requires clearing it
        // here.
        target.mRlSchoolMain = null;
        target.mIvSchoolMain = null;
        target.mTvSchoolMainName = null;
        target.mTvSchoolMainDate = null;
        target.mTvSchoolMainDescription = null;
        target.mIvSchoolMainUser = null;
        target.mTvSchoolMainUserName = null;
        target.mTvSchoolMainLikeCount = null;
        target.mIvSchoolMainLike = null;
        target.mTvSchoolMainLookCount = null;
        target.mIvSchoolMainLook = null;
        target.mTvSchoolCheckCover = null;

        // Nulled last, after all view fields are released.
        this.target = null;
    }
}
