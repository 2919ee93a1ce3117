package com.bralatix.JavaBean.School;

import java.util.List;

/**
 * SchoolCourseRewardMoneyList: one item of the server JSON (field names as in the JSON).
 */
public class SchoolCourseRewardMoneyList {
    private List<SchoolCourseRewardMoneyList.DataBean> data;

    public List<SchoolCourseRewardMoneyList.DataBean> getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private int rewardMoney;

        public int getRewardMoney() {
            return rewardMoney;
        }
    }
}
