/*
 * Image-loading callback that puts a rounded-corner avatar into a list row. It only does this
 * while the row still shows the URL it was started for.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bralatix.util.RoundCornerUtil;

final class AvatarLoadListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	private MemberListAdapter adapter;
	private String avatarUrl;
	private ImageView avatarView;

	AvatarLoadListener2(MemberListAdapter adapter, String avatarUrl, ImageView avatarImageView) {
		super();
		this.adapter = adapter;
		this.avatarUrl = avatarUrl;
		this.avatarView = avatarImageView;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Recycled rows get a new URL tag in getView. A bitmap for URL A that finishes after the
		// row was rebound to URL B fails this check and is dropped.
		if (this.avatarUrl.equals(this.avatarView.getTag())) {
			this.avatarView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45));
		}
	}
}
