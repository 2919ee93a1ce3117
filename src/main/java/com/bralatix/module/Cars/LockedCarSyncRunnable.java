package com.bralatix.module.Cars;

import com.bralatix.util.AppConstants;

final class LockedCarSyncRunnable implements Runnable {
	
	private CarSettingFragment	owner;
	
	LockedCarSyncRunnable(CarSettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// If another holder has the lock, this run is skipped. If requestCarState throws,
		// needReconnect stays false.
		if (owner.lock.tryLock()) {
			try {
				AppConstants.needReconnect = false;
				owner.requestCarState();
				AppConstants.needReconnect = true;
			} finally {
				owner.lock.unlock();
			}
		}
	}
}
