/*
 * Acts on the three-option dialog shown for the grid tile at one fixed position: view, delete or
 * resend. Deleting keeps ShareActivity's items, its selectedPaths and, for pictures,
 * PictureSelectState's bitmaps and paths lists aligned by index. It then refreshes the adapter and
 * the add button state.
 */
package com.bralatix.Share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.util.HttpUtil;

final class ImageActionListener implements DialogInterface.OnClickListener {
	ImageActionListener(ShareActivity shareActivity, int imagePosition) {
		activity = shareActivity;
		position = imagePosition;
	}

	private ShareActivity activity;
	private int position;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
		// Loaded pictures open in the pager starting at the tapped position. A camera video opens
		// in an external viewer through a file URI built from the first selected path. If neither
		// flag is set, nothing happens.
		case 0:// look
			// 已经选择照片,并已经加载完毕
			if (true == activity.hasLoadedImages) {
				String[] paths = activity.selectedPaths
						.toArray(new String[activity.selectedPaths.size()]);
				paths.toString();
				ShareActivity.openImagePager(activity, position, paths);
			}

			// 来自视频
			else if (true == activity.fromCamera) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("file://"
						+ activity.selectedPaths.get(0));
				uri.toString();
				intent.setDataAndType(uri, "video/*");
				activity.startActivity(intent);
			}
			break;
		case 1:// 删除
		{
			if (!activity.fromCamera) {
				// A full grid of nine whose last tile is not in state "0" has no add placeholder.
				// The placeholder is appended again after the deletion so the freed slot can be
				// filled.
				if (activity.items.size() == 9
						&& !activity.items.get(8).get("state")
								.equals("0")) {
					activity.items.remove(position);
					PictureSelectState.bitmaps.remove(position);
					PictureSelectState.paths.remove(position);
					// Stepping loadIndex back keeps it in step with the shrunken paths list, which
					// PictureLoadRunnable compares it against.
					PictureSelectState.loadIndex--;
					if (activity.items.size() == 1) {
						activity.hasLoadedImages = false;
					}
					activity.items.add(activity.addPlaceholder);
				} else {
					activity.items.remove(position);
					PictureSelectState.bitmaps.remove(position);
					PictureSelectState.paths.remove(position);
					PictureSelectState.loadIndex--;
					if (activity.items.size() == 1) {
						activity.hasLoadedImages = false;
					}
				}
			} else {
				// A video is the only tile, so it is swapped for the placeholder. The pending
				// capture state is reset and this activity's in-flight requests are cancelled.
				activity.items.remove(position);
				activity.items.add(activity.addPlaceholder);
				activity.resetPendingState();
				activity.hasLoadedImages = false;
				HttpUtil.cancelRequests(activity);
			}

			activity.selectedPaths.remove(position);

			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.updateAddButtonState();
			
			break;
		}
		case 2:// resend
		{
			// State "1" shows the progress bar and lets the adapter start the upload on its next
			// draw. The adapter's order rule still applies, and only items whose "isupload" is not
			// "1" are sent.
			activity.items.get(position).put("state", "1");
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		}
	}

};
