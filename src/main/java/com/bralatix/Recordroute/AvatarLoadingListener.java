package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a loaded avatar only if the view still belongs to the same URL.
 */
final class AvatarLoadingListener extends com.a.a.b.f.c_2 {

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
            // The bitmap is transformed with the value 45 before it is shown.
            avatarView.setImageBitmap(com.facebook.common.internal.e.a(head, 45));
        }
    }
}
