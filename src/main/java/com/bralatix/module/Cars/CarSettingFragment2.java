/*
 * Builds the settings screen for the car held by the application, reading its state over BLE and
 * writing each user change back as an eight-byte-header BlePacket. onCreateView binds the views
 * and picks which rows are visible from carData.getModelName(). It also sets the seek-bar ranges
 * from the model and the user's metric unit, then calls applyCarLimits and requestCarStatus, which
 * queues a LockedCarUpdateTask on a cached executor. The read helpers fill glideTimeValue,
 * slidingBootState and the car's Counters, queryCarState posts replies to CarMainMessageHandler,
 * and updateCarState copies carData and those fields into toggles, seek bars and button colors.
 * User input arrives through onClick, SpeedSeekBarListener and ToggleListener; the toggles send
 * nothing until updateCarState has set uiReady.
 */
package com.bralatix.module.Cars;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.MyCars.MotifyPasswordActivity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.YesNoDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Settings screen for one connected car. It reads the car's state over BLE on a background
 * executor and pushes each user change back as a BlePacket. Which rows are shown, and how speeds
 * are scaled, depends on carData.getModelName().
 */
public final class CarSettingFragment2 extends Fragment implements
View.OnClickListener {
	/**
	 * Read once, when the fragment is constructed; every use checks it for null before reading the
	 * metric.
	 */
	private UserData userData = AppConstants.currentUser;
	private LinearLayout carStateLayout;
	private LinearLayout slidingBootLinearLayout;
	private LinearLayout glideTimeLinearLayout;
	private LinearLayout lockLinearLayout, lightLinearLayout3;
	private LinearLayout modifyPasswordLayout;
	TextView speedMaxValueText;
	private TextView speedMaxUnitText;
	TextView glideTimeValueText;
	private TextView speedMaxDescriptionText;
	SeekBar speedMaxSeekBar, glideTimeSeekBar;
	ToggleButton lightToggleButton, lockToggleButton,
	slidingBootToggleButton;

	/**
	 * Loaded from the activity's assets in onCreateView and applied only to the speed and glide
	 * value texts.
	 */
	private Typeface typeface;
	private SpeedSeekBarListener speedSeekListener;
	private ToggleListener toggleListener;
	/**
	 * BleManager singleton: every read and write on this screen goes through it, and only its
	 * isConnected() result decides whether a command is sent.
	 */
	BleManager bluetoothManager = BleManager.getInstance();
	/**
	 * Response slot registered in onCreateView. readGlideTime and readSlidingBoot wait on it,
	 * while readDriveCounters, queryCarState and calibrateHandle each open and remove a temporary
	 * slot of their own.
	 */
	int connectionId;
	/**
	 * Created in the constructor, so it exists before any view; queryCarState posts message 2 with
	 * a reply, or message 6 delayed by 100 ms when no reply came.
	 */
	Handler handler;
	Lock lock = new ReentrantLock();
	/**
	 * Created in onCreateView and shut down and nulled in onDestroyView. requestCarStatus checks
	 * for null, so no task is queued once the view is gone.
	 */
	private ExecutorService executor;
	private LinearLayout modifyPasswordLinearLayout, firmwareUpgradeLinearLayout;
	/**
	 * Created lazily on the first tap of the adjust row and reused afterwards; calibrateHandle
	 * dismisses it only when calibration reports success.
	 */
	YesNoDialog dialog;
	/**
	 * Overlay shown while calibrateHandle waits for the car and hidden again once it has a result.
	 */
	RelativeLayout progressLayout;

	private LinearLayout adjustLayout, firmwareUpgradeLayout, adjustLinearLayout, cruiseLinearLayout, turnOffLayout,llTurnOffLayout;
	ToggleButton cruiseToggleButton;

	LinearLayout pedalSensitivityLinearLayout,startupSensitivityLayout,stopSensitivityLayout;
	private LinearLayout startupModeLinearLayout,startupSensitivityLinearLayout,stopSensitivityLinearLayout;
	Button startupSensitivityHighButton,startupSensitivityLowButton,stopSensitivityFastButton,stopSensitivityMiddleButton,stopSensitivitySlowButton;
	Button scvSensitivitySlowButton, scvSensitivityNormalButton, scvSensitivityFastButton;
	/**
	 * pedalSensitivityLevel is 0, 1 or 2 (soft, mid, hard background). glideTimeValue is the raw
	 * value read from the car, shown on the seek bar as value - 1. slidingBootState checks the
	 * toggle only when it equals 1.
	 */
	int pedalSensitivityLevel, glideTimeValue, slidingBootState;
	
	ToggleButton startupZeroToggleButton;

	/**
	 * The handler is made here rather than in onCreateView, so it outlives view recreation along
	 * with the fragment.
	 */
	public CarSettingFragment2() {
		DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
		DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
		handler = new CarMainMessageHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_car_setting_for_l, null);
		View safefragment = rootView;
		// Replaces the value from the field initializer, so a recreated view picks up whatever car
		// the application currently holds.
		carData = MyApplicationLike.getInstance().getCarData();
		carStateLayout = (LinearLayout) safefragment
				.findViewById(R.id.carStateLayout);
		carStateLayout.setVisibility(View.VISIBLE);

		speedMaxUnitText = (TextView) safefragment
				.findViewById(R.id.speedMaxUnitTextView);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/HelveticaNeueLTPro-UltLtEx.otf");
		speedMaxValueText = (TextView) safefragment
				.findViewById(R.id.speedMaxTextView);
		glideTimeValueText = (TextView) safefragment
				.findViewById(R.id.glideTimeTextView);
		speedMaxSeekBar = (SeekBar) safefragment
				.findViewById(R.id.speedMaxSeekBar);
		glideTimeSeekBar = (SeekBar) safefragment
				.findViewById(R.id.glideTimeSeekBar);
		speedMaxDescriptionText = (TextView) safefragment
				.findViewById(R.id.speedMaxDescriptionTextView);
		speedMaxValueText.setTypeface(typeface);
		glideTimeValueText.setTypeface(typeface);
		slidingBootLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.slidingbootLinearLayout);
		safefragment.findViewById(R.id.scvpedalLinearLayout);
		glideTimeLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.glideTimeLinearLayout);
		lightToggleButton = (ToggleButton) safefragment
				.findViewById(R.id.lightToggleButton);
		lockToggleButton = (ToggleButton) safefragment
				.findViewById(R.id.lockToggleButton);
		slidingBootToggleButton = (ToggleButton) safefragment
				.findViewById(R.id.slidingbootToggleButton);
		// One listener serves both seek bars and tells them apart by reference, so both fields
		// must be assigned before any callback can fire.
		speedSeekListener = new SpeedSeekBarListener();
		speedMaxSeekBar.setOnSeekBarChangeListener(speedSeekListener);
		glideTimeSeekBar.setOnSeekBarChangeListener(speedSeekListener);
		// One ToggleListener serves every toggle below; it compares buttonView by reference to the
		// fields.
		toggleListener = new ToggleListener();
		lightToggleButton.setOnCheckedChangeListener(toggleListener);
		lockToggleButton.setOnCheckedChangeListener(toggleListener);
		slidingBootToggleButton.setOnCheckedChangeListener(toggleListener);

		modifyPasswordLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.modifyPasswordLinearLayout);
		firmwareUpgradeLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.firmwareUpgradeLinearLayout);

		modifyPasswordLinearLayout.setOnClickListener(this);
		firmwareUpgradeLinearLayout.setOnClickListener(this);
		firmwareUpgradeLayout = (LinearLayout) safefragment
				.findViewById(R.id.firmwareUpgradeLayout);
		adjustLayout = (LinearLayout) safefragment
				.findViewById(R.id.adjustLayout);
		adjustLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.adjustLinearLayout);
		adjustLinearLayout.setOnClickListener(this);
		turnOffLayout = (LinearLayout) safefragment
				.findViewById(R.id.layout_turn_off);
		llTurnOffLayout=(LinearLayout) safefragment
				.findViewById(R.id.llayout_turn_off);
		llTurnOffLayout.setOnClickListener(this);

		cruiseLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.cruiseLinearLayout);
		cruiseToggleButton = (ToggleButton) safefragment
				.findViewById(R.id.cruiseToggleButton);
		cruiseToggleButton.setOnCheckedChangeListener(toggleListener);
		// The cruise toggle has both listeners. ToggleListener sends cruise commands for models
		// other than 62/64, and onClick handles 62/64 with a firmware version check.
		cruiseToggleButton.setOnClickListener(this);
		
		scvSensitivitySlowButton=(Button)safefragment.findViewById(R.id.scv_sensitivity_slow_Button);
		scvSensitivityNormalButton=(Button)safefragment.findViewById(R.id.scv_sensitivity_normal_Button);
		scvSensitivityFastButton=(Button)safefragment.findViewById(R.id.scv_sensitivity_fast_Button);
		pedalSensitivityLinearLayout=(LinearLayout)safefragment.findViewById(R.id.scvpedal_sensitivity_linearLayout);
		scvSensitivitySlowButton.setOnClickListener(this);
		scvSensitivityNormalButton.setOnClickListener(this);
		scvSensitivityFastButton.setOnClickListener(this);
		
		startupModeLinearLayout=(LinearLayout)safefragment.findViewById(R.id.startupModeLinearLayout);
		startupZeroToggleButton=(ToggleButton)safefragment.findViewById(R.id.startupZeroToggleButton);
		startupZeroToggleButton.setOnCheckedChangeListener(toggleListener);
		startupSensitivityLinearLayout=(LinearLayout)safefragment.findViewById(R.id.startupSensitivityLinearLayout);
		startupSensitivityLayout=(LinearLayout)safefragment.findViewById(R.id.startupSensitivityLayout);
		startupSensitivityHighButton=(Button)safefragment.findViewById(R.id.startupSensitivityHighButton);
		startupSensitivityLowButton=(Button)safefragment.findViewById(R.id.startupSensitivityLowButton);
		startupSensitivityHighButton.setOnClickListener(this);
		startupSensitivityLowButton.setOnClickListener(this);
		
		stopSensitivityLinearLayout=(LinearLayout)safefragment.findViewById(R.id.stop_sensitivity_linearLayout);
		stopSensitivityLayout = (LinearLayout)safefragment.findViewById(R.id.stop_sensitivity_layout);
		stopSensitivityFastButton = (Button)safefragment.findViewById(R.id.stop_sensitivity_fast_button);
		stopSensitivityMiddleButton = (Button)safefragment.findViewById(R.id.stop_sensitivity_middle_button);
		stopSensitivitySlowButton = (Button)safefragment.findViewById(R.id.stop_sensitivity_slow_button);
		stopSensitivityFastButton.setOnClickListener(this);
		stopSensitivityMiddleButton.setOnClickListener(this);
		stopSensitivitySlowButton.setOnClickListener(this);

		// register handle
		connectionId = bluetoothManager.addResponseSlot();
		safefragment.findViewById(R.id.speedMaxLinearLayout);

		lockLinearLayout = (LinearLayout) safefragment
				.findViewById(R.id.lockLinearLayout);

		safefragment.findViewById(R.id.GPSLinearLayout);

		lightLinearLayout3 = (LinearLayout) safefragment
				.findViewById(R.id.lightLinearLayout);
		modifyPasswordLayout = (LinearLayout) safefragment
				.findViewById(R.id.modifyPasswordLayout);

		// The maximum starts from carData.getBatteryLevel(); zero or a negative value falls back
		// to 25 before unit scaling.
		speedMax = carData.getBatteryLevel();

		if (speedMax <= 0) {
			speedMax = 25;
		}

		// Set here, before the model branches multiply speedMax by unitScale; the metric block
		// further down runs only after setMax has already been called.
		if (userData != null && userData.getMetric() == AppConstants.Metric.MILE) {
			unitScale = 0.62;
		}

		// Defaults for every model; only the 70/150/160 branch lowers speedFactor to 1000.
		speedCommand = 257229077;
		speedFactor = 3812.0;

		// For models 62/64, the cruise row is shown only when compareVersion of the car's service
		// note against CRUISE_MIN_VERSION is positive. If the comparison throws, the row keeps its
		// layout visibility.
		if ("62".equals(carData.getModelName())||"64".equals(carData.getModelName())) {
			try {
				int isShowCruise = AppConstants.compareVersion(carData.getServiceNote(),
						AppConstants.CRUISE_MIN_VERSION);
				if (isShowCruise > 0) {
					cruiseLinearLayout.setVisibility(View.VISIBLE);
				} else {
					cruiseLinearLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			slidingBootLinearLayout.setVisibility(View.GONE);

			speedMax = 30;
			String description = getResources().getString(
					R.string.mycar_status_speedMax_description);
			speedMaxDescriptionText.setText(String.format(description,30));

			speedMaxDescriptionText.setVisibility(View.GONE);

			speedMaxLimit = 30;
			glideTimeLinearLayout.setVisibility(View.GONE);
			speedMax = speedMaxLimit;
			
			// Worked example in miles: 30 × 0.62 = 18.6, which truncates to 18, so the seek max is
			// 13. The display adds 5, so the bar covers 5 to 18.
			speedMax = (int) (speedMax * unitScale);
			speedMaxSeekBar.setMax(speedMax-5);

			adjustLayout.setVisibility(View.VISIBLE);

		} else if ("70".equals(carData.getModelName()) || "150".equals(carData.getModelName())||"160".equals(carData.getModelName())) {
			// For models 70/150/160 the limit stays at its initial 20 unless getDistance() exceeds
			// 10, in which case it becomes 30. The bar has no offset of 5: 20 km/h gives max 20,
			// and 30 in miles gives max 18.
			slidingBootLinearLayout.setVisibility(View.GONE);
			glideTimeLinearLayout.setVisibility(View.GONE);
			firmwareUpgradeLayout.setVisibility(View.GONE);
			speedMax = 30;
			speedFactor = 1000.0;
			String description = getResources().getString(
					R.string.mycar_status_speedMax_description);
			// The description is filled with 10 here; it is hidden again once the distance passes
			// 10.
			speedMaxDescriptionText.setText(String
					.format(description,
							10));
			
			if (carData.getDistance() > 10) {
				speedMaxDescriptionText.setVisibility(View.GONE);
				
				speedMaxLimit = 30;
			}

			speedMax = speedMaxLimit;
			speedMax = (int) (speedMax * unitScale);
			speedMaxSeekBar.setMax(speedMax);

			cruiseLinearLayout.setVisibility(View.VISIBLE);

			// Models 150 and 160 show the startup mode, startup sensitivity and stop sensitivity
			// rows. Model 160 then hides cruise and startup mode again, leaving only the two
			// sensitivity rows.
			if("150".equals(carData.getModelName())||"160".equals(carData.getModelName())){
				startupModeLinearLayout.setVisibility(View.VISIBLE);
				startupSensitivityLinearLayout.setVisibility(View.VISIBLE);
				stopSensitivityLinearLayout.setVisibility(View.VISIBLE);
				
				if ("160".equals(carData.getModelName())){
					cruiseLinearLayout.setVisibility(View.GONE);
					startupModeLinearLayout.setVisibility(View.GONE);
				}
			}	
		} else {
			// Any other model: only "63" gets the turn-off row. The bar keeps the offset of 5, so
			// the default 25 in km gives max 20.
			if ("63".equals(carData.getModelName())) {
				turnOffLayout.setVisibility(View.VISIBLE);
			}
			lockLinearLayout.setVisibility(View.GONE);
			glideTimeLinearLayout.setVisibility(View.GONE);
			speedMaxDescriptionText.setVisibility(View.GONE);
			speedMax = (int) (speedMax * unitScale);
			speedMaxSeekBar.setMax(speedMax-5);
		}

		// The seek bars are scaled with the unitScale taken from the user's metric setting above,
		// which is applied again below together with the unit text.
		new GameDataPreferences(getActivity(), AppConstants.userName);
		modifyPasswordLayout.setVisibility(View.GONE);

		// Sets the unit label; for KM this also resets unitScale to 1, but the seek-bar maxima
		// above were already computed.
		if (userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == AppConstants.Metric.KM) {
				unitScale = 1;
				speedMaxUnitText.setText("km/h");
			} else if (userData.getMetric() == AppConstants.Metric.MILE) {
				unitScale = 0.62;
				speedMaxUnitText.setText(getString(R.string.mph));
			}

		}

		lightLinearLayout3.setVisibility(View.GONE);

		progressLayout = (RelativeLayout) safefragment
				.findViewById(R.id.progressLayout);
		// Registering a click listener makes the overlay clickable, so taps land on it instead of
		// on the rows beneath while it is visible.
		progressLayout.setOnClickListener(new EmptyClickListener());

		// Must exist before requestCarStatus below, which does nothing while executor is null.
		executor = Executors.newCachedThreadPool();
		applyCarLimits();
		requestCarStatus();
		return rootView;
	}

	private View rootView;
	/**
	 * Set per drag in onStartTrackingTouch: false while the car is moving, which makes
	 * onProgressChanged snap back and onStopTrackingTouch send nothing.
	 */
	private boolean sliderEnabled = true;
	/**
	 * Stays false until updateCarState finishes its first pass, so toggles set during that pass do
	 * not send commands.
	 */
	boolean uiReady = false;
	private int speedMax = 25;
	/**
	 * Upper cap on speedMaxSeekBar progress for models 62/64/70/150/160; changed to 30 in
	 * onCreateView and applyCarLimits.
	 */
	private int speedMaxLimit = 20;
	private int speedCommand;
	/**
	 * Progress captured when a drag is refused, restored on every change during that drag.
	 */
	private int savedProgress;
	CarData carData = MyApplicationLike.getInstance().getCarData();

	/**
	 * Multiplier from displayed speed to the value sent to the car, and divisor for raw speed in
	 * updateCarState for models 70/150/160.
	 */
	double speedFactor = 3812.0;
	/**
	 * 1 for km/h and 0.62 for miles; displayed speeds are raw × unitScale, and sent speeds are
	 * display ÷ unitScale.
	 */
	double unitScale = 1;

	@Override
	public void onStart() {
		super.onStart();
		// Re-armed on every start; the firmware upgrade click clears it just before launching
		// FirmwareUpgradeActivity.
		AppConstants.needReconnect = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// shutdown() lets a running update task finish but accepts no new ones, and nulling the
		// field turns later requestCarStatus calls into no-ops.
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
		bluetoothManager.clearResponseSlots();
	}

	public void applyCarLimits() {
		try {
			if ("62".equals(carData.getModelName())||"64".equals(carData.getModelName())) {
				// skip one sync right after the user toggled cruise
				if (!AppConstants.skipCruiseSync) {
					// For 62/64 the toggle mirrors gearMode (0 means unchecked), unless onClick
					// has just set skipCruiseSync. In that case this one pass leaves the toggle
					// alone and clears the flag.
					if (carData.getGearMode() == 0) {
						cruiseToggleButton.setChecked(false);
					} else {
						cruiseToggleButton.setChecked(true);
					}
				}else {
					AppConstants.skipCruiseSync=false;
				}
			}else if ("70".equals(carData.getModelName()) || "150".equals(carData.getModelName())||"160".equals(carData.getModelName())) {
				// Same limit rule as in onCreateView for 70/150/160, repeated so a later call can
				// widen the bar once getDistance() passes 10. Any exception in this method is
				// swallowed.
				if(carData.getDistance() > 10){
					speedMaxDescriptionText.setVisibility(View.GONE);
					
					speedMaxLimit = 30;
				}

				speedMax = speedMaxLimit;
				speedMax = (int) (speedMax * unitScale);
				speedMaxSeekBar.setMax(speedMax);
			}
		} catch (Exception e) {
		}
	}

	public void requestCarStatus() {
		// Queues nothing, and reports nothing, when BLE is down or the view has been destroyed.
		if (bluetoothManager.isConnected() && executor != null) {
			executor.execute(new LockedCarUpdateTask(this));
		}
	}

	void readGlideTime() {
		// Reads on connectionId with a 1000 ms timeout. On no reply glideTimeValue keeps its
		// previous value (0 at first), which updateCarState shows as "0".
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.GLIDE_TIME_COMMAND;
		packet.mode = 5;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = AppConstants.CommandType.READ;
		BlePacket response = bluetoothManager.awaitReply(connectionId, packet, 1000);
		if (response != null) {
			glideTimeValue = AppConstants.bytesToInt(0, response.header);
		}
	}

	void readSlidingBoot() {
		// Same read pattern as readGlideTime. The first header int becomes slidingBootState, and
		// only 1 checks the toggle.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.SLIDING_BOOT_COMMAND;
		packet.mode = 5;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = AppConstants.CommandType.READ;
		BlePacket response = bluetoothManager.awaitReply(connectionId, packet, 1000);
		if (response != null) {
			slidingBootState = AppConstants.bytesToInt(0, response.header);
		}
	}

	void readDriveCounters() {
		// Uses a temporary slot that is removed even when no reply arrives. Counters are created
		// on first use; header bytes 0..3 fill pulses, retries, resets and errors, the same order
		// sendDriveSettings writes back.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = 252379905;
		packet.mode = 5;
		packet.state = AppConstants.CommandType.READ;
		int slot = bluetoothManager.addResponseSlot();
		BlePacket response = bluetoothManager.awaitReply(slot, packet, 1000);
		if (response != null && response.header != null && carData != null) {
			if (carData.getCounters() == null) {
				carData.initCounters();
			}
			CarData.Counters counters = carData.getCounters();
			counters.setPulses(response.header[0]);
			counters.setRetries(response.header[1]);
			counters.setResets(response.header[2]);
			counters.setErrors(response.header[3]);
		}
		bluetoothManager.removeResponseSlot(slot);
	}

	void queryCarState() {
		// Header bytes are all -1 for this read. Nothing is sent while disconnected; the temporary
		// slot is removed whether or not a reply came.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = 257229076;
		packet.mode = 5;
		packet.state = AppConstants.CommandType.READ;
		packet.header[0] = -1;
		packet.header[1] = -1;
		packet.header[2] = -1;
		packet.header[3] = -1;
		packet.header[4] = -1;
		packet.header[5] = -1;
		packet.header[6] = -1;
		packet.header[7] = -1;
		if (bluetoothManager.isConnected()) {
			int slot = bluetoothManager.addResponseSlot();
			BlePacket response = bluetoothManager.awaitReply(slot, packet, 1000);
			if (response != null) {
				handler.obtainMessage(2, response).sendToTarget();
			} else {
				// no answer yet, retry shortly
				handler.sendEmptyMessageDelayed(6, 100L);
			}
			bluetoothManager.removeResponseSlot(slot);
		}
	}

	void updateCarState(byte[] data) {
		// Reads ints at offsets 60, 56 and 80 of the reply data. It updates views, so it must run
		// on the main thread. Speed example: a 70/150/160 car sending 25000 gives 25000 / 1000 ×
		// 0.62 = 15.5, which rounds half-up to 16; other models skip the division, so 25 × 0.62
		// gives 16.
		int rawSpeed = AppConstants.bytesToInt(60, data);
		new StringBuilder().append(rawSpeed);
		int speedValue;
		if (!"70".equals(carData.getModelName()) && !"150".equals(carData.getModelName()) && !"160".equals(carData.getModelName())) {
			speedValue = new BigDecimal(rawSpeed * unitScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		} else {
			speedValue = new BigDecimal(rawSpeed / speedFactor * unitScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		}
		new StringBuilder().append(speedValue);
		carData.setMaxSpeed(speedValue);
		if ("70".equals(carData.getModelName()) || "150".equals(carData.getModelName()) || "160".equals(carData.getModelName())) {
			int cruiseState = AppConstants.bytesToInt(56, data);
			carData.setGearMode(cruiseState);
			if (cruiseState == 0) {
				cruiseToggleButton.setChecked(false);
			} else {
				cruiseToggleButton.setChecked(true);
			}
		}
		int lightValue = AppConstants.bytesToInt(80, data);
		carData.setLightState(lightValue);
		int currentMax = carData.getBatteryLevel();
		new StringBuilder().append(currentMax);
		// The bar position comes from carData.getBatteryLevel(), not from the speed computed
		// above.
		if (AppConstants.isModel(carData.getModelName(), "6")) {
			// the 6x seek bar starts at 5
			if (currentMax >= 5) {
				// For 6x models the bar starts at 5: a maximum of 20 gives progress 15, and
				// anything below 5 pins the bar at 0 with the text "5".
				speedMaxSeekBar.setProgress(currentMax - 5);
				speedMaxValueText.setText(String.valueOf(currentMax));
			} else {
				speedMaxSeekBar.setProgress(0);
				speedMaxValueText.setText("5");
			}
		} else if (currentMax >= 0) {
			// Other models use the value directly; a negative value shows as 0.
			speedMaxSeekBar.setProgress(currentMax);
			speedMaxValueText.setText(String.valueOf(currentMax));
		} else {
			speedMaxSeekBar.setProgress(0);
			speedMaxValueText.setText("0");
		}
		// The bar is offset by one: a glide time of 1 gives progress 0, and 0 or less also shows
		// progress 0 but with the text "0".
		if (glideTimeValue <= 0) {
			glideTimeSeekBar.setProgress(0);
			glideTimeValueText.setText("0");
		} else {
			glideTimeSeekBar.setProgress(glideTimeValue - 1);
			glideTimeValueText.setText("" + glideTimeValue);
		}
		if (carData.getLockState() == AppConstants.LockState.lock) {
			lockToggleButton.setChecked(true);
		} else {
			lockToggleButton.setChecked(false);
		}
		if (slidingBootState == 1) {
			slidingBootToggleButton.setChecked(true);
		} else {
			slidingBootToggleButton.setChecked(false);
		}
		int lightState = carData.getLightState();
		new StringBuilder().append(lightState);
		if (lightState == 1) {
			lightToggleButton.setChecked(true);
		} else {
			lightToggleButton.setChecked(false);
		}
		// A level outside 0..2 leaves the pedal row colors as they were.
		if (pedalSensitivityLevel == 0) {
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.white));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
		} else if (pedalSensitivityLevel == 1) {
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.white));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
		} else if (pedalSensitivityLevel == 2) {
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.white));
		}
		uiReady = true;
		// Thresholds match the values onClick writes. Errors equal to 0 turns the startup zero
		// toggle on, retries of 50 or less selects low and up to 100 selects high, and resets of
		// 33, 67 or 100 select fast, middle or slow. For example, resets of 50 selects middle, and
		// values above 100 change nothing.
		if ("150".equals(carData.getModelName()) || "160".equals(carData.getModelName())) {
			CarData.Counters counters = carData.getCounters();
			if (counters != null) {
				if (counters.getErrors() == 0) {
					startupZeroToggleButton.setChecked(true);
				} else {
					startupZeroToggleButton.setChecked(false);
				}
				if (counters.getRetries() <= 50) {
					startupSensitivityLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
					startupSensitivityHighButton.setTextColor(getResources().getColor(R.color.red));
					startupSensitivityLowButton.setTextColor(getResources().getColor(R.color.white));
				} else if (counters.getRetries() <= 100) {
					startupSensitivityLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
					startupSensitivityHighButton.setTextColor(getResources().getColor(R.color.white));
					startupSensitivityLowButton.setTextColor(getResources().getColor(R.color.red));
				}
				if (counters.getResets() <= 33) {
					stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
					stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.white));
					stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.red));
					stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
				} else if (counters.getResets() <= 67) {
					stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
					stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
					stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.white));
					stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
				} else if (counters.getResets() <= 100) {
					stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
					stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
					stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.red));
					stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
	}

	void calibrateHandle() {
		// The first header int is a fixed key and the second is zero. The result is a success only
		// when the reply's first int equals 1.
		byte[] zero = AppConstants.intToBytes(0);
		byte[] calibrationKey = AppConstants.intToBytes(-1737075662);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.CALIBRATION_COMMAND;
		packet.mode = 5;
		packet.header[0] = calibrationKey[0];
		packet.header[1] = calibrationKey[1];
		packet.header[2] = calibrationKey[2];
		packet.header[3] = calibrationKey[3];
		packet.header[4] = zero[0];
		packet.header[5] = zero[1];
		packet.header[6] = zero[2];
		packet.header[7] = zero[3];
		packet.state = AppConstants.CommandType.WRITE;
		if (bluetoothManager.isConnected()) {
			// Shows the overlay and Toasts, so it must run on the main thread. With three attempts
			// of up to 2000 ms each, it can wait about 6 s before reporting.
			progressLayout.setVisibility(View.VISIBLE);
			int slot = BleManager.getInstance().addResponseSlot();
			BlePacket response = null;
			// up to three attempts
			for (int attempt = 0; response == null && attempt < 3; attempt++) {
				response = bluetoothManager.awaitReply(slot, packet, 2000);
			}
			if (response != null) {
				if (AppConstants.bytesToInt(0, response.header) == 1) {
					if (dialog != null) {
						dialog.dismiss();
					}
					Toast.makeText(getActivity(), R.string.car_correct_success, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), R.string.car_correct_fail, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), R.string.car_correct_fail, Toast.LENGTH_SHORT).show();
			}
			try {
				// Failures while removing the slot are ignored, so the overlay below is always
				// hidden.
				bluetoothManager.removeResponseSlot(slot);
			} catch (Exception e) {
			}
			progressLayout.setVisibility(View.GONE);
		} else {
			Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}
	}

	public void sendDriveSettings(CarData.Counters counters) {
		// Each counter is cast to a byte, so only values from -128 to 127 survive unchanged; the
		// 33/50/67/100 values written by onClick all fit. The packet is written without waiting
		// for a reply.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = 252379905;
		packet.mode = 5;
		packet.header[0] = ((byte) counters.getPulses());
		packet.header[1] = ((byte) counters.getRetries());
		packet.header[2] = ((byte) counters.getResets());
		packet.header[3] = ((byte) counters.getErrors());
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = AppConstants.CommandType.WRITE;
		if (bluetoothManager.isConnected()) {
			bluetoothManager.writeMessage(packet);
		} else {
			Toast.makeText(getActivity(), R.string.bluetooth_no_connect,
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void onClick(View view) {
		// Dispatch is by view identity; a view matching none of the fields does nothing.
		if (view == modifyPasswordLinearLayout) {
			if (bluetoothManager.isConnected()) {
				startActivity(new Intent(getActivity(),
						MotifyPasswordActivity.class));
			} else {
				Toast.makeText(getActivity(),
						R.string.bluetooth_no_connect, Toast.LENGTH_SHORT)
						.show();
			}
		} else if (view == firmwareUpgradeLinearLayout) {
			if (bluetoothManager.isConnected()) {
				// For models 62/64, firmware upgrade is refused while getSpeed() is non-zero;
				// other models skip the speed check.
				if ((carData.getModelName().equals("62")||carData.getModelName().equals("64")) && carData.getSpeed() != 0) {
					Toast.makeText(
							getActivity(),
							R.string.mycar_status_firmwareUpgrade_not_carOwner,
							Toast.LENGTH_SHORT).show();
				} else {
					AppConstants.needReconnect = false;
					startActivity(new Intent(getActivity(),
							FirmwareUpgradeActivity.class));
				}
			} else {
				Toast.makeText(getActivity(),
						R.string.bluetooth_no_connect, Toast.LENGTH_SHORT)
						.show();
			}
		}else if(view==scvSensitivitySlowButton)
		{
			// Each pedal button records the level, sends it, then recolors the row;
			// sendPedalSensitivity does not check the connection.
			pedalSensitivityLevel=0;
			sendPedalSensitivity(0);
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.white));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
		}
		else if(view==scvSensitivityNormalButton)
		{
			pedalSensitivityLevel=1;
			sendPedalSensitivity(1);
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.white));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
		}
		else if(view==scvSensitivityFastButton)
		{
			pedalSensitivityLevel=2;
			sendPedalSensitivity(2);
			pedalSensitivityLinearLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			scvSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityNormalButton.setTextColor(getResources().getColor(R.color.red));
			scvSensitivityFastButton.setTextColor(getResources().getColor(R.color.white));
		}
		else if (view == adjustLinearLayout) {
			// The dialog is reused, but a new DriveClickListener replaces the confirm handler on
			// every tap.
			if(dialog==null){
				dialog = new YesNoDialog(getActivity());
			}
			dialog.show();
			dialog.titleView.setText(R.string.l8_adjust_car_handle_description);

			dialog.confirmView.setText(R.string.dialog_confirm);
			dialog.cancelView.setText(R.string.dialog_cancel);
			dialog.confirmView.setOnClickListener(new DriveClickListener(this));
			dialog.show();
		}
		else if (view == llTurnOffLayout) {
			// The turn-off row sends mode byte 5.
			this.sendModeCommand((byte)5);
		}
		else if(view==cruiseToggleButton){
			// The click fires after the toggle has changed, so isChecked is the new state. Checked
			// sends 8 and stores gearMode 0, unchecked sends 9 and stores gearMode 1.
			// skipCruiseSync then stops the next applyCarLimits pass from resetting the toggle; an
			// exception from the version comparison falls through to sending.
			if ("62".equals(carData.getModelName())||"64".equals(carData.getModelName())) {
				try {
					int isShowCruise = AppConstants.compareVersion(carData.getServiceNote(),
							AppConstants.CRUISE_MIN_VERSION);
					if(isShowCruise<=0)
					{
						Toast.makeText(getActivity(), getActivity().getString(R.string.mycar_function_no_support),Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (cruiseToggleButton.isChecked()) {
					sendModeCommand((byte) 8);
					carData.setGearMode(0);
				} else {
					sendModeCommand((byte) 9);
					carData.setGearMode(1);
				}
				
				AppConstants.skipCruiseSync=true;
			}
		}
		else if (view == startupSensitivityHighButton)
		{
			// Does nothing until readDriveCounters has created the counters. High stores 100 in
			// retries and low stores 50, matching the ≤50 and ≤100 checks in updateCarState.
			CarData.Counters counters = carData.getCounters();
			if (counters != null)
			{
				startupSensitivityLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
				startupSensitivityHighButton.setTextColor(getResources().getColor(R.color.white));
				startupSensitivityLowButton.setTextColor(getResources().getColor(R.color.red));
				counters.setRetries(100);
				sendDriveSettings(counters);
			}
		}
		else if(view == startupSensitivityLowButton)
		{
			CarData.Counters counters = carData.getCounters();
			if (counters != null)
			{
				startupSensitivityLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
				startupSensitivityHighButton.setTextColor(getResources().getColor(R.color.red));
				startupSensitivityLowButton.setTextColor(getResources().getColor(R.color.white));
				counters.setRetries(50);
				sendDriveSettings(counters);
			}
		}
		else if(view == stopSensitivityFastButton)
		{
			// Stop sensitivity buttons store 33, 67 or 100 in resets, each the upper bound of one
			// range in updateCarState.
			CarData.Counters counters = carData.getCounters(); 
			if(counters!=null)
			{
				stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
				stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.white));
				stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.red));
				stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
				counters.setResets(33);
				sendDriveSettings(counters);
			}
			
		}
		else if(view == stopSensitivityMiddleButton)
		{
			CarData.Counters counters = carData.getCounters();
			if(counters != null)
			{
				stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
				stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
				stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.white));
				stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.red));
				counters.setResets(67);
				sendDriveSettings(counters);
			}
		}
		else if(view == stopSensitivitySlowButton)
		{
			CarData.Counters counters = carData.getCounters();
			if(counters != null)
			{
				stopSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
				stopSensitivityFastButton.setTextColor(getResources().getColor(R.color.red));
				stopSensitivityMiddleButton.setTextColor(getResources().getColor(R.color.red));
				stopSensitivitySlowButton.setTextColor(getResources().getColor(R.color.white));
				counters.setResets(100);
				sendDriveSettings(counters);
				
			}
		}
	}
	/***
	 * 曲线柔性 
	 */
	private void sendPedalSensitivity(int sensityValue)
	{
		// Sends the level's int bytes in header 0..3 and zeros after them, writing without an
		// isConnected check.
		byte[] sensitivityBytes = AppConstants.intToBytes(sensityValue);
		BlePacket blePacket = new BlePacket();
		blePacket.type = 8;
		blePacket.command = AppConstants.PEDAL_SENSITIVITY_COMMAND;
		blePacket.mode = 5;
		blePacket.header[0] = sensitivityBytes[0];
		blePacket.header[1] = sensitivityBytes[1];
		blePacket.header[2] = sensitivityBytes[2];
		blePacket.header[3] = sensitivityBytes[3];
		blePacket.header[4] = 0;
		blePacket.header[5] = 0;
		blePacket.header[6] = 0;
		blePacket.header[7] = 0;
		blePacket.state = AppConstants.CommandType.WRITE;
		bluetoothManager.writeMessage(blePacket);
	}
	private void sendModeCommand(byte modeState)
	{
		// The mode byte goes into header[4] after a fixed first byte. Callers send 0x03/0x04
		// (lock), 5 (turn off), 0x06/0x07 and 8/9 (cruise) and 0x0b/0x0c (light). When
		// disconnected at entry, nothing is sent and nothing is shown.
		if (bluetoothManager.isConnected()) {
				BlePacket packet = new BlePacket();
				packet.type = 8;
				packet.command = 257229078;
				packet.mode = 5;
				packet.header[0] = (byte) 0xb2;
				packet.header[1] = (byte) 0x00;
				packet.header[2] = (byte) 0x00;
				packet.header[3] = (byte) 0x00;
				packet.header[4] = modeState;
				packet.header[5] = (byte) 0x00;
				packet.header[6] = (byte) 0x00;
				packet.header[7] = (byte) 0x00;
				packet.state = AppConstants.CommandType.WRITE;
				
				if (bluetoothManager.isConnected()) {
					bluetoothManager.writeMessage(packet);
				} else {
					Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
				}
			}
	}
	final class SpeedSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
		/**
		 * Keeps the fragment reference for Toast contexts; the other fields are read straight from
		 * the enclosing instance.
		 */
		private CarSettingFragment2 owner = CarSettingFragment2.this;
		public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			// When a drag was rejected because the car is moving, every change the user makes snaps
			// back to the progress saved at touch start.
			if (sliderEnabled == true || !fromUser) {
				
				// For the listed models progress is capped at speedMaxLimit. 6x models display
				// progress + 5, so progress 15 shows "20"; other models display progress
				// unchanged.
				if (seekBar == speedMaxSeekBar) {
					if (("62".equals(carData.getModelName())||"64".equals(carData.getModelName())||"70".equals(carData.getModelName())||"150".equals(carData.getModelName())||"160".equals(carData.getModelName()))
							&& progress >= speedMaxLimit) {
						progress = speedMaxLimit;
						speedMaxSeekBar.setProgress(speedMaxLimit);
					}
					if(AppConstants.isModel(carData.getModelName(), "6"))
					{
						speedMaxValueText.setText(""+new BigDecimal(progress+5).setScale(0, BigDecimal.ROUND_UP).intValue());
					}else{
						speedMaxValueText.setText("" + new BigDecimal(progress).setScale(0, BigDecimal.ROUND_UP).intValue());
					}
				}else if(seekBar == glideTimeSeekBar){
					// Displays progress + 1, the same offset onStopTrackingTouch sends and
					// updateCarState reverses.
					glideTimeValueText.setText("" + new BigDecimal(progress + 1).setScale(0, BigDecimal.ROUND_UP).intValue());
				}
			}else {
				// setProgress re-enters this method with fromUser false, which takes the first
				// branch and refreshes the value text.
				seekBar.setProgress(savedProgress);
			}
		}

		public final void onStartTrackingTouch(SeekBar seekBar) {
			// Drags are allowed only while carData.getSpeed() is 0; otherwise the start position
			// is saved for the snap-back.
			if (carData.getSpeed() == 0) {
				sliderEnabled = true;
			} else {
				sliderEnabled = false;
				savedProgress = seekBar.getProgress();
				Toast.makeText(this.owner.getActivity(),R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
			}
		}

		public final void onStopTrackingTouch(SeekBar seekBar) {
			BlePacket packet;
			if (sliderEnabled) {
				if (seekBar == speedMaxSeekBar) {
					// The sent value is ceil(display ÷ unitScale) × speedFactor. Example for a 6x
					// car in miles at progress 15: 20 ÷ 0.62 = 32.26 rounds up to 33, and 33 ×
					// 3812 = 125796. Header 0..3 carries intToBytes(1) and header 4..7 the speed.
					if(AppConstants.isModel(carData.getModelName(), "6")){
						packet = new BlePacket();
						packet.type = 8;
						packet.command = speedCommand;
						packet.mode = 5;
						byte typeData[] = AppConstants.intToBytes(1);
						int speedValue = new BigDecimal((speedMaxSeekBar.getProgress()+5)/unitScale).setScale(0, BigDecimal.ROUND_UP).intValue() * (int) speedFactor;
						byte[] speedData = AppConstants.intToBytes(speedValue);
						packet.header[0] = typeData[0];
						packet.header[1] = typeData[1];
						packet.header[2] = typeData[2];
						packet.header[3] = typeData[3];
						packet.header[4] = speedData[0];
						packet.header[5] = speedData[1];
						packet.header[6] = speedData[2];
						packet.header[7] = speedData[3];
						packet.state = AppConstants.CommandType.WRITE;
						if (bluetoothManager.isConnected()) {
							bluetoothManager.writeMessage(packet);
						} else {
							Toast.makeText(getActivity(), R.string.bluetooth_no_connect,Toast.LENGTH_SHORT).show();;
						}
					}else{
						packet = new BlePacket();
						packet.type = 8;
						packet.command = speedCommand;
						packet.mode = 5;
						byte typeData[] = AppConstants.intToBytes(1);
						 // No offset of 5 here: a 70 car in km at progress 20 sends 20 × 1000 =
						 // 20000.
						 int speedValue=new BigDecimal(speedMaxSeekBar.getProgress()/unitScale).setScale(0, BigDecimal.ROUND_UP).intValue() * (int) speedFactor;		
						byte speedData[] = AppConstants.intToBytes(speedValue);
						packet.header[0] = typeData[0];
						packet.header[1] = typeData[1];
						packet.header[2] = typeData[2];
						packet.header[3] = typeData[3];
						packet.header[4] = speedData[0];
						packet.header[5] = speedData[1];
						packet.header[6] = speedData[2];
						packet.header[7] = speedData[3];
						packet.state = AppConstants.CommandType.WRITE;
						if (bluetoothManager.isConnected()) {
							bluetoothManager.writeMessage(packet);
						} else {
							Toast.makeText(getActivity(),
									R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();;
						}
					}
				}else if (seekBar == glideTimeSeekBar) {
						// Sends progress + 1, so the leftmost position writes 1, never 0.
						packet = new BlePacket();
						packet.type = 8;
						packet.command = AppConstants.GLIDE_TIME_COMMAND;
						packet.mode = 5;
						byte glideTimeData[] = AppConstants.intToBytes(glideTimeSeekBar.getProgress()+1);
						packet.header[0] = glideTimeData[0];
						packet.header[1] = glideTimeData[1];
						packet.header[2] = glideTimeData[2];
						packet.header[3] = glideTimeData[3];
						packet.header[4] = 0;
						packet.header[5] = 0;
						packet.header[6] = 0;
						packet.header[7] = 0;
						packet.state = AppConstants.CommandType.WRITE;
						if (bluetoothManager.isConnected()) {
							bluetoothManager.writeMessage(packet);
						} else {
							Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();;
						}
					}
			}
			
		}
	}

	final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
		private CarSettingFragment2 owner = CarSettingFragment2.this;
		/**
		 * Checked toggles send the "on" command and unchecked ones the "off" command. Everything
		 * is ignored until uiReady, and later programmatic setChecked calls are sent like user
		 * taps.
		 */
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if (uiReady) {
				if (buttonView == lightToggleButton) {
					if (isChecked) {
						sendModeCommand((byte)0x0b);
					} else {
						sendModeCommand((byte)0x0c);
					}
				} else if (buttonView == lockToggleButton) {
					// Locking is refused while the car moves. Resetting the toggle to false
					// re-enters this method with isChecked false, which sends 0x04.
					if (isChecked) {
						if (carData.getSpeed() == 0) {
							sendModeCommand((byte)0x03);
						} else {
							lockToggleButton.setChecked(false);
							Toast.makeText(this.owner.getActivity(),R.string.mycar_main_drive_lock, Toast.LENGTH_SHORT).show();
						}
					} else {
						sendModeCommand((byte)0x04);
					}
				} else if(buttonView==slidingBootToggleButton){
					// Sliding boot writes 1 or 0 as an int in header 0..3.
					BlePacket packet;
					if (isChecked) {
						packet = new BlePacket();
						packet.type = 8;
						packet.command = AppConstants.SLIDING_BOOT_COMMAND;
						packet.mode = 5;
						byte switchData[] = AppConstants.intToBytes(1);
						packet.header[0] = switchData[0];
						packet.header[1] = switchData[1];
						packet.header[2] = switchData[2];
						packet.header[3] = switchData[3];
						packet.header[4] = 0;
						packet.header[5] = 0;
						packet.header[6] = 0;
						packet.header[7] = 0;
						packet.state = AppConstants.CommandType.WRITE;
						if (bluetoothManager.isConnected()) {
							bluetoothManager.writeMessage(packet);
						} else {
							Toast.makeText(getActivity(),
									R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
						}
					} else {
						packet = new BlePacket();
						packet.type = 8;
						packet.command = AppConstants.SLIDING_BOOT_COMMAND;
						packet.mode = 5;
						byte switchData[] = AppConstants.intToBytes(0);
						packet.header[0] = switchData[0];
						packet.header[1] = switchData[1];
						packet.header[2] = switchData[2];
						packet.header[3] = switchData[3];
						packet.header[4] = 0;
						packet.header[5] = 0;
						packet.header[6] = 0;
						packet.header[7] = 0;
						packet.state = AppConstants.CommandType.WRITE;
						if (bluetoothManager.isConnected()) {
							bluetoothManager.writeMessage(packet);
						} else {
							Toast.makeText(getActivity(),
									R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
						}
					}
				} else if (buttonView == cruiseToggleButton) {
					// Only models other than 62/64 send cruise from here; 62/64 go through
					// onClick.
					if (!"62".equals(carData.getModelName())&&!"64".equals(carData.getModelName())) {
						if (isChecked) {
							sendModeCommand((byte)0x06);
						} else {
							sendModeCommand((byte)0x07);
						}
					}
				} else if (buttonView == startupZeroToggleButton) {
					// Checked stores errors 0 and unchecked stores 50; updateCarState treats only
					// 0 as on. Nothing is sent before the counters exist.
					CarData.Counters counters = carData.getCounters();
					if (counters != null) {
						if (isChecked) {
							counters.setErrors(0);
						} else {
							counters.setErrors(50);
						}
						sendDriveSettings(counters);
					}
				} 
			}
		}
	}
}
