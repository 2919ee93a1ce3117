/*
 * Holds one comment on a shared article: the commenter, the user being replied to, the text, the
 * ids and some display attributes. The constructor sets every string except userNameColor to an
 * empty string and both ints to 0. Getters for those fields therefore return "" rather than null
 * until a setter stores something else. getCreateTime does not return the stored timestamp as is;
 * it reformats it through TimeUtil on every call.
 */
package com.bralatix.JavaBean.Share;

import com.bralatix.util.TimeUtil;

import java.text.ParseException;

/**
 * Name: CommentData
 * Description: 分享评论详情
 */

public class CommentData {
    private String userName;
    private String userId;
    private String avatar;
    private String createTime;
    private String replyToUserId;
    private String replyToUserName;
    private String replyToAvatar;
    private String commentContent;
    private String shareArticleCommentId;
    private int userType;
    private int isCrown;
    /**
     * The constructor does not set this field, so it stays null until setUserNameColor is called.
     */
    private String userNameColor;

    public CommentData() {
        this.userName = "";
        this.userId = "";
        this.avatar = "";
        this.createTime = "";
        this.replyToUserId="";
        this.replyToUserName="";
        this.replyToAvatar = "";
        this.commentContent = "";
        this.shareArticleCommentId="";
        this.userType = 0;
        this.isCrown = 0;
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

    /**
     * An empty createTime is returned unchanged. Otherwise TimeUtil.formatTime output has each
     * space widened to two and is cut to characters 5 through 16. If formatTime returns
     * "2020-03-05 14:07:00", widening gives "2020-03-05  14:07:00", and substring(5, 17) yields
     * "03-05  14:07". On ParseException the current time from TimeUtil is returned instead, with
     * each 'T' replaced by two spaces.
     */
    public String getCreateTime() {
        String newTime = "";
        // createTime must be non-null here: after setCreateTime(null), equals would throw
        // NullPointerException.
        if (!createTime.equals("")) {
            try {
                String mddhhmm = TimeUtil.formatTime(createTime).replace(" ", "  ");
                // A formatted string shorter than 17 characters makes substring throw
                // StringIndexOutOfBoundsException, which this catch does not handle.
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

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getReplyToAvatar() {
        return replyToAvatar;
    }

    public void setReplyToAvatar(String replyToAvatar) {
        this.replyToAvatar = replyToAvatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getShareArticleCommentId() {
        return shareArticleCommentId;
    }

    public void setShareArticleCommentId(String shareArticleCommentId) {
        this.shareArticleCommentId = shareArticleCommentId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsCrown() {
        return isCrown;
    }

    public void setIsCrown(int isCrown) {
        this.isCrown = isCrown;
    }

    public String getUserNameColor() {
        return userNameColor;
    }

    public void setUserNameColor(String userNameColor) {
        this.userNameColor = userNameColor;
    }
}
