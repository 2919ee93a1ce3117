/*
 * On click, builds a SchoolCommentReplyBean from a course id and the type code 3 and posts it on
 * the default EventBus, leaving all handling to its subscriber.
 */
package com.bralatix.module.School.adapter;

import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentReplyBean;

import org.greenrobot.eventbus.EventBus;

final class ReplyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        SchoolClassBean schoolClassBean = null;
        SchoolCommentReplyBean bean = new SchoolCommentReplyBean(schoolClassBean.getCourseId(), 3);
        EventBus.getDefault().post(bean);
    }
}
