/*
 * Calls the static IamCoachActivity.refreshViews with the held activity when run, so a refresh of
 * the coach page can be posted as a task.
 */
package com.bralatix.MyInformation.IamCoach;

/**
 * 刷新页面数据的线程操作
 */
final class RefreshRunnable implements Runnable
{
    /**
     * 父Activity对象的引用
     */
    private IamCoachActivity activity;

    /**
     * @param activity
     *            父Activity对象的引用
     */
    RefreshRunnable(IamCoachActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        IamCoachActivity.refreshViews(activity);
    }
}
