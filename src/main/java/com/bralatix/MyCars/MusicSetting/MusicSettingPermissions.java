package com.bralatix.MyCars.MusicSetting;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.jokar.permissiondispatcher.library.PermissionUtils;

final class MusicSettingPermissions {
    /** The record audio permissions. */
    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};

    /**
     * Requests the record audio permission if it is not granted yet.
     * @param activity the activity
     */
    static void requestRecordAudioPermission(MusicSettingActivity activity) {
        if (!PermissionUtils.hasSelfPermissions(activity, RECORD_AUDIO_PERMISSIONS)) {
            // Request code 0 must match the case handled in onPermissionResult.
            ActivityCompat.requestPermissions(activity, RECORD_AUDIO_PERMISSIONS, 0);
        }
    }

    /**
     * Handles the result of the permission request.
     * @param activity MusicSettingActivity
     * @param requestCode the request code
     * @param grantResults the grant results
     */
    static void onPermissionResult(MusicSettingActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Apps targeting below API 23 can get grant results that do not reflect the real
                // state, so the actual permission is checked instead.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, RECORD_AUDIO_PERMISSIONS)) {
                    activity.onAudioPermissionDenied();
                    return;
                }

                // If all results were granted, nothing else happens; otherwise the denial callback
                // runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    return;
                }

                activity.onAudioPermissionDenied();
                break;
            default:
                break;
        }

    }
}
