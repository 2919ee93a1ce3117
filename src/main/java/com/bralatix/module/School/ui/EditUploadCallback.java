/*
 * Handles the JSON reply to a media upload from EditActivity, in one or two stages. A reply for a
 * stage that still has a filePath starts a second upload of that path and records the returned URL
 * as the file URL of a new VideoUrlBean. A reply with no filePath closes the progress dialog and
 * hands the URL to the page through jsBridge, either as a video with its cover image or as a plain
 * image.
 */
package com.bralatix.module.School.ui;

import android.widget.Toast;

import com.bralatix.JavaBean.School.VideoUrlBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class EditUploadCallback extends JsonResponseCallback {
  private EditActivity activity;

  private String filePath;

  private boolean isVideo;

  EditUploadCallback(EditActivity activity, String filePath, boolean isVideo) {
    this.activity = activity;
    this.filePath = filePath;
    this.isVideo = isVideo;
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request, Exception e) {
    Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    this.activity.progressDialog.dismiss();
  }

  @Override
  public final void onSuccess(JSONObject response) {
    String imageUrl;
    try {
      String code = response.getString("code");
      // getString throws when message is absent, so such a reply ends in the catch block, just as
      // a missing code does.
      response.getString("message");
      if (code.equals(AppConstants.SUCCESS_CODE)) {
        if (filePath != null) {
          this.activity.videoUrl = new VideoUrlBean();
          response.toString();
          this.activity.upload(this.filePath, null, true);
          this.activity.videoUrl.setFileUrl(EditActivity.getMediaUrl(response));
        } else {
          this.activity.progressDialog.dismiss();
          if (this.isVideo) {
            response.toString();
            // Relies on the videoUrl created by the first stage; only the cover image is added at
            // this point.
            this.activity.videoUrl.setVideoImage(EditActivity.getMediaUrl(response));
            this.activity.jsBridge.sendVideoUrl(this.activity.videoUrl);
          } else {
            imageUrl = EditActivity.getMediaUrl(response);
            this.activity.jsBridge.sendImageUrl(imageUrl);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
