/*
 * Turns message codes into UI work for NoteDialogueActivity on the main thread. Codes 123 and 321
 * show and hide the loading dialog, 1101 refreshes the dialogue list and scrolls it, and 1102
 * connects the application's chat socket. Code 1048 reports a failed video transfer, and 1408
 * saves a thumbnail for a recorded video and hands both paths to the activity. Other codes are
 * ignored.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.MyApplicationLike;

final class NoteDialogueHandler extends Handler {
    private NoteDialogueActivity activity;

    NoteDialogueHandler(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what){

            // This is the failure path for sending a video: the progress layout is hidden and the
            // videoSending flag is cleared before the toast appears.
            case 1048:
                activity.progressLayout.setVisibility(View.GONE);
                activity.videoSending = false;
                Toast.makeText(activity,activity.getResources().getString(R.string.src_videotransfail),Toast.LENGTH_SHORT).show();
                break;

            case 321:
                LoadingDialogUtil.hideLoading();
                break;

            case 123:
                LoadingDialogUtil.showLoading(activity);
                break;

            case 1101:
                activity.adapter.notifyDataSetChanged();
                activity.dialogueListView.scrollToPosition(activity.noteItems.size());
                break;
            case 1102:
                // Code 1102 is the same value the send callbacks post to the application's handler
                // when the chat socket is not connected.
                MyApplicationLike.getInstance().sc.connect(ApiUrls.chatHost, ApiUrls.chatPort);
                break;

            case 1408:
                activity.progressLayout.setVisibility(View.GONE);
                // msg.obj must be the video file path as a String, or the cast throws.
                String path = (String) msg.obj;
                try{
                    //进行视频的封面保存、并发送
                    Bitmap bm = BitmapUtil.getVideoThumbnail(path);
                    // For example, /x/clip.mp4 becomes /x/clip_tn.jpg, and every occurrence of
                    // ".mp4" in the path is replaced.
                    String thumbPath = path.replace(".mp4", "_tn.jpg");
                    BitmapUtil.saveBitmap(bm, thumbPath);
                    activity.updateDetailAndDialogueList(path, thumbPath);
                }catch (OutOfMemoryError e){
                    // Only OutOfMemoryError is caught, and when it is, the video is not passed to
                    // updateDetailAndDialogueList.
                    Toast.makeText(activity, activity.getResources().getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
                }
                // pendingVideo is cleared on both the success path and the out-of-memory path.
                activity.pendingVideo = null;
                break;

            default:
                break;
        }
    }
}
