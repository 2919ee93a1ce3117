package com.bralatix.JavaBean.recordroute;

public class AddRouteRequest {
}
