/*
 * Gates opening the description editor behind storage read and write permissions.
 * checkStoragePermission opens the editor at once if both are held; otherwise it requests them
 * with request code 0. onPermissionResult handles the answer for code 0. It opens the editor on a
 * full grant, shows a toast if the system will no longer show a rationale, and otherwise calls
 * onStorageDenied.
 */
package com.bralatix.module.Exchange.Publish;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.bralatix.ble.R;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class PublishPermissionHelper {
    // Permission declarations
    private static final String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void checkStoragePermission(PublishActivity activity) {
        // Check if the Storage permission is already available.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // Storage permissions have been granted
            activity.openEditor();
        } else {
            // Storage permissions is missing and must be requested.
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    static void onPermissionResult(PublishActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The grant array is checked only when the target SDK is 23 or higher, or both
                // permissions are already held; in any other case the request counts as denied.
                if (PermissionUtils.getTargetSdkVersion(activity) >= 23 ||
                        PermissionUtils.hasSelfPermissions(activity, permissions)){
                    if( PermissionUtils.verifyPermissions(grantResults)){
                        activity.openEditor();
                    } else {
                        // A false rationale result here follows a denial the user asked not to be
                        // asked about again, so a toast is shown instead of onStorageDenied.
                        if(!PermissionUtils.shouldShowRequestPermissionRationale(activity,permissions)){
                            Toast.makeText( activity.getApplicationContext(), R.string.exchange_SD_permission_deny, Toast.LENGTH_LONG).show();
                        }else{
                            activity.onStorageDenied();
                        }
                    }
                } else {
                    activity.onStorageDenied();
                }
                break;
            default:
                break;
        }
    }
}
