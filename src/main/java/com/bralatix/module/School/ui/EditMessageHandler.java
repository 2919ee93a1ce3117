/*
 * Relays EditActivity's video work to its screen: it updates the compression progress dialog,
 * reports a failed transfer, or makes a thumbnail for a finished video and passes both files to
 * EditActivity.upload. It reads and writes EditActivity's progressDialog and mProgressLayout
 * directly. It acts only on the three message codes below and ignores all others.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.BitmapUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;


final class EditMessageHandler extends Handler {
    private EditActivity activity;
    EditMessageHandler(EditActivity activity) {
        // super() takes no Looper, so the handler runs its messages on the looper of the thread
        // that constructs it.
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1044:
                new StringBuilder().append(((Double) msg.obj).doubleValue()).toString();
                // msg.obj must be a Double fraction, and it is truncated to a whole percent: 0.456
                // × 100 = 45.6, shown as "45%".
                activity.progressDialog.setMessage(activity.getString(R.string.video_under_compression) + (int) (((Double) msg.obj).doubleValue() * 100.0d) + "%");
                activity.progressDialog.show();
                break;

            case 1048:
                // On failure the inline progress layout and the dialog are both closed, so neither
                // stays on screen.
                activity.mProgressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.src_videotransfail), Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
                break;

            case 1408:
                // msg.obj is the path of the compressed video file.
                String imagePath = (String) msg.obj;
                try {
                    Bitmap bitmap = BitmapUtil.getVideoThumbnail(imagePath);
                    // String.replace changes every ".mp4" in the path, so "/x/clip.mp4" gives the
                    // cover path "/x/clip_tn.jpg".
                    String videoCoverpath = imagePath.replace(".mp4", "_tn.jpg");

                    BitmapUtil.saveBitmap(bitmap, videoCoverpath);

                    activity.upload(imagePath, videoCoverpath, true);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
                }
                // This runs after the try block whether the upload began or memory ran out.
                activity.mProgressLayout.setVisibility(View.GONE);
                break;

        }
    }
}
