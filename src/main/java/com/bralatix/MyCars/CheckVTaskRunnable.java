package com.bralatix.MyCars;

/**
 * Runs runTask on whichever thread posts this runnable.
 */
final class CheckVTaskRunnable implements Runnable{

	private CheckVActivity activity;
	
	CheckVTaskRunnable(CheckVActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		activity.sendLightOffCommand();
	}

}
