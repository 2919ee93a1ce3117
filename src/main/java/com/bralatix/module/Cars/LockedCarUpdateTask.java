/*
 * Refreshes car settings over Bluetooth for CarSettingFragment2, guarded by the fragment's lock so
 * that runs never overlap. The car type decides which extra read happens, and the car state is
 * queried after it. AppConstants.needReconnect is cleared while the reads run and set back to true
 * when they finish.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.AppConstants;

final class LockedCarUpdateTask implements Runnable {
    private CarSettingFragment2 owner;

    LockedCarUpdateTask(CarSettingFragment2 carSettingFragment2) {
        this.owner = carSettingFragment2;
    }

    @Override
    public final void run() {
        // tryLock does not wait, so if another run holds the lock, this run does nothing.
        if (this.owner.lock.tryLock()) {
            try {
                AppConstants.needReconnect = false;
                // The car type code decides which settings get refreshed.
                if ("62".equals(this.owner.carData.getCarType()) || "64".equals(this.owner.carData.getCarType())) {
                    this.owner.readGlideTime();
                } else if (AppConstants.isModel(this.owner.carData.getCarType(), "6")) {
                    this.owner.readSlidingBoot();
                } else if ("150".equals(this.owner.carData.getCarType()) || "160".equals(this.owner.carData.getCarType())) {
                    this.owner.readDriveCounters();
                }
                this.owner.queryCarState();
                AppConstants.needReconnect = true;
            } finally {
                this.owner.lock.unlock();
            }
        }
    }
}
