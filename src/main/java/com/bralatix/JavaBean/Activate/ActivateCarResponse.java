package com.bralatix.JavaBean.Activate;

public class ActivateCarResponse {
}
