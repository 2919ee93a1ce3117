/*
 * Gates opening the editor on READ_EXTERNAL_STORAGE. checkOrRequestStorage opens the editor at
 * once if the permission is held; otherwise it requests the permission with request code 0.
 * handlePermissionResult, given the result for that code, then opens the editor or reports the
 * denial.
 */
package com.bralatix.module.School.ui;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class EditLauncher {

  private static final String[] permissions = new String[] {
    Manifest.permission.READ_EXTERNAL_STORAGE };

  static void checkOrRequestStorage(SchoolPublishActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
      activity.openEditor();
    } else {
      ActivityCompat.requestPermissions(activity, permissions, 0);
    }
  }

  static void handlePermissionResult(SchoolPublishActivity activity, int requestCode,
                                     int[] grantResults) {
    switch (requestCode) {
      case 0:
        // When the target SDK is below M, the grant array is not relied on, and the permission is
        // checked directly instead.
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, permissions)) {
          activity.onStoragePermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.openEditor();
        } else {
          activity.onStoragePermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
