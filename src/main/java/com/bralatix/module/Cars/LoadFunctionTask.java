/*
 * Waits 1.5 seconds off the main thread, then, back on the main thread, refreshes car state only
 * if the fragment still has a non-finishing activity; an interrupt only logs.
 */
package com.bralatix.module.Cars;

import android.os.AsyncTask;

final class LoadFunctionTask extends AsyncTask<Object, Void, Void> {
	
	private CarFunctionFragment	fragment;
	
	LoadFunctionTask(CarFunctionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Object... params) {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.updateCarState(fragment.getActivity());
		}
	}
}
