/*
 * Starts image sharing for one share through AlbumPermissionHelper. The helper asks for
 * READ_CONTACTS first if needed, then hands the stored image list to the activity's doShareImages.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

import java.util.ArrayList;

/** 共享图像单击监听 */
final class ShareImagesClickListener implements View.OnClickListener {
	private AlbumActivity.ShareActionHandler activity;
	private ShareData share;
	private ArrayList list;

	ShareImagesClickListener(AlbumActivity.ShareActionHandler shareActionHandler, ShareData sd, ArrayList images) {
		activity = shareActionHandler;
		share = sd;
		list = images;
	}

	@Override
	public final void onClick(View v) {
		AlbumPermissionHelper.shareImages(activity.albumActivity, share, list);
	}
}
