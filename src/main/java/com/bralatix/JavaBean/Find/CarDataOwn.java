package com.bralatix.JavaBean.Find;

public class CarDataOwn {
}
