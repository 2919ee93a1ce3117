/*
 * Acts on the item chosen in a picture's action dialog: 0 opens the album, 1 deletes the picture
 * with the stored routePictureId, and other values do nothing.
 */
package com.bralatix.Recordroute;

import android.content.DialogInterface;

final class PicActionDialogListener implements DialogInterface.OnClickListener {

	private RouteFinishDetailActivity activity;
	private String routePictureId;
	
	PicActionDialogListener(RouteFinishDetailActivity activity, String routePictureId) {
		this.activity = activity;
		this.routePictureId = routePictureId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// 打开相册进行添加
		case 0:
			activity.openAlbum();
			break;
		// 删除图片
		case 1:
			RouteFinishDetailActivity.deletePicture(activity, routePictureId);
			break;
		}
	}
}
