package com.bralatix.module.question_answer;

import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Checks for read access to external storage before opening the answer editor.
 */
final class QuestionDetailPermissions
{
  private static final String[] STORAGE_PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE" };
  
  static void checkStoragePermission(QuestionDetailActivity paramQuestionDetailActivity)
  {
    if (PermissionUtils.hasSelfPermissions(paramQuestionDetailActivity, STORAGE_PERMISSIONS))
    {
      paramQuestionDetailActivity.openAnswerEditor();
      return;
    }
    // Request code 0 must match the case in handleStoragePermissionResult.
    ActivityCompat.requestPermissions(paramQuestionDetailActivity, STORAGE_PERMISSIONS, 0);
  }
  
  static void handleStoragePermissionResult(QuestionDetailActivity paramQuestionDetailActivity, int paramInt, int[] paramArrayOfInt)
  {
    switch (paramInt)
    {
    case 0: 
      // Below target SDK 23 the grant array cannot be relied on, so the permission is re-checked
      // directly.
      if ((PermissionUtils.getTargetSdkVersion(paramQuestionDetailActivity) < 23) && (!PermissionUtils.hasSelfPermissions(paramQuestionDetailActivity, STORAGE_PERMISSIONS)))
      {
        paramQuestionDetailActivity.showPermissionDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(paramArrayOfInt))
      {
        paramQuestionDetailActivity.openAnswerEditor();
        return;
      }
      paramQuestionDetailActivity.showPermissionDenied();
      return;
    default: 
      return;
    }
  }
}
