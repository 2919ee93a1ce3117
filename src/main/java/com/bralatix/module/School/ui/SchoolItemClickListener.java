/*
 * Opens SchoolClassMainActivity for the tapped course in the school list, passing its id under
 * "courseId". Before starting it, the tag selection held by ByteUtils is cleared.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.JavaBean.School.SchoolClassBean;


final class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    private SchoolActivity activity;

    SchoolItemClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //跳转课程详情页面
        if (this.activity.pageCourseList.getData().getData().size() != 0) {
            SchoolClassBean classBean = this.activity.pageCourseList.getData().getData().get(position - 1);
            ByteUtils.clearSelectedTags();
            Intent intent = new Intent(this.activity, SchoolClassMainActivity.class);
            intent.putExtra("courseId", classBean.getCourseId());
            this.activity.startActivity(intent);
        }
    }
}
