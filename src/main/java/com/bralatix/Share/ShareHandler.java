/*
 * Applies background results to ShareActivity, keyed by message code. 1 redraws, 2 turns newly
 * loaded pictures into grid items, and 123 and 321 show and hide the loading dialog. 777 clears
 * the first item's upload flag, 1408 adds a finished video, 1044 shows compression progress and
 * 1048 reports a failed conversion.
 */
package com.bralatix.Share;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.ble.R;

import java.util.HashMap;


final class ShareHandler extends Handler {

	ShareHandler(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	private ShareActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// Notify Adapter
		{
			activity.adapter.notifyDataSetChanged();
			break;
		}
		case 2:// 图片加载完毕
		{
			try {
				// Real items exclude a trailing placeholder in state "0". Example: 3 pictures plus
				// the placeholder against 5 paths gives index 3, which is less than 5, so there
				// are new pictures.
				int index = 0;
				index = activity.items.size();
				if (activity.items.get(activity.items.size() - 1).get("state")
						.equals("0")) {
					index = index - 1;
				}

				if (index < PictureSelectState.paths.size()) {

					activity.items.remove(activity.addPlaceholder);
					activity.hasLoadedImages = true;

					// Starting at selectedPaths.size() adds only paths not yet turned into items,
					// which keeps selectedPaths aligned with PictureSelectState.paths by index.
					for (int j = activity.selectedPaths.size(); j < PictureSelectState.paths
							.size(); j++) {
						String path = activity.compressImage(PictureSelectState.paths
								.get(j));
						activity.selectedPaths.add(PictureSelectState.paths.get(j));
						HashMap<String, Object> map;

						map = new HashMap<String, Object>();
						map.put("mBitmap", PictureSelectState.bitmaps.get(j));
						// 已经发送到服务器
						map.put("state", "3");
						map.put("type", "1");
						map.put("path", path);
						map.put("", "");
						map.put("isupload", "2");
						activity.items.add(map);

						// GIFs get no thumbnail. For other files the thumbnail is saved beside the
						// compressed file, with _tn inserted before .jpg.
						if (!path.endsWith(".gif")) {
							// 保存缩略图
							BitmapUtil.saveBitmap(
									PictureSelectState.bitmaps.get(j),
									path.replace(".jpg", "_tn.jpg"));
						}
					}

					activity.addButton.setTextColor(activity.enabledTextColor);
					activity.addButton.setClickable(true);
					// The placeholder was removed before the loop and is re-added here, so it
					// stays the last tile.
					activity.items.add(activity.addPlaceholder);

				}
				// Nine paths fill the grid, so the add tile is dropped.
				if (PictureSelectState.paths.size() >= 9) {
					activity.items.remove(activity.addPlaceholder);
				}
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.toString();
				activity.pendingPath = null;
			}
			break;
		}
		case 321: {
			LoadingDialogUtil.hideLoading();
			break;
		}
		case 123: // 显示loading
		{
			LoadingDialogUtil.showLoading(activity);
			break;
		}

		case 777:
		{
			// Any value other than "1" lets the adapter upload the first item again on its next
			// draw.
			activity.items.get(0).put("isupload", "0");
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		case 1408:// 返回视频文件名
		{
			activity.progressLayout.setVisibility(View.GONE);
			String vPath = (String) msg.obj;
			try {

				Bitmap map = BitmapUtil.getVideoThumbnail(vPath);
				HashMap<String, Object> vMap = new HashMap<String, Object>();
				vMap.put("mBitmap", map);
				vMap.put("state", "3");
				vMap.put("type", "2");
				vMap.put("path", vPath);
				vMap.put("", "");
				vMap.put("isupload", "2");
				// The video thumbnail is saved beside the file, with _tn.jpg in place of .mp4. The
				// placeholder is removed and not re-added here.
				BitmapUtil.saveBitmap(map, vPath.replace(".mp4", "_tn.jpg"));
				activity.items.add(vMap);
				activity.items.remove(activity.addPlaceholder);

				activity.addButton.setTextColor(activity.enabledTextColor);
				activity.addButton.setClickable(true);

			} catch (OutOfMemoryError error) {
				Toast.makeText(activity, activity.getString(R.string.src_memorynotenough),
						Toast.LENGTH_SHORT).show();
			}

			if (activity.selectedPaths.size() >= 9) {
				activity.items.remove(activity.addPlaceholder);
			}
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.pendingPath = null;
			break;
		}
		case 1044:// 视频压缩进度
		{
			new StringBuilder().append(((Double) msg.obj).doubleValue());
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.summaryText.setText(activity.getString(R.string.video_under_compression)
					+ (int) (((Double) msg.obj).doubleValue() * 100) + "%");
			break;
		}
		case 1048:// 视频转换失败
		{
			activity.progressLayout.setVisibility(View.GONE);
			activity.resetPendingState();
			activity.addButton.setClickable(true);
			Toast.makeText(activity, activity.getString(R.string.src_videotransfail),
					Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}

};
