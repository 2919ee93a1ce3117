package com.bralatix.JavaBean.newCar;

public class WeatherBean {
}
