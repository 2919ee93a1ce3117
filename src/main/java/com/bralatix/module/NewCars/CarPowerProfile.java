/*
 * Picks four power settings for a vehicle from its model code in two passes. The first pass asks
 * AppConstants.isModel about the codes 5, 8, 14 and 10, in that order, and falls back to a default
 * set. The second pass is a switch on the exact code string. Each of its cases overwrites all four
 * fields, while a code with no case keeps the first pass's values. Other classes in the package
 * read the fields directly, as SpeedBatteryFragment does with powerFactor.
 */
package com.bralatix.module.NewCars;

import com.bralatix.util.AppConstants;

/**
 * 车辆功率配置参数，按车型代码设置。
 *
 * @see SpeedBatteryFragment
 */
public final class CarPowerProfile {
    /**
     * Package-private, so callers in this package read it directly; in every branch it stays below
     * maxPower.
     */
    double ratedPower;
    /**
     * The upper bound paired with ratedPower; across all branches it ranges from 500 to 2500.
     */
    double maxPower;
    /**
     * Always negative, ranging from -100 to -500 across the branches.
     */
    double regenLimit;
    /**
     * Scales the remaining-mileage figure in SpeedBatteryFragment, which multiplies it with the
     * battery status, that fragment's factor and 0.01.
     */
    double powerFactor;

    /**
     * A null modelCode gets past the isModel calls only if they accept null, and the string switch
     * then throws NullPointerException. The switch wins for every code it lists. For code "10", if
     * isModel matches it, the first pass picks 70, 1800, 2500 and -300, but the "10" case then
     * replaces these with 20, 350, 1000 and -150.
     */
    public CarPowerProfile(String modelCode) {
        // 根据车型代码设置功率参数
        if (AppConstants.isModel(modelCode, "5")) {
            powerFactor = 20;
            ratedPower = 350;
            maxPower = 1000;
            regenLimit = -150;
        } else if (AppConstants.isModel(modelCode, "8")) {
            powerFactor = 50;
            ratedPower = 800;
            maxPower = 2000;
            regenLimit = -280;
        } else if (AppConstants.isModel(modelCode, "14") || AppConstants.isModel(modelCode, "10")) {
            powerFactor = 70;
            ratedPower = 1800;
            maxPower = 2500;
            regenLimit = -300;
        } else {
            powerFactor = 20;
            ratedPower = 350;
            maxPower = 1500;
            regenLimit = -150;
        }
        // 按具体车型代码覆盖功率配置
        switch (modelCode) {
            case "10":
            case "11":
            case "12":
            case "13":
                powerFactor = 20;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "50":
                powerFactor = 20;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "51":
                powerFactor = 40;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "52":
                powerFactor = 40;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "60":
                powerFactor = 50;
                ratedPower = 250;
                maxPower = 500;
                regenLimit = -100;
                break;
            case "61":
                powerFactor = 30;
                ratedPower = 350;
                maxPower = 600;
                regenLimit = -100;
                break;
            case "62":
                powerFactor = 20;
                ratedPower = 250;
                maxPower = 600;
                regenLimit = -100;
                break;
            case "64":
                powerFactor = 35;
                ratedPower = 250;
                maxPower = 600;
                regenLimit = -100;
                break;
            case "0":
                powerFactor = 20;
                ratedPower = 700;
                maxPower = 1800;
                regenLimit = -300;
                break;
            case "21":
                powerFactor = 20;
                ratedPower = 350;
                maxPower = 600;
                regenLimit = -100;
                break;
            case "70":
                powerFactor = 18;
                ratedPower = 250;
                maxPower = 500;
                regenLimit = -100;
                break;
            case "121":
                powerFactor = 15;
                ratedPower = 250;
                maxPower = 600;
                regenLimit = -100;
                break;
            case "53":
                powerFactor = 40;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "54":
                powerFactor = 40;
                ratedPower = 350;
                maxPower = 1000;
                regenLimit = -150;
                break;
            case "80":
                powerFactor = 50;
                ratedPower = 800;
                maxPower = 2000;
                regenLimit = -280;
                break;
            case "85":
                powerFactor = 50;
                ratedPower = 800;
                maxPower = 2000;
                regenLimit = -280;
                break;
            case "150":
                powerFactor = 18;
                ratedPower = 250;
                maxPower = 500;
                regenLimit = -100;
                break;
            case "170":
                powerFactor = 25;
                ratedPower = 700;
                maxPower = 1000;
                regenLimit = -100;
                break;
            case "100":
                powerFactor = 70;
                ratedPower = 1800;
                maxPower = 2500;
                regenLimit = -300;
            case "140":
                powerFactor = 70;
                ratedPower = 1800;
                maxPower = 2500;
                regenLimit = -300;
                break;
            case "101":
                powerFactor = 100;
                ratedPower = 2000;
                maxPower = 2500;
                regenLimit = -500;
            case "141":
                powerFactor = 100;
                ratedPower = 2000;
                maxPower = 2500;
                regenLimit = -500;
                break;
            case "130":
                powerFactor = 25;
                ratedPower = 700;
                maxPower = 1000;
                regenLimit = -100;
                break;
            default:
                break;
        }
    }
}
