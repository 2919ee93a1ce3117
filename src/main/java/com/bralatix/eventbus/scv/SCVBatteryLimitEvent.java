package com.bralatix.eventbus.scv;

public class SCVBatteryLimitEvent {
}
