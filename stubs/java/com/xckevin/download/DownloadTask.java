// Stand-in for the xckevin downloader's com.xckevin.download.DownloadTask (as extended by the app: imageUrl, fileId,
// appMotionId): what to download, where it is saved, progress and status (the STATUS_* bit values the app tests).
package com.xckevin.download;

public class DownloadTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_CANCELED = 8;
    public static final int STATUS_FINISHED = 16;
    public static final int STATUS_ERROR = 32;

    private String id;
    private String name;
    private String url;
    private String imageUrl;
    private String savePath;
    private String fileId;
    private String appMotionId;
    private volatile long finishedSize;
    private volatile long totalSize;
    private volatile int status = STATUS_PENDING;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getAppMotionId() {
        return appMotionId;
    }

    public void setAppMotionId(String appMotionId) {
        this.appMotionId = appMotionId;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
