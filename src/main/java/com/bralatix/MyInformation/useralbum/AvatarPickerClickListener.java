/*
 * Handles the choice made in the avatar source dialog. Item 0 launches the system gallery picker
 * and item 1 asks for camera permission through PermissionHelper2.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

final class AvatarPickerClickListener implements DialogInterface.OnClickListener {

    private UserInfoActivity activity;
    
    AvatarPickerClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // 从图库中获取
        case 0:
            // Request code 0 tags the gallery result that comes back to the activity, so the
            // activity can tell it apart from other results.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 0);
            break;
        // Any `which` value other than 0 or 1 falls through the switch and does nothing.
        case 1:
            PermissionHelper2.requestCameraPermission(activity);
            break;
        }

    }
}
