/*
 * Shows live riding figures and editable settings for the current car, and sends setting changes
 * over Bluetooth LE. onCreate binds the views and chooses, by car type and unit system, which
 * setting rows are visible and which speed constants and config address to use. It then reserves
 * three response slots on the shared BleManager and starts a PollingTask thread. Most static
 * request methods send a read packet, wait in awaitReply on one of those slots and store the
 * answer in activity fields or carData, and applyConfig copies those values into the controls.
 * Writes go through sendValue, sendConfig, sendPedalSensitivity and sendControlCommand, each of
 * which fills an eight-byte header.
 */
package com.bralatix.MyCars;

import com.bralatix.util.LoadingDialogUtil;

import com.bralatix.util.TokenEncoder;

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
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.AppConstants.CarStatus;
import com.bralatix.util.AppConstants.Metric;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.AppConstants.FrameType;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarStatusActivity extends BaseActivity2 implements View.OnClickListener{
	/**
	 * Captured from AppConstants.currentUser when the activity object is built; onCreate reads
	 * only its metric setting, and only when both it and the metric are non-null.
	 */
	private UserData settings = AppConstants.currentUser;
	private ImageButton backButton;
	private ToggleListener toggleListener;
	private SeekBarListener seekBarListener;
	private LinearLayout languageLayout,  sensitivityLayout, anglezLayout,anglezV3Layout, soundLayout, lockLayout, gpsLayout,fastFunctionLayout , pedalLayout , batteryTypeLayout	, modifyPasswordContainer ,firmwareUpgradeContainer;
	private TextView speedUnitTextView, averageSpeedUnitTextView, viameterUnitTextView, batteryUnitTextView, angleUnitTextView, powerUnitTextView, speedMaxUnitTextView;
	private LinearLayout modifyPasswordLayout;
	private LinearLayout firmwareUpgradeLayout;
	private Typeface typeface;
	private GameDataPreferences firmwareHelper;
	/**
	 * Value views refreshed by refreshRealtimeViews and applyConfig; anglezTextView and
	 * anglezV3TextView show the same carData value under two different clamps.
	 */
	TextView speedTextView, averageSpeedTextView, viameterTextView, batteryTextView, angleTextView, powerTextView, environmentalTextView, speedMaxTextView, sensitivityTextView, anglezTextView , anglezV3TextView;// 环境 最高速度 灵敏度
	SeekBar speedMaxSeekBar, sensitivitySeekBar, anglezSeekBar, anglezV3SeekBar , soundSeekBar;
	ToggleButton gpsToggle, lightToggle, lockToggle  , fastFunctionToggle , batteryTypeToggle;
	LinearLayout languageChangeLinearLayout;
	LinearLayout pedalSensitivityLayout;
	Button language1Button, language2Button, pedalSoftButton, pedalMidButton, pedalHardButton;
	/**
	 * "#.#" keeps at most one decimal and drops trailing zeros, so 12.0 shows as "12" and 3.46 as
	 * "3.5".
	 */
	DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
	DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
	/**
	 * 1 for kilometres, 0.62 for miles; it scales maxSpeed in onCreate and the decoded max speed
	 * in applyConfig.
	 */
	double speedScale = 1;
	/**
	 * The three ids come from addResponseSlot in onCreate and choose which slot awaitReply listens
	 * on. maxSpeed starts at 15 and becomes the speed seek bar's maximum after scaling.
	 * pedalSensitivity holds 2, 3 or 4 for hard, mid and soft.
	 */
	int lockEcuId, soundEcuId, fastFunctionState, configAddress , pedalEcuId ,pedalSensitivity, maxSpeed = 15, languageIndex;// 最大速度
	/**
	 * Divisor that turns the raw max-speed word into a speed; onCreate sets it to 1000 or 3812 by
	 * car type.
	 */
	double wheelConstant = 3812;
	/**
	 * Holds the odometer distance at the start of the current drive; -1 means no drive is being
	 * timed, and refreshRealtimeViews uses it as that sentinel.
	 */
	double startSpeed = -1;
	/**
	 * initialized is set at the end of applyConfig, alive is cleared in onDestroy, and
	 * requestPending is set by requestCarInfo whenever it posts a message to the handler.
	 */
	boolean initialized = false, alive = true, requestPending = false;
	/**
	 * retryCount counts car-info requests that got no answer; soundVolume holds the raw volume
	 * read by requestSoundVolume.
	 */
	int retryCount = 0, soundVolume;
	Date startTime;
	double averageSpeed;
	Long elapsedMillis;
	CarData carData;
	BleManager bluetoothLink = BleManager.getInstance();
	/**
	 * requestCarInfo posts what=2, carrying the reply packet, and what=3 to this handler.
	 */
	Handler handler = new MessageHandler(this);

	@Override
	public void onClick(View view) {
		// Updates the language highlight and colours at once, then sends index 0 or 1 to the
		// languageType address; if the link is down, sendValue only shows a toast, and the
		// highlight stays changed.
		if (view == language1Button) {// 语言 按钮
			languageChangeLinearLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
			language1Button.setTextColor(this.getResources().getColor(R.color.white));
			language2Button.setTextColor(this.getResources().getColor(R.color.red));
			sendValue(AppConstants.languageType, 0);
		} else if (view == language2Button) {
			languageChangeLinearLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
			language1Button.setTextColor(this.getResources().getColor(R.color.red));
			language2Button.setTextColor(this.getResources().getColor(R.color.white));
			sendValue(AppConstants.languageType, 1);
		} else if (view == modifyPasswordLayout) {// 修改密码 跳转
			if (bluetoothLink.isConnected()) {
				// The password screen opens only for the owner, which carData marks with owner
				// flag "1"; anyone else gets a toast.
				if ("1".equals(carData.getOwnerFlag())) {
					Intent intent = new Intent(this, MotifyPasswordActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(this, R.string.bluetooth_password_modify_not_carOwner, android.widget.Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, android.widget.Toast.LENGTH_SHORT).show();
			}
		} else if (view == firmwareUpgradeLayout) {// 固件升级 跳转
			if (bluetoothLink.isConnected()) {
				boolean  upgradeFlag = true;

				// Only models that pass the isModel check are version-gated. A stored version
				// below 3.4.909 blocks the upgrade screen, and if compareVersion throws,
				// upgradeFlag stays true.
				if (AppConstants.isModel(carData.getCarType(), "")) {
					// requires firmware 3.4.909 or later
					String version = firmwareHelper.getVersion(carData.getCarName());
					try {
						if (AppConstants.compareVersion(version, "3.4.909") < 0) {
							upgradeFlag = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (upgradeFlag) {
					// The upgrade screen opens only while the car is shut down or locked;
					// autoUpgrade is cleared first, so that screen starts in its manual mode.
					if ((carData.getState() == CarStatus.shutdown) || (carData.getState() == CarStatus.lock)) {
						AppConstants.autoUpgrade = false;
						Intent intent = new Intent(this, FirmwareUpgradeActivity.class);
						startActivity(intent);
									}
					 else {
						Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, android.widget.Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getString(R.string.firmware_manual_update), 3000).show();
				}
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, android.widget.Toast.LENGTH_SHORT).show();
			}
		} else if (view == pedalSoftButton) {// ---------------------踏板灵敏度----------------
			// Pedal levels are 4 soft, 3 mid and 2 hard, the same values applyConfig maps back to
			// highlights. A level is sent only while the car is shut down or locked, and the
			// highlight changes only then too.
			if ((carData.getState() == CarStatus.shutdown) || (carData.getState() == CarStatus.lock)) {
				pedalSensitivity= 4;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
				pedalHardButton.setTextColor(this.getResources().getColor(R.color.red));
				pedalMidButton.setTextColor(this.getResources().getColor(R.color.red));
				pedalSoftButton.setTextColor(this.getResources().getColor(R.color.white));
			} else {
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, android.widget.Toast.LENGTH_SHORT).show();
			}

		} else if (view == pedalMidButton) {
			if ((carData.getState() == CarStatus.shutdown) || (carData.getState() == CarStatus.lock)) {
				pedalSensitivity= 3;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
				pedalHardButton.setTextColor(this.getResources().getColor(R.color.red));
				pedalMidButton.setTextColor(this.getResources().getColor(R.color.white));
				pedalSoftButton.setTextColor(this.getResources().getColor(R.color.red));
			} else {
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, android.widget.Toast.LENGTH_SHORT).show();
			}


		} else if (view == pedalHardButton) {
			if ((carData.getState() == CarStatus.shutdown) || (carData.getState() == CarStatus.lock)) {
				pedalSensitivity= 2;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
				pedalHardButton.setTextColor(this.getResources().getColor(R.color.white));
				pedalMidButton.setTextColor(this.getResources().getColor(R.color.red));
				pedalSoftButton.setTextColor(this.getResources().getColor(R.color.red));
			} else {
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, android.widget.Toast.LENGTH_SHORT).show();
			}


		}
	}

	/**
	 * Writes pedalSensitivity as a parameter under WRITE_PARAM_ID. header[0] holds 0x06, the same
	 * selector that requestPedalSensitivity reads back, and bytes 4–7 carry the four bytes from
	 * intToBytes in the order that method returns them.
	 */
	private void sendPedalSensitivity() {
		byte data[] = AppConstants.intToBytes(pedalSensitivity);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.WRITE_PARAM_ID;
		packet.mode = 0x05;
		packet.header[0] = 0x06;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = data[0];
		packet.header[5] = data[1];
		packet.header[6] = data[2];
		packet.header[7] = data[3];
		packet.state = FrameType.DATA_FRAME;
		bluetoothLink.writeMessage(packet);
	}

	/**
	 * Sends value as a single word to command address "address": bytes 0–3 hold intToBytes(value)
	 * and bytes 4–7 stay zero. The packet is written only when connected; otherwise a toast is
	 * shown.
	 */
	final void sendValue(int address, int value) {
		byte data[] = AppConstants.intToBytes(value);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = address;
		packet.mode = 0x05;
		packet.header[0] = data[0];
		packet.header[1] = data[1];
		packet.header[2] = data[2];
		packet.header[3] = data[3];
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.DATA_FRAME;
		if (bluetoothLink.isConnected()) {
			bluetoothLink.writeMessage(packet);
		} else {
			Toast.makeText(this, R.string.bluetooth_connect_break, android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads the pedal level back with the same 0x06 selector that sendPedalSensitivity writes. It
	 * waits in awaitReply on the pedalEcuId slot with a timeout argument of 1000 and decodes the
	 * word at header offset 4; with no reply, the old pedalSensitivity stays.
	 */
	static void requestPedalSensitivity(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.READ_PARAM_ID;
		packet.mode = 0x05;
		packet.header[0] = 0x06;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.DATA_FRAME;
		BlePacket response = activity.bluetoothLink.awaitReply(activity.pedalEcuId, packet, 1000);
		if (response != null) {
			activity.pedalSensitivity = AppConstants.bytesToInt(4, response.header);
		}
	}

	/**
	 * Reads the angle as a 16.16 fixed-point word and rounds half up. For example, raw 196608
	 * gives 3.0, so 3, and raw 229376 gives 3.5, so 4. This shares the pedalEcuId slot with the
	 * pedal, fast-function and language reads.
	 */
	static void requestAngle(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.READ_PARAM_ID;
		packet.mode = 0x05;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.DATA_FRAME;
		BlePacket response = activity.bluetoothLink.awaitReply(activity.pedalEcuId, packet, 1000);
		if (response != null) {
			int rawAngle = AppConstants.bytesToInt(4, response.header);
			int angle = new BigDecimal(rawAngle / 65536.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			activity.carData.setAngle(angle);
		}
	}

	/**
	 * Sent as a remote frame with an all-zero header; the reply's word at offset 0 becomes
	 * fastFunctionState, which applyConfig treats as on only when it is 1.
	 */
	static void requestFastFunctionState(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.FAST_FUNCTION_ID;
		packet.mode = 0x05;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.REMOTE_FRAME;
		BlePacket response = activity.bluetoothLink.awaitReply(activity.pedalEcuId, packet, 1000);
		if (response != null) {
			activity.fastFunctionState = AppConstants.bytesToInt(0, response.header);
		}
	}

	/**
	 * Sends an all-0xFF remote frame on the lockEcuId slot, and only while connected. If a reply
	 * comes while retryCount is under 3, requestPending is set and the packet goes to the handler
	 * as what=2. A missing reply raises retryCount instead. Once retryCount has reached 3, every
	 * later call sets requestPending and posts what=3, whether or not a reply arrived.
	 */
	static void requestCarInfo(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.CAR_INFO_ID;
		packet.mode = 0x05;
		packet.state = FrameType.REMOTE_FRAME;
		packet.header[0] = (byte) 0xFF;
		packet.header[1] = (byte) 0xFF;
		packet.header[2] = (byte) 0xFF;
		packet.header[3] = (byte) 0xFF;
		packet.header[4] = (byte) 0xFF;
		packet.header[5] = (byte) 0xFF;
		packet.header[6] = (byte) 0xFF;
		packet.header[7] = (byte) 0xFF;
		if (activity.bluetoothLink.isConnected()) {
			BlePacket response = activity.bluetoothLink.awaitReply(activity.lockEcuId, packet, 1000);
			// give up after three requests without an answer
			if (response != null && activity.retryCount < 3) {
				activity.requestPending = true;
				activity.handler.obtainMessage(2, response).sendToTarget();
			} else if (activity.retryCount < 3) {
				activity.retryCount++;
			} else {
				activity.requestPending = true;
				activity.handler.sendEmptyMessage(3);
			}
		}
	}

	static void refreshRealtimeViews(MyCarStatusActivity activity) {
		// Average speed is timed only while the car state is drive. The first drive sample records
		// the start distance and start time, and any other state resets the sentinel and shows 0.
		if (activity.carData.getState() == CarStatus.drive) {
			if (activity.startSpeed == -1.0) {
				activity.startSpeed = activity.carData.getDistance();
				activity.startTime = new Date(System.currentTimeMillis());
			} else {
				activity.elapsedMillis = new Date(System.currentTimeMillis()).getTime() - activity.startTime.getTime();
				// The zero check keeps the previous average when no time has passed. Example: 0.5
				// distance units over 600000 ms gives 0.5 × 3,600,000 / 600000 = 3.0.
				if (activity.elapsedMillis.longValue() != 0L) {
					// distance since start per hour
					activity.averageSpeed = ((activity.carData.getDistance() - activity.startSpeed) * 1000.0 * 60.0 * 60.0 / activity.elapsedMillis.longValue());
				}
			}
		} else {
			activity.startSpeed = -1.0;
			activity.averageSpeed = (0.0);
		}
		// All seven views are rewritten on every call, including when the car is not driving.
		activity.speedTextView.setText(activity.oneDecimalFormat.format(activity.carData.getSpeed()));
		activity.viameterTextView.setText(activity.oneDecimalFormat.format(activity.carData.getDistance()));
		activity.batteryTextView.setText(String.valueOf(activity.carData.getBatteryLevel()));
		activity.angleTextView.setText(activity.oneDecimalFormat.format(activity.carData.getAngle()));
		activity.powerTextView.setText(activity.oneDecimalFormat.format(activity.carData.getPower()));
		activity.averageSpeedTextView.setText(activity.oneDecimalFormat.format(activity.averageSpeed));
		// The environmental figure is the distance times 0.233, shown with up to two decimals.
		activity.environmentalTextView.setText(activity.twoDecimalFormat.format(activity.carData.getDistance() * 0.233) + "");
	}

	/**
	 * Does nothing when not connected. Otherwise it sends to CONTROL_ID with 0xB2 in header[0] and
	 * the command byte in header[4], with the other bytes zero.
	 */
	static void sendControlCommand(MyCarStatusActivity activity, byte command) {
		if (activity.bluetoothLink.isConnected()) {
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = AppConstants.CONTROL_ID;
			packet.mode = 0x05;
			packet.header[0] = (byte) 0xB2;
			packet.header[1] = 0;
			packet.header[2] = 0;
			packet.header[3] = 0;
			packet.header[4] = command;
			packet.header[5] = 0;
			packet.header[6] = 0;
			packet.header[7] = 0;
			packet.state = FrameType.DATA_FRAME;
			if (activity.bluetoothLink.isConnected()) {
				activity.bluetoothLink.writeMessage(packet);
			} else {
				Toast.makeText(activity, R.string.bluetooth_connect_break, android.widget.Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Packs two words to configAddress, which onCreate sets to CONFIG_ID or WRITE_PARAM_ID by car
	 * type: first in bytes 0–3, second in bytes 4–7.
	 */
	static void sendConfig(MyCarStatusActivity activity, int first, int second) {
		byte firstData[] = AppConstants.intToBytes(first);
		byte secondData[] = AppConstants.intToBytes(second);
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = activity.configAddress;
		packet.mode = 0x05;
		packet.header[0] = firstData[0];
		packet.header[1] = firstData[1];
		packet.header[2] = firstData[2];
		packet.header[3] = firstData[3];
		packet.header[4] = secondData[0];
		packet.header[5] = secondData[1];
		packet.header[6] = secondData[2];
		packet.header[7] = secondData[3];
		packet.state = FrameType.DATA_FRAME;
		if (activity.bluetoothLink.isConnected()) {
			activity.bluetoothLink.writeMessage(packet);
		} else {
			Toast.makeText(activity, R.string.bluetooth_connect_break, android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Decodes a config block read at fixed offsets (60 max speed, 72 sensitivity, 56 angle, 88
	 * anglez, 84 GPS, 80 light) into carData, then sets every control from carData and the fields
	 * filled by the request methods. Where setChecked or setProgress changes a value, it reaches
	 * the listeners registered in onCreate; initialized is set only after all of them.
	 */
	static void applyConfig(MyCarStatusActivity activity, byte[] data) {
		int rawMaxSpeed = AppConstants.bytesToInt(60, data);
		// Example: raw 57180 / 3812 = 15.0, so 15 in km; with speedScale 0.62 it is 9.3, so 9.
		// With wheelConstant 1000, raw 18000 gives 18.
		int scaledMaxSpeed = new BigDecimal(rawMaxSpeed / activity.wheelConstant * activity.speedScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		activity.carData.setMaxSpeed(scaledMaxSpeed);
		int sensitivity = AppConstants.bytesToInt(72, data);
		activity.carData.setSensitivity(sensitivity);
		// Only cars that fail the isModel check take the angle from this block; for the others,
		// carData's angle comes from requestAngle.
		if (!AppConstants.isModel(activity.carData.getCarType(), "")) {
			int rawAngle = AppConstants.bytesToInt(56, data);
			int angle = new BigDecimal(rawAngle / 65536.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			activity.carData.setAngle(angle);
		}
		int anglez = AppConstants.bytesToInt(88, data);
		activity.carData.setAnglez(anglez);
		int gpsState = AppConstants.bytesToInt(84, data);
		activity.carData.setGpsState(gpsState);
		int lightState = AppConstants.bytesToInt(80, data);
		activity.carData.setLightState(lightState);
		int speedMax = activity.carData.getMaxSpeed();
		new StringBuilder(String.valueOf(speedMax)).toString();
		// Values above maxSpeed still set the text to the raw number, while SeekBar.setProgress
		// caps the bar at its max. A negative value leaves both the bar and the text untouched.
		if (speedMax >= 0 && speedMax <= activity.maxSpeed) {
			activity.speedMaxSeekBar.setProgress(speedMax);
			activity.speedMaxTextView.setText(String.valueOf(speedMax));
		} else if (speedMax > activity.maxSpeed) {
			activity.speedMaxSeekBar.setProgress(speedMax);
			activity.speedMaxTextView.setText(String.valueOf(speedMax));
		}
		int carSensitivity = activity.carData.getSensitivity();
		// The bar is offset by 20, so 20..200 maps to progress 0..180; 110 gives progress 90. Any
		// value outside that range shows as 200 at full progress.
		if (carSensitivity >= 20 && carSensitivity <= 200) {
			activity.sensitivitySeekBar.setProgress(carSensitivity - 20);
			activity.sensitivityTextView.setText(String.valueOf(carSensitivity));
		} else {
			activity.sensitivitySeekBar.setProgress(180);
			activity.sensitivityTextView.setText(String.valueOf(200));
		}
		int carAnglez = activity.carData.getAnglez();
		// The ±5 bar is offset by 5 (-5..5 maps to 0..10), and values beyond it show the nearer
		// limit. onCreate shows only one of the two anglez rows per car type.
		if (carAnglez <= 5 && carAnglez >= -5) {
			activity.anglezSeekBar.setProgress(carAnglez + 5);
			activity.anglezTextView.setText(String.valueOf(carAnglez));
		} else if (carAnglez < -5) {
			activity.anglezSeekBar.setProgress(0);
			activity.anglezTextView.setText("-5");
		} else if (carAnglez > 5) {
			activity.anglezSeekBar.setProgress(10);
			activity.anglezTextView.setText("5");
		}
		int carAnglezV3 = activity.carData.getAnglez();
		// The same anglez value, clamped to ±3 and offset by 3 for the other car family's row; 2
		// gives progress 5, and -7 shows "-3" at progress 0.
		if (carAnglezV3 <= 3 && carAnglezV3 >= -3) {
			activity.anglezV3SeekBar.setProgress(carAnglezV3 + 3);
			activity.anglezV3TextView.setText(String.valueOf(carAnglezV3));
		} else if (carAnglezV3 < -3) {
			activity.anglezV3SeekBar.setProgress(0);
			activity.anglezV3TextView.setText("-3");
		} else if (carAnglezV3 > 3) {
			activity.anglezV3SeekBar.setProgress(6);
			activity.anglezV3TextView.setText("3");
		}
		// Values 0..10000 are divided by 10, so 5000 sets progress 500; a negative value sets 0,
		// and a value above 10000 sets 100.
		if (activity.soundVolume <= 10000 && activity.soundVolume >= 0) {
			activity.soundSeekBar.setProgress(activity.soundVolume / 10);
		} else if (activity.soundVolume < 0) {
			activity.soundSeekBar.setProgress(0);
		} else if (activity.soundVolume > 10000) {
			activity.soundSeekBar.setProgress(100);
		}
		// languageIndex 0 highlights the first button; any other value highlights the second.
		if (activity.languageIndex == 0) {
			activity.languageChangeLinearLayout.setBackgroundResource(R.drawable.mycar_status_language_1);
			activity.language1Button.setTextColor(activity.getResources().getColor(R.color.white));
			activity.language2Button.setTextColor(activity.getResources().getColor(R.color.red));
		} else {
			activity.languageChangeLinearLayout.setBackgroundResource(R.drawable.mycar_status_language_2);
			activity.language1Button.setTextColor(activity.getResources().getColor(R.color.red));
			activity.language2Button.setTextColor(activity.getResources().getColor(R.color.white));
		}
		if (activity.fastFunctionState == 1) {
			activity.fastFunctionToggle.setChecked(true);
		} else {
			activity.fastFunctionToggle.setChecked(false);
		}
		// The lock toggle follows the car's state, not a decoded config word: it is checked only
		// when the state is lock.
		if (activity.carData.getState() == CarStatus.lock) {
			activity.lockToggle.setChecked(true);
		} else {
			activity.lockToggle.setChecked(false);
		}
		int carGpsState = activity.carData.getGpsState();
		new StringBuilder(String.valueOf(carGpsState)).toString();
		if (carGpsState == 1) {
			activity.gpsToggle.setChecked(true);
		} else {
			activity.gpsToggle.setChecked(false);
		}
		int carLightState = activity.carData.getLightState();
		new StringBuilder(String.valueOf(carLightState)).toString();
		if (carLightState == 1) {
			activity.lightToggle.setChecked(true);
		} else {
			activity.lightToggle.setChecked(false);
		}
		// Battery type "2" leaves the toggle unchecked; any other string checks it.
		if (activity.carData.getBatteryType().equals("2")) {
			activity.batteryTypeToggle.setChecked(false);
		} else {
			activity.batteryTypeToggle.setChecked(true);
		}
		// Only 2, 3 and 4 change the pedal highlight; any other value leaves whatever the layout
		// shows.
		if (activity.pedalSensitivity == 2) {
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			activity.pedalHardButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.pedalMidButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.pedalSoftButton.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (activity.pedalSensitivity == 3) {
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			activity.pedalHardButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.pedalMidButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.pedalSoftButton.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (activity.pedalSensitivity == 4) {
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			activity.pedalHardButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.pedalMidButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.pedalSoftButton.setTextColor(activity.getResources().getColor(R.color.white));
		}
		activity.initialized = true;
	}

	/**
	 * Shows the loading dialog, then posts a form with a JSON "data" field holding the car id and
	 * battery type. The "token" field is AppConstants.token joined with "@" and a timestamp,
	 * passed through TokenEncoder. BatteryTypeResponseHandler receives the result; JSON or post
	 * exceptions are only printed.
	 */
	static void uploadBatteryType(MyCarStatusActivity activity) {
		LoadingDialogUtil.showLoading(activity);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject object = new JSONObject();
		try {
			object.put("", activity.carData.getCarId());
			object.put("batteryType", activity.carData.getBatteryType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		params.put("token", TokenEncoder.encode(AppConstants.token + "@" + TimeUtil.getTimestamp()));
		try {
			HttpUtil.postForm(ApiUrls.UPDATE_BATTERY_TYPE, params, new BatteryTypeResponseHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses its own soundEcuId slot; the word at offset 0 becomes soundVolume, which applyConfig
	 * scales onto the sound bar.
	 */
	static void requestSoundVolume(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.VOLUME_ID;
		packet.mode = 0x05;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.REMOTE_FRAME;
		BlePacket response = activity.bluetoothLink.awaitReply(activity.soundEcuId, packet, 1000);
		if (response != null) {
			activity.soundVolume = AppConstants.bytesToInt(0, response.header);
		}
	}

	/**
	 * Reads the language index on the shared pedalEcuId slot; with no reply, languageIndex keeps
	 * its previous value, 0 by default.
	 */
	static void requestLanguage(MyCarStatusActivity activity) {
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.languageType;
		packet.mode = 0x05;
		packet.header[0] = 0;
		packet.header[1] = 0;
		packet.header[2] = 0;
		packet.header[3] = 0;
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = FrameType.REMOTE_FRAME;
		BlePacket response = activity.bluetoothLink.awaitReply(activity.pedalEcuId, packet, 1000);
		if (response != null) {
			activity.languageIndex = AppConstants.bytesToInt(0, response.header);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_activity);
		speedTextView = (TextView) findViewById(R.id.speedTextView); // 当前速度
		averageSpeedTextView = (TextView) findViewById(R.id.averageSpeedTextView);
		viameterTextView = (TextView) findViewById(R.id.viameterTextView);
		batteryTextView = (TextView) findViewById(R.id.batteryTextView);
		angleTextView = (TextView) findViewById(R.id.angleTextView);
		powerTextView = (TextView) findViewById(R.id.powerTextView);
		speedUnitTextView = (TextView) findViewById(R.id.speedUnitTextView);
		averageSpeedUnitTextView = (TextView) findViewById(R.id.averageSpeedUnitTextView);
		viameterUnitTextView = (TextView) findViewById(R.id.viameterUnitTextView);
		batteryUnitTextView = (TextView) findViewById(R.id.batteryUnitTextView);
		angleUnitTextView = (TextView) findViewById(R.id.angleUnitTextView);
		powerUnitTextView = (TextView) findViewById(R.id.powerUnitTextView);
		speedMaxUnitTextView = (TextView) findViewById(R.id.speedMaxUnitTextView);
		// One asset typeface is applied to the value and unit views; createFromAsset fails if the
		// font file is not in the APK assets.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
		speedTextView.setTypeface(typeface);
		averageSpeedTextView.setTypeface(typeface);
		viameterTextView.setTypeface(typeface);
		batteryTextView.setTypeface(typeface);
		angleTextView.setTypeface(typeface);
		powerTextView.setTypeface(typeface);
		speedUnitTextView.setTypeface(typeface);
		averageSpeedUnitTextView.setTypeface(typeface);
		viameterUnitTextView.setTypeface(typeface);
		batteryUnitTextView.setTypeface(typeface);
		angleUnitTextView.setTypeface(typeface);
		powerUnitTextView.setTypeface(typeface);

		environmentalTextView = (TextView) findViewById(R.id.environmentalTextView);
		speedMaxTextView = (TextView) findViewById(R.id.speedMaxTextView);
		sensitivityTextView = (TextView) findViewById(R.id.sensitivityTextView);
		anglezTextView = (TextView) findViewById(R.id.anglezTextView);
		anglezV3TextView = (TextView) findViewById(R.id.anglezV3TextView);
		
		speedMaxSeekBar = (SeekBar) findViewById(R.id.speedMaxSeekBar);
		sensitivitySeekBar = (SeekBar) findViewById(R.id.sensitivitySeekBar);
		anglezSeekBar = (SeekBar) findViewById(R.id.anglezSeekBar);
		anglezV3SeekBar = (SeekBar) findViewById(R.id.anglezV3SeekBar);
		soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);
		
		// setTypeface
		speedMaxTextView.setTypeface(typeface);
		sensitivityTextView.setTypeface(typeface);
		anglezTextView.setTypeface(typeface);
		anglezV3TextView.setTypeface(typeface);

		languageChangeLinearLayout = (LinearLayout) findViewById(R.id.languageChangeLinearLayout);
		language1Button = (Button) findViewById(R.id.language1Button);
		language2Button = (Button) findViewById(R.id.language2Button);
		gpsToggle = (ToggleButton) findViewById(R.id.GPSToggleButton);
		lightToggle = (ToggleButton) findViewById(R.id.lightToggleButton);
		lockToggle = (ToggleButton) findViewById(R.id.lockToggleButton);
		fastFunctionToggle = (ToggleButton) findViewById(R.id.fastFunctionToggleButton);
		batteryTypeToggle  = (ToggleButton) findViewById(R.id.batteryTypeToggleButton);
		// One SeekBarListener and one ToggleListener instance serve all five bars and all five
		// toggles, so each must tell its views apart itself.
		seekBarListener = new SeekBarListener(this);
		speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
		sensitivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezSeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezV3SeekBar.setOnSeekBarChangeListener(seekBarListener);
		soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
		toggleListener = new ToggleListener(this);
		gpsToggle.setOnCheckedChangeListener(toggleListener);
		lightToggle.setOnCheckedChangeListener(toggleListener);
		lockToggle.setOnCheckedChangeListener(toggleListener);
		fastFunctionToggle.setOnCheckedChangeListener(toggleListener);
		batteryTypeToggle.setOnCheckedChangeListener(toggleListener);
		modifyPasswordLayout = ((LinearLayout) findViewById(R.id.modifyPasswordLinearLayout));
		firmwareUpgradeLayout = ((LinearLayout) findViewById(R.id.firmwareUpgradeLinearLayout));
		modifyPasswordLayout.setOnClickListener(this);
		firmwareUpgradeLayout.setOnClickListener(this);
		pedalSoftButton = (Button) findViewById(R.id.pedal_sensitivity_soft_Button);
		pedalMidButton = (Button) findViewById(R.id.pedal_sensitivity_mid_Button);
		pedalHardButton = (Button) findViewById(R.id.pedal_sensitivity_hard_Button);
		pedalSensitivityLayout = (LinearLayout) findViewById(R.id.pedal_sensitivity_linearLayout);
		pedalSoftButton.setOnClickListener(this);
		pedalMidButton.setOnClickListener(this);
		pedalHardButton.setOnClickListener(this);
		
		
		language1Button.setOnClickListener(this);
		language2Button.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener(this));
		// carData must already be held by MyApplicationLike, since everything below reads its car
		// type and name.
		carData = MyApplicationLike.getInstance().getCarData();
		// Three slots are reserved, and awaitReply needs their ids. onKeyDown releases them with
		// clearResponseSlots.
		lockEcuId = bluetoothLink.addResponseSlot();
		soundEcuId = bluetoothLink.addResponseSlot();
		pedalEcuId = bluetoothLink.addResponseSlot();
		languageLayout = (LinearLayout) findViewById(R.id.languageLinearLayout);
		findViewById(R.id.speedMaxLinearLayout);
		sensitivityLayout = (LinearLayout) findViewById(R.id.sensitivityLinearLayout);
		anglezLayout = (LinearLayout) findViewById(R.id.anglezLinearLayout);
		
		anglezV3Layout = (LinearLayout) findViewById(R.id.anglezV3LinearLayout);
		soundLayout = (LinearLayout) findViewById(R.id.soundLinearLayout);
		lockLayout = (LinearLayout) findViewById(R.id.lockLinearLayout);
		gpsLayout = (LinearLayout) findViewById(R.id.GPSLinearLayout);
		findViewById(R.id.lightLinearLayout);
		fastFunctionLayout  = (LinearLayout) findViewById(R.id.fastFunctionLinearLayout);
		pedalLayout  = (LinearLayout) findViewById(R.id.pedalLinearLayout);
		batteryTypeLayout = (LinearLayout) findViewById(R.id.batteryTypeLinearLayout);

		modifyPasswordContainer = (LinearLayout) findViewById(R.id.modifyPasswordLayout);
		firmwareUpgradeContainer = (LinearLayout) findViewById(R.id.firmwareUpgradeLayout);
		// Models passing isModel hide the sensitivity, anglez, lock, GPS, fast-function, battery
		// and language rows, and use max 18, WRITE_PARAM_ID and a wheel constant of 1000. Types
		// "20" and "21" keep the fast-function row; all other types hide it as well as the pedal
		// and ±3 anglez rows.
		if(AppConstants.isModel(carData.getCarType(), "")){
			sensitivityLayout.setVisibility(View.GONE);
			anglezLayout.setVisibility(View.GONE);
			lockLayout.setVisibility(View.GONE);
			gpsLayout.setVisibility(View.GONE);
			fastFunctionLayout.setVisibility(View.GONE);
			batteryTypeLayout.setVisibility(View.GONE);
			languageLayout.setVisibility(View.GONE);
			
			
			maxSpeed = 18;
			configAddress = AppConstants.WRITE_PARAM_ID;
			wheelConstant = 1000.0;
		} else if("20".equals(carData.getCarType())||"21".equals(carData.getCarType())){
			pedalLayout.setVisibility(View.GONE);
			anglezV3Layout.setVisibility(View.GONE);
			maxSpeed = 15;
			configAddress = AppConstants.CONFIG_ID;
			wheelConstant = 3812.0;
		}else {
			fastFunctionLayout.setVisibility(View.GONE);
			pedalLayout.setVisibility(View.GONE);
			anglezV3Layout.setVisibility(View.GONE);
			maxSpeed = 15;
			configAddress = AppConstants.CONFIG_ID;
			wheelConstant = 3812.0;
		}
		
		
		// Type "11" additionally hides the sound row, whichever branch above ran.
		if(carData.getCarType().equals("11")){
			soundLayout.setVisibility(View.GONE);
		}
		firmwareHelper = new GameDataPreferences(this, AppConstants.userName);

		// The upgrade row is visible either way. The password row is hidden only for cars failing
		// isModel whose stored firmware compares at or below 3.4.909.
		if ((AppConstants.compareVersion(firmwareHelper.getVersion(carData.getCarName()), "3.4.909") <= 0) && !AppConstants.isModel(carData.getCarType(), "")) {
			firmwareUpgradeContainer.setVisibility(View.VISIBLE);
			modifyPasswordContainer.setVisibility(View.GONE);
		} else {
			firmwareUpgradeContainer.setVisibility(View.VISIBLE);
			modifyPasswordContainer.setVisibility(View.VISIBLE);
		}

		// With no user or no metric, speedScale stays 1; a MILE setting switches it to 0.62.
		if ((settings != null) && (settings.getMetric() != null)) {
			if (settings.getMetric() == Metric.KM) {
				speedScale = 1;
				speedUnitTextView.setText("");
				averageSpeedUnitTextView.setText("");
				viameterUnitTextView.setText("");
				speedMaxUnitTextView.setText("");
			} else if (settings.getMetric() == Metric.MILE) {
				speedScale = 0.62;
				speedUnitTextView.setText("");
				averageSpeedUnitTextView.setText("");
				viameterUnitTextView.setText("");
				speedMaxUnitTextView.setText("");
			}
		}
		// The compound assignment truncates to int: 15 × 0.62 = 9.3 gives 9, and 18 × 0.62 = 11.16
		// gives 11, which becomes the seek bar maximum.
		maxSpeed *= speedScale;
		speedMaxSeekBar.setMax(maxSpeed);
		// The polling thread gets this activity only after carData, the slot ids, configAddress
		// and the scale constants have all been assigned.
		new Thread(new PollingTask(this)).start();
		String carId = "" + AppConstants.currentCarId;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// alive is the only state changed here; the response slots are released only in onKeyDown.
		alive = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event (repeat count 0) clears the response slots and finishes;
		// returning true consumes it, so the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			bluetoothLink.clearResponseSlots();
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
