/*
 * Gates the publish screen's editor behind the read-external-storage permission.
 * checkStoragePermission either launches the editor at once or asks the system for the permission.
 * The activity must route the permission result to handleStoragePermissionResult, which launches
 * the editor when the permission is granted and otherwise shows the denied message.
 */
package com.bralatix.module.question_answer;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PublishQuestionPermissions
{
  private static final String[] STORAGE_PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE" };
  
  static void checkStoragePermission(PublishQuestionActivity activity)
  {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS))
    {
      activity.launchEditor();
      return;
    }
    // Request code 0 is the only code the result handler acts on.
    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 0);
  }
  
  static void handleStoragePermissionResult(PublishQuestionActivity activity, int requestCode, int[] grantResults)
  {
    switch (requestCode)
    {
    case 0: 
      // For a target SDK below M the real permission state is checked directly instead of relying
      // on grantResults alone.
      if ((PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M) && (!PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)))
      {
        activity.showPermissionDeniedMessage();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults))
      {
        activity.launchEditor();
        return;
      }
      activity.showPermissionDeniedMessage();
      return;
    default: 
      return;
    }
  }
}
