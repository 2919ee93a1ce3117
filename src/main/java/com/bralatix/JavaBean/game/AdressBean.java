package com.bralatix.JavaBean.game;

/**
 * The address picked in the use-material dialog.
 */
public class AdressBean {
}
