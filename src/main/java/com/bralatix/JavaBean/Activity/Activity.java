package com.bralatix.JavaBean.Activity;

public class Activity {
}
