/*
 * Converts points between GPS and Baidu coordinates with the Baidu SDK converter. Also turns the
 * ddmm.mmmm form into decimal degrees and back, and applies a sign from a hemisphere letter.
 */
package com.bralatix.MyCars.Map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public final class CoordinateUtils {

    public CoordinateUtils() {
    }

    /*
     * 功能：输入GPS坐标，返回百度坐标
     */
    public static com.baidu.mapapi.model.LatLng toBaiduCoordinate(LatLng location) {
        // The source type must be set before coord and convert are called; the converter then maps
        // a GPS point to Baidu coordinates.
        CoordinateConverter converter = new CoordinateConverter();
        // location为待转换坐标
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(location);
        return converter.convert();
    }

    // 输入百度坐标返回GPS坐标
    public static com.baidu.mapapi.model.LatLng toGpsCoordinate(LatLng location) {
        // Approximates the reverse by assuming the shift is about the same at the target point:
        // result = 2 × input − Baidu(input). For example, latitude 30.006 converting to 30.012
        // gives 30.000.
        com.baidu.mapapi.model.LatLng bdLatLng = toBaiduCoordinate(location);
        // 计算GPS的纬度
        double latitude = location.latitude * 2 - bdLatLng.latitude;
        // 计算GPS的经度
        double longitude = location.longitude * 2 - bdLatLng.longitude;

        return new com.baidu.mapapi.model.LatLng(latitude, longitude);
    }

    /**
     * The cast binds to location before the division, so 3015.5 gives 30 degrees plus 15.5/60 ≈
     * 0.2583, i.e. 30.2583. Any hemisphere other than N or E negates it, and a null hemisphere
     * throws.
     */
    public static double dmsToDegrees(double location, String hemisphere) {
        // 获取整数位度
        int degreePart = (int) location / 100;
        // 获取分
        double minutePart = (location - (degreePart * 100)) / 60;
        // 相加得到结果
        double degree = degreePart + minutePart;

        if (hemisphere.equals("N") || hemisphere.equals("E")) {
            return degree;
        } else {
            return -degree;
        }
    }

    // 将角度转换为分
    public static double degreesToDms(double location) {
        // 获取整数位度
        int degreePart = (int) location;
        // 小数位为分
        double minutePart = location - degreePart;
        // Inverse of dmsToDegrees: 30.25 leaves 0.25 × 60 = 15 minutes and returns 3015.0.
        minutePart *= 60;
        // 返回转换后的分
        return (degreePart * 100) + minutePart;
    }

    // 根据方向输出正/负坐标
    public static double applyHemisphereSign(double location, String hemisphere) {
        // Only the exact strings N and E keep the sign; anything else flips it.
        if (hemisphere.equals("N") || hemisphere.equals("E")) {
            // 输出正坐标
            return location;
        } else {
            // 输出负坐标
            return -location;
        }
    }
}
