/*
 * Hosts a drawing board whose recorded strokes can be replayed over Bluetooth LE, uploaded with a
 * snapshot image, or browsed in a list screen. onCreate sizes an ActionRecorderView to the screen
 * height minus two toolbar bitmap heights, and hands it a PaintCommandSender and a
 * PlayResetHandler. PaintCommandSender writes start, stop and speed packets through BleManager.
 * The toolbar listener allows replay only with Bluetooth support, a non-empty stroke string, a
 * live connection and a passing version check, and keeps isPainting in step with the play/stop
 * button look. The seek bar listener feeds a speed into the sender and a frame rate into the view,
 * while onStart and onDestroy turn the global statusPollingEnabled flag off and back on.
 */
package com.bralatix.MyCars.Paint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.Widget.dialog.InputDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaintActivity extends CommonActivity{

	/** 屏幕宽度 */
	private int screenWidth;
	/** 画板的高度 */
	private int paintHeight;
	/** 画板视图 */
	ActionRecorderView paintView;
	/** 是否正在画图 */
	boolean isPainting = false;
	/** 底部工具栏 返回按钮 */
	private ImageButton backButton;
	/** 底部工具栏 查看列表按钮按钮 */
	private ImageButton paintListButton;
	/** 底部工具栏 播放图片 */
	ImageButton playButton;
	/** 底部工具栏播放图片文字 */
	TextView playTextView;
	/** 底部工具栏 播放按钮 */
	private LinearLayout playLinearLayout;
	/** 底部工具栏 保存按钮 */
	private ImageButton saveButton;
	/** 底部工具栏 保存按钮 */
	private LinearLayout saveLinearLayout;
	/** 底部工具栏 设置按钮 */
	private ImageButton settingButton;
	/** 底部工具栏 设置按钮 */
	private LinearLayout settingLinearLayout;
	/** 画板FrameLayout */
	private FrameLayout paintFrameLayout;
	/** 底部工具栏 监听 */
	private ToolbarClickListener clickListener;
	/** 发送速度命令的对象 */
	private PaintActivity.PaintCommandSender commandSender;
	/** 传给画板的handler */
	private Handler handler;
	/** 蓝牙管理对象 */
	private BleManager bleManager;
	/** 保存对话框 */
	InputDialog saveDialog;
	/** 显示 播放速度和倍率 的对话框布局*/
	private RelativeLayout darkLayout;
	/** 设置 界面 */
	private LinearLayout settingGetHeightLayout;
	/** 设置 界面布局 */
	private LinearLayout settingShowLayout;
	/** 显示速度值的SeekBar */
	private SeekBar speedSeekBar;
	/** 显示倍率值的SeekBar */
	private SeekBar scaleSeekBar;
	/** 改变速度值和倍率的监听器 */
	private SpeedScaleChangeListener seekBarListener;
	/** 显示 播放速度 的TextView */
	private TextView speedTextView;
	/** 显示 播放倍率 的TextView */
	private TextView scaleTextView;
	/** 速度单位 */
	private TextView speedUnitTextView;
	/**
	 * Overlay shown while the save upload runs; onCreate attaches a click listener, which makes it
	 * clickable so taps on it do not reach the views underneath.
	 */
	RelativeLayout progressLayout;
	/** 读取主板版本的配置对象 */
	private GameDataPreferences dataPreferences;
	/** 改变速度值 显示的数值 */
	private DecimalFormat speedFormat = new DecimalFormat("#.#");
	/** 当前seekbar速度刻度 */
	private int speedValue = 9;
	/** seekbar上次速度刻度 */
	private int lastSpeedValue = 9;
	/** 设备版本是否支持 */
	private boolean hasVersionSupport = false;
	/** 用户单位信息 */
	private UserData userData = AppConstants.currentUser;
	/** 公英制换算因子   公制/英制 */
	private double speedFactor = 1;
	/** 当前选中车的相关数据 */
	CarData carData;
	
	/** 上传的图片文件 */
	File imageFile;
	
	/**
	 * 上传画板名称、命令和图片
	 */
	static void savePaint(PaintActivity activity) {
		// The overlay is shown before the JSON is built and the snapshot is taken, so it covers
		// the screen for the whole request.
		activity.progressLayout.setVisibility(View.VISIBLE);
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject object = new JSONObject();
		try {
			object.put("drawName", activity.saveDialog.nameEdit.getText().toString().trim());
			object.put("carType", activity.carData.getModelName());
			// Uses the same stroke string that the toolbar checks for emptiness before it opens
			// the save dialog.
			object.put("drawCommand", activity.paintView.buildPointsString().toString().trim());
		} catch (JSONException e) {
			// A JSONException is only logged; the request still goes out with whichever keys were
			// already put.
			e.printStackTrace();
		}
		// The snapshot is stored on the activity and sent as the multipart part "image" under its
		// own file name.
		activity.imageFile = activity.paintView.saveSnapshot();
		params.put("data", object.toString());
		params.put("token", AppConstants.getToken());
		try {
			// Posts the data JSON and token as form fields together with the image file;
			// SaveCallback receives the activity for the response.
			OkHttpUtils.post().url(ApiUrls.SAVE_PAINT).params(params)
					.addFile("image", activity.imageFile.getName(), activity.imageFile).build()
					.execute(new SaveCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_paint_activity);
		
		// 找到各个控件
		paintFrameLayout = (FrameLayout)findViewById(R.id.paintFrameLayout);
		playLinearLayout = (LinearLayout)findViewById(R.id.playLinearLayout);
		saveLinearLayout = (LinearLayout)findViewById(R.id.saveLinearLayout);
		settingLinearLayout = (LinearLayout)findViewById(R.id.settingLinearLayout);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		paintListButton = (ImageButton)findViewById(R.id.paintListBtn);
		playButton = (ImageButton)findViewById(R.id.playButton);
		playTextView = (TextView)findViewById(R.id.playTextView);
		saveButton = (ImageButton)findViewById(R.id.saveButton);
		settingButton = (ImageButton)findViewById(R.id.settingButton);
		
		darkLayout = (RelativeLayout)findViewById(R.id.darkLayout);
		settingGetHeightLayout = (LinearLayout)findViewById(R.id.settingGetHeightLayout);
		settingShowLayout = (LinearLayout)findViewById(R.id.settingShowLayout);
		speedSeekBar = (SeekBar)findViewById(R.id.speedSeekBar);
		scaleSeekBar = (SeekBar)findViewById(R.id.scaleSeekBar);
		speedTextView = (TextView)findViewById(R.id.speedTextView);
		scaleTextView = (TextView)findViewById(R.id.scaleTextView);
		speedUnitTextView = (TextView)findViewById(R.id.speedUnitTextView);
		
		// 设置监听
		clickListener = new ToolbarClickListener();
		playLinearLayout.setOnClickListener(clickListener);
		saveLinearLayout.setOnClickListener(clickListener);
		settingLinearLayout.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		settingButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		paintListButton.setOnClickListener(clickListener);
		darkLayout.setOnClickListener(clickListener);
		
		//设置seekbar监听
		seekBarListener = new SpeedScaleChangeListener();
		speedSeekBar.setOnSeekBarChangeListener(seekBarListener);
		scaleSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		
		// 初始化
		commandSender = new PaintCommandSender();
		if(AppConstants.bluetoothSupported)
			bleManager = BleManager.getInstance();
		// The view gets this handler to post back to the activity, and PlayResetHandler holds the
		// activity it was given.
		handler = new PlayResetHandler(PaintActivity.this);
		
		// 获取上下2个工具栏的高度
		Bitmap topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
		Bitmap bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mycar_paint_underline);
		// The bar heights come from the pixel heights of the decoded background bitmaps, because
		// layouts have not been measured yet during onCreate.
		int topLayoutHeight = topBitmap.getHeight();
		int bottomLayoutHeight = bottomBitmap.getHeight();
		
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		// For example, a display 1920 high with bitmaps 150 and 200 high leaves a board 1570
		// pixels tall.
		paintHeight = wm.getDefaultDisplay().getHeight() - topLayoutHeight - bottomLayoutHeight;
		paintView = new ActionRecorderView(PaintActivity.this, screenWidth, paintHeight, commandSender,handler);
		paintFrameLayout.addView(paintView);
		
		saveDialog = new InputDialog(this);
		
		// carData feeds both the version check below and the carType sent by savePaint.
		carData = MyApplicationLike.getInstance().getCarData();
		
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		progressLayout.setOnClickListener(new NoOpClickListener());
		
		dataPreferences = new GameDataPreferences(PaintActivity.this,AppConstants.userName);
		// The stored version is looked up by car name in this user's preferences.
		String version = dataPreferences.getVersion(carData.getCarName());
		// Playback is allowed for any model other than "0". Model "0" needs a stored firmware
		// version at or above paintMinVersion, compared part by part as numbers.
		if(!carData.getModelName().equals("0") || AppConstants.compareVersion(version, AppConstants.paintMinVersion) >= 0){
			hasVersionSupport = true;
		}else{
			hasVersionSupport = false;
		}
		// If the metric is null or neither KM nor MILE, the factor stays 1 and the unit label
		// keeps its layout text.
		if(userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == AppConstants.Metric.KM) {			//公制 公里
				speedFactor = 1.0;
				speedUnitTextView.setText("km/h");
			} else if(userData.getMetric() == AppConstants.Metric.MILE){	//英制 英里
				speedFactor = 0.62;
				speedUnitTextView.setText(getString(R.string.mph));
			}
		}
		
		// The first readout is the factor times 1.0, the speed for progress 9; for MILE, 0.62
		// rounds half up to 0.6.
		BigDecimal bg = new BigDecimal(speedFactor * 1.0);
		double result = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		speedTextView.setText(speedFormat.format(result));
		
		
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Polling stays off while this screen is up; onDestroy turns it back on.
		AppConstants.statusPollingEnabled = false;
	}
	


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any running replay is stopped before polling is turned back on.
		paintView.stopReplay();
		AppConstants.statusPollingEnabled = true;
	}



	/**
	 * 底部工具栏监听器 
	 */
	final class ToolbarClickListener implements View.OnClickListener{
		final PaintActivity activity = PaintActivity.this;
		
		@Override
		public void onClick(View v) {
			
			// 点击返回按钮
			if (v == backButton){
				PaintActivity.this.finish();
			}
			
			// 点击查看列表按钮
			if(v == paintListButton){
				startActivity(new Intent(PaintActivity.this, PaintListviewActivity.class));
			}
			
			// 点击保存按钮
			// 判断画板是否有内容，如果没有，弹出提示，如果有，则弹出输入框，输入画板名称
			if(v == saveLinearLayout || v == saveButton){
				// The stroke string is built twice for this check; an empty or whitespace-only
				// result shows a toast instead of the dialog.
				if(paintView.buildPointsString().toString().trim() == null 
						|| paintView.buildPointsString().toString().trim().equals("")){
					Toast.makeText(PaintActivity.this,R.string.mycar_paint_inputDialog_command_null, Toast.LENGTH_SHORT).show();
				}else{
					saveDialog.show();
					// The width is set after show(), so the dialog spans the full screen width.
					saveDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
					saveDialog.titleView.setText(R.string.mycar_paint_inputDialog_title);
					String name = getString(R.string.mycar_paint_paint);
					DateFormat df = new DateFormat();
					// The default name is the localized paint label followed by eight digits of
					// year, month and day.
					String defaultName = name + df.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA));
					saveDialog.nameEdit.setText(defaultName);
					// New confirm and cancel listeners are attached each time the dialog opens,
					// replacing the earlier ones.
					saveDialog.confirmView.setOnClickListener(new NameConfirmListener(this));
					saveDialog.cancelView.setOnClickListener(new DismissListener(this));
				}
				
			}
			
			// 点击设置按钮
			if(v == settingLinearLayout || v ==settingButton){
				darkLayout.setVisibility(View.VISIBLE);
				// The panel slides by the negative height of settingGetHeightLayout, which only
				// has a height once it has been laid out.
				ActionViewHolder.slideIn(settingShowLayout, 0, -settingGetHeightLayout.getHeight());
			}
			
			// 点击播放按钮
			if(v == playLinearLayout || v == playButton){
				if(AppConstants.bluetoothSupported){
					if(paintView.buildPointsString().toString().trim() == null 
							|| paintView.buildPointsString().toString().trim().equals("")){
						Toast.makeText(PaintActivity.this,R.string.mycar_paint_inputDialog_command_null, Toast.LENGTH_SHORT).show();
					}else{
						if(bleManager.isConnected()){
							if(hasVersionSupport){
								// The same button both starts and stops replay; the icon and label
								// are switched before the view call so they show the next action.
								if(!isPainting){	// 根据isPainting来判断当前是播放还是停止
									isPainting = true;
									playButton.setImageResource(R.drawable.mycar_paint_stop_btn);
									playTextView.setText(R.string.mycar_paint_stop);
									paintView.startReplay();
								}else{
									isPainting = false;
									playButton.setImageResource(R.drawable.mycar_paint_play_btn);
									playTextView.setText(R.string.mycar_paint_play);
									paintView.stopReplay();
								}
							}else{
								Toast.makeText(PaintActivity.this,R.string.version_no_support, Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(PaintActivity.this,R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					Toast.makeText(PaintActivity.this,R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
				}
				
			}	

			// Tapping the dark backdrop slides the settings panel back out by the same distance,
			// then hides the backdrop.
			if(v == darkLayout){
				ActionViewHolder.slideOut(settingShowLayout, 0, -settingGetHeightLayout.getHeight());
				darkLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 改变速度值和倍率的监听器 
	 */
	final class SpeedScaleChangeListener implements SeekBar.OnSeekBarChangeListener{
		private PaintActivity activity = PaintActivity.this;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if(seekBar == activity.speedSeekBar){
				// Progress p shows (p + 1) / 10 times the factor, rounded to one decimal, and
				// sends (int)((p + 1) / 10.0 * 3812); for example p = 4 shows 0.5 km/h or 0.3 mph
				// and sends 1906.
				BigDecimal bg = new BigDecimal((progress + 1) / 10.0 * activity.speedFactor);
				double result = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				activity.speedTextView.setText(activity.speedFormat.format(result));
				activity.commandSender.setSpeed((int)((progress + 1) / 10.0 * 3812));
				activity.speedValue = progress;
				
				int scaleprogress = activity.scaleSeekBar.getProgress();
				// With a max of 49 - speedValue, speedValue + scale progress + 1 can never exceed
				// 50.
				activity.scaleSeekBar.setMax(49 - activity.speedValue);
				// Shifts the scale progress by the change in speed so the ratio stays the same.
				// For example, when speed moves from 9 to 14 with the scale at 10, the scale is
				// set to 5 and the ratio stays 1:20. SeekBar clamps any result outside 0..max.
				activity.scaleSeekBar.setProgress(scaleprogress + activity.lastSpeedValue -activity.speedValue );
				activity.lastSpeedValue = activity.speedValue;
			}else if(seekBar == activity.scaleSeekBar){
				// The number after "1:" is the same value that is passed to the view as its frame
				// rate.
				activity.scaleTextView.setText("1:"+String.valueOf(activity.speedValue + progress + 1));
				activity.paintView.setFrameRate(activity.speedValue + progress + 1);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	}
	
	
	
	/**
	 * 发送速度命令的内部类
	 */
	public final class PaintCommandSender{
		/** 上下文对象 */
		private PaintActivity activity = PaintActivity.this;
		/** 初始速度 */
		private int speed = 1906 * 2;
		/** 初始两次指令的时差 */
		private short offset = -3812;
		/** 初始限制值 */
		private short limit = 3812;
		
		/**
		 * 设置发送速度
		 * @param speed
		 */
		public final void setSpeed(int speed){
			
			// Only stores the value; the speed seek bar passes (progress + 1) / 10 × 3812, so
			// progress 9 gives 3812, the same as the field's initial value.
			this.speed = speed;
		}
		
		/**
		 * 获取发送速度
		 */
		public final int getSpeed(){
			
			return speed;
		}
		
		/**
		 * 获取offset值
		 */
		public final short getOffset(){
			
			// offset and limit stay at -3812 and 3812, because no method of this class assigns
			// them.
			return offset;
		}
		/**
		 * 获取limit值
		 */
		public final short getLimit(){
			
			return limit;
		}
		
		/**
		 * 发送启动指令  
		 */
		public final void sendStart(){

			// The connection is checked on BleManager.getInstance(), but the packet is written
			// through the bleManager field, which onCreate sets only when Bluetooth is supported.
			if (BleManager.getInstance().isConnected()) {
				BlePacket lBlePacket = new BlePacket();
				lBlePacket.type = 8;
				lBlePacket.command = 257230852;
				lBlePacket.mode = 5;
				// sendStart and sendStop build the same packet except header[0], which is 1 here
				// and 0 in sendStop; every other header byte is zero.
				lBlePacket.header[0] = 1;
				lBlePacket.header[1] = 0;
				lBlePacket.header[2] = 0;
				lBlePacket.header[3] = 0;
				lBlePacket.header[4] = 0;
				lBlePacket.header[5] = 0;
				lBlePacket.header[6] = 0;
				lBlePacket.header[7] = 0;
				lBlePacket.state = AppConstants.CommandType.normal;

				bleManager.writeMessage(lBlePacket);

			}

		}
		
		/**
		 * 发送停止指令
		 */
		public final void sendStop(){

			if (BleManager.getInstance().isConnected()) {
				BlePacket lBlePacket = new BlePacket();
				lBlePacket.type = 8;
				lBlePacket.command = 257230852;
				lBlePacket.mode = 5;
				// header[0] set to 0 is the only difference from the start packet.
				lBlePacket.header[0] = 0;
				lBlePacket.header[1] = 0;
				lBlePacket.header[2] = 0;
				lBlePacket.header[3] = 0;
				lBlePacket.header[4] = 0;
				lBlePacket.header[5] = 0;
				lBlePacket.header[6] = 0;
				lBlePacket.header[7] = 0;
				lBlePacket.state = AppConstants.CommandType.normal;
		
				bleManager.writeMessage(lBlePacket);
			}
		}
		 
		/**
		 * 发送速度指令
		 * @param speed 轮子要达到的速度
		 * @param offset 本条指令持续的时间 和下条指令的时间差
		 */
		public final void sendSpeedCommand(int speed, short offset){

			if (BleManager.getInstance().isConnected()) {
				// The offset bytes go into header[2..3] and the four speed bytes into
				// header[4..7], in the order returned by the AppConstants helpers; header[0] is 1,
				// as in the start packet.
				byte[] lTempSpeed = AppConstants.intToBytes(speed);
				byte[] lTempOffset = AppConstants.shortToBytes(offset);
				BlePacket lBlePacket = new BlePacket();
				lBlePacket.type = 8;	 
				lBlePacket.command = 257230852;
				lBlePacket.mode = 5;
				lBlePacket.header[0] = 1; 
				lBlePacket.header[1] = 0;
				lBlePacket.header[2] = lTempOffset[0];
				lBlePacket.header[3] = lTempOffset[1];
				lBlePacket.header[4] = lTempSpeed[0];
				lBlePacket.header[5] = lTempSpeed[1];
				lBlePacket.header[6] = lTempSpeed[2];
				lBlePacket.header[7] = lTempSpeed[3];
				lBlePacket.state = AppConstants.CommandType.normal;

				bleManager.writeMessage(lBlePacket);

			}
		} 
	}
	
	
}
