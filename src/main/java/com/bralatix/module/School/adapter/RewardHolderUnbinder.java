/*
 * Binds the one reward avatar view of a reward grid holder and clears it on unbind. unbind nulls
 * target after the first call, so a second call throws IllegalStateException.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;

public final class RewardHolderUnbinder<T extends SchoolClassMainRewardAdapter.ViewHolder> implements Unbinder {
    private T target;

    public RewardHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Fails at once if the id is missing or the view is not a RectangleImageView.
        target.mIvSchoolMainRewardUser = finder.findRequiredViewAsType(source,
                R.id.iv_school_main_reward_user, "field 'mIvSchoolMainRewardUser'", RectangleImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvSchoolMainRewardUser = null;

        this.target = null;
    }
}
