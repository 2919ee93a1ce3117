package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of campRankList.
 */
public class GameCampRankList {
    private String code;
    private String message;
    private List<DataBean> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int campId;
        private String campName;
        private String campImage;
        private int ranking;
        private int quantity;
        private int memberCount;

        public int getCampId() {
            return campId;
        }

        public void setCampId(int campId) {
            this.campId = campId;
        }

        public String getCampName() {
            return campName;
        }

        public void setCampName(String campName) {
            this.campName = campName;
        }

        public String getCampImage() {
            return campImage;
        }

        public void setCampImage(String campImage) {
            this.campImage = campImage;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }
    }
}
