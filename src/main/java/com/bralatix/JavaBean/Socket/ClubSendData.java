package com.bralatix.JavaBean.Socket;

public class ClubSendData {
}
