package com.bralatix.Find;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralatix.ble.R;

final class EventsPageChangeListener implements ViewPager.OnPageChangeListener {

    private MyEventsListFragmentActivity activity;

    EventsPageChangeListener(MyEventsListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                // 我参加的活动
                activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.joinUnderTextView.setVisibility(View.GONE);
                activity.publishUnderTextView.setVisibility(View.GONE);
                break;
            case 1:
                // 我发布的活动
                activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.joinUnderTextView.setVisibility(View.GONE);
                activity.publishUnderTextView.setVisibility(View.GONE);
                break;
        }
    }
}
