package com.bralatix.JavaBean.camp;

public class ApplyMemberBean {
}
