package com.bralatix.HttpConnect;

/**
 * Retrofit 返回数据的通用外壳: result code, message and the typed data.
 */
public class HttpResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResponse{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}
