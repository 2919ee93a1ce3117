package com.bralatix.JavaBean.School;

import java.util.ArrayList;

/**
 * SchoolClassBean: one item of the server JSON (field names as in the JSON).
 */
public class SchoolClassBean {
    private int approveStatus;
    private String avatar;
    private int browseCount;
    private String carCategoryName;
    private ArrayList<SchoolCommentInfoBean> commentInfo = new ArrayList<SchoolCommentInfoBean>();
    private String courseContent;
    private int courseId;
    private String courseName;
    private String cover;
    private String coverThum;
    private String createTime;
    private String description;
    private int likeCount;
    private int rewardCount;
    private ArrayList<SchoolRewardUserInfoBean> rewardUserInfo;
    private String tagCategoryName;
    private String userName;
    private int commentCount;
    private int isLiked;

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public ArrayList<SchoolCommentInfoBean> getCommentInfo() {
        return commentInfo;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverThum() {
        return coverThum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public ArrayList<SchoolRewardUserInfoBean> getRewardUserInfo() {
        return rewardUserInfo;
    }

    public String getTagCategoryName() {
        return tagCategoryName;
    }

    public String getUserName() {
        return userName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLiked() {
        return isLiked;
    }
}
