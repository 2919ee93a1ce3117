/*
 * Once the editor page finishes loading, sets the width and height of mTvSchoolPublishEdit to the
 * measured size of mWvSchoolPublishEdit, so the two views match in size.
 */
package com.bralatix.module.School.ui;

import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class EditWebViewClient extends WebViewClient {

  private SchoolPublishActivity activity;

  EditWebViewClient(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // The cast holds only while mTvSchoolPublishEdit sits in a RelativeLayout; otherwise it throws
    // ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mTvSchoolPublishEdit
        .getLayoutParams();
    params.height = activity.mWvSchoolPublishEdit.getMeasuredHeight();
    params.width = activity.mWvSchoolPublishEdit.getMeasuredWidth();
    activity.mTvSchoolPublishEdit.setLayoutParams(params);
  }
}
