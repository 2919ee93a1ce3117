/*
 * Shows a maximum-speed notice and records the user's answer as a driver-age value. onCreate picks
 * one of two notice texts from CarSettingFragment3.defaultMaxSpeed and wires three controls to
 * onClick. onClick writes AppConstants.driverAge, saves it through the per-user preferences and
 * closes the screen.
 */
package com.bralatix.MyCars;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.module.Cars.CarSettingFragment3;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;

public class MaxSpeedNoticeActivity extends CommonActivity implements
		View.OnClickListener {
	
	private ImageButton backButton;
	private TextView noticeText, agreeText, thoughtText;
	
	// 数据缓存
	private GameDataPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_max_speed_notice);
		
		backButton = (ImageButton) findViewById(R.id.ibt_MaxSpeedNotice_back);
		agreeText = (TextView) findViewById(R.id.tv_MaxSpeedNotice_agree);
		thoughtText = (TextView) findViewById(R.id.tv_MaxSpeedNotice_thought);
		noticeText = (TextView) findViewById(R.id.tv_MaxSpeedNotice);
		
		// A default maximum of 14 selects the second notice text; any other value selects the
		// first.
		if (CarSettingFragment3.defaultMaxSpeed == 14) {
			noticeText.setText(getString(R.string.max_speed_notice2));
		} else {
			noticeText.setText(getString(R.string.max_speed_notice));
		}
		
		// 设置监听器
		backButton.setOnClickListener(this);
		agreeText.setOnClickListener(this);
		thoughtText.setOnClickListener(this);
		
		prefs = new GameDataPreferences(this, AppConstants.userName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the screen without changing or saving driverAge.
		case R.id.ibt_MaxSpeedNotice_back:
			finish();
			break;

		case R.id.tv_MaxSpeedNotice_agree:
			AppConstants.driverAge = 2;
			prefs.saveDriverAge();
			// Only agreement reports RESULT_OK; the other exits leave the default result,
			// RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
			break;

		case R.id.tv_MaxSpeedNotice_thought:
			AppConstants.driverAge = 0;
			prefs.saveDriverAge();
			finish();
			break;
		}
	}
}
