package com.bralatix.JavaBean.game;

/**
 * Reply of SELECT_CAMP.
 */
public class GameChooseCampInfoBean {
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
