/*
 * Wraps one list of routes, typed with the route class from the dao package; the list is null
 * until set.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.ble.dao.route.RouteInfo;

import java.util.ArrayList;

/**
 * 路书列表数据
**/
public class RouteListData {
    private ArrayList<RouteInfo> data;

    public ArrayList<RouteInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RouteInfo> data) {
        this.data = data;
    }
}
