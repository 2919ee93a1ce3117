/*
 * Holds one queued upload that is read and written through ShareDataStore: a local file, its
 * attachment once uploaded, and the share's content, article type and flag. Tasks that share a
 * flag are deleted together by ShareDeleteCallback after the post succeeds.
 */
package com.bralatix.Share.BackStageShare;

public final class ShareUploadTask {
    private int taskId;
    private String remoteUrl;
    private String filePath;
    private int fileType;
    private int articleType;
    /**
     * Null or empty until the file upload succeeds. ShareService uses this to decide which tasks
     * still need a file upload, and joins every task's value into the share post.
     */
    private String attachment;
    private String shareContent;
    /**
     * ShareUploadCallback sets this to 2 on failure and to 3 on success.
     */
    private int status;
    private int flag;

    public final int getStatus() {
        return status;
    }

    public final int getFileType() {
        return fileType;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getAttachment() {
        return attachment;
    }

    public final void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public final String getShareContent() {
        return shareContent;
    }

    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public final int getFlag() {
        return flag;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final int getTaskId() {
        return taskId;
    }

    public final void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public final String getRemoteUrl() {
        return remoteUrl;
    }

    public final void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public final int getArticleType() {
        return articleType;
    }

    public final void setArticleType(int articleType) {
        this.articleType = articleType;
    }
}
