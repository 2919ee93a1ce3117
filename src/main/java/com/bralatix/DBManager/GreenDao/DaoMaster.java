package com.bralatix.DBManager.GreenDao;

public class DaoMaster {
}
