/*
 * Holds one record of a sold feature: its name, id, creation time, price in points, icon and
 * supported car types, all filled through setters. The display time is built lazily: the first
 * getParseTime call formats createTime through TimeUtil and caches the result in parseTime, and
 * later calls return that cached value.
 */
package com.bralatix.JavaBean.Exchange;

import com.bralatix.util.TimeUtil;

/**
 * 售卖记录
 */
public class FunctionRecord {
    
    private String featureName; // 功能项名称
    private String carFeatureId; // 功能项id
    private String createTime; // 创建时间
    private int price; // 积分
    private String parseTime; // 解析时间
    private String icon;
    private String supportCarTypes; // 功能支持的设备类型
    
    public String getFeatureName() {
        return featureName;
    }
    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
    public String getCarFeatureId() {
        return carFeatureId;
    }
    public void setCarFeatureId(String carFeatureId) {
        this.carFeatureId = carFeatureId;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    /**
     * If formatting throws, the stack trace is printed and null is returned; parseTime stays null,
     * so the next call tries again. If setParseTime runs first, the formatting step is skipped. A
     * later setCreateTime does not refresh a value already cached.
     */
    public String getParseTime(){
        if(parseTime == null && createTime != null){
            try {
                parseTime = TimeUtil.formatTime(createTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parseTime;
    }
    public void setParseTime(String parseTime) {
        this.parseTime = parseTime;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getSupportCarTypes() {
        return supportCarTypes;
    }
    public void setSupportCarTypes(String supportCarTypes) {
        this.supportCarTypes = supportCarTypes;
    }

}
