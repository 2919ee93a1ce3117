package com.bralatix.MyCars;

import android.widget.SeekBar;

import com.bralatix.util.AppConstants;

import java.math.BigDecimal;

/**
 * The seek bars of the car status screen: the value is shown while dragging and sent to the car on release
 * (top speed, sensitivity, balance angle as config pairs; volume as a value).
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private MyCarStatusActivity activity;

	SeekBarListener(MyCarStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == activity.speedMaxSeekBar) {
			activity.speedMaxTextView.setText(String.valueOf(progress));
		} else if (seekBar == activity.sensitivitySeekBar) {
			activity.sensitivityTextView.setText(String.valueOf(progress + 20));
		} else if (seekBar == activity.anglezSeekBar) {
			activity.anglezTextView.setText(String.valueOf(progress - 5));
		} else if (seekBar == activity.anglezV3SeekBar) {
			activity.anglezV3TextView.setText(String.valueOf(progress - 3));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar == activity.speedMaxSeekBar) {
			// the car keeps the raw value: shown speed / unit scale * wheel constant (see applyConfig)
			MyCarStatusActivity.sendConfig(activity, 1, (int) (new BigDecimal(seekBar.getProgress() / activity.speedScale)
					.setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * activity.wheelConstant));
		} else if (seekBar == activity.sensitivitySeekBar) {
			MyCarStatusActivity.sendConfig(activity, 4, seekBar.getProgress() + 20);
		} else if (seekBar == activity.anglezSeekBar) {
			MyCarStatusActivity.sendConfig(activity, 0, (seekBar.getProgress() - 5) << 16);
		} else if (seekBar == activity.anglezV3SeekBar) {
			int value = (seekBar.getProgress() - 3) << 16;
			if (value == 196608) {
				value--;
			} else if (value == -196608) {
				value++;
			}
			MyCarStatusActivity.sendConfig(activity, 0, value);
		} else if (seekBar == activity.soundSeekBar) {
			activity.sendValue(AppConstants.soundAddress, seekBar.getProgress() * 10);
		}
	}
}
