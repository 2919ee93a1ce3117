package com.bralatix.JavaBean;

/**
 * 网络请求返回Bean的父类: the server's result code and message.
 */
public class ResponseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResponseBean{code='" + code + "', message='" + message + "'}";
    }
}
