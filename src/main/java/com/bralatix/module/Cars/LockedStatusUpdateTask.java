/*
 * Refreshes the settings screen of CarSettingFragment3 by sending a series of Bluetooth queries
 * chosen by car type, ending with a query for all settings. The fragment's lock keeps runs from
 * overlapping, and AppConstants.needReconnect stays false while the queries are sent.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.AppConstants;

final class LockedStatusUpdateTask implements Runnable {
    private CarSettingFragment3 owner;

    LockedStatusUpdateTask(CarSettingFragment3 carSettingFragment3) {
        this.owner = carSettingFragment3;
    }

    @Override
    public final void run() {
        // A run that finds the lock held returns at once without sending any query.
        if (this.owner.lock.tryLock()) {
            try {
                AppConstants.needReconnect = false;
                // The car type code decides which settings get refreshed.
                if (!AppConstants.isModel(this.owner.carData.getCarType(), "8") || AppConstants.isModel(this.owner.carData.getCarType(), "14") || AppConstants.isModel(this.owner.carData.getCarType(), "10")) {
                    this.owner.querySoundValue();
                }
                // This test and the next are exact opposites, so each type gets either the
                // language query or the pedal sensitivity and angle queries, never both.
                if (!AppConstants.isModel(this.owner.carData.getCarType(), "1") && !this.owner.carData.getCarType().equals("30")) {
                    this.owner.queryLanguage();
                }
                if (AppConstants.isModel(this.owner.carData.getCarType(), "1") || this.owner.carData.getCarType().equals("30")) {
                    this.owner.queryPedalSensitivity();
                    this.owner.queryAnglez();
                }
                if ("20".equals(this.owner.carData.getCarType()) || "21".equals(this.owner.carData.getCarType()) || AppConstants.isModel(this.owner.carData.getCarType(), "5")) {
                    this.owner.queryFastFunction();
                }
                this.owner.queryAllSettings();
                AppConstants.needReconnect = true;
            } finally {
                this.owner.lock.unlock();
            }
        }
    }
}
