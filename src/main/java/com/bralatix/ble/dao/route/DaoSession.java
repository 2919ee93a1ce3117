package com.bralatix.ble.dao.route;

public class DaoSession {
}
