/*
 * Applies a prepared Drawable as the background of IamCoachActivity's snapshotLayout and then
 * makes that layout visible; as a Runnable it can be posted by a caller to run where view changes
 * are allowed.
 */
package com.bralatix.MyInformation.IamCoach;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 加载背景的线程操作
 */
final class BackgroundRunnable implements Runnable
{
    /**
     * 父Activity对象的引用
     */
    private IamCoachActivity activity;
    /**
     * 背景图
     */
    private Drawable         background;

    /**
     * @param activity
     *            父Activity对象的引用
     * @param background
     *            背景图
     */
    BackgroundRunnable(IamCoachActivity activity, Drawable background)
    {
        this.activity = activity;
        this.background = background;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void run()
    {
        // setBackgroundDrawable is the older form of setBackground, hence the suppressed
        // deprecation warning.
        activity.snapshotLayout.setBackgroundDrawable(background);
        activity.snapshotLayout.setVisibility(View.VISIBLE);
    }
}
