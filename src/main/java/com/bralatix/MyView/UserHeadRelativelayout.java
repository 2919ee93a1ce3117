/*
 * Shows a user's avatar with an optional badge drawn over it, built by inflating a layout into
 * this RelativeLayout and keeping handles to its two ImageViews. Callers load the picture through
 * getHeadImageView and choose the badge with setUserType.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatix.ble.R;

public class UserHeadRelativelayout extends RelativeLayout {
	private ImageView headImageView;
	private ImageView userTypeImageView;
	
	/**
	 * Only the XML-inflation constructor exists; the layout is inflated with this view as root, so
	 * both ids must exist in it or the fields are null.
	 */
	public UserHeadRelativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.user_head_relativelayout, this);
		headImageView = (ImageView) findViewById(R.id.userHeadImageView);
		userTypeImageView = (ImageView) findViewById(R.id.userTypeImageView);
	}
	
	public final ImageView getHeadImageView() {
		return headImageView;
	}
	
	public final void setUserType(int type) {
		
		// Types 2, 3 and 4 show the owner, coach and official badges; 1, 5 and any other value
		// hide it, so an unknown type never leaves an earlier badge visible.
		switch (type) {
		case 1:
			userTypeImageView.setVisibility(View.GONE);
			break;
		case 2:
			userTypeImageView.setVisibility(View.VISIBLE);
			userTypeImageView.setImageResource(R.drawable.user_type_owner);
			break;
		case 3:
			userTypeImageView.setVisibility(View.VISIBLE);
			userTypeImageView.setImageResource(R.drawable.user_type_coach);
			break;
		case 4:
			userTypeImageView.setVisibility(View.VISIBLE);
			userTypeImageView.setImageResource(R.drawable.user_type_official);
			break;

		case 5:
			userTypeImageView.setVisibility(View.GONE);
			break;

		default:
			userTypeImageView.setVisibility(View.GONE);
			break;
		}
		
	}
}
