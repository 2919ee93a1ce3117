/*
 * Runs UI work for the note dialogue on the looper of the thread that constructs it, keyed by the
 * integer in msg.what. The codes drive the note list refresh, socket reconnect and failure, the
 * loading dialog, and video cover creation; unknown codes are ignored.
 */
package com.bralatix.module.go;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;


final class NoteDialogueHandler extends Handler {
	private GameNoteDialogueActivity activity;

	NoteDialogueHandler(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// 收到了消息
		switch (msg.what) {
		case 1101:
			// 展示消息
			activity.noteAdapter.notifyDataSetChanged();
			// Passes the list size as the position, aiming at the end of the list once the adapter
			// has seen the new notes.
			activity.noteListView.scrollToItem(activity.noteList.size());
			break;
		// Reconnects the game socket.
		case 1102: // 断开重连
			activity.webSocketClient.connect(ApiUrls.gameHost,
					ApiUrls.gamePort);
			break;
		case 1048:
			activity.loadingView.setVisibility(View.GONE);
			activity.socketConnected = false;
			Toast.makeText(activity,
					activity.getString(R.string.src_videotransfail),
					Toast.LENGTH_SHORT).show();
			break;
		case 321:
			LoadingDialogUtil.hideLoading();
			break;
		case 123:
			LoadingDialogUtil.showLoading(activity);
			break;
		case 1408: {
			// 生成视频封面图片
			activity.loadingView.setVisibility(View.GONE);
			String videoPath = (String) msg.obj;
			try {
				Bitmap bm = BitmapUtil.getVideoThumbnail(videoPath);
				// The cover path swaps every ".mp4" in the path for "_tn.jpg", so /notes/v1.mp4
				// becomes /notes/v1_tn.jpg.
				String newPath = videoPath.replace(".mp4", "_tn.jpg");
				BitmapUtil.saveBitmap(bm, newPath);
				GameNoteDialogueActivity.onVideoThumbnailCreated(activity, videoPath, newPath);
			} catch (OutOfMemoryError e) {
				Toast.makeText(activity,
						activity.getString(R.string.src_memorynotenough), 0).show();
			}
			// pendingVideo is cleared whether or not the cover was saved; only OutOfMemoryError is
			// caught above.
			activity.pendingVideo = null;
			break;
		}
		default:
			break;
		}
	}

}
