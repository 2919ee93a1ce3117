/*
 * Binds the reward dialog's view holder. The constructor looks up the reward grid and the send
 * button in source and assigns them to the holder, and unbind clears both before dropping the
 * stored target.
 */
package com.bralatix.Recordroute;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * 打赏对话框视图绑定
 */

public final class RewardDialogUnbinder<T extends RoutesDetailActivity.ViewHolderReward> implements Unbinder {
    private T target;

    public RewardDialogUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that error.
        target.mGvRewardList = finder.findRequiredViewAsType(source, R.id.gv_reward_list, "field 'mGvRewardList'",
                GridView.class);
        target.mBtRewardSend = finder.findRequiredViewAsType(source, R.id.bt_reward_send, "field 'mBtRewardSend'",
                TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mGvRewardList = null;
        target.mBtRewardSend = null;

        this.target = null;
    }
}
