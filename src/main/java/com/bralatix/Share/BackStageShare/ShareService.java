/*
 * Uploads queued share attachments in the background and then posts the share itself.
 * loadAndUpload fills uploadQueue from ShareDataStore when it is empty, and uploadPending uploads
 * the first task still lacking an attachment. On success ShareUploadCallback stores the returned
 * attachment and calls replaceTask, which re-enters uploadPending. Once every task has an
 * attachment, the share is posted with a ShareDeleteCallback. The uploading flag, shared with both
 * callbacks, stops loadAndUpload from starting a second round while one is running, and results
 * are reported as broadcasts with action "shareService".
 */
package com.bralatix.Share.BackStageShare;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ShareService extends Service {
    ArrayList<ShareUploadTask> uploadQueue;
    /**
     * Set by uploadFile. It is cleared at the end of an uploadPending pass that posts or fails to
     * post, by ShareDeleteCallback, and by removeTasksByFlag.
     */
    boolean uploading = false;
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final class LocalBinder extends Binder {
        private ShareService service;

        public LocalBinder() {
            super();
            service = ShareService.this;
        }

        public final ShareService getService() {
            return service;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Does nothing while uploading is true. A null or empty queue is refilled from the store, and
     * if the store has nothing either, the store is closed instead of starting an upload.
     */
    public final void loadAndUpload() {
        if (!uploading) {
            if (uploadQueue == null || uploadQueue.size() == 0) {
                uploadQueue = ShareDataStore.getInstance(this).loadShares();
            }
            if (uploadQueue.size() == 0) {
                ShareDataStore.getInstance(this).close();
            } else {
                uploadPending();
            }
        }
    }

    /**
     * Synchronized on this service, as uploadFile is. Each call starts at most one file upload,
     * and the next upload begins when ShareUploadCallback calls replaceTask.
     */
    public final synchronized void uploadPending() {
        boolean flag = true;
        boolean uploadStarted = false;
        Iterator<ShareUploadTask> iterator = uploadQueue.iterator();

        while (iterator.hasNext()) {
            ShareUploadTask shareUploadTask = iterator.next();

            if (shareUploadTask.getAttachment() == null || shareUploadTask.getAttachment().equals("")) {
                if (!fileExists(shareUploadTask.getFilePath().toString())) {
                    //没有找到要上传的文件，删掉任务，去掉 flag
                    new StringBuilder().append(shareUploadTask.getFilePath()).append("").append(shareUploadTask.getTaskId());
                    ShareDataStore.getInstance(this).deleteById(shareUploadTask.getTaskId());
                    flag = false;
                } else {
                    uploadFile(shareUploadTask);
                    uploadStarted = true;
                    break;
                }
            }
        }

        if (uploadQueue == null || uploadQueue.size() == 0) {
            uploading = false;
            loadAndUpload();
        }

        //所有附件都已上传，提交分享
        if (flag && !uploadStarted) {
            // Reached when this pass found no missing file and started no upload, so every task
            // already has an attachment. The attachments are joined with a trailing comma, so "a"
            // and "b" give "a,b,". Content, article type and flag all come from the first queued
            // task.
            String attachment = "";
            String shareContent = uploadQueue.get(0).getShareContent();
            int articleType = uploadQueue.get(0).getArticleType();
            int shareFlag = uploadQueue.get(0).getFlag();

            Iterator<ShareUploadTask> taskIterator = uploadQueue.iterator();
            while (taskIterator.hasNext()) {
                ShareUploadTask shareUploadTask = taskIterator.next();
                attachment = attachment + shareUploadTask.getAttachment() + ",";
            }

            if (AppConstants.token != null) {
                new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject();
                try {
                    // The stored token is joined with the current timestamp and then encoded;
                    // uploadFile builds its token the same way.
                    requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    jsonObject.put("shareContent", shareContent);
                    jsonObject.put("attachmentList", attachment);
                    jsonObject.put("shareArticleType", String.valueOf(articleType));
                    requestParams.put("data", jsonObject.toString());
                    requestParams.toString();
                    // ShareDeleteCallback receives the first task's flag, which it uses to delete
                    // the stored tasks and to label its broadcasts.
                    HttpUtil.postWithTag(this, ApiUrls.SHARE_POST_URL, requestParams, new ShareDeleteCallback(this, shareFlag));
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("shareService");
                    intent.putExtra("type", 2);
                    intent.putExtra("message", getString(R.string.sharefail));
                    intent.putExtra("flag", shareFlag);
                    sendBroadcast(intent);
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("shareService");
                intent.putExtra("type", 2);
                intent.putExtra("message", getString(R.string.sharefail));
                intent.putExtra("flag", shareFlag);
                sendBroadcast(intent);
            }
            // Reset here whether or not the post could be sent, so a later loadAndUpload call is
            // no longer blocked.
            uploading = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this service to HttpUtil.cancelRequests, the same object that uploadPending gives
        // to postWithTag.
        HttpUtil.cancelRequests(this);
    }

    /**
     * Swaps in the updated copy of every queued task with the same id, then resumes uploadPending
     * so that the next file without an attachment is uploaded or the share is posted.
     */
    public final void replaceTask(ShareUploadTask shareUploadTask) {
        for (int index = 0; index < uploadQueue.size(); index++) {
            if (uploadQueue.get(index).getTaskId() == shareUploadTask.getTaskId()) {
                uploadQueue.set(index, shareUploadTask);
            }
        }
        uploadPending();
    }

    private synchronized void uploadFile(ShareUploadTask shareUploadTask) {
        uploading = true;
        File file = new File(shareUploadTask.getFilePath().toString());
        HashMap<String, String> requestParams = new HashMap<String, String>();
        new StringBuilder().append(file.getAbsolutePath()).append(" ").append(shareUploadTask.getTaskId());
        String[] fileNames = {"attachment"};
        File[] files = {file};

        try {
            // For fileType 2 a second part, "thumbImage", is added, read from the same path with
            // ".mp4" replaced by "_tn.jpg", so /x/a.mp4 becomes /x/a_tn.jpg.
            if (shareUploadTask.getFileType() == 2) {
                fileNames = new String[]{"attachment", "thumbImage"};
                files = new File[]{file, new File(file.getAbsolutePath().replace(".mp4", "_tn.jpg"))};
            }

            String token = AppConstants.token;
            new TimeUtil();
            requestParams.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));

            HttpUtil.uploadFiles(ApiUrls.SHARE_UPLOAD_URL, requestParams, fileNames, files, new ShareUploadCallback(this, shareUploadTask));
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the first queued task has this flag. It then drops the whole in-memory queue
     * and reloads it from the store, which this method leaves unchanged.
     */
    public final void removeTasksByFlag(int flag) {

        //从队列删除
        if (uploadQueue != null && !uploadQueue.isEmpty() && uploadQueue.get(0).getFlag() == flag) {
            uploadQueue.clear();
            uploading = false;
            loadAndUpload();
        }
    }

    /**
     * Returns false both when the file is absent and when checking for it throws.
     */
    private static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
