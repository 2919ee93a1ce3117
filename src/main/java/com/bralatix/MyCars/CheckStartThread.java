/*
 * Calls the activity's readLog with its current readType on a new thread; StartCheckClickListener
 * starts it only after its checks pass.
 */
package com.bralatix.MyCars;

final class CheckStartThread extends Thread{

	private StartCheckClickListener listener;
	
	CheckStartThread(StartCheckClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run(){
		listener.activity.readLog(listener.activity.readType);
		
	}
}
