/*
 * Background task that sends the turn zero correction. It disables the restore-default control and
 * shows progress, sends a fixed value off the UI thread, then re-enables the control and refreshes
 * the angle view.
 */
package com.bralatix.MyCars;

import android.os.AsyncTask;
import android.view.View;

final class ZeroCaliTask extends AsyncTask<Void, Void, Void> {
	private V5TurnZeroCaliActivity ac;

	ZeroCaliTask(V5TurnZeroCaliActivity ac) {
		super();
		this.ac = ac;
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		ac.restoreDefaultLayout.setClickable(false);
		ac.progressLayout.setVisibility(View.VISIBLE);
	}

	protected final Void doInBackground(Void... params) {
		ac.sendTurnZeroCorrection(0xaa55aa55);
		return null;
	}

	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		ac.progressLayout.setVisibility(View.GONE);
		ac.restoreDefaultLayout.setClickable(true);
		ac.refreshAngleView();
	}
}
