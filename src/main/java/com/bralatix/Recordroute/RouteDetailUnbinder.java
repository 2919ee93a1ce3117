/*
 * Binds the detail activity's like icon, like-count text and the clickable reward and like
 * layouts. The constructor looks up the views and attaches debounced listeners that pass clicks to
 * onViewClicked. unbind clears the fields, detaches both listeners and drops the target, so a
 * second unbind throws.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 *  点赞按钮事件、打赏按钮事件绑定
 */

public final class RouteDetailUnbinder<T extends RoutesDetailActivity> implements Unbinder {
    private T target;

    private View rewardView;
    private View likeView;

    public RouteDetailUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLikeAmount = finder.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'tvLikeAmount'",
                TextView.class);
        // The description names the method in the error that findRequiredView throws when the id
        // is missing.
        rewardView = finder.findRequiredView(source, R.id.llayout_reward, "method 'onViewClicked'");
        rewardView.setOnClickListener(new RewardDebounceClickListener(target));
        likeView = finder.findRequiredView(source, R.id.llayout_like, "method 'onViewClicked'");
        likeView.setOnClickListener(new LikeDebounceClickListener(target));
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLike = null;
        target.tvLikeAmount = null;

        // The listeners are removed so the views no longer keep listeners that refer to the
        // activity.
        rewardView.setOnClickListener(null);
        rewardView = null;
        likeView.setOnClickListener(null);
        likeView = null;

        this.target = null;
    }
}
