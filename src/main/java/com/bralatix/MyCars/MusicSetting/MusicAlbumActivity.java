/*
 * Shows an album screen with two swipeable fragment pages and pushes a downloaded music file from
 * the phone to the car over BLE. startSendMusic schedules CheckCarStatusTask one second later;
 * sendMusicFile reads the file into musicData, checks its XOR checksum against the last byte, then
 * starts ConversionWaitThread; sendMusicData streams musicData in 140-byte packets, using
 * queryTransferOffset and checkTransferComplete when the car does not acknowledge. Every BLE
 * exchange goes through awaitReplyRetry on connectionId with a timeout, and outcomes reach the
 * screen as messages to uiHandler. The send loops read destroyed, the static managing flag,
 * transferReady, checksum and musicData, which other threads and onDestroy also write.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: MusicAlbumActivity
 * @Description: 音乐专辑界面
 */
public class MusicAlbumActivity extends CommonActivity2 implements
		View.OnClickListener {
	private LinearLayout changeToLeftLayout;
	private LinearLayout changeToRightLayout;
	private LinearLayout toBackLayout;
	private LinearLayout soundLayout;
	private TextView changeToLeftText;
	private TextView changeToRightText;
	private TextView closeSendText;
	private TextView diyText;
	RelativeLayout progressLayout;
	private View changeToRightLine;
	private View changeToLeftLine;
	private TextView dialogTitleText;
	private TextView dialogConfirmText;
	private TextView dialogCancelText;
	private ViewPager viewPager;
	private ImageView muteIcon;
	private TextView muteText;
	/**
	 * Page order in the pager is the order of this list: index 0 is listFragment and index 1 is
	 * detailFragment.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private MusicPagerAdapter pagerAdapter;
	private ImageButton backButton;
	private MusicAlbumFragment listFragment;
	TextView musicNameText;
	private ImageView albumImage;
	private TextView albumTitleText;
	private AlbumListFragment detailFragment;
	private TextView albumSizeTextHolder;
	TextView progressText;
	ProgressBar sendProgressBar;
	RelativeLayout sendProgressLayout;
	BleManager bluetooth;
	/**
	 * Set only in onDestroy; the send loops and retry loops poll it so a transfer running on
	 * another thread stops once the screen is gone.
	 */
	boolean destroyed = false;
	/**
	 * One-based tab number, so the pager index is currentPage - 1.
	 */
	int currentPage = 1;
	ConfirmDialog confirmDialog;
	byte[] musicData;
	/**
	 * Static, so it is shared by every instance of this screen. While it is true, back and close
	 * ask for confirmation, the diy entry is ignored, and sendMusicData keeps sending.
	 */
	static boolean managing = false;
	String musicId = "";
	String packageKey = "";
	/**
	 * Unsigned form (0 to 255) of the file's XOR checksum, sent to the car by queryTransferOffset.
	 */
	int checksum = 0;
	/**
	 * 1 after an offset query got a non-negative reply; reset to 0 when a query fails or
	 * checkTransferComplete confirms the end.
	 */
	int transferReady;
	/**
	 * Response slot from addResponseSlot; every awaitReplyRetry call here passes it. It is
	 * assigned only when Bluetooth is supported.
	 */
	int connectionId;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	Handler uiHandler = new MusicAlbumHandler(this);
	private boolean soundOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置界面
		setContentView(R.layout.activity_music_album);
		// Cleared while this screen is open; onDestroy sets it back to true.
		AppConstants.needReconnect = false;
		if (AppConstants.bluetoothSupported) {
			bluetooth = BleManager.getInstance();
			connectionId = bluetooth.addResponseSlot();
		}
		// 初始化控件
		diyText = (TextView) findViewById(R.id.diy);
		sendProgressLayout = (RelativeLayout) findViewById(R.id.sendprogressLayout);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		albumImage = (ImageView) findViewById(R.id.image);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		muteIcon = (ImageView) findViewById(R.id.mute);
		changeToRightLayout = (LinearLayout) findViewById(R.id.changeToright);
		changeToLeftLayout = (LinearLayout) findViewById(R.id.changeToleft);
		toBackLayout = (LinearLayout) findViewById(R.id.toback);
		soundLayout = (LinearLayout) findViewById(R.id.sound);
		changeToRightText = (TextView) findViewById(R.id.changeTorighttx);
		changeToLeftText = (TextView) findViewById(R.id.changeTolefttx);
		musicNameText = (TextView) findViewById(R.id.name);
		muteText = (TextView) findViewById(R.id.mutetext);
		changeToRightLine = findViewById(R.id.changeTorightly);
		changeToLeftLine = findViewById(R.id.changeToleftly);
		closeSendText = (TextView) findViewById(R.id.closesend);
		albumTitleText = (TextView) findViewById(R.id.albumname);
		albumSizeTextHolder = (TextView) findViewById(R.id.albumsize);
		progressText = (TextView) findViewById(R.id.upgradeProgressBarTextView);
		sendProgressBar = (ProgressBar) findViewById(R.id.sendprogressbar);
		// 获取视图对象
		viewPager = (ViewPager) findViewById(R.id.vp);
		// 更新Tab状态
		updateTabState();
		// 创建fragment实例
		listFragment = new MusicAlbumFragment();
		detailFragment = new AlbumListFragment();
		// 添加到List存储器
		fragments.add(listFragment);
		fragments.add(detailFragment);
		// 创建ViewPager适配器
		pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
		// 添加到视图对象
		viewPager.setAdapter(pagerAdapter);
		// 设置缓存
		viewPager.setOffscreenPageLimit(2);
		// 设置默认显示的页面
		viewPager.setCurrentItem(0);
		// 添加界面切换监听动作
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// 添加监听
		toBackLayout.setOnClickListener(this);
		closeSendText.setOnClickListener(this);
		diyText.setOnClickListener(this);
		changeToLeftLayout.setOnClickListener(this);
		changeToRightLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		soundLayout.setOnClickListener(this);
		// bluetooth is only assigned when Bluetooth is supported, so isConnected is checked only
		// inside that branch. The album scan starts only when a connection already exists.
		if (AppConstants.bluetoothSupported) {
			if (bluetooth.isConnected()) {
				new AlbumScanThread(this).start();
			} else {
				Toast.makeText(this,
						getString(R.string.bluetooth_no_connect),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.bluetooth_no_support),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// 获取点击标签id
		int itemId = v.getId();
		// 点击标签id匹配
		switch (itemId) {
		case R.id.backBtn:
		case R.id.toback:
			// During a transfer, leaving must go through the quit dialog instead of finishing at
			// once.
			if (managing) {
				showQuitDialog();
			} else {
				finish();
			}
			break;
		case R.id.diy:
			if (!managing) {
				startActivity(new Intent(MusicAlbumActivity.this,
						MusicSettingActivity.class));
			}
			break;
		case R.id.changeToleft:
			// 更改当前页为左侧页
			currentPage = 1;
			updateTabState();
			viewPager.setCurrentItem(currentPage - 1);
			break;
		case R.id.changeToright:
			// 更改当前页为右侧页
			currentPage = 2;
			updateTabState();
			viewPager.setCurrentItem(currentPage - 1);
			break;
		case R.id.closesend:
			if (managing) {
				showQuitDialog();
			} else {
				sendProgressLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.sound:
			// Requests the opposite of the last state confirmed through setSoundOn; header[0] is 1
			// to switch sound on and 0 to switch it off.
			final boolean onOff = !soundOn;
			BlePacket request = new BlePacket();
			request.type = 8;
			request.command = 257229070;
			request.mode = 5;
			if (onOff) {
				request.header[0] = 1;
			} else {
				request.header[0] = 0;
			}
			request.header[1] = 0;
			request.header[2] = 0;
			request.header[3] = 0;
			request.header[4] = 0;
			request.header[5] = 0;
			request.header[6] = 0;
			request.header[7] = 0;
			request.state = AppConstants.CommandType.SET;
			// The car's answer is waited for off the UI thread; the handler shows it.
			new Thread() {
				@Override
				public void run() {
					BlePacket result = bluetooth.awaitReplyRetry(connectionId, request,
							3000);
					// With no reply nothing is posted, so the mute icon and text keep their old
					// state. Whatever the reply's value, the handler gets what=10 carrying the
					// requested state.
					if (result != null) {
						new StringBuilder().append(AppConstants.bytesToInt(0, result.header));
						Message msg = new Message();
						msg.what = 10;
						if (AppConstants.bytesToInt(0, result.header) == 1) {
							msg.obj = onOff;
							uiHandler.sendMessage(msg);
						} else {
							msg.obj = onOff;
							uiHandler.sendMessage(msg);
						}
					}
				}
			}.start();
			break;
		}

	}

	/**
	 * @Title: showAlbumById
	 * @Description: 设置专辑图和名称
	 * @param id
	 * @return void
	 */
	public final void showAlbumById(final String id) {
		// 获取下载文件列表，依次遍历
		for (com.xckevin.download.DownloadTask rec : com.xckevin.download.DownloadManager.getInstance().getAllTasks()) {
			// Matches on the task id and stops at the first match; with no match, the name and
			// cover stay as they were.
			if ((rec != null) && (rec.getId() != null)
					&& rec.getId().equals(id)) {
				//设置名称 加载图片
				musicNameText.setText(rec.getName());
				loadAlbumCover(rec.getImageUrl());
				break;
			}
		}

	}

	/**
	 * 
	 * @Title: showOrFetchAlbum 
	 * @Description: 显示专辑，本地没有时从服务器获取
	 * @param albumId
	 * @return void
	 */
	public final void showOrFetchAlbum(final String albumId) {
		// 获取下载文件列表，依次遍历
		for (com.xckevin.download.DownloadTask rec : com.xckevin.download.DownloadManager.getInstance().getAllTasks()) {
			// Matches on the file id, unlike showAlbumById; a local match returns early so no
			// server request is made.
			if ((rec != null) && (rec.getFileId() != null)
					&& rec.getFileId().equals(albumId)) {
				//设置名称 加载图片
				musicNameText.setText(rec.getName());
				loadAlbumCover(rec.getImageUrl());
				return;
			}
		}
		// The server is asked only when a login token exists. The sent token is TokenEncoder
		// applied to the stored token joined with the current timestamp, and the package id goes
		// as JSON in the data field. MusicInfoCallback receives the reply.
		if (AppConstants.token != null) {
			new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();

			JSONObject json = new JSONObject();
			try {

				String tokenresult = AppConstants.token + ""
						+ TimeUtil.getTimestamp();
				String token = TokenEncoder.encode(tokenresult);
				params.put("token", token);
				json.put("carMusicPackageId", albumId);
				params.put("data", json.toString());
				params.toString();
				HttpUtil.postWithTag(this, ApiUrls.carMusicPackage, params,
						new MusicInfoCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * @Title: syncMusicList
	 * @Description: 重新读取专辑信息
	 * @param albumName
	 * @return void
	 */
	public final void syncMusicList(String albumName) {
		listFragment.updatePackageState(albumName);
	}

	/**
	 * 
	 * @Title: updateFragments
	 * @Description: 更新专辑信息
	 * @param i
	 * @return void
	 */
	public final void updateFragments(final String i) {
		// Removes the entry from the list page and makes the same id current on the detail page.
		listFragment.removeItem(i);
		detailFragment.setCurrentId(i);
	}

	/**
	 * 
	 * @Title: updateListItem
	 * @Description: 更新列表项目
	 * @return void
	 */
	public final void updateListItem(final String albumIdInput,
			final String musicId) {
		listFragment.updateItem(albumIdInput, musicId);
	}

	/**
	 * @Title: updateTabState
	 * @Description: 更新Tab状态
	 * @return void
	 */
	public final void updateTabState() {
		// 如果当前页为1
		if (1 == currentPage) {
			// 更改左右两侧线条颜色
			changeToLeftLine.setVisibility(View.GONE);
			changeToLeftText
					.setTextColor(getResources().getColor(R.color.text_color));
			changeToRightLine.setVisibility(View.GONE);
			changeToRightText.setTextColor(getResources().getColor(
					R.color.cannotcomment));
		} else {
			// 更改左右两侧线条颜色
			changeToLeftLine.setVisibility(View.GONE);
			changeToLeftText.setTextColor(getResources().getColor(
					R.color.cannotcomment));
			changeToRightLine.setVisibility(View.GONE);
			changeToRightText.setTextColor(getResources().getColor(
					R.color.text_color));
		}
	}

	/**
	 * 
	 * @Title: queryTransferOffset
	 * @Description: 读取传输偏移量
	 * @param checksumInput
	 * @return int
	 */
	public final int queryTransferOffset(final int checksumInput) {
		// The checksum travels in header bytes 4 to 7 as produced by intToBytes, with header[0]
		// set to 1.
		final byte[] csdata = AppConstants.intToBytes(checksumInput);
		final BlePacket sendpacket = new BlePacket();
		sendpacket.type = 8;
		sendpacket.command = AppConstants.offsetCommand;
		sendpacket.mode = 5;
		sendpacket.header[0] = 1;
		sendpacket.header[1] = 0;
		sendpacket.header[2] = 0;
		sendpacket.header[3] = 0;
		sendpacket.header[4] = csdata[0];
		sendpacket.header[5] = csdata[1];
		sendpacket.header[6] = csdata[2];
		sendpacket.header[7] = csdata[3];
		sendpacket.state = AppConstants.CommandType.SET;
		BlePacket offset = bluetooth.awaitReplyRetry(connectionId, sendpacket, 1000);
		
		// Returns -1 when there is no reply within 1000 ms or the reported offset is negative, and
		// otherwise the first int of the reply header; transferReady records which case happened.
		int valueInt = -1;
		if (offset == null) {
			transferReady = 0;
		} else {
			valueInt = AppConstants.bytesToInt(0, offset.header);
			if (valueInt >= 0) {
				transferReady = 1;
			} else {
				transferReady = 0;
				valueInt = -1;
			}
		}
		return valueInt;
	}

	/**
	 * 
	 * @Title: setTransferSize
	 * @Description: 设置传输大小
	 * @param sizeInput
	 * @return int
	 */
	public final int setTransferSize(final int sizeInput) {
		int valueInt = 0;
		// The size fills header bytes 0 to 3 and header[4] is 1. The result is the first int of
		// the reply header, or 0 when no reply arrives in 3000 ms.
		final byte[] sizedata = AppConstants.intToBytes(sizeInput);
		final BlePacket sendpacket = new BlePacket();
		sendpacket.type = 8;
		sendpacket.command = AppConstants.sizeCommand;
		sendpacket.mode = 5;
		sendpacket.header[0] = sizedata[0];
		sendpacket.header[1] = sizedata[1];
		sendpacket.header[2] = sizedata[2];
		sendpacket.header[3] = sizedata[3];
		sendpacket.header[4] = 1;
		sendpacket.header[5] = 0;
		sendpacket.header[6] = 0;
		sendpacket.header[7] = 0;
		sendpacket.state = AppConstants.CommandType.SET;
		final BlePacket size = bluetooth.awaitReplyRetry(connectionId,
				sendpacket, 3000);
		if (size != null) {
			valueInt = AppConstants.bytesToInt(0, size.header);
		}
		return valueInt;
	}

	/**
	 * 
	 * @Title: checkTransferComplete
	 * @Description: 检查传输是否完成
	 * @return int
	 */
	public final int checkTransferComplete() {
		int valueInt = 1;
		final BlePacket sendpacket = new BlePacket();
		sendpacket.type = 8;
		sendpacket.command = AppConstants.doneCommand;
		sendpacket.mode = 5;
		sendpacket.header[0] = 0;
		sendpacket.header[1] = 0;
		sendpacket.header[2] = 0;
		sendpacket.header[3] = 0;
		sendpacket.header[4] = 0;
		sendpacket.header[5] = 0;
		sendpacket.header[6] = 0;
		sendpacket.header[7] = 0;
		sendpacket.state = AppConstants.CommandType.SET;
		BlePacket confirm = null;
		int count = 0;
		// Repeats until a reply carries the value 1, for at most 5 attempts of up to 3000 ms each.
		// For example, replies 0, 0, 1 stop after the third attempt and return 1.
		while (((confirm == null) || (valueInt != 1)) && (count < 5)) {
			count = count + 1;
			confirm = bluetooth.awaitReplyRetry(connectionId, sendpacket,
					3000);
			if (confirm != null) {
				valueInt = AppConstants.bytesToInt(0, confirm.header);
			}
		}
		// Only a final reply equal to 1 counts as done; no reply or any other value gives 0.
		if (confirm == null) {
			valueInt = 0;
		} else {
			// 判断是否传输完成
			if (AppConstants.bytesToInt(0, confirm.header) == 1) {
				valueInt = 1;
				transferReady = 0;
			} else {
				valueInt = 0;
			}
		}
		return valueInt;
	}

	/**
	 * 
	 * @Title: setSoundOn
	 * @Description: 设置声音开关状态
	 * @param onInput
	 * @return void
	 */
	public synchronized final void setSoundOn(final boolean onInput) {
		soundOn = onInput;
		if (onInput) {
			muteText.setText("");
			muteIcon.setImageResource(R.drawable.music_open);
		} else {
			muteText.setText(getString(R.string.src_mute));
			muteIcon.setImageResource(R.drawable.music_mute);
		}
	}

	/**
	 * 丢弃本地文件已不存在的已下载音乐包
	 */
	public final void parsingLegalFiles() {
		// Iterates over a copy because delete changes the manager's task list during the loop.
		// Only finished tasks whose saved file is missing, or whose save path is null, are
		// deleted.
		for (com.xckevin.download.DownloadTask rec : new ArrayList<com.xckevin.download.DownloadTask>(com.xckevin.download.DownloadManager.getInstance().getAllTasks())) {
			if (rec.getStatus() == com.xckevin.download.DownloadTask.STATUS_FINISHED && (rec.getSavePath() == null || !new java.io.File(rec.getSavePath()).exists())) {
				com.xckevin.download.DownloadManager.getInstance().delete(rec);
			}
		}
	}

	/**
	 * 
	 * @Title: queryFreeSpace 
	 * @Description: 查询剩余空间
	 * @return int
	 */
	public final int queryFreeSpace() {
		// Returns the first int of the reply header, or -1 when there is no reply or the value is
		// zero or negative.
		int valueInt = -1;
		// 构造 请求数据包
		final BlePacket sendpacket = new BlePacket();
		sendpacket.type = 8;
		sendpacket.command = AppConstants.freeSpaceCommand;
		sendpacket.mode = 5;
		sendpacket.header[0] = 0;
		sendpacket.header[1] = 0;
		sendpacket.header[2] = 0;
		sendpacket.header[3] = 0;
		sendpacket.header[4] = 0;
		sendpacket.header[5] = 0;
		sendpacket.header[6] = 0;
		sendpacket.header[7] = 0;
		// Unlike the transfer commands this one is sent as a QUERY.
		sendpacket.state = AppConstants.CommandType.QUERY;
		// 发送指令
		final BlePacket free = bluetooth.awaitReplyRetry(connectionId,
				sendpacket, 3000);
		if (free != null) {
			valueInt = AppConstants.bytesToInt(0, free.header);
			if (valueInt <= 0) {
				valueInt = -1;
			}
		}
		return valueInt;
	}

	/**
	 * 
	 * @Title: sendMusicData
	 * @Description: 发送音乐数据
	 * @param data
	 * @param offset
	 * @return void
	 */
	public final void sendMusicData(final byte[] data, final int offset) {
		// datalen is the index of the next byte to send; offset lets a transfer start partway
		// through data.
		int datalen = offset;
		// 起始点小于音乐文件大小时继续发送
		while (datalen < data.length) {
			// 已销毁或已停止发送时通知失败并退出
			if (destroyed || (!managing)) {
				uiHandler.sendEmptyMessage(886);
				break;
			}
			int index = 0;
			byte[] part;
			// 如果待发送长度>140
			if ((data.length - datalen) > 140) {
				part = new byte[140];
				// 一次0-139 140-279
				for (int i = datalen; i < datalen + 140; i++) {
					// 设置单次发送数据
					part[index] = data[i];
					index++;
				}
			} else {// 设置尺寸
				// Last chunk: copies everything from datalen to the end of data.
				part = new byte[data.length - datalen];
				for (int i = datalen; i < datalen
						+ (data.length - datalen); i++) {
					// 传输填充数据
					part[index] = data[i];
					index++;
				}
			}
			BlePacket response = null;
			final int sendsize = part.length;
			final byte[] sizedata = AppConstants.intToBytes(part.length);
			final BlePacket sendpacket = new BlePacket();
			sendpacket.type = -2;
			sendpacket.command = AppConstants.dataCommand;
			sendpacket.mode = 5;
			// Each data packet carries its own chunk length in header bytes 0 to 3 and the chunk
			// itself as payload.
			sendpacket.header[0] = sizedata[0];
			sendpacket.header[1] = sizedata[1];
			sendpacket.header[2] = sizedata[2];
			sendpacket.header[3] = sizedata[3];
			sendpacket.header[4] = 0;
			sendpacket.header[5] = 0;
			sendpacket.header[6] = 0;
			sendpacket.header[7] = 0;
			sendpacket.state = AppConstants.CommandType.SET;
			sendpacket.option = AppConstants.ByteOrderFlag.on;
			sendpacket.payload = part;
			// A missing reply is retried for as long as the transfer is active; the loop leaves
			// with a null response only once managing is false or the screen is destroyed.
			while (((response == null)) && (managing) && (!destroyed)) {
				response = bluetooth.awaitReplyRetry(connectionId,
						sendpacket, 2000);
				// 发送未被确认时查询设备已接收的偏移量
				if ((response != null)
						&& (1 != AppConstants.bytesToInt(0, response.header))) {
					int confirm = queryTransferOffset(this.checksum);
					int count = 0;
					while ((transferReady != 1) && (!destroyed)) {
						count = count + 1;
						// After 9 failed re-queries (about 4.5 s of sleeping) the whole transfer
						// is abandoned with message 886.
						if (count < 10) {
							try {
								Thread.sleep(500L);
							} catch (final InterruptedException e) {
								e.printStackTrace();
							}
							confirm = queryTransferOffset(this.checksum);
						} else {
							uiHandler.sendEmptyMessage(886);
							return;
						}
					}
					if (!destroyed) {
						// Progress is the reported offset over the total length. For example,
						// offset 150 of 300 gives 0.5, so message 6 gets arg1 500 and message 3
						// gets arg1 150.
						final float progress = confirm
								/ (float) this.musicData.length;
						// An offset at or past the end means the car already holds the whole file,
						// so only the completion check remains.
						if (progress >= 1.0D) {
							if (checkTransferComplete() == 1) {
								uiHandler.sendEmptyMessage(1);
							} else {
								uiHandler.sendEmptyMessage(886);
							}
							break;
						}
						// 容错处理 更新进度条
						Message checkMsg = new Message();
						if (progress > 0.0F) {
							checkMsg.arg1 = ((int) (1000.0F * progress));
							checkMsg.what = 6;
							uiHandler.sendMessage(checkMsg);
						}
						checkMsg = new Message();
						checkMsg.arg1 = confirm;
						checkMsg.what = 3;
						uiHandler.sendMessage(checkMsg);
					}
				}
			}
			// Reached with null only after the retry loop was stopped; the method then returns
			// without posting a message.
			if (response == null) {
				break;
			} else {
				AppConstants.bytesToHex(response.header);
				// 判断是否完成
				if (1 == AppConstants.bytesToInt(0, response.header)) {
					// 需要发送下一个数据
					if ((datalen + sendsize) < data.length) {
						datalen = datalen + sendsize;
						// 容错处理将进度发送到handler更新进度条
						Message checkMsg = new Message();
						checkMsg.arg1 = (int) ((datalen / (float) data.length) * 1000.0F);
						checkMsg.what = 6;
						uiHandler.sendMessage(checkMsg);
						continue;
					}
					// The last chunk was acknowledged, so progress is forced to 1000 before asking
					// the car to confirm completion.
					final Message checkMsg = new Message();
					checkMsg.arg1 = 1000;
					checkMsg.what = 6;
					uiHandler.sendMessage(checkMsg);
					if (checkTransferComplete() == 1) {
						uiHandler.sendEmptyMessage(1);
					} else {
						uiHandler.sendEmptyMessage(886);
					}
					break;
				} else {
					break;
				}
			}
		}
	}

	/**
	 * 
	 * @Title: computeChecksum 
	 * @Description: 计算校验和
	 * @param data
	 * @return checksum 
	 */
	private static byte computeChecksum(final byte[] data) {
		// XOR of every byte except the last, which is the byte sendMusicFile compares against. For
		// bytes 01 02 03, 01 XOR 02 is 03, which matches the last byte. An empty array gives 0,
		// but sendMusicFile rejects empty data before calling this.
		byte checksum = 0;

		for (int i = 0; i < (data.length - 1); i++) {
			checksum ^= data[i];
		}
		AppConstants.bytesToHex(new byte[] { checksum });
		return checksum;
	}

	/**
	 * 
	 * @Title: showQuitDialog
	 * @Description: 显示退出对话框
	 * @return void
	 */
	private void showQuitDialog() {
		// show must come first: the dialog's onCreate runs when it is first shown, and only then
		// are dialogTitleText and the button fields assigned.
		confirmDialog = new ConfirmDialog(MusicAlbumActivity.this);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
		// Stretches the dialog to the full display width.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		confirmDialog.getWindow().setLayout(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogTitleText.setText(getString(R.string.src_quitmusic));
		dialogConfirmText.setOnClickListener(new CancelSendClickListener(this));
		dialogCancelText.setOnClickListener(new DismissDialogClickListener(
				this));
	}

	/**
	 * 
	 * @Title: showSendDialog 
	 * @Description: 显示发送对话框
	 * @param musicPath
	 * @param musicId
	 * @param title
	 * @param baseId
	 * @return void
	 */
	public final void showSendDialog(final String musicPath,
			final String musicId, final String title, final String baseId) {
		// Same show-then-bind order as showQuitDialog; the confirm listener carries the file
		// details needed to start the send.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		confirmDialog.getWindow().setLayout(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogTitleText.setText(getString(R.string.src_issendmusic));
		dialogConfirmText.setOnClickListener(new ConfirmSendClickListener(this,
				musicPath, musicId, title, baseId));
		dialogCancelText.setOnClickListener(new CloseDialogClickListener(this));
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Every key returns false without calling super; back opens the quit dialog during a
		// transfer and otherwise closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (managing) {
				showQuitDialog();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		//设置标志位销毁
		destroyed = true;
		//清空音乐数据
		musicData = null;
		if (AppConstants.bluetoothSupported) {
			// Frees the response slots on the shared BLE manager, since this screen registered one
			// in onCreate.
			bluetooth.clearResponseSlots();
		}
		AppConstants.needReconnect = true;
		super.onDestroy();
	}

	/**
	 * 
	 * @Title: startSendMusic 
	 * @Description: 开始发送音乐
	 * @param musicPath
	 * @param musicId
	 * @param musicName
	 * @param baseId
	 * @return void
	 * @throws Exception
	 */
	public final void startSendMusic(final String musicPath,
			final String musicId, final String musicName, final String baseId)
			throws Exception {
		//如果支持蓝牙
		if (AppConstants.bluetoothSupported) {
			//是否处于连接状态
			if (bluetooth.isConnected()) {
				// Needs a connected link; the car status check then runs from a Handler after a
				// 1000 ms delay, with the loading layout already visible.
				AppConstants.needReconnect = true;
				progressLayout.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new CheckCarStatusTask(
						MusicAlbumActivity.this, musicPath, musicId, musicName,
						baseId), 1000L);
			} else {
				Toast.makeText(this,
						getString(R.string.bluetooth_no_connect),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.bluetooth_no_support),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 
	 * @Title: sendMusicFile 
	 * @Description: 发送音乐文件
	 * @param musicPath
	 * @param musicId
	 * @param albumName
	 * @param albumId
	 * @return void
	 */
	public final void sendMusicFile(final String musicPath,
			final String musicId, final String albumName, final String albumId) {
		// 显示进度框布局
		sendProgressLayout.setVisibility(View.VISIBLE);
		// Stored so later steps know which music and package are being sent.
		this.musicId = musicId;
		this.packageKey = albumId;

		albumTitleText.setText(albumName);
		ByteArrayOutputStream writer = null;
		FileInputStream reader = null;
		try {
			// Reads the whole file into memory 1024 bytes at a time. A read error is only printed,
			// and the checks below then decide whether to go on.
			final byte[] buffer = new byte[1024];
			final File sourcefile = new File(musicPath);
			reader = new FileInputStream(sourcefile);
			writer = new ByteArrayOutputStream(1024);
			int count = -1;
			while ((count = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, count);
			}

			// 赋值给音乐数据
			musicData = writer.toByteArray();
			final int size = musicData.length;
			new StringBuilder().append(size);

			reader.close();
			writer.close();
		} catch (final Exception e) {
			e.printStackTrace();
			e.toString();
		}
		// 判断音乐数据是否合法
		if ((musicData == null) || (musicData.length == 0)) {
			Toast.makeText(this, getString(R.string.src_music_sendwarm),
					Toast.LENGTH_LONG).show();
			sendProgressLayout.setVisibility(View.GONE);
			syncMusicList(musicId);
		} else {
			// 计算校验和
			final byte checkSum = computeChecksum(musicData);
			// Masking turns the signed byte into 0 to 255; a checksum byte of -3 becomes 253.
			checksum = (checkSum & 0xFF);
			// 校验和应与文件最后一个字节一致
			if (checkSum != musicData[musicData.length - 1]) {
				Toast.makeText(this, getString(R.string.src_music_sendwarm),
						Toast.LENGTH_LONG).show();
				sendProgressLayout.setVisibility(View.GONE);
				syncMusicList(musicId);
			} else {
				// Shows the size in whole kilobytes; 5000 bytes display as 4.
				albumSizeTextHolder.setText((musicData.length / 1024) + "");
				progressText.setText(getString(R.string.src_getmusicinfoing));

				if (bluetooth.isConnected()) {
					new ConversionWaitThread(this).start();
				} else {
					progressText.setText(getString(R.string.src_bluenotconnect));
				}
			}
		}
	}
	/**
	 * 
	 * @Title: loadAlbumCover
	 * @Description: 加载专辑封面
	 * @param url
	 * @return void
	 */
	final void loadAlbumCover(final String url) {
		// A non-empty URL is shown with memory and disk caching, exact stretching and RGB_565
		// decoding; an empty URL or an exception from displayImage falls through to the fixed
		// drawable below.
		if (!url.equals("")) {
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory()
					.cacheOnDisc()
					.considerExifParams(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.decodingOptions(opts)
					.resetViewBeforeLoading()
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
			try {
				imageLoader.displayImage(url, albumImage, imageOptions);
				return;
			} catch (final Exception ef) {
			}
		}
		// 加载失败或没有地址时显示默认图片
		imageLoader.displayImage("drawable://2130838733", albumImage, imageOptions);
	}

	/**
	 * 
	 * @Title: queryStatusFlag
	 * @Description: 查询状态标志并通知handler
	 * @param activity
	 * @return void
	 */
	static void queryStatusFlag(final MusicAlbumActivity activity) {
		final BlePacket sendpacket = new BlePacket();
		sendpacket.type = 8;
		sendpacket.command = 257229076;
		sendpacket.mode = 5;
		sendpacket.state = AppConstants.CommandType.QUERY;
		sendpacket.header[0] = 0;
		sendpacket.header[1] = 0;
		sendpacket.header[2] = 16;
		sendpacket.header[3] = 0;
		sendpacket.header[4] = 0;
		sendpacket.header[5] = 0;
		sendpacket.header[6] = 0;
		sendpacket.header[7] = 0;
		final BlePacket result = activity.bluetooth.awaitReplyRetry(
				activity.connectionId, sendpacket, 1000);
		if (result != null) {
			// The flag is the int read at payload offset 84; message 2 gets true only when it
			// equals 1.
			final int flag = AppConstants.bytesToInt(84, result.payload);
			final Message msg = new Message();
			msg.what = 2;
			if (flag == 1) {
				msg.obj = true;
				activity.uiHandler.sendMessage(msg);
			} else {
				msg.obj = false;
				activity.uiHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Dialog whose onCreate hands its title, confirm and cancel views to the activity's fields, so
	 * those fields stay unset until a dialog is first shown and are replaced each time a new one
	 * is shown.
	 */
	public final class ConfirmDialog extends AlertDialog {
		private MusicAlbumActivity owner;

		public ConfirmDialog(final Context context) {
			super(context, R.style.Translucent_NoTitle);
			owner = MusicAlbumActivity.this;
		}

		@Override
		protected final void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			owner.dialogTitleText = ((TextView) findViewById(R.id.titleTv));
			owner.dialogConfirmText = ((TextView) findViewById(R.id.confirmTv));
			owner.dialogCancelText = ((TextView) findViewById(R.id.cancleTv));
		}
	}

	/**
	 * Page count and pages come straight from the activity's fragments list, so the pager shows
	 * exactly that list in order.
	 */
	final class MusicPagerAdapter extends FragmentPagerAdapter {
		private MusicAlbumActivity owner;

		public MusicPagerAdapter(final FragmentManager manager) {
			super(manager);
			owner = MusicAlbumActivity.this;
		}

		@Override
		public final int getCount() {
			return owner.fragments.size();
		}

		@Override
		public final Fragment getItem(final int position) {
			return owner.fragments.get(position);
		}
	}

}
