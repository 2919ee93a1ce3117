package com.bralatix.module.Cars;

import com.bralatix.util.AppConstants;

final class LockedStatusUpdateTask implements Runnable {
    private CarSettingFragment3 owner;

    LockedStatusUpdateTask(CarSettingFragment3 carSettingFragment3) {
        this.owner = carSettingFragment3;
    }

    @Override
    public final void run() {
        // Skips this pass when the lock is already held; the flag reset below only runs on normal
        // completion.
        if (this.owner.lock.tryLock()) {
            try {
                AppConstants.needReconnect = false;
                // The car type code decides which settings get refreshed.
                if (!AppConstants.matchesCarType(this.owner.carData.getCarType(), "8") || AppConstants.matchesCarType(this.owner.carData.getCarType(), "14") || AppConstants.matchesCarType(this.owner.carData.getCarType(), "10")) {
                    CarSettingFragment3.access$4600(this.owner);
                }
                // This check and the next are exact complements, so exactly one of the two
                // branches runs.
                if (!AppConstants.matchesCarType(this.owner.carData.getCarType(), "1") && !this.owner.carData.getCarType().equals("30")) {
                    CarSettingFragment3.access$4700(this.owner);
                }
                if (AppConstants.matchesCarType(this.owner.carData.getCarType(), "1") || this.owner.carData.getCarType().equals("30")) {
                    CarSettingFragment3.access$4800(this.owner);
                    CarSettingFragment3.access$4900(this.owner);
                }
                // Exact "20" and "21" or any type matching "5" gets this extra refresh.
                if ("20".equals(this.owner.carData.getCarType()) || "21".equals(this.owner.carData.getCarType()) || AppConstants.matchesCarType(this.owner.carData.getCarType(), "5")) {
                    CarSettingFragment3.access$5000(this.owner);
                }
                // Always runs last, after all type-specific refreshes.
                CarSettingFragment3.access$5100(this.owner);
                AppConstants.needReconnect = true;
            } finally {
                this.owner.lock.unlock();
            }
        }
    }
}
