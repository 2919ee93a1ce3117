/*
 * Holds a code, data and message, all as public plain strings.
 */
package com.bralatix.JavaBean.game;

public class ErrorNodeWithDataMessage {

    public String code;
    public String data;
    public String message;

}
