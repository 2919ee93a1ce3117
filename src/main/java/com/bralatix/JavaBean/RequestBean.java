/*
 * Empty base class extended by the request beans.
 */
package com.bralatix.JavaBean;

public class RequestBean {
    /**
     * 请求输入Bean的父类
     * 在网络请求的时候仅作为标记使用
     */
}
