/*
 * Builds the settings screen for a Bluetooth-connected car and keeps it in step with the car in
 * both directions. onCreateView uses the car's model name to choose which setting rows are shown,
 * the slider's top speed, the command address and the speed conversion factor. It then scales the
 * limit to the user's speed unit and starts a status query on a background executor. Setting data
 * read back from the car goes through updateSettingViews, which parses fixed byte offsets into
 * CarData and the widgets. User changes go the other way as BlePacket writes (seek bars on touch
 * release, toggles once the first refresh is done, buttons at once), while the battery type is
 * posted to the server over HTTP.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.HashMap;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeForV8Activity;
import com.bralatix.MyCars.MaxSpeedNoticeActivity;
import com.bralatix.MyCars.MotifyPasswordActivity;
import com.bralatix.MyCars.V5TurnZeroCaliActivity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the language, pedal and entry rows itself; seek bar and toggle
 * events go to the two inner listener classes, which reach back into this fragment's fields.
 */
public class CarSettingFragment3 extends Fragment implements
		View.OnClickListener {
	private static final String TAG = CarSettingFragment3.class
			.getSimpleName();

	/**
	 * Static, so the value set by the last fragment to run onCreateView holds for every instance:
	 * 25 in km mode, 14 in mile mode, and unchanged when the user or unit is null. The speed
	 * slider asks for confirmation above it.
	 */
	public static int defaultMaxSpeed = 25;

	private View rootView;
	private ProgressDialog progressDialog;
	private CarSettingSeekBarListener seekBarListener;
	private CarSettingCheckedListener checkedChangeListener;
	// 当前车辆数据
	CarData carData;
	// 速度单位换算系数
	double metricRatio = 1;
	// 车辆的最高速度
	int maxSpeed = 15;
	// 转换系数
	double speedFactor = 3812d;
	/**
	 * 线程池对象
	 */
	private ExecutorService executor;
	private UserData userData = AppConstants.currentUser;
	private LinearLayout aboutEntryLayout, modifyPasswordEntryLayout,
			firmwareUpgradeEntryLayout, carCorrectionEntryLayout;
	Button softPedalButton, midPedalButton, hardPedalButton;
	LinearLayout pedalSensitivityLayout;

	/**
	 * Filled by the query methods or by updateSettingViews; languageState 0 highlights the first
	 * language button, and pedalSensitivityLevel 2, 3 and 4 select hard, mid and soft.
	 */
	int soundValue, languageState, fastFunctionState, pedalSensitivityLevel;

	/**
	 * Set the first time the speed slider passes defaultMaxSpeed so the notice screen opens only
	 * once per fragment instance; nothing in this class clears it again.
	 */
	private boolean notified = false;
	/**
	 * 设置命令地址
	 */
	private int commandAddress;

	private LinearLayout languageLayout, speedMaxLayout, handleLayout,
			sensitivityLayout, anglezLayout, anglezV3Layout, soundLayout,
			lockLayout, gpsLayout, lightLayout, fastFunctionLayout,
			pedalLayout, batteryTypeLayout, modifyPasswordLayout,
			firmwareUpgradeLayout, carCorrectionLayout, pedalSeekBarLayout;
	/**
	 * Response slot reserved from BleManager in onCreateView and passed to awaitReply by the
	 * single-value query methods; onDestroyView releases all slots.
	 */
	int bluetoothDeviceId;
	private Typeface typeface;
	GameDataPreferences firmwareStore;
	private LinearLayout carStateLayout;
	private LinearLayout lightEffectLayout;
	private LinearLayout waitLayout;
	SeekBar waitSeekBar;
	TextView waitTimeText;
	public ToggleButton lightEffectToggle;
	TextView speedMaxText, sensitivityText, anglezText, anglezV3Text,
			pedalHintText, pedalText;
	private TextView speedMaxUnitText;
	SeekBar speedMaxSeekBar, sensitivitySeekBar, anglezSeekBar,
			anglezV3SeekBar, soundSeekBar, pedalSeekBar;
	LinearLayout languageChangeLayout;
	Button language1Button, language2Button;
	ToggleButton gpsToggle, lightToggle, handleToggle, lockToggle,
			fastFunctionToggle, batteryTypeToggle;
	// 设置数据是否已加载到界面
	boolean initializedFlag = false;
	BleManager bluetoothManager;
	Lock lock;
	/**
	 * Receives the result of queryAllSettings: message 2 carries the reply packet, while empty
	 * message 6 signals that no reply came.
	 */
	Handler handler;

	/**
	 * Takes the shared BleManager instance and builds the handler with a reference back to this
	 * fragment; views, carData and the executor only exist after onCreateView.
	 */
	public CarSettingFragment3() {
		DecimalFormat df = new DecimalFormat("#.#");
		DecimalFormat d = new DecimalFormat("#.##");
		bluetoothManager = BleManager.getInstance();
		notified = false;
		lock = new ReentrantLock();
		handler = new StatusMessageHandler(this);
	}

	// 上传电池类型
	private void uploadBatteryType() {
		// Shows the loading dialog, then posts the car's pairing key as batteryType inside a JSON
		// string under the data field; the caller has already set the key to "1" or "2". The
		// response goes to JsonResponseCallback with this fragment.
		LoadingDialogUtil.showLoading(getActivity());
		// 请求参数
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("", carData.getColor());
			json.put("batteryType", carData.getPairingKey());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", json.toString());
		// The token is the app token followed by the current timestamp, passed through
		// TokenEncoder, so each request carries a new value.
		String time = (AppConstants.token + "" + TimeUtil.getTimestamp())+"";
		params.put("token",TokenEncoder.encode(time));
		// Any exception while submitting the request is printed and dropped; no message is shown
		// to the user from here.
		try {
			HttpUtil.postForm(ApiUrls.updateCarInfo, params,
					new JsonResponseCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 发送灯效、锁车等控制命令
	private void sendControlCommand(int action) {
		if(bluetoothManager.isConnected()){
			byte[] actionBytes = AppConstants.intToBytes(action);

			BlePacket bm = new BlePacket();
			bm.type = 0x8;
			bm.command = 0x0F550116;
			bm.mode = 0x5;
			bm.header[0] = (byte)0xb2;
			bm.header[1] = 0;
			bm.header[2] = 0;
			bm.header[3] = 0;
			bm.header[4] =actionBytes[0];
			bm.header[5] =actionBytes[1];
			bm.header[6] =actionBytes[2];
			bm.header[7] =actionBytes[3];
			bm.state = AppConstants.CommandType.normal;
			if(bluetoothManager.isConnected()){
				bluetoothManager.writeMessage(bm);
			}else{
				Toast.makeText(
						getActivity(),
						R.string.bluetooth_no_connect,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 根据车辆返回的设置数据刷新界面
	void updateSettingViews(byte[] data) {
		// Each field is read as an int at a fixed offset of the settings reply: 60 speed, 72
		// sensitivity, 56 Angle-Z, 88 GPS, 84 light and 80 car state.
		int speedValue = AppConstants.bytesToInt(60, data);
		// Speed is raw divided by speedFactor times metricRatio, rounded half up. For example, raw
		// 76240 with factor 3812 gives 20 km/h, and in mile mode 20 × 0.62 = 12.4, which becomes
		// 12.
		int speed = new BigDecimal(speedValue / speedFactor * metricRatio)
				.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		carData.setMaxSpeed(speed);
		int sensitivityValue = AppConstants.bytesToInt(72, data);
		carData.setSensitivity(sensitivityValue);
		if (!AppConstants.isModel(carData.getModelName(), "1")
				|| !carData.getModelName().equals("30")) {
			int anglezValue = AppConstants.bytesToInt(56, data);
			// Angle-Z carries 16 fractional bits, so 196608 / 65536 = 3 and 163840 / 65536 = 2.5,
			// which rounds half up to 3.
			int anglez = new BigDecimal(anglezValue / 65536.0)
					.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			carData.setAnglez(anglez);
		}
		int gpsValue = AppConstants.bytesToInt(88, data);
		carData.setGpsState(gpsValue);
		int lightValue = AppConstants.bytesToInt(84, data);
		carData.setLightState(lightValue);
		int stateValue = AppConstants.bytesToInt(80, data);
		carData.setSensorState(AppConstants.parseCarStatus(stateValue));
		// The block after byte 124 is parsed only for the 8, 14 and 10 model groups and only when
		// the reply is longer than 130 bytes; shorter replies leave sound, fast function, light
		// effect and wait time as they were.
		if ((AppConstants.isModel(carData.getModelName(), "8")
				|| AppConstants.isModel(carData.getModelName(), "14")
				|| AppConstants.isModel(carData.getModelName(), "10"))
				&& data.length > 130) {
			soundValue = AppConstants.bytesToInt(125, data);
			// Fast function and light effect are single signed bytes; a light effect of exactly 1
			// checks the toggle and any other value clears it.
			fastFunctionState = data[129];
			byte lightEffect = data[130];
			// Wait time needs byte 131, so it is read as an unsigned byte only when the reply is
			// longer than 131 bytes; otherwise the earlier CarData value is shown. The slider
			// moves in steps of 10, so 60 becomes progress 6.
			if (data.length > 131) {
				carData.setWaitTime(data[131] & 0xff);
			}
			waitTimeText.setText("" + carData.getWaitTime());
			waitSeekBar.setProgress(carData.getWaitTime() / 10);
			if (lightEffect == 1) {
				lightEffectToggle.setChecked(true);
			} else {
				lightEffectToggle.setChecked(false);
			}
			if ((AppConstants.isModel(carData.getModelName(), "14")
					|| AppConstants.isModel(carData.getModelName(), "10"))
					&& data.length > 124) {
				// The pedal byte is read unsigned and shifted left by 5, giving 0 to 8160; the
				// slider is offset by 2048, so byte 100 gives 3200 and progress 1152.
				int pedal = (data[124] & 0xff) << 5;
				pedalText.setText(String.valueOf(pedal));
				pedalSeekBar.setProgress(pedal - 2048);
			}
		}
		int speedMax = carData.getBatteryLevel();
		// A value over 25 sets overSpeedCount to 2 and calls saveDriverAge, so the slider listener
		// no longer asks for confirmation above defaultMaxSpeed.
		if (speedMax > 25) {
			AppConstants.overSpeedCount = 2;
			firmwareStore.saveDriverAge();
		}
		new StringBuilder().append(speedMax);
		// Both branches set the same progress and text, so any non-negative value is shown as it
		// is, with the SeekBar clamping progress to its max; a negative value leaves the slider
		// and label untouched.
		if (speedMax >= 0 && speedMax <= maxSpeed) {
			speedMaxSeekBar.setProgress(speedMax);
			speedMaxText.setText(String.valueOf(speedMax));
		} else if (speedMax > maxSpeed) {
			speedMaxSeekBar.setProgress(speedMax);
			speedMaxText.setText(String.valueOf(speedMax));
		}
		int sensitivity = carData.getSensitivity();
		// Sensitivity 20 to 200 maps to progress 0 to 180; any value outside that range is shown
		// as 200 at progress 180.
		if (sensitivity >= 20 && sensitivity <= 200) {
			sensitivitySeekBar.setProgress(sensitivity - 20);
			sensitivityText.setText(String.valueOf(sensitivity));
		} else {
			sensitivitySeekBar.setProgress(180);
			sensitivityText.setText("200");
		}
		int anglez = carData.getAnglez();
		// The Angle-Z slider spans -5 to 5 as progress 0 to 10, and values outside are pinned to
		// the nearer end.
		if (anglez <= 5 && anglez >= -5) {
			anglezSeekBar.setProgress(anglez + 5);
			anglezText.setText(String.valueOf(anglez));
		} else if (anglez < -5) {
			anglezSeekBar.setProgress(0);
			anglezText.setText("-5");
		} else if (anglez > 5) {
			anglezSeekBar.setProgress(10);
			anglezText.setText("5");
		}
		// The V3 slider reads the same Angle-Z value but spans only -3 to 3 as progress 0 to 6, so
		// 4 is shown as 3.
		int anglezV3 = carData.getAnglez();
		if (anglezV3 <= 3 && anglezV3 >= -3) {
			anglezV3SeekBar.setProgress(anglezV3 + 3);
			anglezV3Text.setText(String.valueOf(anglezV3));
		} else if (anglezV3 < -3) {
			anglezV3SeekBar.setProgress(0);
			anglezV3Text.setText("-3");
		} else if (anglezV3 > 3) {
			anglezV3SeekBar.setProgress(6);
			anglezV3Text.setText("3");
		}
		// Sound in 0 to 10000 is divided by 10 for the slider, so 500 gives 50; negatives give 0
		// and values above 10000 give 100.
		if (soundValue <= 10000 && soundValue >= 0) {
			soundSeekBar.setProgress(soundValue / 10);
		} else if (soundValue < 0) {
			soundSeekBar.setProgress(0);
		} else if (soundValue > 10000) {
			soundSeekBar.setProgress(100);
		}
		if (languageState == 0) {
			languageChangeLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
			language1Button.setTextColor(getResources().getColor(R.color.white));
			language2Button.setTextColor(getResources().getColor(R.color.red));
		} else {
			languageChangeLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
			language1Button.setTextColor(getResources().getColor(R.color.red));
			language2Button.setTextColor(getResources().getColor(R.color.white));
		}
		// Fast function and the handle toggle both mirror the same state, matching the listener,
		// which sends both to fastFunctionAddress.
		if (fastFunctionState == 1) {
			fastFunctionToggle.setChecked(true);
			handleToggle.setChecked(true);
		} else {
			fastFunctionToggle.setChecked(false);
			handleToggle.setChecked(false);
		}
		if (carData.getSensorState() == AppConstants.CarStatus.lock) {
			lockToggle.setChecked(true);
		} else {
			lockToggle.setChecked(false);
		}
		int gpsState = carData.getGpsState();
		new StringBuilder().append(gpsState);
		if (gpsState == 1) {
			gpsToggle.setChecked(true);
		} else {
			gpsToggle.setChecked(false);
		}
		int lightState = carData.getLightState();
		new StringBuilder().append(lightState);
		String modelName = carData.getModelName();
		// The light toggle is synced only for models outside the 1, 30, 5, 14, 10 and 8 groups;
		// for those models it keeps its current state.
		if (!AppConstants.isModel(modelName, "1") && !"30".equals(modelName)
				&& !AppConstants.isModel(modelName, "5")
				&& !AppConstants.isModel(modelName, "14")
				&& !AppConstants.isModel(modelName, "10")
				&& !AppConstants.isModel(modelName, "8")) {
			if (lightState == 1) {
				lightToggle.setChecked(true);
			} else {
				lightToggle.setChecked(false);
			}
		}
		// A pairing key of "2" clears the battery type toggle and any other value, null included,
		// checks it. This is the same mapping the toggle listener uses when it writes the key.
		if (carData.getPairingKey() != null && carData.getPairingKey().equals("2")) {
			batteryTypeToggle.setChecked(false);
		} else {
			batteryTypeToggle.setChecked(true);
		}
		// Levels 2, 3 and 4 restyle the pedal row as hard, mid and soft; any other level leaves
		// the row as it was.
		if (pedalSensitivityLevel == 2) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			hardPedalButton.setTextColor(getResources().getColor(R.color.white));
			midPedalButton.setTextColor(getResources().getColor(R.color.red));
			softPedalButton.setTextColor(getResources().getColor(R.color.red));
			pedalHintText.setText(getString(R.string.v3_pedal_hard_hint));
		} else if (pedalSensitivityLevel == 3) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			hardPedalButton.setTextColor(getResources().getColor(R.color.red));
			midPedalButton.setTextColor(getResources().getColor(R.color.white));
			softPedalButton.setTextColor(getResources().getColor(R.color.red));
			pedalHintText.setText(getString(R.string.v3_pedal_mid_hint));
		} else if (pedalSensitivityLevel == 4) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			hardPedalButton.setTextColor(getResources().getColor(R.color.red));
			midPedalButton.setTextColor(getResources().getColor(R.color.red));
			softPedalButton.setTextColor(getResources().getColor(R.color.white));
			pedalHintText.setText(getString(R.string.v3_pedal_soft_hint));
		}
		// Set last, so the setChecked calls of the first refresh send nothing back to the car; on
		// later refreshes a toggle whose state changes does trigger a send.
		initializedFlag = true;
	}

	// 查询声音大小
	void querySoundValue() {
		// Queries the sound address in extended mode with an empty header, using a 1000 ms timeout
		// per try and up to three tries; the first four reply header bytes become soundValue, and
		// no reply leaves it unchanged.
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = AppConstants.soundAddress;
		bm.mode = 0x5;
		bm.header[0] = 0;
		bm.header[1] = 0;
		bm.header[2] = 0;
		bm.header[3] = 0;
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.extended;
		BlePacket response = null;
		for (int retry = 0; response == null && retry < 3; retry++) {
			response = bluetoothManager.awaitReply(bluetoothDeviceId, bm, 1000);
		}
		if (response != null) {
			soundValue = AppConstants.bytesToInt(0, response.header);
		}
	}

	// 查询语言
	void queryLanguage() {
		// Unlike the other single queries, this one makes a single try with a 1000 ms timeout; a
		// missing reply keeps the previous languageState.
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = AppConstants.languageAddress;
		bm.mode = 0x5;
		bm.header[0] = 0;
		bm.header[1] = 0;
		bm.header[2] = 0;
		bm.header[3] = 0;
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.extended;
		BlePacket response = bluetoothManager.awaitReply(bluetoothDeviceId, bm, 1000);
		if (response != null) {
			languageState = AppConstants.bytesToInt(0, response.header);
		}
	}

	// 查询踏板灵敏度
	void queryPedalSensitivity() {
		// Uses the same query address as queryAnglez but puts 0x06 in header byte 0, the same
		// first byte sendPedalSensitivity writes; the level comes from reply header bytes 4 to 7.
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = AppConstants.pulseQueryAddress;
		bm.mode = 0x5;
		bm.header[0] = 0x06;
		bm.header[1] = 0;
		bm.header[2] = 0;
		bm.header[3] = 0;
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.normal;
		BlePacket response = null;
		for (int retry = 0; response == null && retry < 3; retry++) {
			response = bluetoothManager.awaitReply(bluetoothDeviceId, bm, 1000);
		}
		if (response != null) {
			pedalSensitivityLevel = AppConstants.bytesToInt(4, response.header);
		}
	}

	// 查询角度
	void queryAnglez() {
		// Selector byte 0 on the shared query address; the reply's bytes 4 to 7 go through the
		// same 65536 scaling and half-up rounding as updateSettingViews.
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = AppConstants.pulseQueryAddress;
		bm.mode = 0x5;
		bm.header[0] = 0;
		bm.header[1] = 0;
		bm.header[2] = 0;
		bm.header[3] = 0;
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.normal;
		BlePacket response = null;
		for (int retry = 0; response == null && retry < 3; retry++) {
			response = bluetoothManager.awaitReply(bluetoothDeviceId, bm, 1000);
		}
		if (response != null) {
			int anglezValue = AppConstants.bytesToInt(4, response.header);
			int anglez = new BigDecimal(anglezValue / 65536.0)
					.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			carData.setAnglez(anglez);
		}
	}

	// 查询快速启动功能
	void queryFastFunction() {
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = AppConstants.fastFunctionAddress;
		bm.mode = 0x5;
		bm.header[0] = 0;
		bm.header[1] = 0;
		bm.header[2] = 0;
		bm.header[3] = 0;
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.extended;
		BlePacket response = null;
		int retry = 0;
		// Here the counter moves before each wait. retry takes the values 1, 2 and 3, with an
		// awaitReply after each, so there are still at most three tries before the loop stops.
		for (; response == null && retry < 3; response = bluetoothManager.awaitReply(bluetoothDeviceId, bm, 1000)) {
			retry++;
			new StringBuilder().append(retry);
		}
		if (response != null) {
			fastFunctionState = AppConstants.bytesToInt(0, response.header);
		}
	}

	// 查询全部设置,结果交给handler处理
	void queryAllSettings() {
		// Asks for the full settings block on a temporary slot with a 2000 ms timeout, and the
		// slot is removed whether or not a reply came. Nothing is sent or scheduled when the
		// connection is down.
		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = 0x0F550114;
		bm.mode = 0x5;
		bm.state = AppConstants.CommandType.extended;
		// type is overwritten here, so the packet goes out with -2 rather than the 0x8 set above,
		// and every header byte is -1.
		bm.type = -2;
		bm.header[0] = -1;
		bm.header[1] = -1;
		bm.header[2] = -1;
		bm.header[3] = -1;
		bm.header[4] = -1;
		bm.header[5] = -1;
		bm.header[6] = -1;
		bm.header[7] = -1;
		if (bluetoothManager.isConnected()) {
			int slot = bluetoothManager.addResponseSlot();
			BlePacket response = bluetoothManager.awaitReply(slot, bm, 2000);
			if (response != null) {
				handler.obtainMessage(2, response).sendToTarget();
			} else {
				// A missing reply is reported as empty message 6 after a 100 ms delay rather than
				// at once.
				handler.sendEmptyMessageDelayed(6, 100L);
			}
			bluetoothManager.removeResponseSlot(slot);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(
				R.layout.fragment_car_setting, null);
		this.carStateLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.carStateLayout));

		this.carStateLayout.setVisibility(View.VISIBLE);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.transmitting));

		// Taken from the application object; every parse and send below reads and writes this
		// CarData.
		carData = MyApplicationLike.getInstance().getCarData();

		pedalHintText = ((TextView) rootView.findViewById(R.id.pedal_hint));
		speedMaxUnitText = ((TextView) rootView.findViewById(R.id.speedMaxUnitTextView));
		this.typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/HelveticaNeueLTPro-UltLtEx.otf");

		this.speedMaxText = ((TextView) rootView.findViewById(R.id.speedMaxTextView));
		sensitivityText = ((TextView) rootView.findViewById(R.id.sensitivityTextView));
		anglezText = ((TextView) rootView.findViewById(R.id.anglezTextView));
		anglezV3Text = ((TextView) rootView.findViewById(R.id.anglezV3TextView));

		this.speedMaxSeekBar = ((SeekBar) rootView.findViewById(R.id.speedMaxSeekBar));
		this.sensitivitySeekBar = ((SeekBar) rootView.findViewById(R.id.sensitivitySeekBar));
		this.anglezSeekBar = ((SeekBar) rootView.findViewById(R.id.anglezSeekBar));
		this.anglezV3SeekBar = ((SeekBar) rootView.findViewById(R.id.anglezV3SeekBar));
		this.soundSeekBar = ((SeekBar) rootView.findViewById(R.id.soundSeekBar));
		this.pedalSeekBar = ((SeekBar) rootView.findViewById(R.id.pedalSeekBar));
		this.pedalText = ((TextView) rootView.findViewById(R.id.pedalTextView));

		this.waitLayout = ((LinearLayout) rootView
				.findViewById(R.id.waitLinearLayout));
		this.waitSeekBar = ((SeekBar) this.rootView.findViewById(R.id.waitStateSeekBar));
		this.waitTimeText = ((TextView) this.rootView.findViewById(R.id.waitTimeTextView));

		this.speedMaxText.setTypeface(this.typeface);
		this.speedMaxText.setTypeface(this.typeface);
		this.waitTimeText.setTypeface(this.typeface);
		this.anglezText.setTypeface(this.typeface);
		this.anglezV3Text.setTypeface(this.typeface);
		this.pedalText.setTypeface(this.typeface);

		languageChangeLayout = ((LinearLayout) rootView
				.findViewById(R.id.languageChangeLinearLayout));
		language1Button = ((Button) rootView.findViewById(R.id.language1Button));
		language2Button = ((Button) rootView.findViewById(R.id.language2Button));

		this.gpsToggle = ((ToggleButton) rootView
				.findViewById(R.id.GPSToggleButton));
		this.lightToggle = ((ToggleButton) rootView
				.findViewById(R.id.lightToggleButton));
		this.lockToggle = ((ToggleButton) rootView
				.findViewById(R.id.lockToggleButton));
		this.lightEffectToggle = ((ToggleButton) rootView
				.findViewById(R.id.lightEffectToggleButton));
		fastFunctionToggle = ((ToggleButton) rootView
				.findViewById(R.id.fastFunctionToggleButton));
		batteryTypeToggle = ((ToggleButton) rootView
				.findViewById(R.id.batteryTypeToggleButton));
		handleToggle = ((ToggleButton) rootView
				.findViewById(R.id.handleToggleButton));

		// A single listener instance serves all seven seek bars and tells them apart by identity;
		// the same pattern is used for the toggles below.
		seekBarListener = new CarSettingSeekBarListener();
		this.speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.sensitivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.anglezSeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.anglezV3SeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.waitSeekBar.setOnSeekBarChangeListener(seekBarListener);
		this.pedalSeekBar.setOnSeekBarChangeListener(seekBarListener);

		checkedChangeListener = new CarSettingCheckedListener();
		this.gpsToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.lightToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.lockToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.lightEffectToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.fastFunctionToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.batteryTypeToggle
				.setOnCheckedChangeListener(checkedChangeListener);
		this.handleToggle
				.setOnCheckedChangeListener(checkedChangeListener);

		// 密码修改
		this.modifyPasswordEntryLayout = ((LinearLayout) rootView
				.findViewById(R.id.modifyPasswordLinearLayout));
		// 固件升级
		this.firmwareUpgradeEntryLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.firmwareUpgradeLinearLayout));
		// 零点校准
		this.carCorrectionEntryLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.carCorrectionLinearLayout));

		modifyPasswordEntryLayout.setOnClickListener(this);
		firmwareUpgradeEntryLayout.setOnClickListener(this);
		carCorrectionEntryLayout.setOnClickListener(this);

		softPedalButton = ((Button) rootView.findViewById(R.id.pedal_sensitivity_soft_Button));
		midPedalButton = ((Button) rootView.findViewById(R.id.pedal_sensitivity_mid_Button));
		hardPedalButton = ((Button) rootView.findViewById(R.id.pedal_sensitivity_hard_Button));

		pedalSensitivityLayout = (LinearLayout) rootView.findViewById(R.id.pedal_sensitivity_linearLayout);
		softPedalButton.setOnClickListener(this);
		midPedalButton.setOnClickListener(this);
		hardPedalButton.setOnClickListener(this);
		language1Button.setOnClickListener(this);
		language2Button.setOnClickListener(this);
		
		// Reserved before queryCarStatus runs at the end of this method, because the single query
		// methods wait on this slot.
		bluetoothDeviceId = bluetoothManager.addResponseSlot();

		pedalSeekBarLayout = (LinearLayout) this.rootView
				.findViewById(R.id.pedalSeekBarLinearLayout);
		languageLayout = (LinearLayout) this.rootView
				.findViewById(R.id.languageLinearLayout);

		speedMaxLayout = (LinearLayout) this.rootView
				.findViewById(R.id.speedMaxLinearLayout);
		sensitivityLayout = (LinearLayout) this.rootView
				.findViewById(R.id.sensitivityLinearLayout);
		anglezLayout = (LinearLayout) this.rootView
				.findViewById(R.id.anglezLinearLayout);
		anglezV3Layout = (LinearLayout) this.rootView
				.findViewById(R.id.anglezV3LinearLayout);
		soundLayout = (LinearLayout) this.rootView
				.findViewById(R.id.soundLinearLayout);
		lockLayout = (LinearLayout) this.rootView
				.findViewById(R.id.lockLinearLayout);
		gpsLayout = (LinearLayout) this.rootView
				.findViewById(R.id.GPSLinearLayout);
		lightLayout = (LinearLayout) this.rootView
				.findViewById(R.id.lightLinearLayout);
		fastFunctionLayout = (LinearLayout) this.rootView
				.findViewById(R.id.fastFunctionLinearLayout);
		pedalLayout = ((LinearLayout) rootView.findViewById(R.id.pedalLinearLayout));
		batteryTypeLayout = (LinearLayout) this.rootView
				.findViewById(R.id.batteryTypeLinearLayout);
		modifyPasswordLayout = (LinearLayout) this.rootView
				.findViewById(R.id.modifyPasswordLayout);
		// 固件升级
		firmwareUpgradeLayout = (LinearLayout) this.rootView
				.findViewById(R.id.firmwareUpgradeLayout);
		handleLayout = (LinearLayout) rootView
				.findViewById(R.id.handleLinearLayout);
		carCorrectionLayout = (LinearLayout) this.rootView
				.findViewById(R.id.carCorrectionLayout);
		lightEffectLayout = ((LinearLayout) rootView.findViewById(R.id.lightEffectLinearLayout));
		
		rootView.findViewById(R.id.aboutSCVLayout);
		aboutEntryLayout = (LinearLayout) this.rootView
				.findViewById(R.id.aboutSCVLinearLayout);
        aboutEntryLayout.setOnClickListener(this);

		int batterLevel = carData.getBatteryLevel();
		new StringBuilder("SpeedMax is ").append(carData.getBatteryLevel());
		if (batterLevel > 0) {
			this.maxSpeed = batterLevel;
		}
		carData = MyApplicationLike.getInstance().getCarData();
		// Each branch below sets maxSpeed, commandAddress and speedFactor; the limits are in km/h
		// until the unit scaling further down.
		if (AppConstants.isModel(carData.getModelName(), "1") 
				||AppConstants.isModel(carData.getModelName(), "7")) {
			// 灵敏度
			sensitivityLayout.setVisibility(View.GONE);
			// Angle-Z Viewer
			anglezLayout.setVisibility(View.GONE);
			// GPS
			gpsLayout.setVisibility(View.GONE);
			// 快速启动功能
			fastFunctionLayout.setVisibility(View.GONE);
			// 电池类型
			batteryTypeLayout.setVisibility(View.GONE);
			// 灯光开关
			lightLayout.setVisibility(View.GONE);
			//语言切换
			languageLayout.setVisibility(View.GONE);
			// 换把开关
			handleLayout.setVisibility(View.GONE);
			//底盘校准功能
			carCorrectionLayout.setVisibility(View.GONE);

			maxSpeed = 18;
			// Models matching 1 or 7 send pair commands to pulseSettingAddress, the address
			// sendPedalSensitivity also writes to, and scale speed by 1000 instead of 3812.
			commandAddress = AppConstants.pulseSettingAddress;
			speedFactor = 1000d;
		} else if ("30".equals(this.carData.getModelName())) {
			speedMaxLayout.setVisibility(View.VISIBLE);
			languageLayout.setVisibility(View.GONE);
			sensitivityLayout.setVisibility(View.GONE);
			gpsLayout.setVisibility(View.GONE);
			lightLayout.setVisibility(View.GONE);
			fastFunctionLayout.setVisibility(View.GONE);
			anglezLayout.setVisibility(View.GONE);
			batteryTypeLayout.setVisibility(View.GONE);
			carCorrectionLayout.setVisibility(View.GONE);

			if (this.carData.getModelName().equals("30")) {
				maxSpeed = 20;
			}
			commandAddress = 0x0F550115;
			speedFactor = 1000d;
		} else if ("20".equals(this.carData.getModelName())
				|| "21".equals(this.carData.getModelName())) {
			pedalLayout.setVisibility(View.GONE);
			anglezV3Layout.setVisibility(View.GONE);
			handleLayout.setVisibility(View.GONE);
			carCorrectionLayout.setVisibility(View.GONE);
			
			maxSpeed = 15;
			commandAddress = 0x0F550115;
			speedFactor = 3812d;
		} else {
			if (AppConstants.isModel(carData.getModelName(), "5") || AppConstants.isModel(carData.getModelName(), "8") 
					|| AppConstants.isModel(carData.getModelName(), "14") || AppConstants.isModel(carData.getModelName(), "10")) {
				// 灵敏度
				sensitivityLayout.setVisibility(View.GONE);
				//显示最高速度设置
				speedMaxLayout.setVisibility(View.VISIBLE);
				anglezLayout.setVisibility(View.GONE);
				// 锁车灯
				lockLayout.setVisibility(View.GONE);
				// 灯光开关
				lightLayout.setVisibility(View.GONE);
				// GPS功能开关
				gpsLayout.setVisibility(View.GONE);
				// 快速启动功能
				fastFunctionLayout.setVisibility(View.GONE);
				// 电池类型
				batteryTypeLayout.setVisibility(View.GONE);
				languageLayout.setVisibility(View.GONE);
				pedalLayout.setVisibility(View.GONE);
				anglezV3Layout.setVisibility(View.GONE);
				this.maxSpeed = 20 ;
			
				// Model "53" starts at 25, but the next check raises any 8, 14 or 10 model to 30,
				// and models 140 and 141 to 40.
				if("53".equals(carData.getModelName())){
					this.maxSpeed = 25 ;
				}
				if(AppConstants.isModel(carData.getModelName(), "8") 
						|| AppConstants.isModel(carData.getModelName(), "14") ||
								AppConstants.isModel(carData.getModelName(), "10")){
					maxSpeed = 30;
					if("140".equals(carData.getModelName())||"141".equals(carData.getModelName())){
						maxSpeed = 40;
					}
					
					lightEffectLayout.setVisibility(View.VISIBLE);
				}
				if(AppConstants.isModel(carData.getModelName(), "14")
						||(AppConstants.isModel(carData.getModelName(), "10"))){
					waitLayout.setVisibility(View.VISIBLE);
					pedalSeekBarLayout.setVisibility(View.VISIBLE);
				}
				
				commandAddress = 0x0F550115;
				speedFactor = 1000d;
			}else{
				fastFunctionLayout.setVisibility(View.GONE);
				pedalLayout.setVisibility(View.GONE);
				anglezV3Layout.setVisibility(View.GONE);
				handleLayout.setVisibility(View.GONE);
				carCorrectionLayout.setVisibility(View.GONE);

				maxSpeed = 15;

				commandAddress = 0x0F550115;
				speedFactor = 3812d;
			}
		}

		// Only the exact model name "11" hides the sound row; this runs after the model branches,
		// so it holds whichever branch matched.
		if(carData.getModelName().equals("11")){ // 隐藏声音设置
			soundLayout.setVisibility(View.GONE);
		}
		// Preferences are keyed by the current user name, and the firmware version stored for this
		// car name decides the firmware rows below.
		firmwareStore = new GameDataPreferences(getActivity(),
				AppConstants.userName);
		String canDoFV = this.firmwareStore.getVersion(this.carData
				.getCarName());
		this.firmwareStore.loadDriverAge();
		if ((AppConstants.compareVersion(canDoFV, AppConstants.firmwareVersionThreshold) > 0)
				|| (AppConstants.isModel(this.carData.getModelName(), "0"))) {
			this.firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			this.modifyPasswordLayout.setVisibility(View.VISIBLE);
		} else {
			this.firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			this.modifyPasswordLayout.setVisibility(View.GONE);
		}

		this.modifyPasswordLayout.setVisibility(View.GONE);
		//根据用户设置切换速度单位
		if(userData!=null&&userData.getMetric()!=null)
		 {
			  if(userData.getMetric()==AppConstants.Metric.KM)	 {
				  metricRatio=1;
				  speedMaxUnitText.setText("");
				  defaultMaxSpeed = 25;
			  }else if(userData.getMetric()==AppConstants.Metric.MILE)	 {
				  metricRatio=0.62;
				  defaultMaxSpeed = 14;
				  speedMaxUnitText.setText(this.getString(R.string.mph));
			  }
		 }
		 // Scaling truncates instead of rounding: 30 × 0.62 = 18.6 gives a slider max of 18 mph,
		 // and 15 × 0.62 = 9.3 gives 9.
		 maxSpeed =(int) (maxSpeed*metricRatio);

		this.speedMaxSeekBar.setMax(maxSpeed);
		
		// The executor is created right before queryCarStatus because that method does nothing
		// while the executor is null.
		executor = Executors.newCachedThreadPool();
		queryCarStatus();
		
		return this.rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores keepConnection each time the fragment starts; the firmware upgrade path clears
		// it before leaving this screen.
		AppConstants.keepConnection = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Shutting down and nulling the executor turns any later queryCarStatus call into a no-op.
		// clearResponseSlots then drops every slot, bluetoothDeviceId included.
		if (this.executor != null) {
			this.executor.shutdown();
			this.executor = null;
		}
		bluetoothManager.clearResponseSlots();
	}

	/**
	 * onProgressChanged only updates labels and ignores fromUser, so it also runs for setProgress
	 * calls made by updateSettingViews. Commands are sent only in onStopTrackingTouch, after the
	 * user lets go.
	 */
	final class CarSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
		private CarSettingFragment3 fragment = CarSettingFragment3.this;

		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (seekBar == fragment.speedMaxSeekBar) {
				// Above defaultMaxSpeed while overSpeedCount is under 2, the first move snaps the
				// bar back to the default and opens the notice screen with request code 1. The
				// nested setProgress re-enters this method with the default value, and then the
				// label is overwritten with the requested value; later moves only update the
				// label.
				if (progress > defaultMaxSpeed
						&& AppConstants.overSpeedCount < 2) {
					if(progress>defaultMaxSpeed){
						if (!fragment.notified) {
							fragment.notified = true;
							fragment.speedMaxSeekBar.setProgress(defaultMaxSpeed);
							fragment.speedMaxText.setText(String.valueOf(progress));
							Intent intent = new Intent(fragment.getActivity(),
									MaxSpeedNoticeActivity.class);
							fragment.startActivityForResult(intent, 1);
						} else {
							fragment.speedMaxText.setText(String.valueOf(progress));
						}
						
					}
				} else{
					fragment.speedMaxText.setText(String.valueOf(progress));
					// Coming back to the default or below after an earlier confirmation resets
					// overSpeedCount to 0 and calls saveDriverAge, so the count no longer lifts
					// the limit.
					if(progress<=defaultMaxSpeed&&AppConstants.overSpeedCount>=2){
						AppConstants.overSpeedCount = 0;
						fragment.firmwareStore.saveDriverAge();
					}
				}
			} else if (seekBar == fragment.sensitivitySeekBar) {
				fragment.sensitivityText.setText(String.valueOf(progress + 20));
			} else if (seekBar == fragment.anglezSeekBar) {
				fragment.anglezText.setText(String.valueOf(progress - 5));
			} else if (seekBar == fragment.anglezV3SeekBar) {
				fragment.anglezV3Text.setText(String.valueOf(progress - 3));
			} else if (seekBar == fragment.waitSeekBar) {
				fragment.waitTimeText.setText("" + (progress * 10));
			} else if (seekBar == fragment.pedalSeekBar) {
				fragment.pedalText.setText("" + (progress + 2048));
			}
		}

		@Override
		public final void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public final void onStopTrackingTouch(SeekBar seekBar) {
			if (seekBar == fragment.speedMaxSeekBar) {
				// Speed goes back to car units: progress divided by metricRatio, rounded half up,
				// then multiplied by speedFactor. For example, 12 mph gives 12 / 0.62 = 19.35,
				// then 19, then 19 × 3812 = 72428.
				fragment.sendPairCommand(
						1,
						(int) (new BigDecimal(
								fragment.speedMaxSeekBar.getProgress()/fragment.metricRatio)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue() * fragment.speedFactor));
			} else if (seekBar == fragment.sensitivitySeekBar) {
				fragment.sendPairCommand(4, fragment.sensitivitySeekBar.getProgress() + 20);
			} else if (seekBar == fragment.anglezSeekBar) {
				// Angle-Z is sent with 16 fractional bits, so progress 8 means 3 and is sent as 3
				// << 16 = 196608.
				fragment.sendPairCommand(0,
						(fragment.anglezSeekBar.getProgress() - 5) << 16);
			} else if (seekBar == fragment.anglezV3SeekBar) {
				int value = (fragment.anglezV3SeekBar.getProgress() - 3) << 16;
				// At the V3 ends of ±3, the value moves one unit toward zero, so 196608 becomes
				// 196607; read back, 196607 / 65536 ≈ 2.99998 still rounds to 3.
				if (value == 196608) {
					value--;
				} else if (value == -196608) {
					value++;
				}
				fragment.sendPairCommand(0, value);
			} else if (seekBar == fragment.soundSeekBar) {
				// Sound is sent as progress times 10, so 50 becomes 500, the inverse of the
				// division in updateSettingViews.
				fragment.sendIntCommand(AppConstants.soundAddress, fragment.soundSeekBar.getProgress() * 10);
			} else if (seekBar == fragment.waitSeekBar) {
				// Wait time uses the same factor of 10 as the readback, so progress 6 sends 60.
				fragment.sendPairCommand(9, fragment.waitSeekBar.getProgress() * 10);
			} else if (seekBar == fragment.pedalSeekBar) {
				// The pedal value adds back the 2048 offset, so progress 1152 sends 3200, the
				// value byte 100 produced on read.
				fragment.sendPairCommand(6, fragment.pedalSeekBar.getProgress() + 2048);
			}
		}
	}

	final class CarSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private CarSettingFragment3 fragment = CarSettingFragment3.this;

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Every toggle change is ignored until updateSettingViews has finished once, so states
			// set while the screen loads are not echoed to the car.
			if(!fragment.initializedFlag) {
				return;
			}
			
			if (buttonView == fragment.gpsToggle) {
				if (isChecked) {
					fragment.sendIntCommand(AppConstants.gpsAddress, 1);
				} else {
					fragment.sendIntCommand(AppConstants.gpsAddress, 0);
				}
			} else if (buttonView == fragment.lightToggle) {
				if (isChecked) {
					fragment.sendIntCommand(AppConstants.lightAddress, 1);
				} else {
					fragment.sendIntCommand(AppConstants.lightAddress, 0);
				}
			}else if (buttonView == fragment.lightEffectToggle) {
				if (isChecked) {
					fragment.sendControlCommand(15);
				} else {
					fragment.sendControlCommand(16);
				}
			} else if (buttonView == fragment.lockToggle) {
				if (isChecked) {
					fragment.sendControlCommand(3);
				} else {
					fragment.sendControlCommand(4);
				}
			} else if (buttonView == fragment.fastFunctionToggle) {
				if (isChecked) {
					fragment.sendIntCommand(AppConstants.fastFunctionAddress, 1);
				} else {
					fragment.sendIntCommand(AppConstants.fastFunctionAddress, 0);
				}
			} else if (buttonView == fragment.handleToggle) {
				// The handle toggle writes the same address and values as the fast function
				// toggle, so the two act on one car setting.
				if (isChecked) {
					fragment.sendIntCommand(AppConstants.fastFunctionAddress, 1);
				} else {
					fragment.sendIntCommand(AppConstants.fastFunctionAddress, 0);
				}
			} else if (buttonView == fragment.batteryTypeToggle) {
				// Battery type is not sent over Bluetooth: the pairing key is set first because
				// uploadBatteryType reads it, then it is posted over HTTP.
				if (isChecked) {
					fragment.carData.setPairingKey("1");
					fragment.uploadBatteryType();
				} else {
					fragment.carData.setPairingKey("2");
					fragment.uploadBatteryType();
				}
			} else if (buttonView == fragment.handleToggle) {
			}
		}

	}

	@Override
	public void onClick(View fa) {
		// The language buttons restyle the selector at once and send 0 or 1 to languageAddress,
		// the same values updateSettingViews reads from languageState.
		if (fa == this.language1Button) {
			languageChangeLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
			this.language1Button.setTextColor(getResources().getColor(R.color.white));
			this.language2Button.setTextColor(getResources().getColor(R.color.red));
			
			sendIntCommand(AppConstants.languageAddress, 0);
		} else if (fa == this.language2Button) {
			languageChangeLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
			this.language1Button.setTextColor(getResources().getColor(R.color.red));
			this.language2Button.setTextColor(getResources().getColor(R.color.white));
			
			sendIntCommand(AppConstants.languageAddress, 1);
		} else if (fa == this.modifyPasswordEntryLayout) {
			// The password and zero calibration screens open only while connected; otherwise a
			// toast is shown.
			if(bluetoothManager.isConnected()){
				Intent intent = new Intent(this.getActivity(),
						MotifyPasswordActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(
						getActivity(),
						R.string.bluetooth_no_connect,
						Toast.LENGTH_SHORT).show();
			}
		} else if (fa == this.carCorrectionEntryLayout) {
			if(bluetoothManager.isConnected()){
				Intent intent = new Intent(this.getActivity(), V5TurnZeroCaliActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(
						getActivity(),
						R.string.bluetooth_no_connect,
						Toast.LENGTH_SHORT).show();
			}
		} else if (fa == this.firmwareUpgradeEntryLayout) {
			//检查是否可以进行升级
			if(bluetoothManager.isConnected()){
				boolean canDoFV;
				// For model 0, the stored firmware version must be at or above the threshold, and
				// a comparison that throws allows the upgrade; every other model is allowed.
				if(AppConstants.isModel(carData.getModelName(), "0")){
					String version  = firmwareStore.getVersion(this.carData.getCarName());
					try {
						canDoFV = AppConstants.compareVersion(version, AppConstants.firmwareVersionThreshold) 
								>= 0;
					} catch (Exception e) {
						e.printStackTrace();
						canDoFV = true;
					}
					
				}else{
					canDoFV = true;
				}
				
				if (canDoFV) {
					// Models outside the 5, 8, 14 and 10 groups need the car locked or shut down
					// before the upgrade screen opens; group 5 goes to FirmwareUpgradeActivity and
					// groups 8, 14 and 10 go to FirmwareUpgradeForV8Activity without that state
					// check.
					if(!AppConstants.isModel(carData.getModelName(), "5")
							&& !AppConstants.isModel(carData.getModelName(), "8")
							&& !AppConstants.isModel(carData.getModelName(), "14")
							&& !AppConstants.isModel(carData.getModelName(), "10")){
						//确定是否可以升级
						if(carData.getSensorState() == AppConstants.CarStatus.lock || carData.getSensorState() == AppConstants.CarStatus.shutdown){
							// keepConnection is cleared before the upgrade screen starts; onStart
							// sets it again when this fragment next starts.
							AppConstants.keepConnection = false;
							Intent intent = new Intent(this.getActivity(),
									FirmwareUpgradeActivity.class);
							startActivity(intent);
						}else{
							Toast.makeText(
									getActivity(),R.string.mycar_status_setting_not_shutdown,
									Toast.LENGTH_SHORT).show();
						}
					}else {
						AppConstants.keepConnection = false;
						if(AppConstants.isModel(carData.getModelName(), "5")){
							Intent intent = new Intent(this.getActivity(),
									FirmwareUpgradeActivity.class);
							startActivity(intent);
						}else if (AppConstants.isModel(carData.getModelName(), "8")
								|| AppConstants.isModel(carData.getModelName(), "14")
								|| AppConstants.isModel(carData.getModelName(), "10")){
							Intent intent = new Intent(this.getActivity(),
									FirmwareUpgradeForV8Activity.class);
							startActivity(intent);
						}
					}
				} else {
					Toast.makeText(getActivity(), getString(R.string.firmware_manual_update),Toast.LENGTH_LONG).show();
				}
				
			}else{
				Toast.makeText(
						getActivity(),
						R.string.bluetooth_no_connect,
						Toast.LENGTH_SHORT).show();
			}
		} else if (fa == softPedalButton) {
			// Pedal level changes are accepted only while the car is locked or shut down. The
			// field is set before sendPedalSensitivity because that method reads it.
			if((carData.getSensorState() == AppConstants.CarStatus.lock || carData
					.getSensorState() == AppConstants.CarStatus.shutdown)){
				
				pedalSensitivityLevel = 4;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
				hardPedalButton.setTextColor(getResources().getColor(R.color.red));
				midPedalButton.setTextColor(getResources().getColor(R.color.red));
				softPedalButton.setTextColor(getResources().getColor(R.color.white));
				pedalHintText.setText(getString(R.string.v3_pedal_soft_hint));
			
			}else{
				Toast.makeText(
						getActivity(),
						R.string.mycar_status_setting_not_shutdown,
						Toast.LENGTH_SHORT).show();
			}
		} else if (fa == midPedalButton) {
			if((carData.getSensorState() == AppConstants.CarStatus.lock || carData
					.getSensorState() == AppConstants.CarStatus.shutdown) ){
				pedalSensitivityLevel = 3;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
				hardPedalButton.setTextColor(getResources().getColor(R.color.red));
				midPedalButton.setTextColor(getResources().getColor(R.color.white));
				softPedalButton.setTextColor(getResources().getColor(R.color.red));
				pedalHintText.setText(getString(R.string.v3_pedal_mid_hint));
				
			}else{
				Toast.makeText(
						getActivity(),
						R.string.mycar_status_setting_not_shutdown,
						Toast.LENGTH_SHORT).show();
			}
		} else if (fa == hardPedalButton) {
			if((carData.getSensorState() == AppConstants.CarStatus.lock || carData
					.getSensorState() == AppConstants.CarStatus.shutdown)){
				pedalSensitivityLevel = 2;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
				hardPedalButton.setTextColor(getResources().getColor(R.color.white));
				midPedalButton.setTextColor(getResources().getColor(R.color.red));
				softPedalButton.setTextColor(getResources().getColor(R.color.red));
				pedalHintText.setText(getString(R.string.v3_pedal_hard_hint));
				
			}else{
				Toast.makeText(
						getActivity(),
						R.string.mycar_status_setting_not_shutdown,
						Toast.LENGTH_SHORT).show();
			}
		}else if (fa == this.aboutEntryLayout) {
				Intent intent = new Intent(this.getActivity(),
						AboutSCV_D1_Activity.class);
				getActivity().startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				speedMaxText.setText(String
						.valueOf(speedMaxSeekBar.getProgress()));
				sendPairCommand(
						1,
						(int) (new BigDecimal(speedMaxSeekBar.getProgress()/metricRatio).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * speedFactor));
			} else {
				speedMaxSeekBar.setProgress(defaultMaxSpeed);
				speedMaxText.setText(String.valueOf(defaultMaxSpeed));
				sendPairCommand(
						1,
						(int) (new BigDecimal(speedMaxSeekBar.getProgress()/metricRatio).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * speedFactor));
			}
		}
	}

	/**
	 * Hands a LockedStatusUpdateTask for this fragment to the executor, only while connected and
	 * only between onCreateView and onDestroyView.
	 */
	public final void queryCarStatus() {
		if(bluetoothManager.isConnected() && executor != null) {
			executor.execute(new LockedStatusUpdateTask(this));
		}
	}
	
	/**
	 * Sends a 4-byte command id and a 4-byte value to the per-model commandAddress. The ids used
	 * here are 0 for Angle-Z, 1 for speed, 4 for sensitivity, 6 for pedal and 9 for wait time.
	 */
	private void sendPairCommand(int command, int param) {
		byte[] commandBytes = AppConstants.intToBytes(command);
		byte[] paramBytes = AppConstants.intToBytes(param);

		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = commandAddress;
		bm.mode = 0x5;
		bm.header[0] = commandBytes[0];
		bm.header[1] = commandBytes[1];
		bm.header[2] = commandBytes[2];
		bm.header[3] = commandBytes[3];
		bm.header[4] = paramBytes[0];
		bm.header[5] = paramBytes[1];
		bm.header[6] = paramBytes[2];
		bm.header[7] = paramBytes[3];
		bm.state = AppConstants.CommandType.normal;
		if (bluetoothManager.isConnected()) {
			bluetoothManager.writeMessage(bm);
		} else {
			Toast.makeText(this.getActivity(), R.string.bluetooth_no_connect,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The address itself names the setting: the value fills header bytes 0 to 3, and bytes 4 to 7
	 * are zero.
	 */
	private void sendIntCommand(int command, int param) {
		byte[] paramBytes = AppConstants.intToBytes(param);

		BlePacket bm = new BlePacket();
		bm.type = 0x8;
		bm.command = command;
		bm.mode = 0x5;
		bm.header[0] = paramBytes[0];
		bm.header[1] = paramBytes[1];
		bm.header[2] = paramBytes[2];
		bm.header[3] = paramBytes[3];
		bm.header[4] = 0;
		bm.header[5] = 0;
		bm.header[6] = 0;
		bm.header[7] = 0;
		bm.state = AppConstants.CommandType.normal;
		if(bluetoothManager.isConnected()){
			bluetoothManager.writeMessage(bm);
		}else{
			Toast.makeText(
					getActivity(),
					R.string.bluetooth_no_connect,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Writes selector 0x06 with the current level in header bytes 4 to 7 to pulseSettingAddress,
	 * and does not check the connection itself.
	 */
	private void sendPedalSensitivity() {
		byte[] valueBytes = AppConstants.intToBytes(pedalSensitivityLevel);
		BlePacket blePackage = new BlePacket();
		blePackage.type = 8;
		blePackage.command = AppConstants.pulseSettingAddress;
		blePackage.mode = 5;
		blePackage.header[0] = 0x06;
		blePackage.header[1] = 0x00;
		blePackage.header[2] = 0x00;
		blePackage.header[3] = 0x00;
		blePackage.header[4] = valueBytes[0];
		blePackage.header[5] = valueBytes[1];
		blePackage.header[6] = valueBytes[2];
		blePackage.header[7] = valueBytes[3];
		blePackage.state = AppConstants.CommandType.normal;
		bluetoothManager.writeMessage(blePackage);
	}
}
