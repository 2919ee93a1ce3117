package com.bralatix.JavaBean.game;

/**
 * Camp contribution ranking.
 */
public class GameCampContributionListBean {
    private String code;
    private String message;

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
}
