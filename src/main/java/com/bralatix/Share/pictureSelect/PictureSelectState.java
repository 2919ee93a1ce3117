package com.bralatix.Share.pictureSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The pictures picked for the share being written: their paths (gallery and camera), the loaded
 * bitmaps in the same order, and how many of the paths are loaded yet (loadIndex).
 */
public final class PictureSelectState {
    public static ArrayList<String> paths = new ArrayList<String>();
    public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static int loadIndex = 0;

    private PictureSelectState() {
    }

    /** Decodes a picked picture scaled down to about 480 pixels on its longer side. */
    public static Bitmap loadBitmap(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("no such picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 480) {
            sample = sample * 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }

    /** Forgets every pick (the share screen closed). */
    public static void clear() {
        paths.clear();
        bitmaps.clear();
        loadIndex = 0;
    }
}
