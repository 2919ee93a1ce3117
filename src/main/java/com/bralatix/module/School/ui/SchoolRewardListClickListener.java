/*
 * When clicked, opens SchoolRewardListActivity for the bound course, passing its course id under
 * the "courseId" extra. The activity serves both as the intent's context and as the one that
 * starts it.
 */
package com.bralatix.module.School.ui;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;

/**
 * 打赏列表点击事件监听
 */
final class SchoolRewardListClickListener implements View.OnClickListener {


    private SchoolClassMainActivity activity;

    private SchoolClassBean bean;

    SchoolRewardListClickListener(SchoolClassMainActivity schoolClassMainActivity, SchoolClassBean data) {
        this.activity = schoolClassMainActivity;
        this.bean = data;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SchoolRewardListActivity.class);
        intent.putExtra("courseId", this.bean.getCourseId());
        this.activity.startActivity(intent);
    }
}
