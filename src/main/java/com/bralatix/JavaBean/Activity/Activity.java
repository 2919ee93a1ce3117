package com.bralatix.JavaBean.Activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity: one item of the server JSON (field names as in the JSON).
 */
public class Activity implements Serializable {
    private String address;
    private String area;
    private String avatar;
    private String city;
    private Activity.CommentList commentList;
    private String cost;
    private String country;
    private String cover;
    private String coverThum;
    private int createFrom;
    private String description;
    private String endTime;
    private int isClub;
    private int isExpired;
    private int isFinished;
    private int isJoin;
    private int isLiked;
    private int isNewest;
    private int isStart;
    private int joinCount;
    private Activity.UserList joinList;
    private double latitude;
    private int likeCount;
    private int limitNumber;
    private double longitude;
    private int money;
    private String province;
    private String routeId;
    private String routeName;
    private int sex;
    private String startTime;
    private String taskId;
    private String taskName;
    private String userId;
    private Activity.UserList userList;
    private String userName;
    private int userType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Activity.CommentList getCommentList() {
        return commentList;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverThum() {
        return coverThum;
    }

    public void setCoverThum(String coverThum) {
        this.coverThum = coverThum;
    }

    public int getCreateFrom() {
        return createFrom;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsClub() {
        return isClub;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsNewest() {
        return isNewest;
    }

    public int getIsStart() {
        return isStart;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public Activity.UserList getJoinList() {
        return joinList;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMoney() {
        return money;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUserId() {
        return userId;
    }

    public Activity.UserList getUserList() {
        return userList;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * CommentList: one item of the server JSON (field names as in the JSON).
     */
    public static class CommentList implements Serializable {
        private ArrayList<com.bralatix.JavaBean.Task.TaskDetail.CommentData> data;
        private int totalCount;

        public ArrayList<com.bralatix.JavaBean.Task.TaskDetail.CommentData> getData() {
            return data;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * UserList: one item of the server JSON (field names as in the JSON).
     */
    public static class UserList implements Serializable {
        private ArrayList<com.bralatix.JavaBean.Task.TaskDetail.UserData> data;
        private int totalCount;

        public ArrayList<com.bralatix.JavaBean.Task.TaskDetail.UserData> getData() {
            return data;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
