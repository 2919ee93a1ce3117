/*
 * Describes one car feature as delivered by the network, with its ID, name, shared feature code,
 * icon URL and availability flag. It also holds a locally resolved drawable ID: getResource lazily
 * maps the feature code to a button image on first call and caches it in the resource field.
 */
package com.bralatix.JavaBean.Car;

import com.bralatix.ble.R;

public class CarFunction {
    private int carFeatureId;//车辆功能ID
    private String featureName;//车辆功能名称
    private int carFeatureCode;//车辆功能码  （同一类车功能码相同）
    private String icon;//功能图标URL  默认暂时使用本地图片
    /**
     * Holds the raw code as received (1, 2 or 3 per the comment); nothing here checks the range.
     */
    private int available;//功能是否可用：1可用，2 该车型不支持，3暂未开放


    //非网络请求的字段
    private int resource = 0;




    public int getCarFeatureId() {
        return carFeatureId;
    }

    public void setCarFeatureId(int carFeatureId) {
        this.carFeatureId = carFeatureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public int getCarFeatureCode() {
        return carFeatureCode;
    }

    public void setCarFeatureCode(int carFeatureCode) {
        this.carFeatureCode = carFeatureCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getResource() {
        // Resolves only while still 0, so a value set through setResource, or one already cached,
        // is kept even if carFeatureCode changes later.
        if (resource == 0) {
            // Codes 1 to 10 each pick one drawable; for example code 3 caches
            // R.drawable.button_car_find_car. Any other code leaves resource at 0, so the lookup
            // runs again on every call and 0 is returned.
            switch (carFeatureCode) {
                case 1:
                    resource = R.drawable.button_car_control;
                    break;
                case 2:
                    resource = R.drawable.button_car_route;
                    break;
                case 3:
                    resource = R.drawable.button_car_find_car;
                    break;
                case 4:
                    resource = R.drawable.button_car_electronoce_fence;
                    break;
                case 5:
                    resource = R.drawable.button_car_action;
                    break;
                case 6:
                    resource = R.drawable.button_car_paint;
                    break;
                case 7:
                    resource = R.drawable.button_car_check;
                    break;
                case 8:
                    resource = R.drawable.button_car_music_setting;
                    break;
                case 9:
                    resource = R.drawable.button_car_light_setting;
                    break;
                case 10:
                    resource = R.drawable.button_car_message;
                    break;

            }

        }
        return resource;
    }

    /**
     * A non-zero value here bypasses the code-to-drawable mapping in getResource; passing 0
     * re-enables it.
     */
    public void setResource(int resource) {
        this.resource = resource;
    }

}
