package com.bralatix.JavaBean.NewFindPageModule;

public class DiscoveryIconListBean {
}
