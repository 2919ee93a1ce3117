/*
 * Takes the JSON reply from a cover upload for SchoolPublishActivity. On success it hides the
 * progress layout and parses the reply into a SchoolPicBean stored as activity.schoolPic. It then
 * shows the image at that URL in the cover button. On error it shows the request-failed toast and
 * hides the progress layout.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.School.SchoolPicBean;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CoverUploadCallback extends JsonResponseCallback {

  private SchoolPublishActivity activity;

  CoverUploadCallback(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(Request request, Exception e) {
    Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onSuccess(JSONObject response) {
    response.toString();
    activity.mProgressLayout.setVisibility(View.GONE);
    activity.schoolPic = MyApplicationLike.getInstance().mGson.fromJson(response.toString(),
        SchoolPicBean.class);
    // Passes the shared display options, which the course-detail callback does not pass when it
    // loads the cover.
    MyApplicationLike.getInstance().mImageLoader.displayImage(activity.schoolPic.getData().getUrl(), activity.mIbtSchoolCover, MyApplicationLike.getInstance().options);
  }
}
