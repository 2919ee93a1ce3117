/*
 * Holds one shared article for display: author details, text, creation time, like, comment and
 * reward counts, several status ints, and lists of its comments (CommentData) and attachments
 * (SharePicData). The constructor sets the strings to empty and the counters to 0. It leaves both
 * lists null, so callers must check them before iterating. getCreateTime reformats the stored time
 * on each read, in the same way CommentData does.
 */
package com.bralatix.JavaBean.Share;

import com.bralatix.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Name: ShareData
 * Description:分享文章的属性
 */

public class ShareData {
    private String userName;
    private String userId;
    private String avatar;
    private String shareContent;
    private String createTime;
    private String shareArticleId;
    private int isLiked;
    private int likeCount;
    private int commentCount;
    private int userType;
    private int isHead;
    private int isCrown;
    private String userNameColor;
    private int isCollection;
    private int rewardCount;
    private int isHaveReward;
    private int isFollowing;
    private int isFollower;

    public int getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
    }


    /**
     * An empty createTime comes back unchanged. Otherwise the TimeUtil-formatted value, with
     * spaces doubled, is cut to characters 5 through 16, giving month-day, two spaces and
     * hour:minute for a "yyyy-MM-dd HH:mm:ss" result. A ParseException falls back to the current
     * time with each 'T' turned into two spaces.
     */
    public String getCreateTime() {
        String newTime = "";
        // A null createTime would throw NullPointerException here, so setCreateTime must not be
        // given null.
        if (!createTime.equals("")) {
            try {
                String mddhhmm = TimeUtil.formatTime(createTime).replace(" ", "  ");
                // Needs at least 17 characters after widening. A shorter result throws
                // StringIndexOutOfBoundsException, which the ParseException handler does not
                // catch.
                newTime = mddhhmm.substring(5, 17);
            } catch (ParseException e) {
                e.printStackTrace();
                newTime = TimeUtil.getCurrentTime().replace("T", "  ");
            }
        } else {
            newTime = createTime;
        }
        return newTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserNameColor() {
        return userNameColor;
    }

    public void setUserNameColor(String userNameColor) {
        this.userNameColor = userNameColor;
    }

    /**
     * The constructor creates neither list; both stay null until their setters run. The getters
     * hand back the stored list object itself, so changes made through it show up here.
     */
    private ArrayList<CommentData> commentList;
    private ArrayList<SharePicData> attachmentList;

    /**
     * isFollowing and isFollower are not assigned here but still start at 0 by Java default. The
     * two lists are left null.
     */
    public ShareData() {
        this.userName = "";
        this.userId = "";
        this.avatar = "";
        this.shareContent = "";
        this.createTime = "";
        this.shareArticleId = "";
        this.isLiked = 0;
        this.likeCount = 0;
        this.commentCount = 0;
        this.userType = 0;
        this.isHead = 0;
        this.isCrown = 0;
        this.userNameColor = "";
        this.isCollection = 0;
        this.rewardCount = 0;
        this.isHaveReward = 0;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public String getShareArticleId() {
        return shareArticleId;
    }

    public void setShareArticleId(String shareArticleId) {
        this.shareArticleId = shareArticleId;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsHead() {
        return isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public int getIsCrown() {
        return isCrown;
    }

    public void setIsCrown(int isCrown) {
        this.isCrown = isCrown;
    }

    public ArrayList<SharePicData> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<SharePicData> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getIsHaveReward() {
        return isHaveReward;
    }

    public void setIsHaveReward(int isHaveReward) {
        this.isHaveReward = isHaveReward;
    }

    public ArrayList<CommentData> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<CommentData> commentList) {
        this.commentList = commentList;
    }

}
