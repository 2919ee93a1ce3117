/*
 * Routes the choice made in the chat's attach dialog to its source: a gallery image, a camera
 * photo, an mp4 video or the lucky-money sender. Request codes 1, 2 and 1201 tell
 * ClubDialogActivity's result handling which pick came back. The camera path instead records its
 * target file in pendingImagePath.
 */
package com.bralatix.club;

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

final class ClubDialogAttachListener implements DialogInterface.OnClickListener
{
	private ClubDialogActivity activity;

	ClubDialogAttachListener(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
		{
			// gallery click
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1);
			break;
		}
		case 1:
		{
			// camera click
			if (LoadingDialog.hasSdCard())
			{
				Intent intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// The file goes in the external storage root and is named by a 14-digit
				// yyyyMMddHHmmss timestamp followed by .jpg.
				activity.pendingImagePath = Environment.getExternalStorageDirectory() + "/" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.pendingImagePath)));
				// This is started without a request code, so the photo can be found later only
				// through pendingImagePath, not through a returned result.
				activity.startActivity(intent);
			}
			else
				Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();

			break;
		}
		case 2:
		{
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			// Narrows the video picker to mp4 files.
			intent.setType("video/mp4");
			activity.startActivityForResult(intent, 2);
			break;
		}
		case 3:
		{
			// 红包
			Intent intent = new Intent(activity, ClubSendLuckyMoneyActivity.class);
			// The sender screen gets the current club's id under the "clubId" extra, and its
			// result returns under code 1201.
			intent.putExtra("clubId", activity.clubId);
			activity.startActivityForResult(intent, 1201);
			break;
		}
		}
	}
}
