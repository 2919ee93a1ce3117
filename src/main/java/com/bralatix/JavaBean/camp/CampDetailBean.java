package com.bralatix.JavaBean.camp;

public class CampDetailBean {
}
