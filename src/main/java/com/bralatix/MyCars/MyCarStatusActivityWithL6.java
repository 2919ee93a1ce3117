/*
 * Runs a vehicle status screen over Bluetooth LE. It shows ride values from a shared CarData
 * object. It turns the speed-limit seek bar, the light, lock and sliding-boot toggles and three
 * pedal-sensitivity buttons into BlePacket writes through the shared BleManager instance. onCreate
 * binds the views, registers three response slots with BleManager and picks km or mile units from
 * the current user; only then does it start a background thread built around this activity.
 * requestStatus blocks on awaitReply and passes its outcome to StatusHandler as message 2 or 3,
 * and readSlidingBootStatus stores its reply straight into a field. The static helpers take the
 * activity explicitly, so its package-private fields are the state they share with the listener,
 * handler and runnable classes.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.AppConstants.Metric;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.AppConstants.FrameType;
import com.bralatix.util.AppConstants.LockState;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyCarStatusActivityWithL6 extends BaseActivity2 implements View.OnClickListener{
	/**
	 * Shared car state taken from the application object in onCreate, so it is null until onCreate
	 * runs. applyStatus writes the speed limit and flags into it, and the other methods read from
	 * it.
	 */
	CarData carData;
	/**
	 * Read once at construction from AppConstants.currentUser; when it is null, onCreate keeps the
	 * default km scale.
	 */
	private UserData userSettings = AppConstants.currentUser;
	
	/**
	 * Slot id returned by the first addResponseSlot call in onCreate; requestStatus waits on it
	 * for the status reply.
	 */
	int speedFrameId;
	int frameId;
	/**
	 * Slot id from the third addResponseSlot call, used by readSlidingBootStatus; the id from the
	 * second call is not kept.
	 */
	int statusFrameId;
	
	/**
	 * Multiplier from km to the displayed unit: 1.0 for KM and 0.62 for MILE. It scales both the
	 * seek bar maximum in onCreate and the incoming limit in applyStatus.
	 */
	double speedScale = 1.0;
	/**
	 * Seek bar maximum in display units. onCreate resets it to 25 and truncates it after scaling,
	 * so miles give (int)(25 × 0.62) = (int)15.5 = 15.
	 */
	int speedMax = 25;
	/**
	 * When this is 1, applyStatus checks the sliding-boot toggle; any other value unchecks it.
	 * readSlidingBootStatus sets it from the reply.
	 */
	int slidingBootStatus;
	/**
	 * Pedal sensitivity 0, 1 or 2 as chosen in onClick. applyStatus repaints the pedal buttons
	 * from it and leaves them as they are for any other value.
	 */
	int sensitivityLevel;
	
	/**
	 * Becomes true at the end of applyStatus, after every control has been updated from a reply.
	 */
	boolean dataLoaded = false;
	
	/**
	 * Drops a trailing zero: 12.34 shows as 12.3, and 12.0 shows as 12.
	 */
	DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
	DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");

	// 布局field
	private LinearLayout passwordLayout;
	private LinearLayout modifyPasswordEntry;
	private LinearLayout firmwareUpgradeEntry;
	private LinearLayout firmwareLayout;
	Button slowButton;
	Button normalButton;
	Button fastButton;
	LinearLayout sensitivityLayout;
	
	TextView speedText;
	TextView averageSpeedText;
	TextView viameterText;
	TextView batteryText;
	TextView environmentalText;
	TextView powerText;
	TextView speedMaxText;
	
	private TextView speedUnitText;
	private TextView averageSpeedUnitText;
	private TextView viameterUnitText;
	private TextView batteryUnitText;
	private TextView powerUnitText;
	private Typeface typeface;
	private TextView unitText;
	private TextView speedMaxUnitText;
	private ImageButton backButton;
	SeekBar speedMaxSeekBar;
	ToggleButton lightToggle;
	
	ToggleButton slidingBootToggle;
	ToggleButton lockToggle;

	// Listener field
	private SpeedSeekListener speedSeekListener;
	private L6ToggleListener toggleListener;
	
	
	// 线程 & 蓝牙  field
	boolean running = true;
	/**
	 * Set true either when a status reply is posted or when the retry limit posts message 3, so it
	 * marks that requestStatus has finished one way or the other.
	 */
	boolean responseReceived = false;
	/**
	 * Counts status requests that timed out; once it reaches 3, the next requestStatus call
	 * reports failure instead of trying again.
	 */
	int retryCount = 0;
	BleManager bluetoothService = BleManager.getInstance();

	/**
	 * requestStatus posts to this handler: message 2 carries the reply packet as its object, and
	 * message 3 signals repeated failure.
	 */
	Handler handler = new StatusHandler(this);

	/**
	 * Per-user preferences keyed by AppConstants.userName; onCreate stores the car's name and
	 * firmware version here.
	 */
	private GameDataPreferences unitSetter;
	

	/**
	 * Writes the level as four bytes into header bytes 0–3 of a pedal-sensitivity data frame and
	 * zero-fills bytes 4–7.
	 */
	private void sendSensitivity(int level) {
		byte[] data;
		data = AppConstants.intToBytes(level);
		BlePacket p = new BlePacket();
		p.type = (byte) 8;
		p.command = AppConstants.pedalSensitivityFrameId;
		p.mode = (byte) 5;
		p.header[0] = data[0];
		p.header[1] = data[1];
		p.header[2] = data[2];
		p.header[3] = data[3];
		p.header[4] = 0;
		p.header[5] = 0;
		p.header[6] = 0;
		p.header[7] = 0;
		p.state = FrameType.DATA_FRAME;
		bluetoothService.writeMessage(p);
	}

	// Shows the latest ride values
	static void showRideData(MyCarStatusActivityWithL6 activity) {
		// Speed, distance, power and average speed use one decimal, and the battery level is shown
		// as a plain integer. The last field is distance × 0.07 with two decimals, so 10 gives 0.7
		// and 20 gives 1.4.
		activity.speedText.setText(activity.oneDecimalFormat.format(activity.carData.getSpeed()));
		activity.viameterText.setText(activity.oneDecimalFormat.format(activity.carData.getDistance()));
		activity.batteryText.setText(new StringBuilder(String.valueOf(activity.carData.getBatteryLevel())).toString());
		activity.powerText.setText(activity.oneDecimalFormat.format(activity.carData.getPower()));
		activity.averageSpeedText.setText(activity.oneDecimalFormat.format(activity.carData.getAverageSpeed()));
		activity.environmentalText.setText(activity.twoDecimalFormat.format(activity.carData.getDistance() * 0.07));
	}

	// Sends a control command; the value goes in byte 4
	static void sendControl(MyCarStatusActivityWithL6 activity, byte value) {
		// Sends nothing when disconnected. The value goes in header byte 4 of a controlFrameId
		// data frame; byte 0 is a fixed constant, and bytes 1–3 and 5–7 are zero.
		if (activity.bluetoothService.isConnected()) {
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = AppConstants.controlFrameId;
			packet.mode = 5;
			packet.header[0] = -78;
			packet.header[1] = 0;
			packet.header[2] = 0;
			packet.header[3] = 0;
			packet.header[4] = value;
			packet.header[5] = 0;
			packet.header[6] = 0;
			packet.header[7] = 0;
			packet.state = FrameType.DATA_FRAME;
			if (activity.bluetoothService.isConnected()) {
				activity.bluetoothService.writeMessage(packet);
			} else {
				Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Sends setting type 1 with the given value
	static void sendSetting(MyCarStatusActivityWithL6 activity, int value) {
		// Packs two ints: header bytes 0–3 hold setting type 1 and bytes 4–7 hold the value. The
		// command is frameId, which onCreate sets to AppConstants.settingsFrameId, so a call
		// before onCreate would send command 0.
		byte[] typeData = AppConstants.intToBytes(1);
		byte[] valueData = AppConstants.intToBytes(value);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = activity.frameId;
		packet.mode = 5;
		packet.header[0] = typeData[0];
		packet.header[1] = typeData[1];
		packet.header[2] = typeData[2];
		packet.header[3] = typeData[3];
		packet.header[4] = valueData[0];
		packet.header[5] = valueData[1];
		packet.header[6] = valueData[2];
		packet.header[7] = valueData[3];
		packet.state = FrameType.DATA_FRAME;
		if (activity.bluetoothService.isConnected()) {
			activity.bluetoothService.writeMessage(packet);
		} else {
			Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes a single int: the value fills header bytes 0–3 of a data frame with the given command
	 * id, and bytes 4–7 are zero. When disconnected, nothing is sent and a short toast reports the
	 * broken link.
	 */
	static void sendValue(MyCarStatusActivityWithL6 activity, int packetId, int value) {
		byte[] data = AppConstants.intToBytes(value);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = packetId;
		packet.mode = 5;
		packet.header[0] = data[0];
		packet.header[1] = data[1];
		packet.header[2] = data[2];
		packet.header[3] = data[3];
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.DATA_FRAME;
		if (activity.bluetoothService.isConnected()) {
			activity.bluetoothService.writeMessage(packet);
		} else {
			Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
		}
	}

	// Applies a status response to the controls
	static void applyStatus(MyCarStatusActivityWithL6 activity, byte[] data) {
		// The speed limit is read at position 60 of the reply and scaled to display units with
		// half-up rounding. For example, raw 25 in miles gives 25 × 0.62 = 15.5, which rounds to
		// 16.
		int speedMaxRaw = AppConstants.bytesToInt(60, data);
		new StringBuilder(String.valueOf(speedMaxRaw)).toString();
		int scaledSpeedMax = new BigDecimal(speedMaxRaw * activity.speedScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		new StringBuilder(String.valueOf(scaledSpeedMax)).toString();
		activity.carData.setSpeedMax(scaledSpeedMax);
		// The flags at position 80 are stored in carData before the lock and light states below
		// are read back from carData.
		int statusFlags = AppConstants.bytesToInt(80, data);
		activity.carData.setFlags(statusFlags);
		int currentSpeedMax = activity.carData.getSpeedMax();
		new StringBuilder(String.valueOf(currentSpeedMax)).toString();
		// A negative value leaves the seek bar and text unchanged. A value above speedMax still
		// sets the text, while SeekBar clamps the progress to its maximum, e.g. 16 against a max
		// of 15.
		if (currentSpeedMax >= 0 && currentSpeedMax <= activity.speedMax) {
			activity.speedMaxSeekBar.setProgress(currentSpeedMax);
			activity.speedMaxText.setText(new StringBuilder(String.valueOf(currentSpeedMax)).toString());
		} else if (currentSpeedMax > activity.speedMax) {
			activity.speedMaxSeekBar.setProgress(currentSpeedMax);
			activity.speedMaxText.setText(new StringBuilder(String.valueOf(currentSpeedMax)).toString());
		}
		// setChecked calls the toggle listener registered in onCreate whenever the checked state
		// actually changes.
		if (activity.carData.getLockState() == LockState.lock) {
			activity.lockToggle.setChecked(true);
		} else {
			activity.lockToggle.setChecked(false);
		}
		if (activity.slidingBootStatus == 1) {
			activity.slidingBootToggle.setChecked(true);
		} else {
			activity.slidingBootToggle.setChecked(false);
		}
		int lightState = activity.carData.getLightState();
		new StringBuilder(String.valueOf(lightState)).toString();
		if (lightState == 1) {
			activity.lightToggle.setChecked(true);
		} else {
			activity.lightToggle.setChecked(false);
		}
		// Uses the same colouring as the three sensitivity branches in onClick: the selected
		// button is white and the other two are red. Keep both places in step when changing
		// either.
		if (activity.sensitivityLevel == 0) {
			activity.sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (activity.sensitivityLevel == 1) {
			activity.sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (activity.sensitivityLevel == 2) {
			activity.sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.white));
		}
		activity.dataLoaded = true;
	}

	// Requests the sliding boot status from the car
	static void readSlidingBootStatus(MyCarStatusActivityWithL6 activity) {
		// Sends an all-zero remote frame for the sliding-boot id and blocks until a reply reaches
		// statusFrameId's slot or the 1000 timeout passes. On a reply, the int at header position
		// 0 becomes slidingBootStatus; on a timeout, the old value stays.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.slidingBootFrameId;
		packet.mode = 5;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.REMOTE_FRAME;
		BlePacket response = activity.bluetoothService.awaitReply(activity.statusFrameId, packet, 1000);
		if (response != null) {
			activity.slidingBootStatus = AppConstants.bytesToInt(0, response.header);
		}
	}

	// Requests the car status; reports an error after three failed attempts
	static void requestStatus(MyCarStatusActivityWithL6 activity) {
		// When disconnected nothing happens, and retryCount is left as it is. Trace: three
		// timeouts raise retryCount 0→1→2→3, and the fourth call then takes the last branch
		// whatever awaitReply returned. A reply that arrives while retryCount is below 3 is posted
		// as message 2.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.statusFrameId;
		packet.mode = 5;
		packet.state = FrameType.REMOTE_FRAME;
		packet.header[0] = -1;
		packet.header[1] = -1;
		packet.header[2] = -1;
		packet.header[3] = -1;
		packet.header[4] = -1;
		packet.header[5] = -1;
		packet.header[6] = -1;
		packet.header[7] = -1;
		if (activity.bluetoothService.isConnected()) {
			BlePacket response = activity.bluetoothService.awaitReply(activity.speedFrameId, packet, 1000);
			if (response != null && activity.retryCount < 3) {
				activity.responseReceived = true;
				activity.handler.obtainMessage(2, response).sendToTarget();
			} else if (activity.retryCount < 3) {
				activity.retryCount++;
			} else {
				activity.responseReceived = true;
				activity.handler.sendEmptyMessage(3);
			}
		}
	}
	

	
	// 监听开始
/** 点击按键触发函数**/
	@Override
	public void onClick(View view) {
		// 修改密码
        if(view == modifyPasswordEntry){
        	// Changing the password needs a live connection and an owner flag of exactly "1". Any
        	// other flag, null included, shows the not-owner toast.
        	if (bluetoothService.isConnected()) {
        		if("1".equals(carData.getOwnerFlag())){
        			startActivity(new Intent(this,MotifyPasswordActivity.class));
        		} else {
        			Toast.makeText(this, R.string.bluetooth_password_modify_not_carOwner, Toast.LENGTH_SHORT).show();
        		}
        	} else {
        		Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        	}
        }
        // 固件升级
        else if(view == firmwareUpgradeEntry){
        	// Uses the same connection and owner checks as the password entry, but shows its own
        	// not-owner message; the shared upgrade flag is reset before the upgrade screen opens.
        	if (bluetoothService.isConnected()) {
        		// 如果是车主身份
        		if("1".equals(carData.getOwnerFlag())){
        			AppConstants.firmwareUpgradeFlag = false;
        			startActivity(new Intent(this,FirmwareUpgradeActivity.class));	
        		} else {
        			Toast.makeText(this, R.string.mycar_status_firmwareUpgrade_not_carOwner, Toast.LENGTH_SHORT).show();
        		}		
        	} else {
        		Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        	}
        }
        // 主动升降踏板（脚感）
        
        // 柔和
        else if(view == slowButton){
        	// Stores the level first so a later applyStatus repaints the same choice. It then
        	// sends the level and updates the highlight at once, without waiting for any reply.
        	sensitivityLevel = 0;
        	sendSensitivity( sensitivityLevel);
        	sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			slowButton.setTextColor(getResources().getColor(R.color.white));
			normalButton.setTextColor(getResources().getColor(R.color.red));
			fastButton.setTextColor(getResources().getColor(R.color.red));
			
        }
        // 普通
        else if(view == normalButton){
        	sensitivityLevel = 1;
        	sendSensitivity( sensitivityLevel);
        	sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			slowButton.setTextColor(getResources().getColor(R.color.red));
			normalButton.setTextColor(getResources().getColor(R.color.white));
			fastButton.setTextColor(getResources().getColor(R.color.red));
			
        }
        // 敏感
        else if(view == fastButton){
        	sensitivityLevel = 2;
        	sendSensitivity( sensitivityLevel);
        	sensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			slowButton.setTextColor(getResources().getColor(R.color.red));
			normalButton.setTextColor(getResources().getColor(R.color.red));
			fastButton.setTextColor(getResources().getColor(R.color.white));
			
        }
	}
/**点击按键触发函数**/
	// 监听结束
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views and listeners are bound first, then carData and the response slots. The poll
		// thread starts last, once speedFrameId, statusFrameId, frameId, carData and speedScale
		// all hold their values.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycar_status_activity_l6);
		
		speedText = (TextView)findViewById(R.id.speedTextView);
		averageSpeedText = (TextView)findViewById(R.id.averageSpeedTextView);
		viameterText = (TextView)findViewById(R.id.viameterTextView);
		batteryText = (TextView)findViewById(R.id.batteryTextView);
		powerText = (TextView) findViewById(R.id.powerTextView);
		unitText = (TextView) findViewById(R.id.lunittv);
		speedUnitText = (TextView)findViewById(R.id.speedUnitTextView);
		averageSpeedUnitText = (TextView)findViewById(R.id.averageSpeedUnitTextView);
		viameterUnitText = (TextView)findViewById(R.id.viameterUnitTextView);
		batteryUnitText = (TextView)findViewById(R.id.batteryUnitTextView);
		powerUnitText = (TextView) findViewById(R.id.powerUnitTextView);
		speedMaxUnitText = (TextView) findViewById(R.id.speedMaxUnitTextView);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
		speedText.setTypeface(typeface);
		averageSpeedText.setTypeface(typeface);
		viameterText.setTypeface(typeface);
		batteryText.setTypeface(typeface);
		unitText.setTypeface(typeface);
		powerText.setTypeface(typeface);
		speedUnitText.setTypeface(typeface);
		averageSpeedUnitText.setTypeface(typeface);
		viameterUnitText.setTypeface(typeface);
		batteryUnitText.setTypeface(typeface);
		powerUnitText.setTypeface(typeface);
		environmentalText = (TextView)findViewById(R.id.environmentalTextView);
		speedMaxText = (TextView)findViewById(R.id.speedMaxTextView);
		speedMaxSeekBar = (SeekBar)findViewById(R.id.speedMaxSeekBar);
		speedMaxText.setTypeface(typeface);
		environmentalText.setTypeface(typeface);
		
		findViewById(R.id.slidingbootLinearLayout);
		findViewById(R.id.scvpedalLinearLayout);
		lightToggle = (ToggleButton) findViewById(R.id.lightToggleButton);
		lockToggle = (ToggleButton) findViewById(R.id.lockToggleButton);
		slidingBootToggle = (ToggleButton) findViewById(R.id.slidingbootToggleButton);
		
		speedSeekListener = new SpeedSeekListener(this);
		speedMaxSeekBar.setOnSeekBarChangeListener(speedSeekListener);
		toggleListener = new L6ToggleListener(this);
		lightToggle.setOnCheckedChangeListener(toggleListener);
		lockToggle.setOnCheckedChangeListener(toggleListener);
		slidingBootToggle.setOnCheckedChangeListener(toggleListener);
		
		modifyPasswordEntry = (LinearLayout)this.findViewById(R.id.modifyPasswordLinearLayout);
		firmwareUpgradeEntry = (LinearLayout)this.findViewById(R.id.firmwareUpgradeLinearLayout);
		modifyPasswordEntry.setOnClickListener(this);
		firmwareUpgradeEntry.setOnClickListener(this);
		
		slowButton = (Button) findViewById(R.id.scv_sensitivity_slow_Button);
		normalButton = (Button) findViewById(R.id.scv_sensitivity_normal_Button);
		fastButton = (Button) findViewById(R.id.scv_sensitivity_fast_Button);
		sensitivityLayout = (LinearLayout) findViewById(R.id.scvpedal_sensitivity_linearLayout);
		slowButton.setOnClickListener(this);
		normalButton.setOnClickListener(this);
		fastButton.setOnClickListener(this);

		
		backButton = (ImageButton)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener(this));
		
		carData = MyApplicationLike.getInstance().getCarData();
		
		// The slots are registered here, before the poll thread starts, so their ids exist by the
		// time the first awaitReply call uses them.
		speedFrameId = bluetoothService.addResponseSlot();
		bluetoothService.addResponseSlot();
		statusFrameId = bluetoothService.addResponseSlot();

		findViewById(R.id.speedMaxLinearLayout);
		findViewById(R.id.lockLinearLayout);
		findViewById(R.id.GPSLinearLayout);
		findViewById(R.id.lightLinearLayout);
		
		passwordLayout = (LinearLayout)findViewById(R.id.modifyPasswordLayout);
		firmwareLayout = (LinearLayout)findViewById(R.id.firmwareUpgradeLayout);
		speedMax = 25;
		frameId = AppConstants.settingsFrameId;
		
		unitSetter = new GameDataPreferences(this,AppConstants.userName);
		// Records the current car name and firmware version under this user's preferences each
		// time the screen is created.
		unitSetter.setVersion(carData.getCarName(), carData.getFirmwareVersion());

		
		firmwareLayout.setVisibility(View.VISIBLE);
		passwordLayout.setVisibility(View.VISIBLE);
		
		
		// With no user, no metric, or a metric other than KM or MILE, speedScale stays 1.0 and the
		// unit labels keep their layout text.
		if(this.userSettings!=null){
			if(this.userSettings.getMetric()!=null){
				if(this.userSettings.getMetric()==Metric.KM){
					speedScale = 1.0;
					speedUnitText.setText("km/h");
					averageSpeedUnitText.setText("km");
					viameterUnitText.setText("km");
					speedMaxUnitText.setText("km/h");
				}else if(this.userSettings.getMetric()==Metric.MILE){
					speedScale = 0.62;
					speedUnitText.setText("mi/h");
					averageSpeedUnitText.setText("mi");
					viameterUnitText.setText("mi");
					speedMaxUnitText.setText("mi/h");
				}
			} 
		}
		
		// Scaling happens once, here, after the unit is known. The seek bar maximum must match
		// speedMax because applyStatus compares incoming limits against it.
		speedMax = (int)(speedMax * speedScale);
		speedMaxSeekBar.setMax(speedMax);
		Runnable pollStatus = new StatusPollRunnable(this);
		new Thread(pollStatus).start();

	}

	/**
	 * Clears running, the flag shared with the code handed this activity; it starts true, and this
	 * is the only place in the class that clears it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.running = false;
	}

	/**
	 * Only the first back-key event, with repeat count 0, disconnects Bluetooth and finishes the
	 * screen. Repeats from a held key and all other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			bluetoothService.disconnect();
			finish();
			keyDown = true;
		} else {
			keyDown = super.onKeyDown(keyCode, event);
		}
		return keyDown;
	}



}
