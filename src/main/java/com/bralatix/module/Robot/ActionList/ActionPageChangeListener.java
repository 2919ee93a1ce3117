/*
 * Keeps the two-button switch in step with the ViewPager. When a page is selected, it records the
 * index, swaps the switch background and the red/white text of the two buttons, and tells the
 * selected fragment to load and the other to refresh.
 */
package com.bralatix.module.Robot.ActionList;

final class ActionPageChangeListener
        implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private ActionListBaseFragmentActivity activity;

    ActionPageChangeListener(ActionListBaseFragmentActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Only pages 0 and 1 are styled; any other index just updates currentTab. Example: selecting
     * page 1 turns button 1 red and button 2 white. For MyActionListFragment pages, onLoadData
     * subscribes to events and onRefreshData unsubscribes, so only the shown page gets them.
     */
    public final void onPageSelected(int i) {
        this.activity.currentTab = i;
        switch (i) {
            default:
                break;

            case 0:
                this.activity.mSwitchButtonLlayout.setBackgroundResource(com.bralatix.ble.R.drawable.mycar_status_language_1);
                this.activity.mButton1.setTextColor(this.activity.getResources().getColor(com.bralatix.ble.R.color.white));
                this.activity.mButton2.setTextColor(this.activity.getResources().getColor(com.bralatix.ble.R.color.red));
                this.activity.fragments.get(0).onLoadData();
                this.activity.fragments.get(1).onRefreshData();
                break;

            case 1:
                this.activity.mSwitchButtonLlayout.setBackgroundResource(com.bralatix.ble.R.drawable.mycar_status_language_2);
                this.activity.mButton1.setTextColor(this.activity.getResources().getColor(com.bralatix.ble.R.color.red));
                this.activity.mButton2.setTextColor(this.activity.getResources().getColor(com.bralatix.ble.R.color.white));
                this.activity.fragments.get(0).onRefreshData();
                this.activity.fragments.get(1).onLoadData();
                break;
        }
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
