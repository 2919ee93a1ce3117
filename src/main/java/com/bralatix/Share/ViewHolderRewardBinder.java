/*
 * Wires the reward grid and send button of a TopicAdapter.ViewHolderReward by id, and clears both
 * again on unbind.
 */
package com.bralatix.Share;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Simple ButterKnife binding
 */

public final class ViewHolderRewardBinder<T extends TopicAdapter.ViewHolderReward> implements Unbinder {
    /**
     * holder becomes null after unbind, and that state makes any further unbind throw.
     */
    private T holder;

    public ViewHolderRewardBinder(T holder, Finder finder, Object source) {
        this.holder = holder;
        holder.mGvRewardList = finder.findRequiredViewAsType(source, R.id.gv_reward_list, "field 'mGvRewardList'", GridView.class);
        // The send button is looked up as a TextView, so the view at that id must be a TextView or
        // a subclass.
        holder.mBtRewardSend = finder.findRequiredViewAsType(source, R.id.bt_reward_send, "field 'mBtRewardSend'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.holder;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mGvRewardList = null;
            t.mBtRewardSend = null;
            this.holder = null;
        }
    }
}
