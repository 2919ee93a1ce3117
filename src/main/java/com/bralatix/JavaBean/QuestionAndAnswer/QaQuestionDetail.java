package com.bralatix.JavaBean.QuestionAndAnswer;

import java.util.ArrayList;

/**
 * QaQuestionDetail: one item of the server JSON (field names as in the JSON).
 */
public class QaQuestionDetail {
    private String avatar;
    private String createTime;
    private ArrayList<QaAnswerInfoBean> qaAnswerInfo;
    private int qaQuestionId;
    private String qaQuestionTitle;
    private int reward;
    private String userName;
    private int endStatus;
    private String qaQuestionContent;
    private int restReward;
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<QaAnswerInfoBean> getQaAnswerInfo() {
        return qaAnswerInfo;
    }

    public int getQaQuestionId() {
        return qaQuestionId;
    }

    public String getQaQuestionTitle() {
        return qaQuestionTitle;
    }

    public int getReward() {
        return reward;
    }

    public String getUserName() {
        return userName;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public String getQaQuestionContent() {
        return qaQuestionContent;
    }

    public int getRestReward() {
        return restReward;
    }

    public int getUserId() {
        return userId;
    }
}
