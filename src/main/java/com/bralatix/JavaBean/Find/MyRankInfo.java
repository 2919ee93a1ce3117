package com.bralatix.JavaBean.Find;

/**
 * MyRankInfo: one item of the server JSON (field names as in the JSON).
 */
public class MyRankInfo {
    private double energy;
    private double mileage;
    private int ranking;

    public double getEnergy() {
        return energy;
    }

    public double getMileage() {
        return mileage;
    }

    public int getRanking() {
        return ranking;
    }
}
