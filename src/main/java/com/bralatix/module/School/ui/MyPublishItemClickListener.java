/*
 * Opens SchoolClassMainActivity for the tapped course in MyPubslishActivity, passing its courseId,
 * and does nothing while no courses are loaded.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.JavaBean.School.SchoolClassBean;

final class MyPublishItemClickListener implements AdapterView.OnItemClickListener {
  private MyPubslishActivity activity;

  MyPublishItemClickListener(MyPubslishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if (this.activity.courseList.getData().getData().size() != 0) {
      // Row positions are offset by one, so position 1 opens the course at index 0 of the data
      // list.
      SchoolClassBean schoolClassBean = this.activity.courseList.getData().getData().get(position - 1);
      ByteUtils.clearSelectedTags();
      Intent intent = new Intent(this.activity, SchoolClassMainActivity.class);
      intent.putExtra("courseId", schoolClassBean.getCourseId());
      this.activity.startActivity(intent);
    }
  }
}
