/*
 * Acts on the choice made in the avatar source dialog. Item 0 opens the image gallery with request
 * code 0. Item 1 starts the camera with request code 1 and has it write the photo to clubIcon.jpg
 * in external storage.
 */
package com.bralatix.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;

final class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    private AddClubActivity activity;

    AvatarSourceDialogListener(AddClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other item index does nothing.
        switch (which) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 0);
                break;
            case 1:
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is given an output file on external storage, so without an SD card
                // only a long toast is shown and no activity starts.
                if (LoadingDialog.hasSdCard()) {
                    captureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(),
                                    "clubIcon.jpg")));
                    activity.startActivityForResult(captureIntent, 1);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.src_cannotfindsdcard),
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
