package com.bralatix.JavaBean.game;

public class RewardInfoBean {
}
