/*
 * Loads a bitmap for each path in PictureSelectState.paths from loadIndex onward and reports to
 * the activity's handler: 123 shows the loading dialog, 1 follows each bitmap, 2 marks completion
 * and 321 hides the dialog. A path that fails is removed instead of advancing loadIndex, so the
 * next path slides into that index and the loop still ends.
 */
package com.bralatix.Share;

import android.graphics.Bitmap;

import com.bralatix.Share.pictureSelect.PictureSelectState;

import java.io.IOException;

final class PictureLoadRunnable implements Runnable {
	PictureLoadRunnable(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	private ShareActivity activity;

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(123);
			while (PictureSelectState.loadIndex != PictureSelectState.paths.size()) {
				new StringBuilder().append(PictureSelectState.loadIndex)
						.append("2").append(PictureSelectState.paths.size());

				try {
					String path = PictureSelectState.paths
							.get(PictureSelectState.loadIndex);
					System.out.println(path);
					Bitmap bitmap = PictureSelectState.loadBitmap(path);
					PictureSelectState.bitmaps.add(bitmap);
					PictureSelectState.loadIndex++;

					activity.handler.sendEmptyMessage(1);
				} catch (IOException e) {
					PictureSelectState.paths.remove(PictureSelectState.loadIndex);
					activity.handler.sendEmptyMessage(321);
					e.printStackTrace();
				}
			}
			activity.handler.sendEmptyMessage(2);
			activity.handler.sendEmptyMessage(321);
	}
};
