/*
 * Extends the shared response type with a single route detail payload, which is null until set.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.ResponseBean;

/**
 * 获取路书信息响应实体类
**/
public class GetRouteInfoResponse extends ResponseBean {

    private RoutesInfo data;

    public RoutesInfo getData() {
        return data;
    }

    public void setData(RoutesInfo data) {
        this.data = data;
    }
}
