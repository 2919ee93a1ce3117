/*
 * Runs the vehicle check screen: it asks a connected device over BLE for an error code, maps that
 * code to a category and a text, and can read two log files from the device, save them as CSV
 * files on external storage and upload one of them. readLog and saveLogFile do the blocking reads
 * with retry loops and report each stage by posting numeric codes to handler, and handleUiMessage
 * turns those codes into progress views, dialogs and the isReading flag. isReading and isDestroyed
 * are shared by the loops and the UI code, and a loop stops early when either one changes. The two
 * dialog classes fill the activity's dialog text fields only when first shown, so the show methods
 * call show() before touching those fields. On back, errorNum becomes the result code and
 * errorCode the "mErrorId" extra.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class CheckVActivity extends CommonActivity{

	/**
	 * Non-cancelable dialog created anew by each startWipeData call.
	 */
	ProgressDialog progress;
	
	private TextView progressTv,albumNameTv,albumSizeTv,dialogCancelTv,closeSendTv;
	private ProgressBar sendProgressBar;
	RelativeLayout progressLayout;
	CarData carData;
	/**
	 * Set true when an error-code read starts and false in onDestroy.
	 */
	boolean isSending = false;
	/**
	 * Version stored in the user's preferences for this car's name, sent as "cversion" with every
	 * log upload.
	 */
	String cVersion;
	
	int screenWidth;	
	/**
	 * Set to 1 when readErrorCode starts a check.
	 */
	int step = 0;
	/**
	 * Error category from 1 to 6 worked out by readErrorCode. It starts as the "mErrorNum" intent
	 * extra, default 0, and is returned as the activity result code, where 0 equals
	 * RESULT_CANCELED.
	 */
	int errorNum = 0;
	
	com.bralatix.util.RoundProgressBar roundProgressBar;
	/**
	 * currentCheckLayout is set to checkLayout1 each time readErrorCode starts.
	 */
	LinearLayout checkLayout1,checkLayout2,checkLayout3,checkLayout4,checkLayout5,currentCheckLayout,
	circleLayout1,circleLayout2;
	TextView circleTv,uploadTv;
	
	private ImageButton backButton;
	
	/**
	 * Created in onCreate only when AppConstants.bluetoothSupported is true.
	 */
	private com.bralatix.MyCars.protocol.CarSettingReader weRead;
	ImageView checkIcon1,checkIcon2,checkIcon3,checkIcon4,checkIcon5,checkIcon6;  
	/**
	 * Response slot that readErrorCode opens for its reply and removes once the reply has been
	 * handled.
	 */
	private int readIndex;
	/**
	 * Holds -1 while a read is pending, then the value decoded from the reply header. It picks the
	 * text in showErrorMessage and is returned as "mErrorId".
	 */
	int errorCode;
	/**
	 * Set only in onDestroy. The retry loops and the dialog methods check it so they stop work or
	 * skip showing windows after teardown.
	 */
	private boolean isDestroyed = false;
	private LinearLayout wipeDataLayout;
	
	/**
	 * Filled in onCreate from the array mycar_check_V3_errors by index 0 to 20, so that array must
	 * have at least 21 entries.
	 */
	String checkErrorMessage0,checkErrorMessage1,checkErrorMessage2,checkErrorMessage3,checkErrorMessage4,checkErrorMessage5,
	checkErrorMessage6,checkErrorMessage7,checkErrorMessage8,checkErrorMessage9,checkErrorMessage10,checkErrorMessage11,checkErrorMessage12,
	checkErrorMessage13,checkErrorMessage14,checkErrorMessage15,checkErrorMessage16,checkErrorMessage17,checkErrorMessage18,checkErrorMessage19,
	checkErrorMessage20;

	Handler handler = new CheckVHandler(this);

	// Shows the description that belongs to the current error code in the fail dialog
	void showErrorMessage(){
		// The link between code and message is not by index: code 18 gives message 15 and code 21
		// gives message 6. Codes not listed, including -1 and 24, leave the title as it was.
		// readLogFailTitleTv is only set once ReadLogFailDialog has been shown, so before that
		// this call would throw a NullPointerException.
		switch (errorCode) {
		case 17:
			readLogFailTitleTv.setText(checkErrorMessage0);
			break;
		case 18:
			readLogFailTitleTv.setText(checkErrorMessage15);
			break;
		case 19:
			readLogFailTitleTv.setText(checkErrorMessage1);
			break;
		case 20:
			readLogFailTitleTv.setText(checkErrorMessage2);
			break;
		case 21:
			readLogFailTitleTv.setText(checkErrorMessage6);
			break;
		case 22:
			readLogFailTitleTv.setText(checkErrorMessage3);
			break;
		case 23:
			readLogFailTitleTv.setText(checkErrorMessage12);
			break;
		case 25:
			readLogFailTitleTv.setText(checkErrorMessage13);
			break;
		case 26:
			readLogFailTitleTv.setText(checkErrorMessage4);
			break;
		case 27:
			readLogFailTitleTv.setText(checkErrorMessage5);
			break;
		case 28:
			readLogFailTitleTv.setText(checkErrorMessage9);
			break;
		case 29:
			readLogFailTitleTv.setText(checkErrorMessage10);
			break;
		case 30:
			readLogFailTitleTv.setText(checkErrorMessage7);
			break;
		case 31:
			readLogFailTitleTv.setText(checkErrorMessage17);
			break;
		case 34:
			readLogFailTitleTv.setText(checkErrorMessage18);
			break;
		case 35:
			readLogFailTitleTv.setText(checkErrorMessage19);
			break;
		case 36:
			readLogFailTitleTv.setText(checkErrorMessage8);
			break;
		case 37:
			readLogFailTitleTv.setText(checkErrorMessage11);
			break;
		case 38:
			readLogFailTitleTv.setText(checkErrorMessage14);
			break;
		case 39:
			readLogFailTitleTv.setText(checkErrorMessage20);
			break;
		case 46:
			readLogFailTitleTv.setText(checkErrorMessage16);
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the user to confirm the wipe. The positive button goes to ConfirmDialogListener, and
	 * the negative button only dismisses.
	 */
	void showWipeDataDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.is_wipe_data_title));
		builder.setMessage(getString(R.string.is_wipe_data_message));
		builder.setPositiveButton(getString(R.string.yes), new ConfirmDialogListener(this));
		builder.setNegativeButton(getString(R.string.no), new DismissOnClickListener());
		builder.show();
	}

	/**
	 * Writes the wipe packet only when a BLE link is up, then always opens the light-off dialog,
	 * even when nothing was sent.
	 */
	void sendWipeCommand(){
		if(BleManager.getInstance().isConnected()){
			// Only the first four of the 16 generated bytes are used, as header bytes 4 to 7.
			byte[] bytes = AppConstants.generateBytes(16);
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = 257229078;
			packet.mode = 5;
			packet.header[0] = -78;
			packet.header[1] = 0;
			packet.header[2] = 0;
			packet.header[3] = 0;
			packet.header[4] = bytes[0];
			packet.header[5] = bytes[1];
			packet.header[6] = bytes[2];
			packet.header[7] = bytes[3];
			packet.state = AppConstants.CommandType.WRITE;
			// This second check repeats the outer one, so the toast appears only if the link drops
			// between the two checks.
			if(BleManager.getInstance().isConnected()){
				BleManager.getInstance().writeMessage(packet);
			}else{
				Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
			}
		}
		// Follow-up dialog whose buttons go to ResetDialogListener and LightOffDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.is_wipe_data_light_off_title));
		builder.setMessage(getString(R.string.is_wipe_data_light_off_message));
		builder.setPositiveButton(getString(R.string.light_off_yes), new ResetDialogListener(this));
		builder.setNegativeButton(getString(R.string.light_off_no), new LightOffDialogListener(this));
		builder.show();
	}

	/**
	 * The progress dialog can't be cancelled by the user, so closing it is left to code outside
	 * this method. Two threads start together, one for the work and one for a timeout.
	 */
	void startWipeData(){
		progress = new ProgressDialog(this);
		progress.setCancelable(false);
		progress.setTitle("\u6b63\u5728\u64e6\u9664\u6570\u636e...");
		progress.setMessage("\u6b63\u5728\u64e6\u9664\u6570\u636e...\n\u8017\u65f6\u8f83\u957f\uff0c\u8bf7\u52ff\u79fb\u52a8\u8f66\u8f86\u3002");
		progress.show();
		new Thread(new CheckVTaskRunnable(this)).start();
		new Thread(new CheckVTimeoutRunnable(this)).start();
	}

	/**
	 * Sends the light-off packet and blocks until a reply arrives. When one does,
	 * CheckVDismissRunnable is posted to the UI thread through runOnUiThread.
	 */
	void sendLightOffCommand(){
		int tries = 0;
		if(BleManager.getInstance().isConnected()){
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = 257229088;
			packet.mode = 5;
			packet.header[0] = 1;
			packet.header[1] = 0;
			packet.header[2] = 0;
			packet.header[3] = 0;
			packet.header[4] = 0;
			packet.header[5] = 0;
			packet.header[6] = 0;
			packet.header[7] = 0;
			packet.state = AppConstants.CommandType.WRITE;
			BlePacket resPacket = null;
			// The slot is opened before the write, so a reply that arrives at once still has a
			// slot to land in.
			int slot = BleManager.getInstance().addResponseSlot();
			BleManager.getInstance().writeMessage(packet);
			// wait for the reply, at most 20 times
			while (resPacket == null && tries < 20) {
				try {
					// A successful call adds one to tries and continues, skipping the break. The
					// break below is reached only after an InterruptedException, which ends the
					// waiting loop at once.
					resPacket = BleManager.getInstance().readFromSlot(slot, 2000);
					tries++;
					continue;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
			// Once the 20 attempts are used up without a reply, nothing else happens here.
			if(resPacket != null){
				runOnUiThread(new CheckVDismissRunnable(this));
			}
			return;
		}
		Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_check_v3_activity);
		
		// Turned off while this screen is open; onResume clears it again and onDestroy sets it
		// back to true.
		AppConstants.needReconnect = false;
		
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		closeSendTv = (TextView)findViewById(R.id.closesend);
		albumNameTv = (TextView)findViewById(R.id.albumname);
		albumSizeTv = (TextView)findViewById(R.id.albumsize);
		progressTv = (TextView)findViewById(R.id.upgradeProgressBarTextView);
		sendProgressBar = (ProgressBar)findViewById(R.id.sendprogressbar);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		roundProgressBar = (com.bralatix.util.RoundProgressBar)findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout)findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout)findViewById(R.id.circleLinearLayout2);
		circleTv = (TextView)findViewById(R.id.circleTv);
		uploadTv = (TextView)findViewById(R.id.uploadTv);
		
		checkLayout1 = (LinearLayout)findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout)findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout)findViewById(R.id.checkLinearLayout3);
		checkLayout4 = (LinearLayout)findViewById(R.id.checkLinearLayout4);
		checkLayout5 = (LinearLayout)findViewById(R.id.checkLinearLayout5);
		findViewById(R.id.checkLinearLayout6);
		
		checkIcon1 = (ImageView)findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView)findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView)findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView)findViewById(R.id.checkIv4);
		checkIcon5 = (ImageView)findViewById(R.id.checkIv5);
		checkIcon6 = (ImageView)findViewById(R.id.checkIv6);
		wipeDataLayout	= (LinearLayout)findViewById(R.id.ll_wipe_data);
		wipeDataLayout.setOnClickListener(new CheckVActionClickListener(this));
		
		// The frame bitmap is decoded only to give the round progress bar the same pixel size,
		// then recycled right away.
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.myinformation_check_circle_frame);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bm.getWidth(), bm.getHeight());
		roundProgressBar.setLayoutParams(layoutParams);
		bm.recycle();
		// Progress runs from 0 to 100.
		roundProgressBar.setMax(100);
		roundProgressBar.setProgress(0.0F);

		roundProgressBar.setOnClickListener(new CheckButtonClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		uploadTv.setOnClickListener(new StartCheckClickListener(this));
		closeSendTv.setOnClickListener(new RetryCheckClickListener(this));
		
		// Used later to stretch the fail dialog across the whole screen.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		readingDialog = new ReadLogDialog(this);
		readingDialog.setCanceledOnTouchOutside(false);
		readLogFailDialog = new ReadLogFailDialog(this);
		readLogFailDialog.setCanceledOnTouchOutside(false);

		String[] error = getResources().getStringArray(R.array.mycar_check_V3_errors);
		checkErrorMessage0 = error[0];
		checkErrorMessage1 = error[1];
		checkErrorMessage2 = error[2];
		checkErrorMessage3 = error[3];
		checkErrorMessage4 = error[4];
		checkErrorMessage5 = error[5];
		checkErrorMessage6 = error[6];
		checkErrorMessage7 = error[7];
		checkErrorMessage8 = error[8];
		checkErrorMessage9 = error[9];
		checkErrorMessage10 = error[10];
		checkErrorMessage11 = error[11];
		checkErrorMessage12 = error[12];
		checkErrorMessage13 = error[13];
		checkErrorMessage14 = error[14];
		checkErrorMessage15 = error[15];
		checkErrorMessage16 = error[16];
		checkErrorMessage17 = error[17];
		checkErrorMessage18 = error[18];
		checkErrorMessage19 = error[19];
		checkErrorMessage20 = error[20];
		
		carData=MyApplicationLike.getInstance().getCarData();
		Intent intent = getIntent();
		// A non-zero category passed in by the caller posts message 4 to handler at once.
		errorNum = intent.getIntExtra("mErrorNum",0);
		intent.getBooleanExtra("mServiceFlag", false);
		if(errorNum != 0){
			
			handler.sendEmptyMessage(4);
		}
		
		if(AppConstants.bluetoothSupported){
			weRead = new com.bralatix.MyCars.protocol.CarSettingReader();
		}
		
		// Preferences are kept per user name, and the version is looked up by car name.
		GameDataPreferences preferences=new GameDataPreferences(this,AppConstants.userName);
		cVersion= preferences.getVersion(carData.getCarName());
		
		// The upload control is shown for models matching "1", "5", "8" or "14" through
		// AppConstants.isModel, or equal to "30". Only models 5, 8 and 14 also show the wipe row.
		// For models 1 and 30, the wipe row keeps its layout default.
		if((AppConstants.isModel(carData.getModelName(), "1"))||
	    		(AppConstants.isModel(carData.getModelName(), "5"))||
	    		(carData.getModelName().equals("30"))||
	    		(AppConstants.isModel(carData.getModelName(), "8"))||
	    		(AppConstants.isModel(carData.getModelName(), "14"))
	    		){
			
			uploadTv.setVisibility(View.VISIBLE);
			if((AppConstants.isModel(carData.getModelName(), "8"))||
		    		(AppConstants.isModel(carData.getModelName(), "14"))||
		    		
		    		(AppConstants.isModel(carData.getModelName(), "5"))
				){
				
				wipeDataLayout.setVisibility(View.VISIBLE);
			}
		}else{
			
			uploadTv.setVisibility(View.INVISIBLE);
			wipeDataLayout.setVisibility(View.GONE);
		}
	
	}
	
	/**
	 * Back key: asks before quitting while a log is being read, otherwise returns the error result.
	 */
	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		
		boolean result = true;
		// Checking that the repeat count is 0 ignores auto-repeated key events, so a held key acts
		// only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			if(isReading){
				
				// Mode 1 is passed on to ResultClickListener when the user confirms quitting.
				showQuitReadDialog(1);
			}else{
				
				Intent intent = new Intent();
				intent.putExtra("mErrorId",errorCode);
				setResult(errorNum, intent);
				finish();
			}
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		if(AppConstants.bluetoothSupported){
			// Drops any reply slots still open, so late BLE replies have no slot left to fill.
			BleManager.getInstance().clearResponseSlots();
		}
		isSending = false;
		isDestroyed = true;
		AppConstants.needReconnect = true;
	}


	@Override
    protected void onResume() {

        super.onResume();
        AppConstants.needReconnect = false;
    }
	
	 @Override
	    protected void onPause() {
	        super.onPause();
	    }

	 /**
	  * 读取log文件的方法
	  */
	int readType;
	 /**
	  * Reads log number type in stages. It posts 99, gets the log size with up to 5 attempts,
	  * posts 333 with the size in KiB, checks status with up to 3 attempts and then calls
	  * saveLogFile. A size of null or a status other than 1 posts 886. A size of 0 or -1 counts as
	  * an empty log. For type 0 that moves on to type 1, otherwise it posts 887.
	  */
	 public final void readLog(int type){
		
		 
		 Message msgx = new Message();
		 msgx.what = 99;
		 msgx.arg1 = type;
		 handler.sendMessage(msgx);
		 
		 readType = type;
		 int 	readRetry  = 5;
		 
		 logInfo = weRead.readValue(type);
		 // The guard readRetry > 1 lets 4 retries follow the first attempt, 5 reads in all.
		 // Clearing isReading or destroying the activity ends it sooner.
		 while (isReading && logInfo == null&&!isDestroyed&&readRetry>1) {
			 readRetry--;
			 logInfo = weRead.readValue(type);
		 }	
		 if(logInfo == null ){
			 
			 handler.sendEmptyMessage(886);
			 return;
		 }else if(logInfo != null && (logInfo.getValue() == -1||logInfo.getValue() == 0)){
			 
			 if(readType == 0){
				 
				 // Type 0 chains into type 1, and because readType then becomes 1, the chain goes
				 // only one level deep.
				 readLog(1);
			 }else{
				 handler.sendEmptyMessage(887);
			 }
			 
			 return;
		 }
		
		 Message msg = new Message();
		 // Integer division gives the size in KiB: 5000 bytes becomes 4.
		 msg.arg1 =  logInfo.getValue()/1024 ;
		 msg.what = 333;
		 handler.sendMessage(msg);
		 
		 new StringBuilder("type").append(type).append("  ").append(logInfo.getValue());
		 
		 
		 int enable = weRead.queryStatus(type);
		 int enableRetry = 3;
		 // Three queries in all, the first plus 2 retries, and the status must come back as
		 // exactly 1.
		 while(isReading && enable != 1&&!isDestroyed&&enableRetry>1){
			 
			 enableRetry--;
			 enable = weRead.queryStatus(type);
		 }
		 
		 if(enable != 1){
			 
			 handler.sendEmptyMessage(886);
			 return;
		 }
		 
		 saveLogFile(type);
		
	 }
	 private com.bralatix.MyCars.protocol.IntResponse logInfo;
	 boolean isReading = false;

	 /**
	  * Reads the log in chunks from offset until offset reaches the size from readLog, and appends
	  * each chunk to all. Then it writes the file, runs two checks and either chains to type 1 or
	  * posts 887. If isReading is cleared or the activity is destroyed partway, the outer loop
	  * ends without posting any code.
	  */
	 private void saveLogFile(int type){
		 
		 int offset = 0;
		 int resultRetry = 3;
		 byte[] readres = null,all = null;
		 while (isReading && !isDestroyed&& logInfo != null && offset < logInfo.getValue()) {
			 //读文件
			 new StringBuilder("readres").append(readres);
			 readres = weRead.readBytes(offset);
			 int readRetry = 5;
			 // Each chunk gets 5 attempts. When they are used up, 886 is posted from inside the
			 // loop. If the loop ends with null for another reason, the check below posts 886.
			 while (isReading && readres == null&&!isDestroyed) {
				 if (readRetry<= 1) {
					handler.sendEmptyMessage(886);
					return;
				 }
				 readRetry--;
				 
				 readres = weRead.readBytes(offset);
			 }
			 if (readres == null ) {
				 //文件读失败error
				 handler.sendEmptyMessage(886);
				 return;
			 } else {
				// The first chunk becomes the buffer as it is. Each later chunk is copied into a
				// new array sized to hold both, so the whole buffer is copied again for every
				// chunk.
				if (offset == 0) {
					offset += readres.length;
					all = readres;
				} else {
					offset += readres.length;
					byte[] tmpBytes = new byte[all.length + readres.length];
					System.arraycopy(all, 0, tmpBytes, 0, all.length);
					System.arraycopy(readres, 0, tmpBytes, all.length,readres.length);
					all = tmpBytes;
				}
			 }
			 //ui change
			 Message msg = new Message();
			 float cent = 0;
			 if(logInfo != null){
				 // Progress is sent in tenths of a percent: 512 of 2048 bytes gives 0.25, which is
				 // sent as 250 and shown as 25.0%.
				 cent = (float)all.length/logInfo.getValue();
			 }else{
				 handler.sendEmptyMessage(886);
			 }
			 
			msg.arg1 = (int) (cent*1000);
			msg.what = 664;
			this.handler.sendMessage(msg);
			
			if(logInfo != null && offset >= logInfo.getValue()){
				 
				// A final 1000 makes the bar show 100% even when rounding left the last value just
				// below it.
				Message doneMsg = new Message();
				doneMsg.arg1 = 1000;
				doneMsg.what = 664;
				this.handler.sendMessage(doneMsg);

				 File file = null;
				
				 // The name depends only on type, as in "1_0.csv", so each read replaces the
				 // earlier file of the same type.
				 String fileName =Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getCarName()+"/"+type+"_" +0 + ".csv";
				 String path = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getCarName();
				 File filePath = new File(path);
				 if(!filePath.exists()){
					 
					 filePath.mkdirs();
				 }
				 
				 file = new File(fileName);
				 FileOutputStream fileOutputStream;
					try {
						fileOutputStream = new FileOutputStream(file);
						if(!file.exists()){
							file.createNewFile();
						}
						fileOutputStream.write(all);
						
						fileOutputStream.flush();
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(886);
						return;
					}
				 
				 
					int enable = weRead.checkEnabled(type);
					int enableRetry = 3;
					// Three attempts, each of which must report 1 before the final readInt step.
					while(isReading && enable != 1&&!isDestroyed&&enableRetry>1){
						 
						 enableRetry--;
						 enable = weRead.checkEnabled(type);
					 }
					
					if(enable != 1){
						 handler.sendEmptyMessage(886);
						 return;
					 }
					
					int result = weRead.readInt(type);
					while(result != 1&&!isDestroyed&&resultRetry>1){
						resultRetry--;
						result = weRead.checkEnabled(type);
					}
					 
					// Any result other than 1 after the retries counts as a failed read.
					if(result != 1){
						
						handler.sendEmptyMessage(886);
						return;
					}
					
					// After type 0 is saved, type 1 is read. After type 1 is saved, 887 starts the
					// upload.
					if(readType == 0){
						 
						 readLog(1);
						 return;
					 }
					handler.sendEmptyMessage(887);
					return;
			 }
		 }
	 }

     /**
      * Lists the CSV files in the car's folder and uploads the first entry. Its type comes from
      * the first letter of its name: "1_0.csv" gives type 1, and any other first letter gives 0. A
      * null or empty list posts 133.
      */
     public final void uploadLatestLog(){

    	 String dirPath = Environment.getExternalStorageDirectory()+"/inmotion/"+carData.getCarName();
		 ArrayList<String> logPaths = weRead.findFiles(dirPath,"csv",false);

		 if(logPaths != null&&logPaths.size()>0){
				
				if(logPaths.get(0).substring(logPaths.get(0).lastIndexOf("/")+1, logPaths.get(0).lastIndexOf("/")+2).equals(1+"")){
					
					uploadLogFile(logPaths.get(0),1);
				}else{
					
					uploadLogFile(logPaths.get(0),0);
				}
			}else{
				
				handler.sendEmptyMessage(133);
			}
     }
     
	 /**
	  * Sends the file as the multipart part "carLogFile". The token is built from
	  * AppConstants.token joined to the current timestamp, and the JSON "data" holds the type, the
	  * car name and cVersion. CheckVRequestCallback gets the path and type. Any exception is
	  * printed and swallowed with no code posted, so the progress views stay as they were.
	  */
	 public final void uploadLogFile(String path ,int type){

			new com.bralatix.util.TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject object = new JSONObject();
			
			try {

				File file;
				file = new File(path);
				params.put("token",com.bralatix.util.TokenEncoder.encode(AppConstants.token +""+com.bralatix.util.TimeUtil.getTimestamp()));
				object.put("type", type);
		    	object.put("", carData.getCarName());
		    	object.put("cversion", cVersion);
		    	
		    	params.put("data",object.toString());
		    	new StringBuilder().append(params.toString()).append(file.toString());
				HttpUtil.uploadFile(com.bralatix.util.ApiUrls.carLogUpload,params,"carLogFile",file,  new CheckVRequestCallback(this,path,type));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
     /**
      * Handles the codes posted by the read and upload methods. 99 and 999 start the progress
      * display, 333 and 664 update it, 887 starts the upload, and 133, 886 and 768 end reading and
      * show the upload control again. 444 does nothing.
      */
     public final void handleUiMessage(Message msg) {
	 
     	switch (msg.what) {
     	case 999:
     		progressLayout.setVisibility(View.VISIBLE);
     		albumNameTv.setText(getString(R.string.reading_log));
    		albumSizeTv.setText(getString(R.string.read_success));
    		progressTv.setText("");
    		sendProgressBar.setProgress(0);
    		isReading = true;
    		uploadTv.setVisibility(View.GONE);
     		break;
     	case 133:
    		isReading = false;
    		uploadTv.setVisibility(View.VISIBLE);
    		progressLayout.setVisibility(View.GONE);
    		Toast.makeText(this, this.getString(R.string.upload_success), Toast.LENGTH_LONG).show();
         	break;
     	case 444:
     		int result = msg.arg1;

     		break;
         	
     	case 99:
    		progressLayout.setVisibility(View.VISIBLE);
    		// The type is shown counting from one, so type 0 shows "1/2".
    		albumNameTv.setText(getString(R.string.reading_log)+" "+(msg.arg1+1)+"/2");
    		albumSizeTv.setText("");
    		progressTv.setText("");
    		sendProgressBar.setProgress(0);
    		isReading = true;
    		uploadTv.setVisibility(View.GONE);
    		break;
         	
    	case 887:
    	
    		progressLayout.setVisibility(View.VISIBLE);
    		albumSizeTv.setText(getString(R.string.read_success));
    		progressTv.setText("");
    		// isReading stays true during the upload until 133, 886 or 768 ends it.
    		uploadLatestLog();
    		isReading = true;
    		uploadTv.setVisibility(View.GONE);
    		
    		break;
    		
    	case 886:
    		
    		progressLayout.setVisibility(View.GONE);
    		if(!isDestroyed){
    			
    			readLogFailDialog.show();
        		// The layout is set after show(), because before then the window lacks the
        		// dialog's content. The first show() also runs ReadLogFailDialog.onCreate, which
        		// fills the title and confirm fields used just below.
        		readLogFailDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
        		readLogFailTitleTv.setText(getString(R.string.read_log_fail));
        		readLogFailConfirmTv.setOnClickListener(new DialogDismissListener(this));

    		}
    		// Clearing readType and isReading makes any read loop still running stop at its next
    		// check.
    		readType = 0;
    		isReading = false;
    		uploadTv.setVisibility(View.VISIBLE);

    		break;
         	
    	case 333:
    		albumSizeTv.setText(msg.arg1+"");
         	break;
    	case 664:
    		// arg1 is in tenths of a percent: 255 sets the bar to 25 and shows "25.5%".
    		sendProgressBar.setProgress(msg.arg1/10);
    		progressTv.setText( ((float)msg.arg1/10)+"%" );
         	break;
     	case 768:
         	progressLayout.setVisibility(View.GONE);
         	readType = 0;
         	isReading = false;
     		uploadTv.setVisibility(View.VISIBLE);
         	
         	break;
     	default:
     		break;
     	}
     }
     
 	/**
 	 * Sends the read-error packet, waits on a new slot for one reply and starts
 	 * CheckVProgressRunnable on its own thread. The first int of the reply header becomes
 	 * errorCode. Without a reply, errorCode stays -1 and errorNum keeps its old value.
 	 */
 	public final void readErrorCode(){

 		if(!BleManager.getInstance().isConnected()){
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}else{
			
			 	BlePacket packet = new BlePacket();
				packet.type = 8;
				packet.command = AppConstants.readLogCommand;
				packet.mode = 5;
				packet.header[0] = 0x00;
				packet.header[1] = 0x00;
				packet.header[2] = 0x00;
				packet.header[3] = 0x00;
				packet.header[4] = 0x00;
				packet.header[5] = 0x00;
				packet.header[6] = 0x00;
				packet.header[7] = 0x00;
				packet.state = AppConstants.CommandType.readLog;
			 	isSending = true;
			 	step = 1;
			 	errorCode = -1;
			 	
			 	circleLayout1.setVisibility(View.GONE);
			 	circleLayout2.setVisibility(View.VISIBLE);
			 	currentCheckLayout = checkLayout1;
			 	
			 	new Thread(new CheckVProgressRunnable(this)).start();

			 	readIndex = BleManager.getInstance().addResponseSlot();
			 	// This blocks the calling thread until a reply comes or the 1000 wait given here
			 	// runs out.
			 	BlePacket  resPacket = BleManager.getInstance().awaitReply(readIndex,packet,1000);

			 	if (resPacket != null&&resPacket.header != null) {
			 		errorCode = AppConstants.bytesToInt(0,resPacket.header);
			     	new StringBuilder().append(errorCode).append(" ").append(resPacket.header);
			     	// Codes are grouped into categories: 30 gives 2 and 46 gives 3. A code outside
			     	// every group leaves errorNum unchanged.
			     	if(errorCode == 17
			     			||errorCode == 19
			     			||errorCode == 20
			     			||errorCode == 22
			     			||errorCode == 26
			     			||errorCode == 27
			     			||errorCode == 18
			     		){
			     		
			     		errorNum =1;
			     	}else if(errorCode == 21
			     			||errorCode == 30
			     		){
			     		
			     		errorNum = 2;
			     	}else if(errorCode == 28
			     			||errorCode == 29
			     			||errorCode == 46){
			     			
			     		errorNum = 3;
			     	}else if(errorCode == 37){
			     	 
			        	errorNum = 4;   	 
			        }else if(errorCode == 23){
			     		
			        	errorNum = 5;
			        }else if(errorCode == 25 
			        	 ||errorCode == 38
			        	 ||errorCode == 31
			        	 ||errorCode == 34
			        	 ||errorCode == 35
			        	 ||errorCode == 36){
			     		
			        	errorNum = 6;
			        }

			 	}
			 	try{
			 		// The slot is removed whether or not a reply came, and any failure while
			 		// removing it is ignored.
			 		BleManager.getInstance().removeResponseSlot(readIndex);
			 	}catch(Exception e){}
		}	
 	}
 	
 	////////////////////////////////////////////////对话框
 	
 	ReadLogDialog readingDialog;
 	
 	/**
 	 * Whatever Context is passed in, the dialog writes its views into the enclosing activity.
 	 * Those fields stay null until the dialog is first shown.
 	 */
 	public final class ReadLogDialog extends AlertDialog {
 		
 		private com.bralatix.MyCars.CheckVActivity activity;
 		
 		public ReadLogDialog(Context context) {
 			super(context, R.style.Translucent_NoTitle);
 			activity = CheckVActivity.this;
 		}
 	
 		@Override
 		protected final void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 			setContentView(R.layout.myinformation_dialog);
 			
 			activity.readingDialogTitleTv = (TextView)findViewById(R.id.titleTv);
 			activity.readingDialogConfirmTv = (TextView)findViewById(R.id.confirmTv);
 			activity.dialogCancelTv = (TextView)findViewById(R.id.cancleTv);
 		}
 	}
 	
 	private TextView readingDialogTitleTv,readingDialogConfirmTv;
 	
 	/**
 	 * The quit prompt and the upload-failure prompt share one dialog instance. Each call replaces
 	 * both click listeners, so the last prompt shown decides what the buttons do.
 	 */
 	public final void showQuitReadDialog(final int mode){
 		
 		if(!isDestroyed){
 			
 			readingDialog.show();
 			int width = this.getWindowManager().getDefaultDisplay().getWidth();
 			// Stretches the dialog to the full width of the display.
 			readingDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
 			readingDialogTitleTv.setText(getString(R.string.quit_read_log));
 			readingDialogConfirmTv.setOnClickListener(new ResultClickListener(this, mode));
 			dialogCancelTv.setOnClickListener(new CloseDialogListener(this));

 		}
 	}
 	
 	/**
 	 * The confirm button gets the file name and type for a new attempt, and the cancel button goes
 	 * to SendMessageClickListener.
 	 */
 	public final void showUploadFailDialog(final String filename,final int type){
 		
 		if(!isDestroyed){
 			
 			readingDialog.show();
 			int width = this.getWindowManager().getDefaultDisplay().getWidth();
 			readingDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
 			readingDialogTitleTv.setText(getString(R.string.upload_log_fail));
 			readingDialogConfirmTv.setOnClickListener(new RetryClickListener(this, filename, type));
 			dialogCancelTv.setOnClickListener(new SendMessageClickListener(this));

 		}
 	}
 
 	ReadLogFailDialog readLogFailDialog;
 	
 	/**
 	 * Same pattern as ReadLogDialog, with a single confirm button. Its onCreate sets the fields
 	 * that showErrorMessage and failure code 886 rely on.
 	 */
 	public final class ReadLogFailDialog extends AlertDialog {
 		
 		private com.bralatix.MyCars.CheckVActivity activity;
 		
 		public ReadLogFailDialog(Context context) {
 			super(context, R.style.Translucent_NoTitle);
 			activity = CheckVActivity.this;
 		}
 	
 		@Override
 		protected final void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 			setContentView(R.layout.myinformation_dialog_confirm);
 			
 			activity.readLogFailTitleTv = (TextView)findViewById(R.id.titleTv);
 			activity.readLogFailConfirmTv = (TextView)findViewById(R.id.confirmTv);
 		}
 	}
 	
 	 /**
 	  * Null until ReadLogFailDialog is shown for the first time.
 	  */
 	 TextView readLogFailTitleTv,readLogFailConfirmTv;
 	
}
