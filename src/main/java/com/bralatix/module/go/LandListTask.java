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
		// The fragment reads and draws the land list in one step (redrawUserLands), which touches
		// views, so it runs in onPostExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		// Refreshing the map and sending the location happen after loading, on the thread that
		// delivers AsyncTask results.
		GameMapFragment.redrawUserLands(runner.owner.mapFragment);
		LatLng location = runner.owner.location;
		runner.owner.mapFragment.userData.getUserId();
		MaterialSync.sendLocation(location);
	}
	
}
