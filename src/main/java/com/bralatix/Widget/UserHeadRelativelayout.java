/*
 * A compound avatar view built from XML attributes. The constructor inflates a bordered or plain
 * layout according to a boolean attribute, binds the avatar and user-type badge from it, and
 * resizes the badge when both badge dimensions are given. setHeadUrl loads the avatar through
 * Fresco's SimpleDraweeView, and setUserType picks the badge image or hides it.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;
import com.bralatix.ble.StyleableAttrs;

/**
 * 通过属性来进行配置
 *
 */
public class UserHeadRelativelayout extends RelativeLayout {

    public SimpleDraweeView avatarView;
    private ImageView userTypeImageView;

    public UserHeadRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsJ);
        boolean isShowBorder = array.getBoolean(2, false);
        if (isShowBorder) {
            // Both layouts must define userHeadImageView and userTypeImageView, or the lookups
            // below return null.
            LayoutInflater.from(context).inflate(R.layout.rlayout_user_head_border, UserHeadRelativelayout.this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.user_head_relativelayout, UserHeadRelativelayout.this);
        }

        avatarView = (SimpleDraweeView) findViewById(R.id.userHeadImageView);
        userTypeImageView = (ImageView) findViewById(R.id.userTypeImageView);

        // -1 marks an unset dimension; the badge is resized only when both are positive, so a
        // width alone leaves the layout's size.
        float userTypeImageViewWidth = array.getDimension(1, -1);
        float userTypeImageViewHeight = array.getDimension(0, -1);
        if (userTypeImageViewWidth > 0 && userTypeImageViewHeight > 0) {
            // The cast assumes the badge's direct parent in the inflated layout is a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) userTypeImageView.getLayoutParams();
            // Dimensions are truncated to whole pixels, e.g. 15.75 becomes 15.
            layoutParams.width = (int) userTypeImageViewWidth;
            layoutParams.height = (int) userTypeImageViewHeight;
            userTypeImageView.setLayoutParams(layoutParams);
        }
    }

    /** 设置用户头像路径 **/
    public final void setHeadUrl(String headerUrl) {
        // Null or empty URLs show the placeholder, so a reused row drops the avatar it showed before.
        if (headerUrl != null && !headerUrl.equals("")) {
            avatarView.setImageURI(headerUrl);
        } else {
            avatarView.setImageURI((String) null);
        }
    }

    /** 设置用户类型 **/
    public final void setUserType(int userType) {
        // Types 2, 3 and 4 show a badge; 1, 5 and any other value hide it. Each case sets
        // visibility, so a reused view drops an earlier badge.
        switch (userType) {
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
