/*
 * Starts the activity for the attach option chosen in a dialog: a gallery image pick, a camera
 * capture to a file, or an MP4 video pick.
 */
package com.bralatix.MyInformation;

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

final class AttachOptionListener implements DialogInterface.OnClickListener {
	private NoteDialogueActivity activity;

	 AttachOptionListener(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// which is the tapped item's index, so the dialog's item order must match these cases; any
		// other index does nothing.
		switch (which) {
		case 0: {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1);
			break;
		}
		case 1:
			if (LoadingDialog.hasSdCard()) {
				Intent intent = new Intent();

				intent.setAction("android.media.action.IMAGE_CAPTURE");
				intent.addCategory("android.intent.category.DEFAULT");

				// Named from the time of day as kkmmss, so 14:05:09 gives 140509.jpg at the
				// external storage root; the path is kept in the activity's photoPath.
				activity.photoPath = Environment.getExternalStorageDirectory()
						+ "/" + DateFormat.format("kkmmss", new Date())
								.toString() + ".jpg";

				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(activity.photoPath)));

				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 2: {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			intent.setType("video/mp4");
			// Request code 2 tells video picks apart from image picks, which use 1.
			activity.startActivityForResult(intent, 2);
			break;
		}
		default:
			break;
		}
	}
}
