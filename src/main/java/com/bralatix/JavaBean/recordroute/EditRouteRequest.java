/*
 * Carries the editable fields of a route as a request, on top of whatever the shared request base
 * adds: two integer ratings, name, required mileage, description, and bus, metro and address text
 * for both start and end, plus the route id. Every accessor is a plain get or set with no checks,
 * so nulls, empty strings and any int, negatives included, pass through unchanged.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * 类说明：编辑路书请求实体
 */
public class EditRouteRequest extends RequestBean {

    /**
     * Defaults to 0 when never set, since it is a primitive int; the same holds for
     * beautyCoefficient, so an unset rating cannot be told apart from a zero one.
     */
    private int difficutyCoefficient;			//难易度
    private int beautyCoefficient;				//美丽度
    private String routeName;					//路线名称
    /**
     * Kept as a string rather than a number, so no unit or format is checked here.
     */
    private String requireMileage; 				//路书要求里程
    private String description;					//路书描述
    private String startBusInfo;				//起点公交信息
    private String startMetroInfo;				//起点地铁信息
    private String startAddress;				//起点地址
    private String endBusInfo;					//终点公交信息
    private String endMetroInfo;				//终点地铁信息
    private String endAddress;					//终点地址
    /**
     * The only field naming which route the edit applies to; it stays null unless setRouteId is
     * called.
     */
    private String routeId;						//路线id

    public int getBeautyCoefficient() {
        return beautyCoefficient;
    }

    public void setBeautyCoefficient(int beautyCoefficient) {
        this.beautyCoefficient = beautyCoefficient;
    }

    public int getDifficutyCoefficient() {
        return difficutyCoefficient;
    }

    public void setDifficutyCoefficient(int difficutyCoefficient) {
        this.difficutyCoefficient = difficutyCoefficient;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRequireMileage() {
        return requireMileage;
    }

    public void setRequireMileage(String requireMileage) {
        this.requireMileage = requireMileage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartBusInfo() {
        return startBusInfo;
    }

    public void setStartBusInfo(String startBusInfo) {
        this.startBusInfo = startBusInfo;
    }

    public String getStartMetroInfo() {
        return startMetroInfo;
    }

    public void setStartMetroInfo(String startMetroInfo) {
        this.startMetroInfo = startMetroInfo;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndBusInfo() {
        return endBusInfo;
    }

    public void setEndBusInfo(String endBusInfo) {
        this.endBusInfo = endBusInfo;
    }

    public String getEndMetroInfo() {
        return endMetroInfo;
    }

    public void setEndMetroInfo(String endMetroInfo) {
        this.endMetroInfo = endMetroInfo;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
