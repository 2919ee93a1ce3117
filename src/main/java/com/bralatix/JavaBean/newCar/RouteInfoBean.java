package com.bralatix.JavaBean.newCar;

public class RouteInfoBean {
}
