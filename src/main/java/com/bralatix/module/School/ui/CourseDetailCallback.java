/*
 * Handles the course-detail reply for SchoolPublishActivity. On success it parses the JSON with
 * the shared Gson and fills the name, description and cover views. It stores and shows the course
 * content, then passes each name from the two comma-separated category strings to
 * ByteUtils.selectTag. It then refreshes the adapters and records the cover and thumbnail as
 * schoolPic. onFinish hides the progress layout, and onError does nothing.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCourseDetailBean;
import com.bralatix.JavaBean.School.SchoolPicBean;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;


final class CourseDetailCallback extends RequestCallback {

  private SchoolPublishActivity activity;

  CourseDetailCallback(SchoolPublishActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String jsonStr) {
    SchoolCourseDetailBean bean = MyApplicationLike.getInstance().mGson.fromJson(jsonStr, SchoolCourseDetailBean.class);
    SchoolClassBean data = bean.getData();
    activity.mEtSchoolName.setText(data.getCourseName());
    activity.mEtSchoolMain.setText(data.getDescription());
    MyApplicationLike.getInstance().mImageLoader.displayImage(data.getCover(), activity.mIbtSchoolCover);
    activity.courseContent = data.getCourseContent();
    activity.showContent(activity.courseContent);
    activity.mWvSchoolPublishEdit.setVisibility(View.VISIBLE);
    String tagCategoryName = data.getTagCategoryName();
    // Splitting "A,B" yields ["A","B"], and each part goes to ByteUtils.selectTag; an empty string
    // yields one empty element.
    String[] split = tagCategoryName.split(",");
    for (int i = 0; i < split.length; i++) {
      ByteUtils.selectTag(split[i]);
    }
    String carCategoryName = data.getCarCategoryName();
    String[] splits = carCategoryName.split(",");
    for (int i = 0; i < splits.length; i++) {
      ByteUtils.selectTag(splits[i]);
    }
    // Runs after both loops, so the adapters redraw once after every selectTag call.
    activity.refreshAdapters();
    activity.schoolPic = new SchoolPicBean(data.getCover(), data.getCoverThum());
  }

  @Override
  public final void onFinish() {
    activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override public final void onError(Request request) {

  }
}
