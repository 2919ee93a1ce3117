/*
 * Runs an over-the-air firmware upgrade for the connected car over BLE. The screen shows the
 * stored version and asks the server for update info. After storage permission it downloads on a
 * new thread, then loads fw.bin and checks its XOR checksum. The image is written in 80-byte
 * packets, with progress posted to handler as message 6. When a write fails, a checksum and seek
 * exchange gets the offset the device resumes from; after repeated failures the sending thread
 * posts a message and blocks on lock until notified. The BLE methods block on replies, and the
 * cancelled flag set in onDestroy stops their loops.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

/**
 * OTA Upgrade
 */
@RuntimePermissions
public class FirmwareUpgradeActivity extends CommonActivity implements
		View.OnClickListener {
	private ImageButton backButton;// 返回按钮
	private RelativeLayout versionLayout;// 版本选项
	TextView currentVersionText;// 当前版本号
	TextView versionText;// 要更新的版本号
	private TextView versionSizeText;// 新文件的大小
	TextView progressText;// 进度条状态说明
	ProgressBar progressBar;// 升级进度条
	LinearLayout upgradeLayout;// 升级按钮
	TextView upgradeText;// 升级状态说明
	X5WebView descriptionView;// 描述信息
	LinearLayout webViewLayout;// 信息的layout
	private TextView titleText;
	private TextView cancelText;
	private TextView confirmText;
	OptionDialog progressDialog;
	ConfirmDialog resultDialog;

	String logTag = "FirmwareUpgradeActivity";// tag
	private BleManager bluetoothConnection = BleManager.getInstance();// 蓝牙管理实例
	CarData carData;// 车辆数据实例
	private String firmwareType;// 车辆的firmwareType
	String currentVersion;// 当前车辆的版本号
	String pendingLabel;
	/**
	 * When true, tapping upgrade only opens the already-latest dialog instead of requesting
	 * permissions and downloading.
	 */
	boolean isLatest = false;// 当前版本是否最新
	/**
	 * Every status code below goes here: what 6 carries progress in thousandths in arg1, and the
	 * other what values are sent bare.
	 */
	Handler handler = new UpgradeHandler(this);// 固件传送状态Handler
	/**
	 * Checksum, seek, status and ready replies all arrive on this slot, apart from data-write
	 * replies on writeChannelId.
	 */
	private int channelId;// 读取的蓝牙结果码返回
	private int writeChannelId;// 写蓝牙结果返回
	private int responseValue;// 解析蓝牙返回值
	int checksum;// checksum
	byte[] firmwareData;// firmware数据
	/**
	 * Monitor the transfer loops wait on after posting message 7 or 13; they stay blocked until
	 * other code calls notify on it.
	 */
	Object lock;// 升级线程重试的时候wait的锁
	/**
	 * 1 only after sendChecksum gets a non-negative reply; failed checksums and a successful ready
	 * poll set it to 0, and resumeFromOffset loops until it is 1.
	 */
	int deviceReady;
	/**
	 * Static, so shared by every instance; transferFirmware clears it before waiting and resumes
	 * only if it reads true after waking.
	 */
	static boolean retryRequested = false;
	static boolean transferring = false;// 是否正在从升级界面传送firmware
	boolean canUpgrade = false;// 是否可以升级
	/**
	 * Set only in onDestroy; the retry and transfer loops check it between steps to stop.
	 */
	boolean cancelled = false;
	String statusMessage="";
	
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_firmware_upgrade_activity);
		// Order matters: initUI binds views and allocates reply slots, initValues fills them and
		// starts the version request, then listeners are attached.
		initUI();
		initValues();
		initListener();
	}

	private void initUI() {
		// 初始化UI
		AppConstants.needReconnect = false;// 排除升级界面连接也会自动重连的功能标识
		backButton = (ImageButton) findViewById(R.id.backBtn);
		upgradeLayout = (LinearLayout) findViewById(R.id.upgradeLinearLayout);
		descriptionView = (X5WebView) findViewById(R.id.description);
		webViewLayout = (LinearLayout) findViewById(R.id.webviewly);

		versionLayout = (RelativeLayout) findViewById(R.id.versionRelativeLayout);
		versionText = (TextView) findViewById(R.id.versionTextView);
		versionSizeText = (TextView) findViewById(R.id.versionSizeTextView);

		progressText = (TextView) findViewById(R.id.upgradeProgressBarTextView);
		progressBar = (ProgressBar) findViewById(R.id.upgradeProgressBar);

		currentVersionText = (TextView) findViewById(R.id.currentversion);
		upgradeText = (TextView) findViewById(R.id.upgradeTextView);
		// Two reply slots are taken here and released by clearResponseSlots in onDestroy.
		channelId = bluetoothConnection.addResponseSlot();
		writeChannelId = bluetoothConnection.addResponseSlot();
		lock = new Object();
	}

	private void initValues() {
		// 初始化变量
		progressBar.setProgress(0);
		carData = MyApplicationLike.getInstance().getCarData();
		GameDataPreferences gameDataSp = new GameDataPreferences(this,
				AppConstants.userName);
		// requestFirmwareInfo, called next, sends this version and carData's model name, so both
		// must be set first.
		currentVersion = gameDataSp.getVersion(carData.getCarName());
		currentVersionText.setText(getString(R.string.layout_currentver)
				+ currentVersion);
		// 这里请求接口数据
		requestFirmwareInfo();
		firmwareType = carData.getModelName();
	}

	private void initListener() {
		// 初始化监听器
		versionLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		upgradeLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during a transfer asks for confirmation with quit dialog type 1; otherwise the
		// screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (transferring) {
				showQuitDialog(1);
			} else {
				finish();
			}

		}
		return false;
	}

	/**
	 * 显示退出对话框
	 */
	public final void showQuitDialog(int type) {
		// The dialog must be shown before titleText and the buttons are used, because
		// OptionDialog's onCreate, run on the first show, rebinds those fields to its views.
		progressDialog = new OptionDialog(FirmwareUpgradeActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Stretch the window to the display width; height wraps its content.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		progressDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		// Type 1 is the back-during-transfer case and type 2 the too-many-failures title; any
		// other value leaves the title as the layout sets it. Both listeners receive the type.
		if (type == 1) {
			titleText.setText(getString(R.string.src_quitupdate));
		} else if (type == 2) {
			titleText.setText(getString(R.string.src_failtoomuch));
		}

		confirmText.setOnClickListener(new ExitClickListener(this, type));
		cancelText.setOnClickListener(new DismissClickListener2(this, type));
	}

	public final void showResultDialog(int type) {
		resultDialog = new ConfirmDialog(this);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		resultDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		// Type 1 reports a successful send and the button gets FinishClickListener2; any other
		// type shows the failure title with DismissClickListener.
		if (type == 1) {
			titleText.setText(getString(R.string.src_sendfwsuccess));
			confirmText.setOnClickListener(new FinishClickListener2(this));
		} else {
			titleText.setText(getString(R.string.src_updatefail));
			confirmText.setOnClickListener(new DismissClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upgradeLinearLayout:
			// 立即更新
			if (canUpgrade) {
				// Not connected shows a toast; connected and already latest shows the retry/close
				// dialog; otherwise the storage permission request leads to the annotated
				// downloadFirmware.
				if (bluetoothConnection.isConnected()) {// 蓝牙连接正常
					if (isLatest) {// 已经是最新版本
						progressDialog = new OptionDialog(
								FirmwareUpgradeActivity.this);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.show();
						int width = getWindowManager().getDefaultDisplay()
								.getWidth();
						progressDialog.getWindow().setLayout(width,
								LayoutParams.WRAP_CONTENT);
						titleText.setText(getString(R.string.src_islastest));
						confirmText
								.setOnClickListener(new RetryClickListener(this));
						cancelText
								.setOnClickListener(new CloseClickListener(this));
					} else {
						// 继续检查SD卡读写权限
						PermissionHelper2.requestPermissions(FirmwareUpgradeActivity.this);		
					}
				} else {
					Toast.makeText(this,
							getString(R.string.src_carnotlink),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Same rule as the hardware back key.
		case R.id.backBtn:
			// 返回按钮
			if (transferring) {
				showQuitDialog(1);
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 蓝牙通信发送checksum
	 * 
	 * @param size
	 * @return 设备的返回值，失败时为-1
	 */
	public final int sendChecksum(int size) {
		// Stays -1 unless the device replies with a non-negative value, so -1 means no reply or a
		// negative one; deviceReady records the same outcome as 0 or 1.
		int result = -1;
		byte[] sizedata = AppConstants.intToBytes(size);
		new StringBuilder().append(size).append(" ")
				.append(AppConstants.bytesToHex(sizedata));

		BlePacket blePacket = new BlePacket();
		blePacket.type = 8;
		blePacket.command = AppConstants.cmdUpgradeChecksum;
		blePacket.mode = 5;

		blePacket.header[0] = 0;
		blePacket.header[1] = 0;
		blePacket.header[2] = 0;
		blePacket.header[3] = 0;

		// The value goes in header bytes 4 to 7; bytes 0 to 3 stay zero.
		blePacket.header[4] = sizedata[0];
		blePacket.header[5] = sizedata[1];
		blePacket.header[6] = sizedata[2];
		blePacket.header[7] = sizedata[3];
		//4.0 send command
		blePacket.state = AppConstants.CommandType.REQUEST;
		// Blocks until awaitReplyRetry returns a reply or null, so callers must not be on the UI
		// thread.
		BlePacket response = bluetoothConnection.awaitReplyRetry(channelId,
				blePacket, 3000);
		if (response != null) {
			// The first four reply header bytes are read as an int; resumeFromOffset uses this as
			// the resume offset.
			responseValue = AppConstants.bytesToInt(0, response.header);
			if(responseValue >= 0){
				deviceReady = 1;
				result = responseValue;
			}else{
				deviceReady = 0;
			}
		} else {
			deviceReady = 0;
		}
		return result;
	}

	/**
	 * 蓝牙通信发送seek
	 * 
	 * @param bstreamOffset
	 * @return 设备的返回值，无响应时为0
	 */
	public final int sendSeek(int bstreamOffset) {
		// 0 when no reply arrives, otherwise the device's value; resumeFromOffset keeps retrying
		// until this is 1.
		int result = 0;
		byte[] sizedata = AppConstants.intToBytes(bstreamOffset);

		BlePacket blePacket = new BlePacket();
		blePacket.type = 8;
		blePacket.command = AppConstants.cmdUpgradeSeek;
		blePacket.mode = 5;
		// Offset goes in header bytes 0 to 3, the opposite half from sendChecksum.
		blePacket.header[0] = sizedata[0];
		blePacket.header[1] = sizedata[1];
		blePacket.header[2] = sizedata[2];
		blePacket.header[3] = sizedata[3];
		blePacket.header[4] = 0;
		blePacket.header[5] = 0;
		blePacket.header[6] = 0;
		blePacket.header[7] = 0;
		//4.0 send command
		blePacket.state = AppConstants.CommandType.REQUEST;
		BlePacket response = bluetoothConnection.awaitReplyRetry(channelId,
				blePacket, 3000);
		if (response != null) {
			new StringBuilder().append(dateFormat.format(new Date()))
					.append("seek")
					.append(AppConstants.bytesToHex(response.header));
			result = AppConstants.bytesToInt(0, response.header);
		}
		return result;
	}

	/**
	 * 蓝牙发送的状态查询
	 * 
	 * @return 设备的返回值，无响应时为0
	 */
	public final int queryStatus() {
		// Callers get 0 both when no reply arrives and when the device reports 0.
		int result = 0;

		BlePacket blePacket = new BlePacket();
		blePacket.type = 8;
		blePacket.command = AppConstants.cmdUpgradeStatus;
		blePacket.mode = 5;
		blePacket.header[0] = 0;
		blePacket.header[1] = 0;
		blePacket.header[2] = 0;
		blePacket.header[3] = 0;
		blePacket.header[4] = 0;
		blePacket.header[5] = 0;
		blePacket.header[6] = 0;
		blePacket.header[7] = 0;
		//4.0 send command
		blePacket.state = AppConstants.CommandType.REQUEST;
		BlePacket response = bluetoothConnection.awaitReplyRetry(channelId,
				blePacket, 3000);
		if (response != null) {
			result = AppConstants.bytesToInt(0, response.header);
		}
		return result;
	}

	/**
	 * 蓝牙命令查询设备是否准备好传输
	 * 
	 * @return 0 没准备好，1准备好了
	 */
	private int waitForDeviceReady() {
		int status = 0;
		// retryCount starts at -1 and goes up before each request, so at most six ready requests
		// go out (counts 0 to 5) before it reaches 6 and the loop ends.
		int retryCount = -1;

		BlePacket blePacket = new BlePacket();
		blePacket.type = 8;
		blePacket.command = AppConstants.cmdUpgradeReady;
		blePacket.mode = 5;
		blePacket.header[0] = 0;
		blePacket.header[1] = 0;
		blePacket.header[2] = 0;
		blePacket.header[3] = 0;
		blePacket.header[4] = 0;
		blePacket.header[5] = 0;
		blePacket.header[6] = 0;
		blePacket.header[7] = 0;
		//4.0 send command
		blePacket.state = AppConstants.CommandType.REQUEST;
		BlePacket response = null;
		do {
			// Short-circuit: a last reply of 1 ends the loop without touching retryCount; a null
			// reply also counts as a try.
			if (response != null && status == 1
					|| (retryCount += 1) > 5) {
				int ready;
				if (response != null) {
					int result = AppConstants.bytesToInt(0, response.header);
					// Ready: deviceReady is cleared so the following checksum exchange has to set
					// it again.
					if (result == 1) {
						ready = 1;
						deviceReady = 0;
					} else {
						// Not ready: posts 11, resets the bar, posts 1408 and posts progress 0;
						// the no-reply branch below does the same.
						ready = 0;
						handler.sendEmptyMessage(11);
						progressBar.setProgress(0);
						handler.sendEmptyMessage(1408);
						Message message = new Message();
						message.arg1 = 0;
						message.what = 6;
						handler.sendMessage(message);
					}
				} else {
					ready = 0;
					handler.sendEmptyMessage(11);
					progressBar.setProgress(0);
					handler.sendEmptyMessage(1408);
					Message message = new Message();
					message.arg1 = 0;
					message.what = 6;
					handler.sendMessage(message);
				}
				return ready;
			}
			response = bluetoothConnection.awaitReplyRetry(channelId,
					blePacket, 3000);
			if (response != null) {
				status = AppConstants.bytesToInt(0, response.header);
			}
		} while (true);
	}

	// 重试时重新发送checksum和seek，返回设备给出的续传位置
	private int resumeFromOffset(int currentOffset) {
		int filesize = 0;
		// firmwareType为"1"时，必须一直读取状态，直到设备ready
		if (AppConstants.isModel(firmwareType, "1")) {
			// Each waitForDeviceReady call sends up to six requests and posts its failure messages
			// whenever it returns 0.
			int nl = waitForDeviceReady();
			while (nl != 1) {
				if (cancelled) {
					break;
				}
				nl = waitForDeviceReady();
			}
		}
		try {
			// Pause 1.5 s between readiness and the first checksum exchange.
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Sends the image checksum; the reply is taken as the offset to resume from.
		filesize = sendChecksum(checksum);
		int retriesCount = 0;
		// Up to five more checksum attempts 500 ms apart; on the sixth failure it posts 13 and
		// blocks on lock until notified, then counts from zero again.
		while (deviceReady != 1) {
			if(cancelled){
				break;
			}
			retriesCount++;
			if (retriesCount > 5) {
				handler.sendEmptyMessage(13);
				synchronized (lock) {
					try {
						lock.wait();
						retriesCount = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				filesize = sendChecksum(checksum);
			}
		}
		new StringBuilder().append("filesize:").append(filesize)
				.append("offset:").append(currentOffset);
		int retryCount2 = 0;
		// 必须返回结果==1,才能继续传数据
		int result = sendSeek(filesize);
		while (result != 1) {
			if(cancelled){
				break;
			}
			retryCount2++;
			if (retryCount2 > 5) {
				handler.sendEmptyMessage(13);
				synchronized (lock) {
					try {
						lock.wait();
						retryCount2 = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				filesize = sendChecksum(checksum);
				result = sendSeek(filesize);
			}
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The caller continues writing from this device-supplied offset.
		return filesize;
	}

	/**
	 * 传输整个文件
	 * 
	 * @param dataToSend
	 * @param currentOffset
	 */
	public final void transferFirmware(byte[] dataToSend, int currentOffset) {
		int retryCount = 0;

		// Runs while offset <= length; offset == length at the top means the whole image was
		// written.
		while (currentOffset <= dataToSend.length && !cancelled) {
			// 传输完成
			if (currentOffset == dataToSend.length) {
				// Final progress 1000, a readiness poll, then message 1.
				Message message = new Message();
				message.arg1 = 1000;
				message.what = 6;
				handler.sendMessage(message);
				waitForDeviceReady();
				handler.sendEmptyMessage(1);
				break;
			}
			// max length 80
			byte[] currentPayload = null;
			// Chunks are 80 bytes, the tail is what remains. Example with 200 bytes: offsets 0 and
			// 80 send 80 each, offset 160 sends 40.
			if (dataToSend.length - currentOffset > 80) {
				currentPayload = copyData(dataToSend, currentOffset);
			} else {
				// 不大于80时，len就等于差值
				currentPayload = copyRestData(dataToSend,
						dataToSend.length - currentOffset, currentOffset);
			}
			int payLoadLength = currentPayload.length;
			byte[] payloadLength = AppConstants
					.intToBytes(currentPayload.length);
			BlePacket blePacket = new BlePacket();
			// Write Bytes
			blePacket.type = -2;
			blePacket.command = AppConstants.cmdUpgradeWrite;
			blePacket.mode = 5;
			blePacket.header[0] = payloadLength[0];
			blePacket.header[1] = payloadLength[1];
			blePacket.header[2] = payloadLength[2];
			blePacket.header[3] = payloadLength[3];
			blePacket.header[4] = 0;
			blePacket.header[5] = 0;
			blePacket.header[6] = 0;
			blePacket.header[7] = 0;
			//4.0 send command
			blePacket.state = AppConstants.CommandType.REQUEST;
			blePacket.option = AppConstants.ByteOrderFlag.on;
			blePacket.payload = currentPayload;

			BlePacket response = bluetoothConnection
					.awaitReplyRetry(writeChannelId, blePacket,
							2000);

			int result = 0;

			if (response != null) {
				result = AppConstants.bytesToInt(0,
						response.header);
			}
			// Only a reply of 1 counts as written; no reply leaves 0 and takes the failure path.
			if (1 == result) {
				int sendLength = currentOffset + payLoadLength;
				if (sendLength < dataToSend.length) {
					currentOffset = sendLength;
					// Progress in thousandths: offset 80 of 200 gives 0.4 * 1000 = 400.
					float progressFloat = (float) currentOffset
							/ dataToSend.length;
					int progress = (int) (progressFloat * 1000);
					Message message = new Message();
					message.arg1 = progress;
					message.what = 6;
					handler.sendMessage(message);
					continue;
				} else {
					Message message2 = new Message();
					message2.arg1 = 1000;
					message2.what = 6;
					handler.sendMessage(message2);
					
					waitForDeviceReady();
					handler.sendEmptyMessage(1);
					break;
				}
			} else {
				// retryCount resets only after a requested retry, so it counts failures over the
				// whole transfer, not in a row; the 26th failure triggers the wait.
				retryCount += 1;
				if (retryCount > 25) {
					// Cleared before message 7, so after waking it is true only if something set
					// it while this thread waited.
					retryRequested = false;
					handler.sendEmptyMessage(7);
					synchronized (lock) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (retryRequested) {
							currentOffset = resumeFromOffset(currentOffset);
							retryCount = 0;
							continue;
						}
						// No retry requested: message 0, close the progress dialog and stop.
						handler.sendEmptyMessage(0);
						progressDialog.dismiss();
						break;
					}
				}
				// Fewer than 26 failures: resync through checksum and seek and continue at the
				// device's offset, which may differ from the local one.
				currentOffset = resumeFromOffset(currentOffset);
			}
		}
	}

	/**
	 * Copies len bytes from offset; the caller passes len = length - offset, at most 80.
	 */
	private static byte[] copyRestData(byte[] src, int len, int offset) {
		int i = 0;
		byte[] appPayload = new byte[len];
		int j = offset;
		while (j < offset + len) {
			appPayload[i] = src[j];
			i += 1;
			j += 1;
		}
		return appPayload;
	}

	/**
	 * Always 80 bytes; it is only called when more than 80 remain, so src[offset + 79] exists.
	 */
	private static byte[] copyData(byte[] src, int offset) {
		int i = 0;
		int payloadLength = 80;
		byte[] appPayload = new byte[payloadLength];
		int j = offset;
		while (j < offset + payloadLength) {
			appPayload[i] = src[j];
			i += 1;
			j += 1;
		}
		return appPayload;
	}

	/**
	 * 校验文件，除最后一个byte外所有byte异或，结果与最后一个byte进行校验
	 * 
	 * @param bytes
	 * @return
	 */
	private static byte computeChecksum(byte[] bytes) {
		// XOR of every byte but the last; the last byte of the file must equal it. Example {0x01,
		// 0x02, 0x03}: 0x01 ^ 0x02 = 0x03, which matches. Empty or one-byte input gives 0.
		byte result = 0;
		for (int i = 0; i < bytes.length - 1; i++) {
			result ^= bytes[i];
		}
		AppConstants.bytesToHex(new byte[] { result });
		return result;
	}

	// 开始升级流程
	public final void startUpgrade() {
		// The send thread is started only with a live connection; otherwise only the status text
		// changes.
		if (bluetoothConnection.isConnected()) {
			FirmwareSendThread sendThread = new FirmwareSendThread(this);
			sendThread.start();
		} else {
			progressText.setText(getString(R.string.src_bluenotconnect));
		}
	}

	// 请求网络获取升级信息
	public final void requestFirmwareInfo() {
		// No token, no request. The form holds an encoded token with a timestamp and a JSON data
		// field with model name and version; any exception is printed and the request skipped.
		if (AppConstants.token != null) {
			TimeUtil timeUtil = new TimeUtil();			
			
			HashMap<String, String> requestModel = new HashMap<String, String>();
			JSONObject jsob = new JSONObject();
			try {
				requestModel.put("token",TokenEncoder.encode(AppConstants.token + ""+ TimeUtil.getTimestamp()));
				jsob.put("firmwareType", carData.getModelName());
				jsob.put("version", currentVersion);
				requestModel.put("data", jsob.toString());
				// Asynchronous; VersionCheckCallback handles the reply.
				HttpUtil.postWithTag(this, ApiUrls.FIRMWARE_VERSION_CHECK,
						requestModel,new VersionCheckCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
	final void downloadFirmware(){
			// Cleared first so taps on the upgrade button are ignored while the download thread
			// runs.
			canUpgrade = false;
			upgradeText.setText(getString(R.string.src_updating));
			progressText.setText(getString(R.string.src_fwdloding));
			FirmwareDownloadThread downloadThread = new FirmwareDownloadThread(
					this);
			downloadThread.start();
	}

  @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
  final void onStoragePermissionDenied(){
    Toast.makeText(FirmwareUpgradeActivity.this,
      R.string.sd_permission_deny, Toast.LENGTH_LONG)
      .show();
  }

	  @Override
	  public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
		  super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		  // Forward the result so the annotated downloadFirmware or onStoragePermissionDenied
		  // runs.
		  PermissionHelper2.onPermissionResult(this,requestCode,grantResults);
	  }
	// 读取下载完成的firmware
	public final void loadFirmwareFile() {
		File firmwareFile = null;
		try {
			final byte[] temp = new byte[1024];
			int len;
			// Reads fw.bin from the app files directory fully into memory in 1 KB reads.
			firmwareFile = new File(getFilesDir()
					+ "/fw.bin");
			FileInputStream fileInput = new FileInputStream(firmwareFile);
			ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
			while ((len = fileInput.read(temp)) != -1) {
				output.write(temp, 0, len);
			}
			firmwareData = output.toByteArray();
			len = firmwareData.length;
			new StringBuilder().append(len);
			fileInput.close();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		}
		// A read error leaves firmwareData as it was, null on a first attempt, which the check
		// below treats as a failed download.
		int firmwareLength = firmwareData == null ? 0 : firmwareData.length;
		new StringBuilder().append(firmwareLength);
		if (firmwareData == null || firmwareData.length == 0) {
			progressText.setText(getString(R.string.src_fwdlfail));
			handler.sendEmptyMessage(1408);
		} else {
			byte checkResponse = computeChecksum(firmwareData);
			// Masked to 0..255, so a byte of 0xF0 (-16) becomes 240 before it is sent.
			checksum = checkResponse & 0xFF;
			// checksum验证失败
			if (checkResponse != firmwareData[firmwareData.length - 1]) {
				progressText.setText(getString(R.string.src_fwdlfail));// 固件下载失败
				handler.sendEmptyMessage(1408);
			} else {
				// Size shown in whole KB, rounded down: 2500 bytes shows 2. Message 14 follows a
				// good check.
				versionSizeText.setText(firmwareData.length / 1024 + "");
				handler.sendEmptyMessage(14);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the loops at their next check, releases reply slots only when Bluetooth is
		// supported and turns back on the auto-reconnect disabled in initUI.
		cancelled = true;
		firmwareData = null;
		if (AppConstants.bluetoothSupported) {
			bluetoothConnection.clearResponseSlots();
		}
		// 设置自动重连
		AppConstants.needReconnect = true;
		super.onDestroy();
	}

	public final void showInterruptDialog() {
		// Same show-then-use order as showQuitDialog, with the interrupt title and its own
		// listeners.
		progressDialog = new OptionDialog(FirmwareUpgradeActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		progressDialog.getWindow()
				.setLayout(width, LayoutParams.WRAP_CONTENT);
		titleText.setText(getString(R.string.src_interrupt));
		confirmText.setOnClickListener(new ConfirmClickListener(this));
		cancelText.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * 整个OTA需要的弹窗
	 */
	public final class OptionDialog extends AlertDialog {
		private FirmwareUpgradeActivity activity;

		public OptionDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			// Always the outer activity, whatever context is passed in.
			activity = FirmwareUpgradeActivity.this;
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.myinformation_dialog);
			// Each new dialog rebinds the activity's shared title, confirm and cancel fields, so
			// they refer to the latest dialog's views.
			activity.titleText = (TextView) findViewById(R.id.titleTv);
			activity.confirmText = (TextView) findViewById(R.id.confirmTv);
			activity.cancelText = (TextView) findViewById(R.id.cancleTv);
		}
	}

	/**
	 * Confirm-only layout; it rebinds titleText and confirmText but leaves cancelText pointing at
	 * the last OptionDialog's view.
	 */
	public final class ConfirmDialog extends AlertDialog {
		private FirmwareUpgradeActivity activity;

		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = FirmwareUpgradeActivity.this;
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.myinformation_dialog_confirm);
			activity.titleText = (TextView) findViewById(R.id.titleTv);
			activity.confirmText = (TextView) findViewById(R.id.confirmTv);
		}
	}
}
