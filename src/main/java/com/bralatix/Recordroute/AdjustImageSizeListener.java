/*
 * Image-loader callback that gives a list ImageView the width RoundCornerUtil.screenWidth and a
 * height that keeps the loaded bitmap's aspect ratio, then shows the bitmap.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Load callback that sizes the ImageView by the bitmap's aspect ratio, keeping the fixed width
 * from RoundCornerUtil.screenWidth.
 */
final class AdjustImageSizeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	private String url;
	private ImageView imageView;

	AdjustImageSizeListener(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// The adapter tags each recycled ImageView with the URL it last bound, so a late load for
		// an older row is dropped.
		if(url.equals((String) imageView.getTag())){
			if (loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0)
			{
				double originWidth = loadedImage.getWidth();
				double originheight = loadedImage.getHeight();
				// Example: a 400x300 bitmap with screenWidth 1080 gives 300 / 400 * 1080 = 810.
				int calculateHeight = (int) (originheight / originWidth * RoundCornerUtil.screenWidth);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(RoundCornerUtil.screenWidth, calculateHeight));
			} else
			{
				// A bitmap with a zero side gets a 10x10 slot instead of a division by zero.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
			}
			imageView.setImageBitmap(loadedImage);
		}
	}

}
