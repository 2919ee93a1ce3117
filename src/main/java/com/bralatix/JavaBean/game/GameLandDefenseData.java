package com.bralatix.JavaBean.game;

import java.util.List;

/**
 * Reply of a land's defence.
 */
public class GameLandDefenseData {
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;
        private String userName;
        private String avatar;
        private List<GameUserDefenseInfoBean> userDefenseInfo;
        private List<LandAwardInfoBean> landAwardInfo;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<GameUserDefenseInfoBean> getUserDefenseInfo() {
            return userDefenseInfo;
        }

        public void setUserDefenseInfo(List<GameUserDefenseInfoBean> userDefenseInfo) {
            this.userDefenseInfo = userDefenseInfo;
        }

        public List<LandAwardInfoBean> getLandAwardInfo() {
            return landAwardInfo;
        }

        public void setLandAwardInfo(List<LandAwardInfoBean> landAwardInfo) {
            this.landAwardInfo = landAwardInfo;
        }
    }
}
