package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of userBaseList.
 */
public class GameGetUserBase {
    private String code;
    private String message;
    private List<GameUserBaseBean> data = new ArrayList<>();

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

    public List<GameUserBaseBean> getData() {
        return data;
    }

    public void setData(List<GameUserBaseBean> data) {
        this.data = data;
    }
}
