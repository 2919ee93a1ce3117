/*
 * Runs on the thread that created it and applies a loaded bitmap to its ImageView only when the
 * view's tag still equals the path the bitmap was loaded for, so stale results are dropped.
 */
package com.bralatix.module.School.editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageSetHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        ImageLoader.ImageMessage im = ((ImageLoader.ImageMessage) msg.obj);
        ImageView view = im.view;
        Bitmap bitmap = im.bitmap;
        String tag = im.tag;
        if (view.getTag().toString().equals(tag)) {
            view.setImageBitmap(bitmap);
        }
    }
}
