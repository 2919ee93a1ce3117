/*
 * When clicked, posts a SchoolCommentReplyBean on the default EventBus, holding the bound course's
 * id and a fixed value of 3. Whatever subscribers are registered decide the reaction.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentReplyBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击评论按钮
 */
final class SchoolCommentReplyClickListener implements View.OnClickListener {

    private SchoolClassBean bean;

    SchoolCommentReplyClickListener(SchoolClassBean data) {
        this.bean = data;
    }

    @Override
    public final void onClick(View view) {
        SchoolCommentReplyBean replyBean = new SchoolCommentReplyBean(this.bean.getCourseId(), 3);
        EventBus.getDefault().post(replyBean);
    }
}
