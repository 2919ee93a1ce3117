/*
 * Binds the reward grid and the send button of a ViewHolderReward to views found in the source,
 * then clears them again when unbind is called.
 */
package com.bralatix.Share;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RewardViewHolderUnbinder<T extends ConcentrationChildFragment.ViewHolderReward> implements Unbinder {
    private T target;

    public RewardViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without either id fails right here.
        target.mGvRewardList = finder.findRequiredViewAsType(source, R.id.gv_reward_list, "field 'mGvRewardList'", GridView.class);
        target.mBtRewardSend = finder.findRequiredViewAsType(source, R.id.bt_reward_send, "field 'mBtRewardSend'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // The target is nulled after the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mGvRewardList = null;
        target.mBtRewardSend = null;
        this.target = null;
    }
}
