/*
 * Holds the data for a reply to a course comment: the comment and course it belongs to, the user
 * being replied to, a flag and a position. Three constructors each fill a different subset of
 * fields. Any field a constructor skips keeps the Java default, 0 or null, until its setter is
 * called.
 */
package com.bralatix.JavaBean.School;

/**
 * Name: SchoolCommentReplyBean
 */

public class SchoolCommentReplyBean {
    int replyToUserId;
    String replyToUserName;
    int flag;
    int courseCommentId;
    int courseId;
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * The first two arguments are courseCommentId and then courseId, both ints, so passing them in
     * the wrong order still compiles.
     */
    public SchoolCommentReplyBean(int courseCommentId,int courseId, int replyToUserId, String replyToUserName, int flag,int position) {
        this.courseCommentId = courseCommentId;
        this.courseId = courseId;
        this.replyToUserId = replyToUserId;
        this.replyToUserName = replyToUserName;
        this.flag = flag;
        this.position = position;
    }
    /**
     * Sets only courseId and flag. courseCommentId, replyToUserId and position stay 0, and
     * replyToUserName stays null.
     */
    public SchoolCommentReplyBean(int courseId,int flag){
        this.courseId = courseId;
        this.flag = flag;
    }

    /**
     * Takes the same arguments as the six-argument constructor minus the course id, so courseId
     * stays 0 until setCourseId runs.
     */
    public SchoolCommentReplyBean(int courseCommentId, int replyToUserId, String replyToUserName, int flag,int position) {
        this.courseCommentId = courseCommentId;
        this.replyToUserId = replyToUserId;
        this.replyToUserName = replyToUserName;
        this.flag = flag;
        this.position = position;
    }

    public int getCourseCommentId() {
        return courseCommentId;
    }

    public void setCourseCommentId(int courseCommentId) {
        this.courseCommentId = courseCommentId;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
