/*
 * Starts file syncs and file transmits on a thread pool and builds the command packets for other
 * file and upgrade operations. The tasks share this object's lock and running flag: one task at a
 * time holds the lock, and while it runs the flag is false so the one-second heartbeat skips its
 * write. Each packet factory sets a command, optionally a payload, and calls initHeader so the
 * header carries the payload length.
 */
package com.bralatix.bluetooth;

import com.bralatix.eventbus.BluetoothEvent.RoboTransmitFileTEvent;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth files synchronizer
 */
public class FileTransferManager {

	/**
	 * Logging marker
	 */
	private static final String TAG = FileTransferManager.class
			.getSimpleName();

	/**
	 * Task runner
	 */
	private ExecutorService executor;

	/**
	 * State flag
	 */
	boolean running = false;

	/**
	 * Concurrent safety lock
	 */
	Lock lock = new ReentrantLock();

	/**
	 * 同步文件
	 **/
	public void syncFile(int fileFlag) {
		// The cached pool is created on first use and kept; several tasks may be submitted, but
		// one that cannot take the lock exits without doing anything.
		if (null == executor) {
			executor = Executors.newCachedThreadPool();
		}

		executor.execute(new FileSyncTask(this, fileFlag));
	}

	/**
	 * 发送文件
	 **/
	public void transmitFile(String fileName, byte[] bytes) {
		// Null input is reported as a failed transmit at once, without starting a task.
		if (null == fileName || null == bytes) {
			EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
			return;
		}

		if (null == executor) {
			executor = Executors.newCachedThreadPool();
		}

		executor.execute(new FileTransmitTask(this, fileName, bytes));
	}

	/**
	 * 修改当前机器人本地工作文件夹
	 */
	public static BlePacket createPathPacket(String path) {
		BlePacket g = new BlePacket();
		// Paths are NUL-terminated and encoded as GB2312; a packet without a payload keeps the
		// zeroed header from the constructor.
		g.payload = (path + "\0").getBytes(Charset.forName("gb2312"));
		g.command = 0x880101;

		g.initHeader();

		return g;
	}

	/**
	 * 开始进行升级
	 */
	public static BlePacket createStartPacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880102;

		g.initHeader();
		return g;
	}

	/**
	 * 终止当前升级或文件同步
	 */
	public static BlePacket createStopPacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880103;

		g.initHeader();
		return g;
	}

	/**
	 * 请求重启
	 */
	public static BlePacket createResetPacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880104;

		g.initHeader();
		return g;
	}

	/**
	 * 文件重命名
	 */
	public static BlePacket createRenamePacket(String oldPath, String newPath) {
		BlePacket g = new BlePacket();
		// Both paths are NUL-terminated and joined by a newline.
		g.payload = (oldPath + "\0\n" + newPath + "\0").getBytes(Charset
				.forName("gb2312"));
		g.command = 0x880503;

		g.initHeader();

		return g;
	}

	/**
	 * 删除文件或文件夹
	 */
	public static BlePacket createDeletePacket(String path) {
		BlePacket g = new BlePacket();
		g.payload = (path + "\0").getBytes(Charset.forName("gb2312"));
		g.command = 0x880502;

		g.initHeader();

		return g;
	}

	/**
	 * 查询当前正在传输的文件信息
	 */
	public static BlePacket createQueryPacket() {
		BlePacket g = new BlePacket();
		g.command = 0x88040A;

		g.initHeader();

		return g;
	}

	/**
	 * 暂停传输
	 */
	public static BlePacket createPausePacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880602;

		g.initHeader();

		return g;
	}

	/**
	 * 确认接收到文件列表并请求列出下一页文件列表
	 */
	public static BlePacket createIndexPacket(int fileIndex) {
		BlePacket g = new BlePacket();
		g.command = 0x880405;
		// Only the lowest byte of fileIndex is sent.
		g.payload = new byte[] { (byte) (fileIndex) };

		g.initHeader();

		return g;
	}

	/**
	 * 恢复传输
	 */
	public static BlePacket createResumePacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880603;

		g.initHeader();

		return g;
	}

	/**
	 * 在升级过程中查询升级状态
	 */
	public static BlePacket createStatusPacket() {
		BlePacket g = new BlePacket();
		g.command = 0x880607;

		g.initHeader();

		return g;
	}

	/**
	 * Heartbeat task
	 */
	private ScheduledExecutorService scheduler;

	/**
	 * 开启心跳
	 */
	public void startHeartbeat() {
		// The flag is set first so the first run, scheduled with no delay, sends at once; any
		// earlier scheduler is shut down so only one heartbeat runs.
		running = true;

		if (null != scheduler) {
			scheduler.shutdown();
			scheduler = null;
		}

		scheduler = Executors.newScheduledThreadPool(1);

		BlePacket g = new BlePacket();
		g.command = 0x880606;

		g.initHeader();

		// The same packet instance is written on every run, one second after the previous run
		// ends.
		scheduler.scheduleWithFixedDelay(
				new HeartbeatTask(FileTransferManager.this, g), 0, 1,
				TimeUnit.SECONDS);
	}

	/**
	 * 停止心跳
	 */
	public void stopHeartbeat() {
		running = false;

		if (null != scheduler) {
			// shutdown stops further runs but lets a run already in progress finish.
			scheduler.shutdown();
			scheduler = null;
		}
	}
}
