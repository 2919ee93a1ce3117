package com.bralatix.JavaBean.Share;

public class LikeData {
}
