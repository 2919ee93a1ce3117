package com.bralatix.JavaBean.Socket;

/**
 * SocketReceiveData: one item of the server JSON (field names as in the JSON).
 */
public class SocketReceiveData {
    private Object data;
    private int infoType;

    public Object getData() {
        return data;
    }

    public int getInfoType() {
        return infoType;
    }
}
