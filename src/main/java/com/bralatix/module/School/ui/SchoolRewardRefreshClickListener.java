/*
 * Posts a newly constructed SchoolCourseRewardMoneyList on the default EventBus as a signal;
 * subscribers decide what it triggers.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;

import org.greenrobot.eventbus.EventBus;

final class SchoolRewardRefreshClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        //通过EventBus发送打赏金额列表事件
        EventBus.getDefault().post(new SchoolCourseRewardMoneyList());
    }
}
