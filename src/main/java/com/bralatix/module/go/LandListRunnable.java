/*
 * Starts a LandListTask, which redraws the fragment's user lands, on whatever thread runs it.
 */
package com.bralatix.module.go;

final class LandListRunnable implements Runnable{

	final UserLandListCallback2 owner;
	LandListRunnable(UserLandListCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LandListTask task = new LandListTask(this);
		task.execute();
	}
}
