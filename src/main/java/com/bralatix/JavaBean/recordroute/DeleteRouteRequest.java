package com.bralatix.JavaBean.recordroute;

public class DeleteRouteRequest {
}
