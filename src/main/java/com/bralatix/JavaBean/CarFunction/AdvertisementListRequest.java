package com.bralatix.JavaBean.CarFunction;

public class AdvertisementListRequest {
}
