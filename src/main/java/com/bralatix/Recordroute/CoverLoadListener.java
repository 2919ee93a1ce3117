package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class CoverLoadListener extends com.a.a.b.f.c_2 {
    private String coverUrl;
    private ImageView coverView;

    CoverLoadListener(String cover, ImageView coverView) {
        this.coverUrl = cover;
        this.coverView = coverView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(this.coverUrl.equals((String) this.coverView.getTag())) {
            this.coverView.setImageBitmap(com.facebook.common.internal.e.a(loadedImage, 70));
        }

    }
}
