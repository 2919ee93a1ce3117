/*
 * Holds the code and message returned by a failed network request.
 */
package com.bralatix.JavaBean;

/**
 * 功能描述：请求网络错误回调结果
 */

public class ErrorNodeMessage {
    public String code;
    public String message;
}
