package com.bralatix.module.question_answer;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Runtime permission handling for opening the editor, which needs read access to external storage.
 */
final class PublishQuestionPermissions
{
  private static final String[] STORAGE_PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE" };
  
  static void checkStoragePermission(PublishQuestionActivity paramPublishQuestionActivity)
  {
    if (PermissionUtils.hasSelfPermissions(paramPublishQuestionActivity, STORAGE_PERMISSIONS))
    {
      paramPublishQuestionActivity.launchEditor();
      return;
    }
    // Request code 0 must match the case checked in handleStoragePermissionResult.
    ActivityCompat.requestPermissions(paramPublishQuestionActivity, STORAGE_PERMISSIONS, 0);
  }
  
  /**
   * Handles the result for request code 0 only; other codes are ignored.
   */
  static void handleStoragePermissionResult(PublishQuestionActivity paramPublishQuestionActivity, int paramInt, int[] paramArrayOfInt)
  {
    switch (paramInt)
    {
    case 0: 
      // When the target SDK is below 23 the grant array cannot be relied on, so the permission is
      // re-checked directly.
      if ((PermissionUtils.getTargetSdkVersion(paramPublishQuestionActivity) < 23) && (!PermissionUtils.hasSelfPermissions(paramPublishQuestionActivity, STORAGE_PERMISSIONS)))
      {
        paramPublishQuestionActivity.showPermissionDeniedMessage();
        return;
      }
      if (PermissionUtils.verifyPermissions(paramArrayOfInt))
      {
        paramPublishQuestionActivity.launchEditor();
        return;
      }
      paramPublishQuestionActivity.showPermissionDeniedMessage();
      return;
    default: 
      return;
    }
  }
}
