/*
 * Dispatches the attachment menu of CampDialogActivity by item index: 0 picks a gallery image, 1
 * takes a photo, 2 picks an mp4 video and 3 opens the lucky money sender for this camp. The picks
 * and the sender are started for results under codes 1, 2 and 1201. For a photo, the target path
 * is written to the activity's shared imagePath field.
 */
package com.bralatix.module.go.camp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.club.ClubSendLuckyMoneyActivity;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.util.Date;

final class AttachmentDialogListener implements DialogInterface.OnClickListener {
    private CampDialogActivity activity;

    AttachmentDialogListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which)
        {
            case 0:
                intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 1);
                break;

            case 1:
                if (LoadingDialog.hasSdCard()) {
                    intent = new Intent();
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The file name is built from the current time down to the second, so two
                    // captures within the same second share one path.
                    activity.imagePath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(
                            DateFormat.format("yyyyMMddHHmmss", new Date()).toString()).append(".jpg").toString();
                    intent.putExtra("output", Uri.fromFile(new File(activity.imagePath)));
                    // Unlike the gallery and video cases, the camera is started with
                    // startActivity, so no result callback fires for it; the stored imagePath is
                    // the only record of where the photo is written.
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
                }
                break;

            case 2:
                intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // Intent.setType clears the data URI given to the constructor, so from here the
                // pick is described by the video/mp4 type alone.
                intent.setType("video/mp4");
                activity.startActivityForResult(intent, 2);
                break;

            case 3:
                intent = new Intent(activity, ClubSendLuckyMoneyActivity.class);
                intent.putExtra("campId", activity.campId);
                activity.startActivityForResult(intent, 1201);
                break;

            default:
                break;
        }
    }
}
