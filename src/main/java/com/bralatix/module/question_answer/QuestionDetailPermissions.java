/*
 * Gates the answer editor on the question-detail screen behind the read-external-storage
 * permission. checkStoragePermission opens the editor at once or asks the system for the
 * permission. The activity must forward the permission result to handleStoragePermissionResult,
 * which opens the editor when the permission is granted and otherwise shows the denied message.
 */
package com.bralatix.module.question_answer;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class QuestionDetailPermissions
{
  private static final String[] STORAGE_PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE" };
  
  static void checkStoragePermission(QuestionDetailActivity activity)
  {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS))
    {
      activity.openAnswerEditor();
      return;
    }
    // Request code 0 is the only code the result handler responds to.
    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 0);
  }
  
  static void handleStoragePermissionResult(QuestionDetailActivity activity, int requestCode, int[] grantResults)
  {
    switch (requestCode)
    {
    case 0: 
      // For a target SDK below M the permission is checked directly rather than trusting
      // grantResults alone.
      if ((PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M) && (!PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)))
      {
        activity.showPermissionDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults))
      {
        activity.openAnswerEditor();
        return;
      }
      activity.showPermissionDenied();
      return;
    default: 
      return;
    }
  }
}
