// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.RoutePlanSearch): the code only creates one.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }
}
