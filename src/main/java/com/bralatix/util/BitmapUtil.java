package com.bralatix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture and file helpers of the app:
 * thumbnails, scaled and rotated copies for upload, blurred backgrounds, view captures, cache folders.
 */
public final class BitmapUtil {
    /** Thumbnails and list pictures are decoded to at most this many pixels on their longer side. */
    private static final int THUMB_SIZE = 480;

    private BitmapUtil() {
    }

    /** A picture file decoded small enough for a thumbnail. */
    public static Bitmap loadBitmap(String path) {
        return decodeScaledBitmap(path, 0, THUMB_SIZE, THUMB_SIZE);
    }

    /** Writes the bitmap as a JPEG file; true when it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the bitmap to a new file in the app's picture folder and returns its path. */
    public static String saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory() + "/inmotion/" + System.currentTimeMillis() + ".jpg";
        return saveBitmap(bitmap, path) ? path : "";
    }

    /** The rotation the camera wrote into the picture's EXIF data, in degrees. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A picture file decoded with a power-of-two sample size so that it fits the width and height once
     * turned by the degrees (null when the file is no picture).
     */
    public static Bitmap decodeScaledBitmap(String path, int degree, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = degree % 180 == 0 ? options.outWidth : options.outHeight;
        int height = degree % 180 == 0 ? options.outHeight : options.outWidth;
        int sample = 1;
        while (width / (sample * 2) >= reqWidth || height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of a picked picture for upload: turned upright, scaled to the screen and written as a JPEG
     * into the app's picture folder; its path. GIFs are sent as they are.
     */
    public static String prepareUploadFile(Context context, String srcPath) {
        if (srcPath.endsWith(".gif")) {
            return srcPath;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int degree = readPictureDegree(srcPath);
        Bitmap bitmap = decodeScaledBitmap(srcPath, degree, dm.widthPixels, dm.heightPixels);
        if (bitmap == null) {
            return "";
        }
        if (degree != 0) {
            bitmap = rotateBitmap(degree, bitmap);
        }
        String path = Environment.getExternalStorageDirectory() + "/inmotion/" + System.currentTimeMillis() + ".jpg";
        return saveBitmap(bitmap, path) ? path : "";
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies a picture into the device's picture folder and tells the gallery about it. */
    public static void saveImage(Context context, String path) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "inmotion");
        dir.mkdirs();
        File dst = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = new FileInputStream(path.replace("file://", ""));
            OutputStream out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            Toast.makeText(context, dst.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A softened copy of the bitmap (box blur, three passes) for header backgrounds. */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int radius = 8;
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, radius);
            pixels = transpose(boxBlur(transpose(pixels, w, h), h, w, radius), h, w);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++) {
                    int c = src[y * w + k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                dst[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return dst;
    }

    private static int[] transpose(int[] src, int w, int h) {
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = src[y * w + x];
            }
        }
        return dst;
    }

    /** What the view shows, drawn into a bitmap (null before it is laid out). */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A frame of the video as its cover picture. */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** A cache folder of the app (on the SD card when there is one), created when missing. */
    public static String getCachePath(Context context, String name) {
        File base = LoadingDialog.hasSdCard() && context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Bytes of all files under the folder. */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /** Sizes a cover picture to the screen's width at 16:9. */
    public static void adjustCoverSize(View cover, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        cover.getLayoutParams().width = width;
        cover.getLayoutParams().height = width * 9 / 16;
        cover.requestLayout();
    }
}
