/*
 * Routes the answer to PublishActivity's storage permission request, code 0, which covers external
 * read and write. Success goes to editDescription; a refusal leads to a toast or to
 * onStoragePermissionDenied.
 */
package com.bralatix.module.Activity;

import android.Manifest;
import android.os.Build;
import android.widget.Toast;

import com.bralatix.ble.R;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PublishPermissionHelper
{
    private static final String[] storagePermissions =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    static void onRequestPermissionsResult(PublishActivity activity, int requestCode, int[] grantResults)
    {
        switch (requestCode) {
            case 0:
                // Below target SDK M, the real permission state is checked instead of the grant
                // results.
                if(PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M) {
                    if (!PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                        activity.onStoragePermissionDenied();
                        return;
                    }
                }
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    activity.editDescription();
                } else {
                    // When no rationale would be shown, as after the user chose not to be asked
                    // again, a long exchange_SD_permission_deny toast appears instead of the
                    // denial callback.
                    if(!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        Toast.makeText(activity.getApplicationContext(), R.string.exchange_SD_permission_deny, Toast.LENGTH_LONG).show();
                    } else {
                        activity.onStoragePermissionDenied();
                    }
                }
                break;
        }
    }
}
