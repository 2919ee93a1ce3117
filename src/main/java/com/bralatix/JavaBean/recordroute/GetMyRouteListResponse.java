/*
 * Extends the shared response type with a route list payload, which itself wraps the list and is
 * null until set.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.ResponseBean;

/**
 * 获取我的路书列表响应实体类
**/
public class GetMyRouteListResponse extends ResponseBean {
    private RouteListData data;

    public RouteListData getData() {
        return data;
    }

    public void setData(RouteListData data) {
        this.data = data;
    }
}
