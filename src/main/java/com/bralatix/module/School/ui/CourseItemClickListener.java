/*
 * Opens SchoolClassMainActivity for the tapped course, passing its courseId as the "courseId"
 * extra, after calling ByteUtils.clearSelectedTags.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.JavaBean.School.SchoolClassBean;


final class CourseItemClickListener implements AdapterView.OnItemClickListener {

  private SchoolFragment fragment;

  CourseItemClickListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Nothing happens when the loaded page holds no courses.
    if (fragment.pageCourseList.getData().getData().size() != 0) {
      // The row position is offset by one, so position 1 maps to the first course at index 0.
      SchoolClassBean schoolClassBean = fragment.pageCourseList.getData().getData().get(position -
        1);
      ByteUtils.clearSelectedTags();
      Intent intent = new Intent(fragment.getActivity(), SchoolClassMainActivity.class);
      intent.putExtra("courseId", schoolClassBean.getCourseId());
      fragment.startActivity(intent);
    }
  }
}
