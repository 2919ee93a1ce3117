package com.bralatix.ble.dao;

public class ClubMessageDao {
}
