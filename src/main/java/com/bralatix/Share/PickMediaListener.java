/*
 * Starts one of three media sources picked from a dialog: the in-app album picker, the system
 * camera, or the system video picker limited to MP4. The camera writes to a timestamped JPEG on
 * external storage and needs an SD card, otherwise a toast is shown.
 */
package com.bralatix.Share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.util.Date;

final class PickMediaListener implements DialogInterface.OnClickListener {
	PickMediaListener(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	private ShareActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:// Image
			intent = new Intent(activity, AlbumPicActivity.class);
			activity.startActivity(intent);
			break;
		case 1:// Camera
			if (true == LoadingDialog.hasSdCard()) {
				// 指定开启系统相机的Action
				intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// 根据时间戳生成的文件名
				CharSequence currentTime = DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
				activity.pendingPath = Environment.getExternalStorageDirectory() + "/"
						+ currentTime + ".jpg";
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(activity.pendingPath)));
				// Started without a request code, so this result does not come back through
				// onActivityResult.
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, R.string.src_cannotfindsdcard2,
						Toast.LENGTH_LONG).show();
			}
			break;
		case 2:// video
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			intent.setType("video/mp4");
			// Request code 2 identifies the video pick when its result reaches the activity.
			activity.startActivityForResult(intent, 2);
			break;
		}
	}
};
