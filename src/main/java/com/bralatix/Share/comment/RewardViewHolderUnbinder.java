/*
 * Binds and releases the two views of a reward view holder: the constructor looks up the reward
 * grid and send button by id through the finder and stores them in the holder, and unbind clears
 * them again.
 */
package com.bralatix.Share.comment;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * ViewHolder解绑
 *
 */
public final class RewardViewHolderUnbinder<T extends CommentListActivity.ViewHolderReward> implements Unbinder {
    private T target;

    public RewardViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType requires the view to exist with the given type; the quoted text
        // names the field in its error.
        target.mGvRewardList = finder.findRequiredViewAsType(source, R.id.gv_reward_list, "field 'mGvRewardList'", GridView.class);
        target.mBtRewardSend = finder.findRequiredViewAsType(source, R.id.bt_reward_send, "field 'mBtRewardSend'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // unbind may run once; a second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mGvRewardList = null;
        target.mBtRewardSend = null;
        this.target = null;
    }
}
