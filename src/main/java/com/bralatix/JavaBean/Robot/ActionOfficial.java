/*
 * Describes an action offered for download, with an id, name, file URL, type and continuous time.
 * It also carries client-side state: a downloaded flag and the DownloadTask from the
 * com.xckevin.download library that tracks the transfer. The flag and the task are set separately,
 * and nothing here keeps them in step.
 */
package com.bralatix.JavaBean.Robot;

import com.xckevin.download.DownloadTask;

public class ActionOfficial {

    private String appMotionId;
    private String name;
    private String fileUrl;
    private String motionType;
    private boolean isDownLoad;
    private DownloadTask downloadTask;
    private float continuousTime;
    
    public String getAppMotionId() {
        return appMotionId;
    }

    public void setAppMotionId(String appMotionId) {
        this.appMotionId = appMotionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMotionType() {
        return motionType;
    }

    public void setMotionType(String motionType) {
        this.motionType = motionType;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public float getContinuousTime() {
        return continuousTime;
    }

    public void setContinuousTime(float continuousTime) {
        this.continuousTime = continuousTime;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    /**
     * The setter name drops the field's "is" prefix, following bean naming for boolean properties.
     */
    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }
}
