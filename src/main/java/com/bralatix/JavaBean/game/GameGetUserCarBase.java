package com.bralatix.JavaBean.game;

/**
 * Reply of userCarBase.
 */
public class GameGetUserCarBase {
    private String code;
    private String message;
    private UserCarBaseBean data;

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

    public UserCarBaseBean getData() {
        return data;
    }

    public void setData(UserCarBaseBean data) {
        this.data = data;
    }
}
