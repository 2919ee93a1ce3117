package com.bralatix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Rounded-corner pictures (avatars, logos, covers) and the sizes the lists lay pictures out by.
 */
public final class RoundCornerUtil {
    /** The corner radius of rounded list pictures, in pixels. */
    public static int cornerRadius = DisplayUtil.dpToPx(5);
    /** The screen width, in pixels. */
    public static int screenWidth = DisplayUtil.getScreenWidth();
    /** The column width of a picture grid, in pixels. */
    public static int columnWidth = screenWidth / 4;

    private RoundCornerUtil() {
    }

    /** A copy of the bitmap with its corners rounded by the radius, in pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
