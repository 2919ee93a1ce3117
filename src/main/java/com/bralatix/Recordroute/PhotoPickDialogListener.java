/*
 * Handles the choice made in the cover-photo dialog. Item 0 opens the gallery picker with request
 * code 1. Item 1 starts the camera writing to a new JPEG on external storage and keeps that path
 * in activity.coverPath. Without an SD card, the camera choice only shows a toast.
 */
package com.bralatix.Recordroute;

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

final class PhotoPickDialogListener implements DialogInterface.OnClickListener {
	
	private RouteFinishDetailActivity activity;
	
	PhotoPickDialogListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:
			intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1);
			break;
		case 1:
			if(LoadingDialog.hasSdCard())
			{
				intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// Example: at 14:05:09 the file is 140509.jpg in the root of external storage.
				activity.coverPath = Environment.getExternalStorageDirectory() + "/" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.coverPath)));
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
