package com.bralatix.module.go;

import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.module.go.helper.MaterialSync;

final class LandListTask extends AsyncTask<Void, Void, Void> {

	private LandListRunnable runner;
	LandListTask(LandListRunnable runner) {
		this.runner = runner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// loadLandList runs on the AsyncTask worker thread and must not touch views.
		runner.owner.mapFragment.loadLandList();
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		// Refreshing the map and sending the location happen after loading, on the thread that
		// delivers AsyncTask results.
		runner.owner.mapFragment.refreshLandList();
		LatLng location = runner.owner.location;
		runner.owner.mapFragment.userData.getUserId();
		MaterialSync.sendLocation(location);
	}
	
}
