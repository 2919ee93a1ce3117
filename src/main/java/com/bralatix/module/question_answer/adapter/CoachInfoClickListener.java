/*
 * Opens the clicked coach's user page through ByteUtils.openUserPage, passing the adapter's
 * context, the user id turned into text by concatenation, the user name and the avatar.
 */
package com.bralatix.module.question_answer.adapter;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaStarList;


class CoachInfoClickListener implements View.OnClickListener {
    private CoachDetailAdapter adapter;
    private QaStarList.DataBean bean;
    CoachInfoClickListener(CoachDetailAdapter adapter, QaStarList.DataBean bean) {
        this.adapter = adapter;this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        ByteUtils.openUserPage(adapter.mContext, bean.getUserId() + "", bean.getUserName(), bean.getAvatar());
    }
}
