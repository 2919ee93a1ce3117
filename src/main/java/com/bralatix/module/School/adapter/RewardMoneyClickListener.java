/*
 * On click, posts a freshly constructed SchoolCourseRewardMoneyList with nothing set on it to the
 * default EventBus, so its subscriber reacts to the event type alone.
 */
package com.bralatix.module.School.adapter;

import android.view.View;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;

import org.greenrobot.eventbus.EventBus;

final class RewardMoneyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        SchoolCourseRewardMoneyList mSchoolCourseRewardMoneyList = new SchoolCourseRewardMoneyList();
        EventBus.getDefault().post(mSchoolCourseRewardMoneyList);
    }
}
