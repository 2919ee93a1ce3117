package com.bralatix.JavaBean.game;

/**
 * RewardInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class RewardInfoBean {
}
