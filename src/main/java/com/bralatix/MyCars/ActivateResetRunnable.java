/*
 * A Runnable that, when run, sets the connecting flag of the ActivateActivity it was given back to
 * false.
 */
package com.bralatix.MyCars;

final class ActivateResetRunnable implements Runnable{

	private ActivateActivity activity;
	
	ActivateResetRunnable(ActivateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run(){
		activity.connecting = false;
	}
}
