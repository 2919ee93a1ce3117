package com.bralatix.JavaBean.game;

/**
 * Reply of USE_MONSTER_MATERIAL.
 */
public class GameUseMaterial {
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
        private int monsterStatus;
        private String bombTime;

        public int getMonsterStatus() {
            return monsterStatus;
        }

        public void setMonsterStatus(int monsterStatus) {
            this.monsterStatus = monsterStatus;
        }

        public String getBombTime() {
            return bombTime;
        }

        public void setBombTime(String bombTime) {
            this.bombTime = bombTime;
        }
    }
}
