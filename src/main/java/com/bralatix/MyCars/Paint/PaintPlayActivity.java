/*
 * Plays back a saved drawing on the car. onCreate builds a PaintPlayView from the "paint" extra,
 * the screen width, a CommandSender and a ResetPlayHandler, and also checks firmware support and
 * the user's distance unit. ClickListener toggles playback and slides the settings panel.
 * SeekBarListener turns the speed and scale bars into the CommandSender speed value and the view's
 * interval.
 */
package com.bralatix.MyCars.Paint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaintPlayActivity extends CommonActivity {
	private CarData carData;
	private GameDataPreferences bleHelper;

	private FrameLayout paintContainer;

	private LinearLayout playLayout;
	private LinearLayout saveLayout;
	private LinearLayout settingLayout;
	private ImageButton backButton;
	private ImageButton listButton;
	ImageButton playButton;
	TextView playTextView;
	private ImageButton saveButton;
	private ImageButton settingButton;

	private RelativeLayout darkLayout;
	private LinearLayout settingGetHeightLayout;// 获取settingLayout高度的布局
	private LinearLayout settingShowLayout;// 真正显示的布局

	private SeekBar speedSeekBar;
	private SeekBar scaleSeekBar;
	private SeekBarListener seekBarListener;

	private TextView speedTextView;
	private TextView scaleTextView;
	private TextView speedUnitTextView;

	private ClickListener clickListener;

	PaintPlayView paintView;
	private CommandSender commandSender;
	private BleManager bleService;

	private int screenWidth;
	private String paintData;

	private Handler handler;
	/**
	 * True between a play click and a stop click; within this class only ClickListener changes it.
	 */
	boolean isPlaying = false;

	/**
	 * Shows at most one decimal, so 1.0 appears as 1 and 0.6 as 0.6.
	 */
	private DecimalFormat speedFormat = new DecimalFormat("#.#");// 速度显示格式
	/**
	 * Speed bar progress. A value of 9 means (9 + 1) / 10 = 1.0 on the label and 3812 as the speed
	 * value, which matches CommandSender's default.
	 */
	private int speedProgress = 9;// 移动速度参数
	/**
	 * Speed progress before the latest change, used to shift the scale bar so the playback ratio
	 * stays the same.
	 */
	private int lastSpeedProgress = 9;
	private boolean isVersionSupported = false;
	private UserData userData = AppConstants.currentUser;
	/**
	 * Multiplies displayed speeds: 1.0 for kilometres and 0.62 when the user's metric is miles.
	 */
	private double speedFactor = 1.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_paint_activity);

		paintContainer = (FrameLayout) findViewById(R.id.paintFrameLayout);

		playLayout = (LinearLayout) findViewById(R.id.playLinearLayout);
		saveLayout = (LinearLayout) findViewById(R.id.saveLinearLayout);
		settingLayout = (LinearLayout) findViewById(R.id.settingLinearLayout);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		listButton = (ImageButton) findViewById(R.id.paintListBtn);
		// The save controls and list button are hidden. They still get the click listener, but no
		// branch handles them.
		saveLayout.setVisibility(View.INVISIBLE);
		listButton.setVisibility(View.INVISIBLE);

		playButton = (ImageButton) findViewById(R.id.playButton);
		playTextView = (TextView) findViewById(R.id.playTextView);
		saveButton = (ImageButton) findViewById(R.id.saveButton);
		settingButton = (ImageButton) findViewById(R.id.settingButton);

		darkLayout = (RelativeLayout) findViewById(R.id.darkLayout);
		settingGetHeightLayout = (LinearLayout) findViewById(R.id.settingGetHeightLayout);
		settingShowLayout = (LinearLayout) findViewById(R.id.settingShowLayout);

		speedSeekBar = (SeekBar) findViewById(R.id.speedSeekBar);
		scaleSeekBar = (SeekBar) findViewById(R.id.scaleSeekBar);
		speedTextView = (TextView) findViewById(R.id.speedTextView);
		scaleTextView = (TextView) findViewById(R.id.scaleTextView);
		speedUnitTextView = (TextView) findViewById(R.id.speedUnitTextView);

		clickListener = new ClickListener();
		playLayout.setOnClickListener(clickListener);
		saveLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		settingButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		listButton.setOnClickListener(clickListener);
		darkLayout.setOnClickListener(clickListener);

		seekBarListener = new SeekBarListener();
		speedSeekBar.setOnSeekBarChangeListener(seekBarListener);
		scaleSeekBar.setOnSeekBarChangeListener(seekBarListener);

		commandSender = new CommandSender();
		// bleService stays null without Bluetooth support. ClickListener only uses it in the
		// branch that requires that support.
		if (AppConstants.bluetoothSupported) {
			bleService = BleManager.getInstance();
		}

		handler = new ResetPlayHandler(this);
		// Draw command string, such as the one OpenPlayListener puts in the intent, handed
		// straight to the view.
		paintData = getIntent().getStringExtra("paint");

		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.mycar_paint_underline);
		int h1 = bitmap1.getHeight();
		int h2 = bitmap2.getHeight();

		int screenHeight;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		paintView = new PaintPlayView(this, screenWidth, commandSender, paintData, handler);
		paintContainer.addView(paintView);

		carData = MyApplicationLike.getInstance().getCarData();
		bleHelper = new GameDataPreferences(this, AppConstants.userName);
		String fmVersion = bleHelper.getVersion(carData.getCarName());
		// Only model "0" is gated by firmware; its version is compared part by part as numbers.
		if (carData.getModelName().equals("0") && AppConstants.compareVersion(fmVersion, AppConstants.MIN_FIRMWARE_VERSION) < 0) {
			isVersionSupported = false;
		} else {
			isVersionSupported = true;
		}

		// If the user or metric is missing, or the metric is neither value, the factor stays 1.0
		// and the unit label keeps its layout text.
		if (userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == AppConstants.Metric.KM) {
				speedFactor = 1.0;
				speedUnitTextView.setText("km/h");
			} else if (userData.getMetric() == AppConstants.Metric.MILE) {
				speedFactor = 0.62;
				speedUnitTextView.setText(getString(R.string.mph));
			}
		}
		// Initial label for speed 1.0 is 1 in km/h. In mph, 0.62 is rounded half up to one
		// decimal, giving 0.6.
		BigDecimal bigDecimal1 = new BigDecimal(1.0 * speedFactor);
		speedTextView.setText(speedFormat.format(bigDecimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
	}

	/**
	 * Dispatches by comparing the clicked view with the stored widgets. Back returns at once,
	 * while saveLayout, saveButton and listButton match no branch, so their clicks do nothing.
	 */
	final class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			if (v == backButton) {
				PaintPlayActivity.this.finish();
				return;
			}

			if (v == settingLayout || v == settingButton) {
				darkLayout.setVisibility(View.VISIBLE);
				// Slides the settings panel by the negative height of settingGetHeightLayout, and
				// shows darkLayout so that a tap on it closes the panel.
				ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(settingShowLayout, 0,
						-settingGetHeightLayout.getHeight());

			} else if (((v == playLayout) || (v == playButton)) && AppConstants.bluetoothSupported) {
				// Playback needs a live connection and supported firmware. Each failure only shows
				// a toast and leaves isPlaying unchanged.
				if (bleService.isConnected()) {
					if (isVersionSupported) {
						// Each accepted click flips isPlaying and swaps the button image and label
						// between stop and play before calling the view.
						if (!isPlaying) {
							isPlaying = true;
							playButton.setImageResource(R.drawable.mycar_paint_stop_btn);
							playTextView.setText(R.string.mycar_paint_stop);
							paintView.startPlayback();
						} else {
							isPlaying = false;
							playButton.setImageResource(R.drawable.mycar_paint_play_btn);
							playTextView.setText(R.string.mycar_paint_play);
							paintView.stopPlayback();
						}
					} else {
						Toast.makeText(PaintPlayActivity.this, R.string.version_no_support, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PaintPlayActivity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
				}
			} else if (((v == playLayout) || (v == playButton)) && !AppConstants.bluetoothSupported) {
				Toast.makeText(PaintPlayActivity.this, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();

			} else if (v == darkLayout) {
				// Reverses the settings slide with the same offset and hides the overlay again.
				ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(settingShowLayout, 0,
						-settingGetHeightLayout.getHeight());
				darkLayout.setVisibility(View.GONE);
			}
		}
	}

	final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
			if (seekBar == speedSeekBar) {
				// Example: progress 19 shows 2.0 × speedFactor, which is 2 in km/h, and sends
				// (int) (2.0 × 3812) = 7624 as the speed value.
				BigDecimal bigDecimal2 = new BigDecimal((progress + 1) / 10.0 * speedFactor);
				speedTextView.setText(speedFormat.format(bigDecimal2.setScale(1, BigDecimal.ROUND_HALF_UP)
						.doubleValue()));
				commandSender.setSpeedValue((int) ((progress + 1) / 10.0 * 3812));
				speedProgress = progress;
				int scale = scaleSeekBar.getProgress();
				// The scale range shrinks as speed grows, and the scale progress moves by the
				// speed change so that speed + scale + 1 stays the same and never exceeds 50,
				// unless the new value is clamped at 0. For example, going from speed 9 and scale
				// 20 to speed 14 gives max 35 and scale 15, a ratio of 30 both times. When the
				// scale value changes, its callback refreshes the label and interval.
				scaleSeekBar.setMax(49 - speedProgress);
				scaleSeekBar.setProgress(scale + lastSpeedProgress - speedProgress);
				lastSpeedProgress = speedProgress;
			} else if (seekBar == scaleSeekBar) {
				// The ratio shown and sent to the view counts both bars, so speed 9 and scale 20
				// give 1:30 and an interval of 30.
				scaleTextView.setText("1:" + String.valueOf(speedProgress + progress + 1));
				paintView.setInterval(speedProgress + progress + 1);
			}
		}
	}

	/**
	 * Builds and writes the car's drawing packets. Each send returns early without a connection,
	 * and all three use type 8, mode 5, the same command number and CommandType.code as state,
	 * differing only in the header bytes.
	 */
	public final class CommandSender {

		private PaintPlayActivity activity;
		private int speedValue;
		/**
		 * Set only in the constructor, so getReverseValue and getForwardValue always return -3812
		 * and 3812.
		 */
		private short reverseValue;
		private short forwardValue;

		public CommandSender() {
			activity = PaintPlayActivity.this;
			speedValue = 3812;
			reverseValue = -3812;
			forwardValue = 3812;
		}

		public final void setSpeedValue(int value) {
			speedValue = value;
		}

		public final int getSpeedValue() {
			return speedValue;
		}

		public final short getReverseValue() {
			return reverseValue;
		}

		public final short getForwardValue() {
			return forwardValue;
		}

		public final void sendStartCommand() {
			BleManager manager = BleManager.getInstance();
			if (!manager.isConnected()) {
				return;
			}

			BlePacket cmd = new BlePacket();
			cmd.type = 8;
			cmd.command = 257230852;
			cmd.mode = 5;

			// First one means start!
			cmd.header[0] = 0x01;
			for (int i = 1; i <= 7; i++) {
				cmd.header[i] = 0;
			}
			cmd.state = AppConstants.CommandType.code;
			activity.bleService.writeMessage(cmd);
		}

		/**
		 * Same packet as sendStartCommand, except that header byte 0 is 0 instead of 1.
		 */
		public final void sendStopCommand() {
			BleManager manager = BleManager.getInstance();
			if (!manager.isConnected()) {
				return;
			}

			BlePacket cmd = new BlePacket();
			cmd.type = 8;
			cmd.command = 257230852;
			cmd.mode = 5;

			// First one means start!
			cmd.header[0] = 0x00;
			for (int i = 1; i <= 7; i++) {
				cmd.header[i] = 0;
			}
			cmd.state = AppConstants.CommandType.code;

			activity.bleService.writeMessage(cmd);
		}

		public final void sendScaleCommand(final int time, final short degree) {
			if (!BleManager.getInstance().isConnected()) {
				return;
			}
			// Header layout: byte 0 is 1 and byte 1 is 0. Bytes 2 and 3 take the first two bytes
			// of intToBytes applied to the degree widened to int, and bytes 4 to 7 take the four
			// bytes of time.
			byte[] timeArray = AppConstants.intToBytes(time);
			byte[] degArray = AppConstants.intToBytes(degree);

			BlePacket cmd = new BlePacket();
			cmd.type = 8;
			cmd.command = 257230852;
			cmd.mode = 5;

			cmd.header[0] = 0x01;
			cmd.header[1] = 0x00;
			cmd.header[2] = degArray[0];
			cmd.header[3] = degArray[1];
			cmd.header[4] = timeArray[0];
			cmd.header[5] = timeArray[1];
			cmd.header[6] = timeArray[2];
			cmd.header[7] = timeArray[3];

			cmd.state = AppConstants.CommandType.code;
			activity.bleService.writeMessage(cmd);
		}
	}

	/**
	 * Ends the view's playback when the activity is destroyed, whether or not play was pressed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		paintView.stopPlayback();
	}
}
