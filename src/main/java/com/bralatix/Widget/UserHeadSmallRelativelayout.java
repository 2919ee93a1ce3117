/*
 * Inflates the small user-head layout into itself and exposes its avatar and user-type ImageViews
 * as public fields for callers to fill; it reads no attributes.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatix.ble.R;

/**
 * 通过属性来进行配置
 *
 */
public class UserHeadSmallRelativelayout extends RelativeLayout {

	public ImageView headImageView;
	public ImageView userTypeImageView;
	
    public UserHeadSmallRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain both ids, or the fields below stay null.
        LayoutInflater.from(context).inflate(R.layout.user_head_small_relativelayout, UserHeadSmallRelativelayout.this);
        headImageView =  (ImageView)findViewById(R.id.userHeadImageView);
        userTypeImageView = (ImageView)findViewById(R.id.userTypeImageView);
    }
}
