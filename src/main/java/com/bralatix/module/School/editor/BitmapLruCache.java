/*
 * Memory cache of decoded bitmaps keyed by path, whose budget is counted in bytes rather than
 * entries.
 */
package com.bralatix.module.School.editor;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU cache for bitmap.
 *
 */
final class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(String key, Bitmap value) {
        // Row bytes times height is the pixel buffer size, e.g. 1000 rows of 4000 bytes weigh
        // 4,000,000.
        return value.getRowBytes() * value.getHeight();
    }

}
