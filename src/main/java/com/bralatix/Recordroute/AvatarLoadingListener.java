/*
 * Draws a downloaded avatar, rounded through RoundCornerUtil, into a list row's ImageView once
 * loading completes, but only while that view's tag still equals the URL this listener was made
 * for; the adapter sets that tag before each load.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class AvatarLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private String avatarUrl;
    private ImageView avatarView;

    AvatarLoadingListener(String avatarUrl, ImageView avatarView) {
        super();
        this.avatarUrl = avatarUrl;
        this.avatarView = avatarView;
    }

    @Override
    public void onLoadingComplete(String wUrl, View iView, Bitmap head) {
        // the view may have been recycled for another avatar meanwhile
        if (avatarUrl.equals((String) avatarView.getTag())) {
            avatarView.setImageBitmap(RoundCornerUtil.toRoundCorner(head, 45));
        }
    }
}
