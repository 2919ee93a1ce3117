package com.bralatix.JavaBean.CarFunction;

public class AdvertisementData {
}
