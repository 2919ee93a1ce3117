/*
 * Opens the course screen for one item of SchoolMainOldAdapter, passing the item's course id as
 * the "courseId" extra.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.module.School.ui.SchoolClassMainActivity;

final class OldAdapterItemClickListener implements View.OnClickListener {

    private SchoolMainOldAdapter adapter;
    private SchoolClassBean bean;
    OldAdapterItemClickListener(SchoolMainOldAdapter adapter, SchoolClassBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the intent is built, so tag state is reset even if starting the activity
        // fails.
        ByteUtils.clearSelectedTags();
        Intent intent = new Intent(adapter.context, SchoolClassMainActivity.class);
        intent.putExtra("courseId", bean.getCourseId());
        adapter.context.startActivity(intent);
    }
}
