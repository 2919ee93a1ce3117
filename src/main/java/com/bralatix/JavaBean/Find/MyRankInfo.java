package com.bralatix.JavaBean.Find;

public class MyRankInfo {
}
