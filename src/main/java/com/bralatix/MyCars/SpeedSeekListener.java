package com.bralatix.MyCars;

import android.widget.SeekBar;

import java.math.BigDecimal;

/**
 * Top speed bar of the L6 status screen: shown while dragging, sent to the car on release in the car's
 * unit (the shown value divided by the unit scale, see applyStatus).
 */
final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

	private MyCarStatusActivityWithL6 activity;

	SpeedSeekListener(MyCarStatusActivityWithL6 activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.speedMaxText.setText(String.valueOf(progress));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		MyCarStatusActivityWithL6.sendSetting(activity, new BigDecimal(seekBar.getProgress() / activity.speedScale)
				.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
	}
}
