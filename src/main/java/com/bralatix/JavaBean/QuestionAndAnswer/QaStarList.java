package com.bralatix.JavaBean.QuestionAndAnswer;

import java.util.List;

/**
 * QaStarList: one item of the server JSON (field names as in the JSON).
 */
public class QaStarList {
    private List<QaStarList.DataBean> data = new java.util.ArrayList<QaStarList.DataBean>();

    public List<QaStarList.DataBean> getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String avatar;
        private String userId;
        private String userName;
        private int userType;
        private String carType;
        private int qaAnswerCount;
        private double score;

        public String getAvatar() {
            return avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public String getCarType() {
            return carType;
        }

        public int getQaAnswerCount() {
            return qaAnswerCount;
        }

        public double getScore() {
            return score;
        }
    }
}
