/*
 * Main-thread handler for ClubDialogActivity's media work. It shows and hides the loading dialog,
 * sends a finished video along with a generated thumbnail and recovers from a failed video
 * transfer. It also refreshes the message list and reconnects the chat socket.
 */
package com.bralatix.club;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.MyApplicationLike;

import com.bralatix.util.ByteUtils;

final class ClubDialogMediaHandler extends Handler
{
	private ClubDialogActivity activity;

	ClubDialogMediaHandler(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 123:
			LoadingDialogUtil.showLoading(activity);
			break;
		case 321:
			LoadingDialogUtil.hideLoading();
			break;
		case 1408:
			activity.progressLayout.setVisibility(View.GONE);
			// msg.obj must be a String path containing .mp4, because the thumbnail file name is
			// derived from it.
			final String filePath = (String) msg.obj;
			try
			{
				// write the video's thumbnail next to it (clip.mp4 as clip_tn.jpg) before sending both
				Bitmap bitmap = BitmapUtil.getVideoThumbnail(filePath);
				String tFile = filePath.replace(".mp4", "_tn.jpg");
				BitmapUtil.saveBitmap(bitmap, tFile);
				ClubDialogActivity.uploadVideo(activity, filePath, tFile);
			}
			catch (OutOfMemoryError e)
			{
				// Running out of memory while making the thumbnail only shows a toast, and the
				// video is not uploaded.
				Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
			}
			// Cleared whether or not the upload started.
			activity.pendingImagePath = null;
			break;
		case 1048:
			activity.progressLayout.setVisibility(View.GONE);
			// Resets the sending flag and re-enables the add button so another attachment can be
			// chosen.
			activity.sendingImage = false;
			activity.addButton.setClickable(true);
			Toast.makeText(activity, activity.getString(R.string.src_videotransfail), Toast.LENGTH_SHORT).show();
			break;
		case 1101:

			activity.adapter.notifyDataSetChanged();
			activity.listView.getRefreshableView().setSelection(activity.messages.size());
			break;
		case 1102:
			// Reconnects the application's shared socket to the configured chat host and port.
			MyApplicationLike.getInstance().sc.connect(ApiUrls.chatHost, ApiUrls.chatPort);
			break;
		}
	}
}
