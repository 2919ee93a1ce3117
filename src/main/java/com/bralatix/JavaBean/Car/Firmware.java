package com.bralatix.JavaBean.Car;

public class Firmware {
}
