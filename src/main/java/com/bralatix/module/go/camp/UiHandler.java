/*
 * Applies background results to the camp chat UI by message code. Codes 123 and 321 show and hide
 * the loading dialog, and 1048 clears the video state with an error toast. Code 1101 refreshes and
 * scrolls the list, 1102 connects the socket to the chat host and port, and 1408 makes a video
 * thumbnail and starts the upload.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;


final class UiHandler extends Handler {
    private CampDialogActivity activity;

    UiHandler(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 123:
                LoadingDialogUtil.showLoading(activity);
                break;

            case 321:
                LoadingDialogUtil.hideLoading();
                break;

            case 1048:
                activity.progressLayout.setVisibility(View.GONE);
                activity.isVideo = false;
                // Clearing isVideo and re-enabling the add button lets the user pick another
                // attachment.
                activity.addButton.setClickable(true);
                Toast.makeText(activity, activity.getString(R.string.src_videotransfail), Toast.LENGTH_SHORT).show();
                break;

            case 1101:
                activity.adapter.notifyDataSetChanged();
                activity.listView.getRefreshableView().setSelection(activity.clubMessages.size());
                break;

            case 1102:
                activity.socketClient.connect(ApiUrls.chatHost, ApiUrls.chatPort);
                break;

            case 1408:
                activity.progressLayout.setVisibility(View.GONE);
                String originalImagePath = (String) msg.obj;
                try {
                    Bitmap compressed = BitmapUtil.getVideoThumbnail(originalImagePath);
                    // The thumbnail path swaps .mp4 for _tn.jpg, e.g. /a/b.mp4 becomes
                    // /a/b_tn.jpg; replace changes every occurrence in the path.
                    String thumbPath = originalImagePath.replace(".mp4", "_tn.jpg");
                    BitmapUtil.saveBitmap(compressed, thumbPath);
                    CampDialogActivity.uploadVideo(activity, originalImagePath, thumbPath);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
                }

                // imagePath is cleared whether or not the upload started.
                activity.imagePath = null;
                break;

            default:
                break;
        }
    }
}
