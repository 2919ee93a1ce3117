/*
 * Binds RecommendationUser entries to item_recommendation rows, showing name, formatted creation
 * time, a user-type icon and an avatar fetched through Universal Image Loader. Rows are reused
 * through a view holder kept in the row tag, and the avatar ImageView's tag is set to the row's
 * URL so AvatarLoadListener can drop images that finish after the row was recycled. The adapter
 * reads the activity's list directly and exposes its loader so the activity can pause loading
 * while the list scrolls.
 */
package com.bralatix.MyInformation.IamCoach;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.TimeUtil;

import java.util.ArrayList;

public final class RecommendationAdapter extends BaseAdapter {
	Context context;
	/**
	 * ImageLoader.getInstance returns the library's shared loader, which must have been
	 * initialised with a configuration before any image is requested.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private ArrayList<RecommendationUser> users;
	public final com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
		return imageLoader;
	}

	// 头像的显示属性
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	public RecommendationAdapter(Context context,
			ArrayList<RecommendationUser> recommendations) {
		this.context = context;
		this.users = recommendations;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Shows the default avatar while loading and for empty URIs, caches in memory and on disk,
		// decodes as RGB_565 at two bytes per pixel instead of four, and clears the view before
		// each load.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar).cacheInMemory()
				.cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	@Override
	public final int getCount() {
		return users.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final RecommendationViewHolder holder;
		if (convertView == null) {
			holder = new RecommendationViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recommendation, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.head);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.userTypeImage = (ImageView) convertView.findViewById(R.id.userType);
			convertView.setTag(holder);
		} else {
			holder = (RecommendationViewHolder) convertView.getTag();
		}
		RecommendationUser user = users.get(position);
		// The null checks leave a recycled row's old text in place when a field is null;
		// RecommendationUser starts with empty strings, so this only applies when a setter was
		// given null.
		if (user.getUserName() != null) {
			holder.nameText.setText(user.getUserName());
		}
		if (user.getCreateTime() != null) {
			// Falls back to the raw createTime text when TimeUtil.formatTime cannot parse it.
			try {
				holder.timeText.setText(TimeUtil.formatTime(user.getCreateTime()));
			} catch (java.text.ParseException e) {
				holder.timeText.setText(user.getCreateTime());
			}
		}
		ByteUtils.setUserTypeIcon(user.getUserType(), holder.userTypeImage);
		// 显示用户头像
		String url = user.getAvatar();
		// The tag must be set before the load starts, because AvatarLoadListener compares it with
		// its URL when the bitmap arrives; if the row has been rebound to another user by then,
		// the old image is dropped.
		holder.headImage.setTag(url);
		// Resets a recycled view to the default avatar so the previous user's picture is not shown
		// while the new one loads or when there is no URL.
		holder.headImage.setImageResource(R.drawable.new_avatar);
		if (url != null && !url.equals("") ) {
			try {
				// Requests the bitmap for an 80x80 target; loadImage does not bind to a view, so
				// the listener sets the bitmap itself.
				com.nostra13.universalimageloader.core.assist.ImageSize s = new com.nostra13.universalimageloader.core.assist.ImageSize(80, 80);
				ImageView avatarImage = holder.headImage;
				imageLoader.loadImage(url, s,
						displayOptions,
						new AvatarLoadListener(url, avatarImage));
			} catch (Exception e) {
				// If starting the load throws, a fixed drawable resource is displayed through the
				// loader instead.
				imageLoader
						.displayImage("drawable://2130838443",
								holder.headImage, displayOptions);
			}
		} else {
			imageLoader.displayImage("drawable://2130838443",
					holder.headImage, displayOptions);
		}
		// A new click listener is attached on every bind so a reused row opens the album of the
		// user it now shows.
		holder.headImage.setOnClickListener(new AlbumOpenListener(this, user));
		return convertView;
	}

	final class RecommendationViewHolder {
		ImageView headImage;
		TextView nameText;
		TextView timeText;
		ImageView userTypeImage;
	}
}
