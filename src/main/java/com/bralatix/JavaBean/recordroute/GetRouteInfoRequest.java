package com.bralatix.JavaBean.recordroute;

public class GetRouteInfoRequest {
}
