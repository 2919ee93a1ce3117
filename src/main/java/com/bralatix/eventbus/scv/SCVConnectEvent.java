package com.bralatix.eventbus.scv;

/**
 * Connection state change of an SCV car (type) with its serial number.
 */
public class SCVConnectEvent {
    private int type;
    private String sn;

    public SCVConnectEvent(int type, String sn) {
        this.type = type;
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }
}
