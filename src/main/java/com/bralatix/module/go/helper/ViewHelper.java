/*
 * Gathers view and image helpers for the game screens. These cover press feedback through
 * alpha-changing touch listeners, forced measuring, bitmap scaling and tinting, system crop
 * requests, and highlight guides built with GuideBuilder. They also cover player information
 * dialogs, which start a material sync request through MaterialSync, and opening the image detail
 * screen. Both crop helpers start the crop activity with request code 4, so the caller gets either
 * result in onActivityResult under that code.
 */
package com.bralatix.module.go.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bralatix.module.go.SpaceImageDetailActivity;
import com.bralatix.module.go.camp.CampApplyActivity;
import com.bralatix.module.go.view.InformationDialog;

public final class ViewHelper {

    /**
     * Fixed file target that cropImageToFile writes to and returns; every call shares it, so a new
     * crop replaces the previous file.
     */
    private static Uri tempImageUri = Uri.parse("file:///sdcard/temp.jpg");

    public static void applyPressDim(View view) {
        // setOnTouchListener replaces any touch listener already set on the view.
        view.setOnTouchListener(new PressDimTouchListener(view));
    }

    public static void applyPressFade(View view) {
        view.setOnTouchListener(new PressFadeTouchListener(view));
    }

    /**
     * Measuring with no limit on either axis leaves the view's wanted size in getMeasuredWidth and
     * getMeasuredHeight, even before layout.
     */
    public static void measureView(View view) {
        int widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each axis is scaled separately, so aspect ratio is not kept: a 100 by 50 bitmap asked for
     * 200 by 200 gets factors 2 and 4. Filtering smooths the scaled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scaleWidth;
        float scaleHeight;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        scaleWidth = ((float) width) / w;
        scaleHeight = ((float) height) / h;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbm;
    }

    @NonNull
    public static Bitmap tintBitmap(Context context, int originalBitmapResource, int tintColor) {
        int[] color = {0, 0, 0};
        int red = Color.red(tintColor);
        int green = Color.green(tintColor);
        int blue = Color.blue(tintColor);
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        Bitmap resourceBitmap = BitmapFactory.decodeResource(context.getResources(), originalBitmapResource);
        Bitmap bitmap = Bitmap.createBitmap(resourceBitmap.getWidth(), resourceBitmap.getHeight(), resourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Rows are red, green, blue and alpha, each with four multipliers and an offset; only the
        // alpha row reads from the source.
        float[] array = {0, 0, 0, 0, color[0], 0, 0, 0, 0, color[1], 0, 0, 0, 0, color[2], 0, 0, 0, 1, 0};
        colorMatrix.set(array);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(array);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(resourceBitmap, new Matrix(), paint);
        return bitmap;
    }

    @NonNull
    public static Bitmap tintBitmap(Context context, int originalBitmapResource, int[] color) {
        Bitmap resourceBitmap = BitmapFactory.decodeResource(context.getResources(), originalBitmapResource);
        Bitmap bitmap = Bitmap.createBitmap(resourceBitmap.getWidth(), resourceBitmap.getHeight(), resourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        float[] array = {0, 0, 0, 0, color[0], 0, 0, 0, 0, color[1], 0, 0, 0, 0, color[2], 0, 0, 0, 1, 0};
        colorMatrix.set(array);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(array);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(resourceBitmap, new Matrix(), paint);
        return bitmap;
    }

    public static void cropImage(Activity activity, Uri imageUri) {
        // Asks the system crop activity for a square 320 by 320 crop, returned inside the result
        // intent rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 4);
    }

    public static Uri cropImageToFile(Activity activity, Uri imageUri) {
        // Asks for a 16:9 crop scaled to 1280 by 720 and written as JPEG to tempImageUri; the
        // caller reads the file at the returned URI once the result arrives.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        activity.startActivityForResult(intent, 4);
        return tempImageUri;
    }

    public static void showGuide(Activity activity, View view, int sign, int gravity, String tip, com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener callback) {
        // Highlights the view with rounded corners and padding under an overlay alpha of 200. sign
        // and gravity go unchanged to TextTipComponent, callback gets the guide's visibility
        // events, and the location-in-window check is turned on before showing.
        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(callback);
        builder.addComponent(new com.blog.www.guideview.TextTipComponent(sign, gravity, tip));
        com.blog.www.guideview.Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    public static void showGuideSimple(Activity activity, View view, int sign, int gravity, String tip) {
        // Same as showGuide, but with a lighter overlay alpha of 150 and the no-op
        // SimpleGuideCallback in place of a caller's listener.
        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new SimpleGuideCallback());
        builder.addComponent(new com.blog.www.guideview.TextTipComponent(sign, gravity, tip));
        com.blog.www.guideview.Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    public static void showGuideBottom(Activity activity, View view, String tip) {
        // Variant with a circular highlight, padding of -5, auto dismissal on, and fixed tip
        // arguments 2 and 16 in place of a caller's sign and gravity.
        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-5)
                .setHighTargetGraphStyle(com.blog.www.guideview.Component.CIRCLE)
                .setAutoDismiss(true)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new BottomGuideCallback());
        builder.addComponent(new com.blog.www.guideview.TextTipComponent(2, 16, tip));
        com.blog.www.guideview.Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(activity);
    }

    public static void showInformationDialog(CampApplyActivity activity, String name, String message, int gameUserId) {
        // The dialog is stored in the activity's field because ConfirmDialogCallback dismisses it
        // through that field; the same id then goes out as a material sync request.
        activity.informationDialog = new InformationDialog(activity, name, message);
        activity.informationDialog.listener = new ConfirmDialogCallback(activity, gameUserId, name, message);
        activity.informationDialog.show();
        MaterialSync.requestMaterialSync(gameUserId);
    }

    /** The player card of a player met outside the camp screens (the note chat). */
    public static void showInformationDialog(Activity activity, String name, String headUrl, int gameUserId) {
        // This dialog gets no listener and is not stored on the activity; a CampApplyActivity
        // argument always selects the other overload, since Java picks the more specific parameter
        // type.
        new InformationDialog(activity, headUrl, name).show();
        MaterialSync.requestMaterialSync(gameUserId);
    }

    public static void openSpaceImageDetail(Activity activity, String images, ImageView iv_image) {
        // A null, empty or literal "null" images string returns at once. Otherwise the thumbnail's
        // on-screen position and size go to SpaceImageDetailActivity, and the window transition
        // animation is turned off.
        if (images == null || images.equals("") || images.equals("null"))
            return;

        Intent intent = new Intent(activity, SpaceImageDetailActivity.class);
        intent.putExtra("images", images);
        int[] location = new int[2];
        iv_image.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", iv_image.getWidth());
        intent.putExtra("height", iv_image.getHeight());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
