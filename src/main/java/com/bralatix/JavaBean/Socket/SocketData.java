package com.bralatix.JavaBean.Socket;

public class SocketData {
}
