package com.bralatix.JavaBean.Socket;

/**
 * Envelope of a socket message: connection type, message kind (infoType) and its data.
 */
public class SocketData<T> {
    private int connectionType;
    private int infoType;
    private T data;

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setData(T data) {
        this.data = data;
    }
}
