/*
 * Binds the views of a BaseUpdateActivity into its fields and clears them again. The constructor
 * looks up each view by id through the ButterKnife Finder and fails when a required view is
 * missing; it also wires the back image to a BaseUpdateClickListener. unbind nulls the same fields
 * and detaches that listener. unbind can succeed only once per instance, because a second call
 * finds target null and throws.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * BaseUpdateActivity
 */
public final class BaseUpdateActivityUnbinder<T extends BaseUpdateActivity>
        implements Unbinder {
    private T target;

    private View sourceView;

    public BaseUpdateActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        View  view;

        view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
        target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
        // Kept so that unbind can remove the click listener; the back image is the only bound view
        // that gets one.
        sourceView = view;
        view.setOnClickListener(new BaseUpdateClickListener(target));
        target.mTvBaseUpdateLevel = finder.findRequiredViewAsType(source, R.id.tv_base_update_level, "field 'mTvBaseUpdateLevel'", TextView.class);
        target.mTvBaseUpdateEngine = finder.findRequiredViewAsType(source, R.id.tv_base_update_engine, "field 'mTvBaseUpdateEngine'", TextView.class);
        target.mRvBaseUpdate = finder.findRequiredViewAsType(source, R.id.rv_base_update, "field 'mRvBaseUpdate'", RecyclerView.class);
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if( target==null )
        {
            // Reached on a second unbind, after the first one has cleared target.
            throw new IllegalStateException( "Bindings already cleared." );
        }

        target.mIvGameBack = null;
        target.mTvBaseUpdateLevel = null;
        target.mTvBaseUpdateEngine = null;
        target.mRvBaseUpdate = null;
        target.mProgressLayout = null;

        // Removing the listener also drops the BaseUpdateClickListener's reference to the
        // activity.
        sourceView.setOnClickListener(null);
        sourceView = null;

        this.target = null;
    }
}
