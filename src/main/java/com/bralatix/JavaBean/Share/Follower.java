package com.bralatix.JavaBean.Share;

public class Follower {
}
