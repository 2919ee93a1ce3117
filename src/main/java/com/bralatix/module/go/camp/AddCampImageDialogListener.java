/*
 * Handles the two-item image source dialog shown by AddCampActivity. Item 0 opens the gallery
 * picker and item 1 opens the camera. Each is started for a result, so the activity receives the
 * image under request code 0 or 1.
 */
package com.bralatix.module.go.camp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;

final class AddCampImageDialogListener implements DialogInterface.OnClickListener {
    private AddCampActivity activity;

    AddCampImageDialogListener(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which)
        {
            case 0:
                intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 0);
                break;

            case 1:
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes its photo to a fixed file at the external storage root, so
                // capture goes ahead only when a card is reported. Otherwise a long toast is shown
                // instead of the launch, and no result arrives.
                if (LoadingDialog.hasSdCard()) {
                    intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "clubIcon.jpg")));
                    activity.startActivityForResult(intent, 1);
                    break;
                }
                Toast.makeText(activity, activity.getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
