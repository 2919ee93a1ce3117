package com.bralatix.ble.dao;

public class CampMessage {
}
