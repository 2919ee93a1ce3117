package com.bralatix.JavaBean.Activate;

public class IsCarActiveResponse {
}
