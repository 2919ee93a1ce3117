/*
 * Runs one file-list sync with the device: it sends a sync request with the given flag, waits for
 * the device to accept it, then collects numbered pages of newline-separated file names,
 * acknowledging each page, until an entry containing "over" arrives. Each outcome is posted once
 * as a RobotSyncFileEvent: 0 with the names, the device's nonzero status code, or -1 on a timeout
 * or failed write. The manager's lock keeps it from running alongside a transmit, and the
 * manager's running flag is held false meanwhile so the heartbeat skips its writes.
 */
package com.bralatix.bluetooth;

import com.bralatix.eventbus.BluetoothEvent.RobotSyncFileEvent;
import com.bralatix.util.AppConstants;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

/**
 * Synchronization runnable
 */
final class FileSyncTask implements Runnable {

	/**
	 * File transfer manager
	 */
	private FileTransferManager transfer;

	/**
	 * Sync request parameter
	 */
	private int fileIndex;

	/**
	 * Constructs with invoker
	 *
	 * @param manager
	 *            Sync manager
	 * @param fileFlag
	 *            Sync request parameter
	 */
	FileSyncTask(FileTransferManager manager, int fileFlag) {
		transfer = manager;
		fileIndex = fileFlag;
	}

	@Override
	public void run() {
		// If another sync or transmit holds the lock, the task returns at once and posts no event.
		if (transfer.lock.tryLock()) {
			try {
				transfer.running = false;

				final int retry = 2;
				int index = 0;
				BleManager connection = BleManager.getInstance();

				BlePacket g = buildSyncRequest(fileIndex);
				int color = connection.addResponseSlot();
				boolean request = false;
				BlePacket response = null;

				// Each pass, including every continue, writes the request again; three unanswered
				// 500 ms waits end the sync, while special-state or unrelated replies resend it
				// without using up a retry.
				while (connection.writeMessage(g)) {
					try {
						response = connection.readFromSlot(color, 500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (response == null) {
						if (index < retry) {
							index++;
							continue;
						} else {
							EventBus.getDefault().post(
									new RobotSyncFileEvent(-1, null));

							connection.removeResponseSlot(color);

							return;
						}
					}

					if (response.state == AppConstants.CommandType.special) {
						continue;
					}

					// The top command byte is masked off, so only the low 24 bits are compared.
					int type = response.command & 0x00ffffff;

					if (type == 0x880501) {
						if (response.payload == null) {
							continue;
						}

						byte code = response.payload[0];

						if (code != 0) {
							EventBus.getDefault().post(
									new RobotSyncFileEvent(code, null));

							connection.removeResponseSlot(color);

							return;
						}

						request = true;
						break;
					}
				}

				if (!request) {
					EventBus.getDefault().post(
							new RobotSyncFileEvent(-1, null));

					connection.removeResponseSlot(color);

					return;
				}

				ArrayList<String> files = new ArrayList<String>();
				int sequence = -1;
				BlePacket listResponse = null;

				while (true) {
					try {
						// Pages get a 5 second wait and no retries; one timeout ends the sync with
						// -1.
						listResponse = connection.readFromSlot(color, 5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (listResponse == null) {
						EventBus.getDefault().post(
								new RobotSyncFileEvent(-1, null));

						connection.removeResponseSlot(color);

						return;
					}

					if (listResponse.state == AppConstants.CommandType.special) {
						continue;
					}

					int type = listResponse.command & 0x00ffffff;

					if (type == 0x880F01) {
						if (listResponse.payload == null) {
							continue;
						}

						int sequenceTemp = parseFileList(listResponse.payload,
								files, sequence);

						// sequence keeps the highest page number seen, so a repeated older page
						// adds no names and is acknowledged with that same number.
						if (sequenceTemp > sequence) {
							sequence = sequenceTemp;
						}

						if (!connection.writeMessage(buildIndexAckPacket(sequence))) {
							EventBus.getDefault().post(
									new RobotSyncFileEvent(-1, null));

							connection.removeResponseSlot(color);

							return;
						}

						// The entry holding the end marker is dropped before the list is posted.
						if (files.size() > 0
								&& files.get(files.size() - 1).contains("over")) {
							files.remove(files.size() - 1);
							break;
						}
					}
				}

				EventBus.getDefault().post(new RobotSyncFileEvent(0, files));

				connection.removeResponseSlot(color);

				return;
			} finally {
				transfer.running = true;
				transfer.lock.unlock();
			}
		}
	}

	/**
	 * 解析文件列表数据
	 *
	 * @param data 文件列表数据
	 * @param files 解析出的文件名
	 * @param sequence 已处理的最大序号
	 * @return sequence
	 */
	private static int parseFileList(byte data[], ArrayList<String> files,
			int sequence) {
		// 确认当前文件列表是否是最新一组数据
		int sequenceTemp = AppConstants.bytesToInt(0, data);

		// Names are added only from a page numbered higher than the last one: the first 8 bytes
		// are skipped, the rest is decoded as GB2312 and split on newlines, and StringTokenizer
		// drops empty lines. The page number is returned either way.
		if (sequenceTemp > sequence) {
			if (data.length >= 8) {
				byte currentData[] = new byte[data.length - 8];
				System.arraycopy(data, 8, currentData, 0, data.length - 8);

				String currentList = new String(currentData, Charset
						.forName("gb2312"));

				StringTokenizer st = new StringTokenizer(currentList, "\n");

				while (st.hasMoreTokens()) {
					files.add(st.nextToken());
				}
			}
		}

		return sequenceTemp;
	}

	/**
	 * 文件同步请求包
	 */
	private static BlePacket buildSyncRequest(int fileFlag) {
		BlePacket g = new BlePacket();
		g.command = 0x880501;
		// Four bytes of fileFlag, least significant first.
		g.payload = new byte[] { (byte) fileFlag, (byte) (fileFlag >> 8),
				(byte) (fileFlag >> 16), (byte) (fileFlag >> 24) };

		g.initHeader();

		return g;
	}

	/**
	 * 文件列表确认包
	 */
	private static BlePacket buildIndexAckPacket(int fileIndex) {
		BlePacket g = new BlePacket();
		g.command = 0x880F01;
		// A zero byte, then the page number least significant first.
		g.payload = new byte[] { (byte) 0, (byte) (fileIndex),
				(byte) (fileIndex >> 8), (byte) (fileIndex >> 16),
				(byte) (fileIndex >> 24) };

		g.initHeader();

		return g;
	}
}
