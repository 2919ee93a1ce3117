package com.bralatix.JavaBean;

public class SnRequest {
}
