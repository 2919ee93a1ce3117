package com.bralatix.eventbus.scv;

/**
 * Battery limit values read from an SCV car.
 */
public class SCVBatteryLimitEvent {
    private String sn;
    private int limit1;
    private int limit2;
    private int limit3;
    private int limit4;
    private int limit5;
    private int limit6;

    public SCVBatteryLimitEvent(String sn, int limit1, int limit2, int limit3, int limit4, int limit5, int limit6) {
        this.sn = sn;
        this.limit1 = limit1;
        this.limit2 = limit2;
        this.limit3 = limit3;
        this.limit4 = limit4;
        this.limit5 = limit5;
        this.limit6 = limit6;
    }

    public String getSn() {
        return sn;
    }

    public int getLimit1() {
        return limit1;
    }

    public int getLimit2() {
        return limit2;
    }

    public int getLimit3() {
        return limit3;
    }

    public int getLimit4() {
        return limit4;
    }

    public int getLimit5() {
        return limit5;
    }

    public int getLimit6() {
        return limit6;
    }
}
