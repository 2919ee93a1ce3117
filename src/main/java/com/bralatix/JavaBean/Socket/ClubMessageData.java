package com.bralatix.JavaBean.Socket;

public class ClubMessageData {
}
