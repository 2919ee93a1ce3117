package com.bralatix.eventbus.scv;

/**
 * A car statistics file was written: its file name and the car serial number.
 */
public class CarStatistics {
    private String fname;
    private String sn;

    public CarStatistics(String fname, String sn) {
        this.fname = fname;
        this.sn = sn;
    }

    public String getFname() {
        return fname;
    }

    public String getSn() {
        return sn;
    }
}
