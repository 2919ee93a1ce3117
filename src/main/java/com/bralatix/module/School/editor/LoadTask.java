/*
 * Runs on a pool thread to decode one image for its target view, store it in the loader's cache if
 * the path has no entry yet, post the cached bitmap back to the UI and then return a task permit.
 */
package com.bralatix.module.School.editor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.ImageView;

final class LoadTask implements Runnable {
    private ImageLoader loader;
    private String url;
    private PointF point;
    private ImageView target;

    LoadTask(ImageLoader loader, String url, PointF point, ImageView target) {
        this.loader = loader;
        this.url = url;
        this.point = point;
        this.target = target;
    }

    @Override
    public final void run() {
        // decode image.
        Bitmap bm = ImageLoader.decodeBitmap(url, point);
        // An entry already cached for the path is kept and is what gets shown, and a null bitmap
        // is never stored.
        if (null == loader.getCached(url) && null != bm) {
            loader.memoryCache.put(url, bm);
        }
        loader.showBitmap(url, target, loader.getCached(url));

        // Released last, after posting, so the permit that LoaderHandler acquired for this
        // dispatch returns only once the task's work is done.
        loader.taskPermits.release();
    }
}
