package com.bralatix.JavaBean.NewFindPageModule;

public class DiscoveryMessageHistoryListBean {
}
