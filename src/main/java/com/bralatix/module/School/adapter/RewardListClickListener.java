/*
 * On click, opens SchoolRewardListActivity from the SchoolClassMainAdapter's context. The only
 * data sent with the intent is the course id, under the "courseId" extra.
 */
package com.bralatix.module.School.adapter;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.module.School.ui.SchoolRewardListActivity;

final class RewardListClickListener implements View.OnClickListener {
    private SchoolClassMainAdapter adapter;

    RewardListClickListener(SchoolClassMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        SchoolClassBean schoolClassBean = null;
        Intent intent = new Intent(adapter.context, SchoolRewardListActivity.class);
        intent.putExtra("courseId", schoolClassBean.getCourseId());
        adapter.context.startActivity(intent);
    }
}
