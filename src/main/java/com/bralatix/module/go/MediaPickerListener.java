/*
 * Acts on the choice made in the note screen's media dialog. Choice 0 picks an image from the
 * gallery, 1 takes a photo with the camera, and 2 picks an mp4 video; any other value does
 * nothing. The two gallery picks use request codes 1 and 2, so their results come back marked as
 * image or video.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.util.Date;

final class MediaPickerListener implements DialogInterface.OnClickListener {

    private GameNoteDialogueActivity activity;

    MediaPickerListener(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intentPicture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intentPicture, 1);
                break;
            case 1:
                if (LoadingDialog.hasSdCard()) {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The file name is the current time as hour (kk, 1-24), minutes and seconds,
                    // so 14:05:09 gives "140509.jpg" under external storage. The full path is
                    // stored on the activity, which keeps it for the captured photo.
                    activity.cameraImagePath = Environment.getExternalStorageDirectory() + "/" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
                    Uri uri = Uri.fromFile(new File(activity.cameraImagePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivity(intent);
                } else {
                    // Without an SD card, no photo path is set and only a toast is shown.
                    Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                i.setType("video/mp4");
                activity.startActivityForResult(i, 2);
                break;
            default:
                break;
        }
    }
}
