/*
 * Maintains one Bluetooth LE link to the car through a lazily created singleton that owns the
 * adapter, the open GATT and the connection flags. Incoming notification chunks are gathered until
 * a frame ends, decoded byte by byte by FrameParser and then routed by command: broadcast as
 * intents, parsed into the app's car data, or copied into every ready response slot and posted on
 * the EventBus. Outgoing packets are framed and escaped by writeMessage and sent in 20-byte
 * characteristic writes. awaitReply and awaitReplyRetry pair a write with blocking reads from a
 * slot, so a caller first takes a slot id from addResponseSlot. Static helpers take the manager as
 * an argument and change its flags or GATT.
 */
package com.bralatix.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.bralatix.JavaBean.ble.BleconnectMsg;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.scv.K5Message;
import com.bralatix.eventbus.scv.K5Password;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class BleManager {
	/**
	 * 单例对象
	 */
	private static BleManager instance = null;
	/**
	 * Stays null when the device lacks the LE feature; initAdapter can fill it in later from a
	 * given Context.
	 */
	private BluetoothManager bluetoothManager;
	/**
	 * 蓝牙适配器
	 */
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * 蓝牙GATT
	 */
	BluetoothGatt gatt;
	// 蓝牙硬件是否支持
	private boolean bluetoothSupported = false;
	/**
	 * 是否在连接
	 */
	boolean connecting = false;
	/**
	 * 是否已连接
	 */
	boolean connected = false;
	/**
	 * 是否可读
	 */
	boolean readable = true;
	/**
	 * 是否可写
	 */
	boolean writable = true;
	/**
	 * 是否请求断开
	 */
	private boolean disconnectRequested = false;
	private boolean autoConnect = true;
	/**
	 * 数据是否准备好
	 */
	boolean dataReady = false;
	/**
	 * 蓝牙数据接受缓存
	 */
	byte[] receiveBuffer = new byte[2048];
	/**
	 * Receives a copy of receiveBuffer when a frame ends; only its first receiveLength bytes are
	 * fed to frameParser.
	 */
	byte[] frameBuffer = new byte[2048];// 蓝牙数据解析缓存
	/**
	 * 蓝牙数据长度
	 */
	int receiveLength = 0;
	/**
	 * 数据解析
	 */
	FrameParser frameParser = new FrameParser();
	/**
	 * Created only when an adapter exists; sendMessage runs its ResponseWaitTask jobs here.
	 */
	private ExecutorService executor;
	/**
	 * 响应回调slot
	 */
	private ArrayList<ResponseSlot> responseSlots = new ArrayList<ResponseSlot>();
	/**
	 * One callback instance is passed to every connectGatt call.
	 */
	private final BluetoothGattCallback gattCallback = new GattCallback(this);
	/**
	 * 扫描回调
	 */
	private BluetoothAdapter.LeScanCallback scanCallback;
	private BluetoothDevice device;
	double signalStrength;
	/**
	 * 写数据特征
	 */
	BluetoothGattCharacteristic writeCharacteristic;
	/**
	 * Static and updated only by writes of command 0x0F550113, so the 300 ms gap in writeMessage
	 * applies to those writes alone.
	 */
	private static long lastWriteTime;

	/**
	 * While ready, a slot gets a copy of every decoded frame that notifySlots delivers. Its
	 * monitor pairs notify in notifySlots with wait in readFromSlot.
	 */
	private class ResponseSlot {
		boolean ready = true;
		CircularQueue<byte[]> queue = new CircularQueue<byte[]>();
	}

	/**
	 * 数据协议解析类
	 */
	private class FrameParser {
		private byte prevByte = 0;
		private boolean inFrame = false;
		private boolean escaped = false;
		private int count = 0;
		public int length = 0;
		private byte checksum = 0;
		public byte[] buffer = new byte[1024];

		/**
		 * Example: AA AA 01 02 03 55 55. The first AA only sets prevByte, and the second opens the
		 * frame. 01, 02, 03 and the first 55 are stored, so count is 4 and checksum is 0x5B. The
		 * closing 55 sets count to 3 and length to 2, then subtracts 0x55 and buffer[2] to leave
		 * 3. That equals buffer[2], so the call returns true with payload 01 02. The checksum byte
		 * is the sum of the payload bytes modulo 256.
		 */
		public synchronized boolean feed(byte value) {
			boolean frameCompleted = false;
			// A full buffer also restarts the frame at count 0. The byte that triggers the restart
			// is not stored.
			if ((value == (byte) 0xAA && prevByte == (byte) 0xAA)
					|| count >= buffer.length) {
				count = 0;
				inFrame = true;
				prevByte = value;
			} else if (value == 0x55 && prevByte == 0x55 && inFrame) {
				count--; // 先前已经记录过一次0x55，所以，减回来，此处仅仅是为了校验字节记录到队列
				length = count - 1; // 不包括校验字节
				// checksum has already absorbed the checksum byte and the first 0x55, so both are
				// taken back out before the comparison.
				checksum -= 0x55;
				checksum -= buffer[length]; // 扣除校验字节
				prevByte = value;
				inFrame = false;

				// 验证校验字
				if (checksum == buffer[length]) {
					frameCompleted = true;
				}
				// A frame that fails the check returns false, but length and buffer still hold its
				// bytes.
				checksum = 0x00;
			} else {
				prevByte = value;
				if (inFrame) {
					// An escaped byte is stored as is. Setting prevByte to 0xA5 stops an escaped
					// 0xAA or 0x55 from pairing with the next byte into a start or end marker.
					if (escaped) {
						buffer[count++] = prevByte;
						checksum += value;
						escaped = false;
						prevByte = (byte) 0xA5; // 规避转义字\u00A5
					} else {// 未转义
						// The 0xA5 escape byte is neither stored nor added to the checksum.
						if (value == (byte) 0xA5) {
							escaped = true;
						} else {
							buffer[count++] = value;
							checksum += value;
						}
					}
				}
			}
			return frameCompleted;
		}
	}

	/**
	 * 接收蓝牙数据事件监听
	 */
	public interface ResponseListener {
		void onSlotReady(int slot);
		void onPacketReceived(BlePacket packet);
	}

	/**
	 * 蓝牙连接监听
	 */
	public interface ConnectListener {
		void onConnected();
		void onDisconnected();
	}

	/**
	 * Listeners are held weakly, so the caller must keep its own strong reference for callbacks to
	 * stay reachable.
	 */
	WeakReference<ConnectListener> connectionListener;
	WeakReference<ResponseListener> dataListener;

	/**
	 * 解析0xAA ... 校验 0xBB格式的数据，校验值为24减去数据中为1的位数
	 * 
	 * @param characteristic
	 */
	static void parseK5Notification(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		int length = value.length;
		byte[] message;
		// A framed message is 0xAA, data bytes, check byte, 0xBB. The loop counts the 1-bits in
		// value[1] through value[length-3]. With a 6-byte value AA 01 02 03 14 BB, the bits are
		// 1+1+2=4, and 24-4=20=0x14 passes. The three bytes after 0xAA are then posted as a
		// K5Message.
		if (value[0] == (byte) 0xAA && value[length - 1] == (byte) 0xBB) {
			int bitCount = 0;
			for (int i = 1; i < length - 2; i++) {
				bitCount += (value[i] >> 7 & 1) + (value[i] >> 6 & 1)
						+ (value[i] >> 5 & 1) + (value[i] >> 4 & 1)
						+ (value[i] >> 3 & 1) + (value[i] >> 2 & 1)
						+ (value[i] >> 1 & 1) + (value[i] & 1);
			}
			if (24 - bitCount == value[length - 2]) {
				message = new byte[3];
				System.arraycopy(value, 1, message, 0, 3);
			} else {
				message = null;
			}
		} else {
			// 密码校验结果
			if (value.length == 7) {
				if ("CODE_OK".equals(new String(value))) {
					EventBus.getDefault().post(new K5Password(true));
				} else {
					EventBus.getDefault().post(new K5Password(false));
				}
			}
			message = null;
		}
		if (message != null) {
			EventBus.getDefault().post(new K5Message(message));
		}
	}

	/**
	 * 缓存蓝牙通知数据，收到帧尾后解析并分发
	 * 
	 * @param manager
	 * @param characteristic
	 */
	static void parseNotification(BleManager manager,
			BluetoothGattCharacteristic characteristic) {
		// Each notification is one chunk of a frame.
		byte[] value = characteristic.getValue();
		AppConstants.bytesToInt(0, value);
		// 帧头，重新开始缓存
		if (value.length >= 2 && value[0] == (byte) 0xAA
				&& value[1] == (byte) 0xAA) {
			// A chunk opening with 0xAA 0xAA restarts the buffer. receiveLength is not cleared
			// after a frame is dispatched, so only such a chunk or an overflow restarts it.
			manager.receiveLength = 0;
		}
		// 缓存溢出，丢弃未结束的数据重新开始缓存
		if (manager.receiveLength + value.length > manager.receiveBuffer.length) {
			manager.receiveLength = 0;
		}
		// Bytes beyond the 2048-byte buffer are dropped.
		for (int i = 0; i < value.length
				&& manager.receiveLength < manager.receiveBuffer.length; i++) {
			manager.receiveBuffer[manager.receiveLength] = value[i];
			manager.receiveLength++;
		}
		boolean frameEnded;
		// A chunk of 20 or more bytes continues the frame unless bytes 18 and 19 are both 0x55. A
		// shorter chunk always ends it, so a 12-byte chunk closes the frame.
		if (value.length >= 20 && (value[18] != 0x55 || value[19] != 0x55)) {
			frameEnded = false;
		} else {
			// The whole 2048-byte buffer is copied, but only receiveLength bytes are parsed below.
			System.arraycopy(manager.receiveBuffer, 0, manager.frameBuffer, 0,
					manager.receiveBuffer.length);
			AppConstants.bytesToHex(manager.frameBuffer);
			frameEnded = true;
		}
		if (frameEnded) {
			// Several complete frames in one buffer are each handled in turn, because feed returns
			// true once per valid end marker.
			for (int i = 0; i < manager.receiveLength; i++) {
				if (manager.frameParser.feed(manager.frameBuffer[i])) {
					// The first four payload bytes form the command with buffer[0] as the lowest
					// byte. For example, 13 01 55 0F gives 0x0F550113.
					int high = (((manager.frameParser.buffer[3] | 0) << 8
							| manager.frameParser.buffer[2]) << 8
							| manager.frameParser.buffer[1]) << 8;
					int command = manager.frameParser.buffer[0] | high;
					// fastInformationMode is checked first, and parseCarData only decides when
					// that mode is off.
					if (command == 0x0F550113) {
						if (AppConstants.fastInformationMode) {
							Intent intent = new Intent();
							intent.setAction(AppConstants.FAST_INFO_ACTION);
							byte[] data = new byte[manager.frameParser.length];
							for (int j = 0; j < manager.frameParser.length; j++) {
								data[j] = manager.frameParser.buffer[j];
							}
							intent.putExtra("FastInformation", data);
							MyApplicationLike.getInstance().getApplication()
									.getApplicationContext().sendBroadcast(intent);
						} else if (!AppConstants.parseCarData) {
							Intent intent = new Intent();
							intent.setAction(AppConstants.ACTION_CAR_MESSAGE);
							byte[] data = new byte[manager.frameParser.length];
							for (int j = 0; j < manager.frameParser.length; j++) {
								data[j] = manager.frameParser.buffer[j];
							}
							intent.putExtra("Action", data);
							MyApplicationLike.getInstance().getApplication()
									.getApplicationContext().sendBroadcast(intent);
							// the same frame for the screens that listen under their own names: a data block
							// (car state, recorder speeds) or an 8-byte report of wheel moves (not to the painted-position
							// receivers: they would read the same 8 bytes as a position and overwrite the moves)
							intent.putExtra("FastInformation", data);
							// Each copy carries both the Action and FastInformation extras, and
							// only the action changes. The choice depends on the payload length:
							// more than 16 bytes, or at most 16.
							for (String action : data.length > 16 ? new String[] {AppConstants.ACTION_CAR_STATE, AppConstants.ACTION_RECORDER_DATA}
									: new String[] {AppConstants.ACTION_MOVE, AppConstants.ACTION_MOTION_DATA}) {
								MyApplicationLike.getInstance().getApplication()
										.getApplicationContext().sendBroadcast(new Intent(intent).setAction(action));
							}
						} else {
							Intent intent = new Intent();
							intent.setAction(AppConstants.ACTION_CAR_DATA);
							byte[] data = new byte[manager.frameParser.length];
							for (int j = 0; j < manager.frameParser.length; j++) {
								data[j] = manager.frameParser.buffer[j];
							}
							// The realtime bytes are written into the app's CarData before
							// ACTION_CAR_DATA is sent. That intent carries no extras.
							CarMessageCodec.parseRealtimeData(new BlePacket(data),
									MyApplicationLike.getInstance().getCarData());
							MyApplicationLike.getInstance().getApplication()
									.getApplicationContext().sendBroadcast(intent);
						}
					} else {
						// Every other command reaches the response slots first and then the
						// EventBus as a CANMessageEvent.
						manager.notifySlots(manager.frameParser.buffer,
								manager.frameParser.length);
						byte[] data = new byte[manager.frameParser.length];
						for (int j = 0; j < manager.frameParser.length; j++) {
							data[j] = manager.frameParser.buffer[j];
						}
						EventBus.getDefault().post(
								new CANMessageEvent(new BlePacket(data)));
						// Only the first 0x0F060101 frame while carInfoReceived is false builds
						// car info; later ones reach only the slots and the bus.
						if (command == 0x0F060101 && !AppConstants.carInfoReceived) {
							EventBus.getDefault().post(new BleconnectMsg(1));
							AppConstants.carInfoReceived = true;
							// 取最后18字节的车辆信息
							byte[] info = new byte[18];
							// Within the last 18 bytes, bytes 9 to 16 form the serial number.
							System.arraycopy(data, data.length - 18, info, 0, 18);
							CarData carData = new CarData();
							byte[] serial = new byte[8];
							System.arraycopy(info, 9, serial, 0, 8);
							carData.setSerialNumber(AppConstants
									.bytesToString(serial));
							StringBuffer buffer = new StringBuffer();
							// The firmware version is info[1]*10+info[0] as decimal text, so
							// info[0]=3 and info[1]=2 give "23".
							buffer.append(info[1] * 10 + info[0]);
							carData.setFirmwareVersion(buffer.toString());
							buffer.append(info[1]);
							// A new CarData object replaces the app's current one.
							MyApplicationLike.getInstance().setCarData(carData);
						} else if (command == 0x0F060102) {
							AppConstants.secondaryInfoReceived = true;
						}
					}
				}
			}
		}
	}

	/** 服务发现结果已到或连接断开：不再处于连接中 */
	static void clearConnectionState(BleManager manager) {
		// Only connecting is cleared; connected is left as it is.
		manager.connecting = false;
	}

	/** 断开后关闭GATT */
	static void closeGatt(BleManager manager) {
		// Setting gatt to null afterwards lets connect and close skip the already closed handle.
		if (manager.gatt != null) {
			manager.gatt.close();
			manager.gatt = null;
		}
	}

	/** 找不到通知/写入服务或特征 */
	static void handleServiceMissing(BleManager manager) {
		// Together with readable, this is read by isConnectFailed; connect sets both back to true.
		manager.writable = false;
	}

	/** 服务发现失败 */
	static void handleDiscoveryFailure(BleManager manager) {
		manager.readable = false;
	}

	/**
	 * 
	 * @return 服务发现失败或服务缺失
	 */
	public final boolean isConnectFailed() {
		// True from the moment either flag is cleared until the next connect call.
		return !readable || !writable;
	}

	public final void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public final BluetoothGatt getGatt() {
		return gatt;
	}

	/**
	 * The constructor reads the application from MyApplicationLike, so that must be available on
	 * the first getInstance call. If the LE feature or the adapter is missing, it returns early
	 * with executor and scanCallback still null. connect and setScanning then refuse to act
	 * because bluetoothSupported is false. The support result is saved to preferences on every
	 * path.
	 */
	private BleManager() {
		GameDataPreferences preferences = new GameDataPreferences(
				MyApplicationLike.getInstance().getApplication(),
				AppConstants.userName);
		if (!MyApplicationLike.getInstance().getApplication()
				.getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(MyApplicationLike.getInstance().getApplication(),
					R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
			AppConstants.bluetoothSupported = false;
			bluetoothSupported = false;
			preferences.saveBluetoothSupport();
			return;
		}
		bluetoothManager = (BluetoothManager) MyApplicationLike.getInstance()
				.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(MyApplicationLike.getInstance().getApplication(),
					R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
			AppConstants.bluetoothSupported = false;
			bluetoothSupported = false;
			preferences.saveBluetoothSupport();
			return;
		}
		AppConstants.bluetoothSupported = true;
		bluetoothSupported = true;
		preferences.saveBluetoothSupport();
		executor = Executors.newCachedThreadPool();
		scanCallback = new ScanCallback(this);
	}

	/**
	 * 设置断开连接的监听
	 * 
	 * @param connectionNotifyInt
	 */
	public final void setConnectionListener(ConnectListener connectionNotifyInt) {
		// Passing null clears the listener.
		if (connectionNotifyInt != null) {
			connectionListener = null;
			connectionListener = new WeakReference<ConnectListener>(
					connectionNotifyInt);
		} else {
			connectionListener = null;
		}
	}

	/**
	 * 设置数据返回的回调监听
	 * 
	 * @param dataNotifyInt
	 */
	public final void setDataListener(ResponseListener dataNotifyInt) {
		if (dataNotifyInt != null) {
			dataListener = null;
			dataListener = new WeakReference<ResponseListener>(dataNotifyInt);
		} else {
			dataListener = null;
		}
	}

	/**
	 * 
	 * @return 获取BleManager实例
	 */
	public static BleManager getInstance() {
		// Double-checked locking on the class builds the instance once.
		if (BleManager.instance == null) {
			synchronized (BleManager.class) {
				if (BleManager.instance == null) {
					BleManager.instance = new BleManager();
				}
			}
		}
		return BleManager.instance;
	}

	/**
	 * 申请响应slot
	 * 
	 * @return
	 */
	public final int addResponseSlot() {
		// The id is the slot's list index. Removing the last slot shrinks the list, so the same id
		// can be handed out again: with slots 0 and 1, removing 1 and adding a slot returns 1
		// again.
		ResponseSlot slot = new ResponseSlot();
		synchronized (responseSlots) {
			responseSlots.add(slot);
			return responseSlots.size() - 1;
		}
	}

	/**
	 * 清空响应slot
	 */
	public final void clearResponseSlots() {
		synchronized (responseSlots) {
			responseSlots.clear();
		}
	}

	/**
	 * 删除响应slot
	 */
	public final void removeResponseSlot(int slot) {
		// Out-of-range ids are ignored. With slots 0, 1 and 2, removing 1 only marks it. Removing
		// 2 afterwards pops both 2 and 1, leaving size 1.
		synchronized (responseSlots) {
			if (slot < responseSlots.size()) {
				// 保留位置，避免后续slot的索引移位
				responseSlots.get(slot).ready = false;
				// 末尾已释放的slot才移除
				while (!responseSlots.isEmpty() && !responseSlots.get(responseSlots.size() - 1).ready) {
					// Only trailing released slots are removed, so the ids of live slots never
					// shift.
					responseSlots.remove(responseSlots.size() - 1);
				}
			}
		}
	}

	/**
	 * 
	 * @return 蓝牙硬件是否支持
	 */
	public final boolean isBluetoothSupported() {
		return bluetoothSupported;
	}

	/**
	 * 
	 * @return 蓝牙Adapter是否已开启
	 */
	public final boolean isAdapterEnabled() {
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

	/**
	 * 
	 * @return 是否正在连接
	 */
	public final boolean isConnecting() {
		return connecting;
	}

	/**
	 * 
	 * @return 是否连接成功
	 */
	public final boolean isConnected() {
		return connected;
	}

	public final boolean isDisconnectRequested() {
		return disconnectRequested;
	}

	public final boolean isAutoConnect() {
		return autoConnect;
	}

	public final void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	/**
	 * 
	 * @return 数据是否已经ready
	 */
	public final boolean isDataReady() {
		return dataReady;
	}

	/**
	 * 
	 * @return 是否可读
	 */
	public final boolean isReadable() {
		return readable;
	}

	/**
	 * 
	 * @return 数据是否可写
	 */
	public final boolean isWritable() {
		return writable;
	}

	/**
	 * 开始或停止蓝牙扫描
	 * 
	 * @param enable
	 * @return
	 */
	public final boolean setScanning(boolean enable) {
		// Returns false only when BLE is unsupported or no callback exists. It does not report
		// whether the adapter actually started scanning.
		boolean st = true;
		if (bluetoothSupported && scanCallback != null) {
			if (enable) {
				// Enabling also starts classic discovery, but disabling stops only the LE scan.
				bluetoothAdapter.startLeScan(scanCallback);
				bluetoothAdapter.startDiscovery();
			} else {
				// 停止扫描
				bluetoothAdapter.stopLeScan(scanCallback);
			}
		} else {
			st = false;
		}
		return st;
	}

	public final void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	/**
	 * 蓝牙地址是否合法
	 * 
	 * @param address
	 * @return
	 */
	public final boolean isValidAddress(String address) {
		// checkBluetoothAddress accepts only the uppercase colon-separated form, such as
		// 00:11:22:AA:BB:CC.
		if (!bluetoothSupported || bluetoothAdapter == null) {
			// 蓝牙Adapter不支持，直接返回true
			return true;
		} else {
			return BluetoothAdapter.checkBluetoothAddress(address);
		}
	}

	/**
	 * 设置蓝牙设备
	 * 
	 * @param address
	 */
	public final void setDeviceAddress(String address) {
		// The device is cleared first, so a null or invalid address leaves no device selected.
		device = null;
		if (!bluetoothSupported || address == null || bluetoothAdapter == null) {
			return;
		}
		boolean valid = BluetoothAdapter.checkBluetoothAddress(address);
		if (valid) {
			this.device = bluetoothAdapter.getRemoteDevice(address);
		}
	}

	/**
	 * 连接当前选中的蓝牙设备
	 * 
	 * @return
	 */
	public final boolean connectSelectedDevice() {
		// connect reads the device field again after the lookup by car label, and returns false if
		// it is still null.
		if (device == null) {
			String carLabel = MyApplicationLike.getInstance().getCarData()
					.getLabel();
			CarMessageCodec.bleConnection.setDeviceAddress(carLabel);
		}
		return connect(device);
	}

	/**
	 * 连接蓝牙设备
	 * 
	 * @param device
	 * @return
	 */
	public final boolean connect(BluetoothDevice device) {
		// Returns true when connectGatt has been issued, not when the link is up. It refuses while
		// a connection is in progress or established.
		boolean connectStatus = false;
		synchronized (this) {
			if (bluetoothSupported && device != null && !connecting
					&& !connected) {
				synchronized (this) {
					if (!connecting && !connected) {
						if (gatt != null) {
							gatt.disconnect();
							gatt.close();
							gatt = null;
						}

						if (gatt != null) {
							gatt = null;
						}
						// 初始化读写状态
						readable = true;
						writable = true;
						connected = false;
						dataReady = false;
						connecting = true;
						disconnectRequested = false;
						// Flags are reset before the call, so isConnectFailed reads false during
						// the attempt. The false argument asks for a direct connection, not a
						// background auto-connect.
						gatt = device.connectGatt(MyApplicationLike.getInstance()
								.getApplication(), false, gattCallback);
						connectStatus = true;
					}
				}
			}
		}
		return connectStatus;
	}

	/**
	 * 断开蓝牙连接
	 */
	public final void disconnect() {
		Log.getStackTraceString(new Throwable());
		// Does nothing without a GATT. Polling stops before the disconnect. The GATT stays open
		// until close or closeGatt releases it.
		if (gatt != null) {
			stopPolling();
			gatt.disconnect();
			connecting = false;
			connected = false;
			disconnectRequested = true;
		}
	}

	/**
	 * 关闭蓝牙GATT
	 */
	public final void close() {
		// Clears the flags and releases the GATT.
		if (gatt != null) {
			connecting = false;
			connected = false;
			gatt.close();
			gatt = null;
		}
	}

	/**
	 * 获取已连接的蓝牙设备的名字
	 * 
	 * @return
	 */
	public final String getDeviceName() {
		// Null unless a GATT exists and connected is set.
		return (gatt != null && connected) ? gatt.getDevice().getName() : null;
	}

	/**
	 * 通知各个消息队列
	 * 
	 * @param data
	 * @param length
	 * @return
	 */
	private int notifySlots(byte[] data, int length) {
		// The slot list lock is held while each slot lock is taken. readFromSlot releases the list
		// lock before locking a slot.
		synchronized (responseSlots) {
		for (final ResponseSlot slot : responseSlots) {
			if (slot.ready) {
				synchronized (slot) {
					// A full queue drops its oldest entry to make room, so slow readers lose old
					// frames rather than new ones.
					if (slot.queue.isFull()) {
						slot.queue.poll();
					}
					byte[] value = new byte[length];
					for (int i = 0; i < length; i++) {
						value[i] = data[i];
					}
					slot.queue.offer(value);
					// Wakes one thread waiting in readFromSlot on this slot.
					slot.notify();
				}
			}
		}
		}
		return 0;
	}

	private ScheduledExecutorService pollExecutor;

	/**
	 * 开始轮询
	 */
	public final void startPolling() {
		// Polling starts only when connected, and a running poller is replaced.
		if (!connected) {
			return;
		}
		if (pollExecutor != null) {
			pollExecutor.shutdown();
			pollExecutor = null;
		}
		// StatusCheckTask runs immediately, then 300 ms after each run finishes.
		pollExecutor = Executors.newScheduledThreadPool(1);
		pollExecutor.scheduleWithFixedDelay(new StatusCheckTask(this), 0L,
				300L, TimeUnit.MILLISECONDS);
	}

	/**
	 * 停止轮询
	 */
	public final void stopPolling() {
		if (pollExecutor != null) {
			pollExecutor.shutdown();
			pollExecutor = null;
		}
	}

	/**
	 * 发送message
	 * 
	 * @param packet
	 */
	public final void sendMessage(BlePacket packet) {
		// The request is ignored when not connected. Otherwise it runs on the cached pool without
		// blocking the caller.
		if (connected) {
			executor.execute(new ResponseWaitTask(this, packet));
		}
	}

	private int retryCount;
	private int mtuSize;// 最大发送数据包

	/**
	 * 循环从slot中读取数据
	 * 
	 * @param slot
	 * @param request
	 * @param timeout
	 * @return
	 */
	public final BlePacket awaitReply(int slot, BlePacket request, int timeout) {
		// Returns null when there is no GATT, the write fails, a read times out or the thread is
		// interrupted. Each read waits up to timeout ms, so unrelated packets can stretch the
		// total wait.
		BlePacket retPacket = null;
		if (gatt != null) {
			boolean writeOK = writeMessage(request);
			if (writeOK) {
				while (true) {
					try {
						BlePacket packet = readFromSlot(slot, timeout);
						// no expected packet
						if (packet == null) {
							break;
						}

						// Only the low 24 bits are compared: a request of 0x0F060101 is answered
						// by any packet whose command ends in 060101.
						int optCmd = request.command & 0xFFFFFF;
						int pktCmd0 = packet.command & 0xFFFFFF;

						if (pktCmd0 == optCmd) {
							retPacket = packet;
							break;
						} else {
							if (packet.state == AppConstants.CommandType.ERROR) {
								// The Next iteration will make decision whether retry or break
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return retPacket;
	}

	/**
	 * 循环从slot中读取数据
	 * 
	 * @param slot
	 * @param request
	 * @param timeout
	 * @return
	 */
	public final BlePacket awaitReplyRetry(int slot, BlePacket request,
			int timeout) {
		// retryCount is an instance field, reset at the start of each call.
		BlePacket retPacket = null;
		if (gatt != null) {
			boolean writeOK = writeMessage(request);
			if (writeOK) {
				retryCount = 0;
				while (true) {
					try {
						BlePacket packet = readFromSlot(slot, timeout);
						// The increment sits inside this expression and must be kept. On the
						// fourth read retryCount reaches 4, and the loop ends before the packet is
						// compared, so at most three packets are checked.
						new StringBuilder("8").append(retryCount++);
						if (retryCount > 3 || packet == null) {
							break;
						}

						int optCmd = request.command & 0xFFFFFF;
						int pktCmd0 = packet.command & 0xFFFFFF;

						if (pktCmd0 == optCmd) {
							retPacket = packet;
							break;
						} else {
							// An ERROR packet adds a second increment. After one error, the loop
							// therefore ends at the third read.
							if (packet.state == AppConstants.CommandType.ERROR) {
								// Exception, Retry here
								new StringBuilder().append(retryCount++);
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return retPacket;
	}

	/**
	 * 发送数据\n 将要发送的数据编码成0xaa 0xaa ... 校验和 0x55 0x55的格式
	 * 
	 * @param request
	 * @return
	 */
	public final synchronized boolean writeMessage(BlePacket request) {
		// Synchronised on this, like writeRaw and the block in writeChunked, so frames from
		// different threads are never interleaved.
		boolean status = false;
		if (!connected) {
			status = false;
		} else {
			// 发送前判断时间间隔，避免连续发送
			if (request.command == 0x0F550113) {
				long d = System.currentTimeMillis() - lastWriteTime;
				boolean s = 0 < d && d < 300 ? true : false;
				if (s) {
					status = false;
					return status;
				}
				lastWriteTime = System.currentTimeMillis();
			}

			byte[] frame;
			int size = 0;
			try {
				byte[] header = request.toBytes();
				byte[] payload = request.payload;
				int payloadLength;
				// For EXTENDED packets, the payload length is read from request.header. The frame
				// gets twice that length in spare room, because every byte may need an escape.
				if (request.option == AppConstants.PacketFormat.EXTENDED) {
					payloadLength = AppConstants.bytesToInt(0,
							request.header);
					// Layout: AA AA, then 16 escaped header bytes, the escaped payload, the
					// escaped checksum, and 55 55. Even with every byte escaped this needs
					// 2+32+2+2=38 bytes, which fits in 40 for the plain case.
					frame = new byte[(payloadLength << 1) + 40];
				} else {
					frame = new byte[40];
					payloadLength = 0;
				}
				if (header == null) {
					size = 0;
				} else {
					frame[0] = (byte) 0xAA;
					frame[1] = (byte) 0xAA;
					byte checksum = 0;
					int pos = 2;
					// 16字节包头，遇到0xA5、0xAA、0x55时先写入转义字0xA5
					for (int i = 0; i < 16; i++) {
						// Escaping 0xA5, 0xAA and 0x55 keeps the data from being read as an escape
						// or a marker, which matches FrameParser.
						if (header[i] == (byte) 0xA5 || header[i] == (byte) 0xAA
								|| header[i] == 0x55) {
							frame[pos++] = (byte) 0xA5;
						}
						frame[pos++] = header[i];
						checksum += header[i];
					}
					if (payload != null) {
						for (int i = 0; i < payloadLength; i++) {
							if (payload[i] == (byte) 0xA5
									|| payload[i] == (byte) 0xAA
									|| payload[i] == 0x55) {
								frame[pos++] = (byte) 0xA5;
							}
							frame[pos++] = payload[i];
							checksum += payload[i];
						}
					}
					// The checksum is the unescaped byte sum that FrameParser checks.
					if (checksum == (byte) 0xA5 || checksum == (byte) 0xAA
							|| checksum == 0x55) {
						frame[pos++] = (byte) 0xA5;
					}
					frame[pos++] = checksum;
					frame[pos++] = 0x55;
					frame[pos++] = 0x55;
					size = pos;
					new StringBuilder().append(AppConstants.bytesToHex(frame))
							.append(size);
					// For example, a 16-byte header with no special bytes and no payload gives
					// 2+16+1+2=21 bytes, sent as a 20-byte write plus a 1-byte tail.
					writeChunked(frame, size);
				}
			} catch (IOException e) {
				e.printStackTrace();
				size = 0;// ensure nothing wrote
			}
			// True means a frame was built and handed to writeChunked, not that the device
			// received it.
			if (size > 0) {
				status = true;

			} else {
				status = false;
			}
		}
		return status;
	}

	/**
	 * 发送原始数据
	 * 
	 * @param raw
	 */
	public final synchronized void writeRaw(byte[] raw) {
		// Sends the array in one write with no framing or splitting. writeCharacteristic is
		// dereferenced before gatt is checked.
		writeCharacteristic.setValue(raw);
		if (gatt != null)
			gatt.writeCharacteristic(writeCharacteristic);
	}

	/**
	 * 写入数据，按每包20字节对数据进行拆分
	 * 
	 * @param buffer
	 * @param offset
	 * @throws IOException
	 */
	private void writeChunked(byte[] buffer, int offset) throws IOException {
		// offset is used as the byte count taken from index 0.
		if (!connected)
			return;

		int packetsize = 0;
		synchronized (this) {
			mtuSize = 20;
			packetsize = mtuSize;

			byte[] value = new byte[packetsize];
			// For 45 bytes, sz is 2 and lz is 5: two full writes 20 ms apart, then the tail.
			int sz = offset / packetsize;
			int lz = offset - (sz * packetsize);
			for (int i = 0; i < sz; i++) {
				System.arraycopy(buffer, i * packetsize, value, 0, packetsize);
				writeCharacteristic.setValue(value);
				if (gatt != null)
					gatt.writeCharacteristic(writeCharacteristic);
				try {
					// 分包发送间隔
					Thread.sleep(20L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 剩余数据发送
			if (lz > 0) {
				// The tail write still sends the whole 20-byte array. Bytes after lz keep the
				// previous chunk's contents.
				System.arraycopy(buffer, sz * packetsize, value, 0, lz);
				writeCharacteristic.setValue(value);
				if (gatt != null) {
					gatt.writeCharacteristic(writeCharacteristic);
				}
			}
		}
	}

	/**
	 * 从slot中读取数据
	 * 
	 * @param slot
	 * @param timeout
	 * @return
	 * @throws InterruptedException
	 */
	public final BlePacket readFromSlot(int slot, int timeout)
			throws InterruptedException {
		// An unknown slot id returns null at once. A released slot can still be read.
		BlePacket packet = null;
		ResponseSlot responseSlot = null;
		synchronized (responseSlots) {
			if (slot < responseSlots.size()) {
				responseSlot = responseSlots.get(slot);
			}
		}
		if (responseSlot == null) {
			packet = null;
		} else {
			synchronized (responseSlot) {
				if (responseSlot.queue.isEmpty()) {
					// A single wait of up to timeout ms. Object.wait treats 0 as no limit. If the
					// queue is still empty after waking, null is returned.
					responseSlot.wait(timeout);
					if (responseSlot.queue.isEmpty()) {
						packet = null;
						return packet;
					}
				}
				byte[] value = responseSlot.queue.poll();
				packet = new BlePacket(value);
			}
		}
		return packet;
	}

	/**
	 * The given context is used only when no manager exists yet. Otherwise the adapter is re-read.
	 * May return null, and bluetoothSupported is not changed.
	 */
	public final BluetoothAdapter initAdapter(Context context) {
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager != null) {
				bluetoothAdapter = bluetoothManager.getAdapter();
			}
		} else {
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
		return bluetoothAdapter;
	}
}
