/*
 * Animates IamCoachActivity's totalAccountText toward a given value by setting the target,
 * choosing the short duration and starting it; as a Runnable it can be posted by a caller.
 */
package com.bralatix.MyInformation.IamCoach;

/**
 * 更新数据的线程操作
 */
final class ProgressRunnable implements Runnable
{
    /**
     * 父Activity对象的引用
     */
    private IamCoachActivity activity;
    /**
     * 显示的数值
     */
    private double     progress;

    /**
     * @param activity
     *            父Activity对象的引用
     * @param progress
     *            显示的数值
     */
    ProgressRunnable(IamCoachActivity activity, double progress)
    {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run()
    {
        // Narrowing the double to a float can lose precision for very large or very fine values.
        activity.totalAccountText.setTarget((float) progress);
        activity.totalAccountText.setShortDuration();
        activity.totalAccountText.start();
    }
}
