/*
 * Calls the static IamCoachActivity.refreshViews with the held activity when run, letting a page
 * reload be posted as a task.
 */
package com.bralatix.MyInformation.IamCoach;

/**
 * 重新加载页面的线程操作
 */
final class ReloadRunnable implements Runnable
{
    /**
     * 父activity对象的引用
     */
    private IamCoachActivity activity;

    /**
     * @param activity
     *            父Activity对象的引用
     */
    ReloadRunnable(IamCoachActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        IamCoachActivity.refreshViews(activity);
    }
}
