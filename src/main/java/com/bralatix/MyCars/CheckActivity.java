/*
 * Runs a vehicle check over Bluetooth LE and turns the reply into a result for the calling
 * activity. onCreate finds the views, registers a BLE response slot, creates two dialogs and loads
 * the error texts. startCheck sends a check packet, starts a progress thread and maps the parsed
 * error code to a result group from 1 to 11. updateErrorDialogText uses that same code to write an
 * error text into either the three-button or the single-button dialog. The back key returns
 * resultCode as the activity result, with errorCode as the extra mErrorId.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.RoundProgressBar;

/**
 * Most fields are package-private, and the static helpers below reach them through an activity
 * argument rather than through this.
 */
public class CheckActivity extends CommonActivity {
	
	// 检测状态
	private final static int CHECK_STOP = 0; // 检测未开始
	private final static int CHECK_START = 1; // 检测进行中
	
	// 蓝牙
	private int deviceId;
	/**
	 * Error code of the last check: 0 until a check starts, and -1 from the start of a check until
	 * a usable reply replaces it with the value parsed from the reply header. It selects the
	 * dialog text and is returned as mErrorId.
	 */
	int errorCode;
	/**
	 * True once startCheck has reset its state, until stopChecking or onDestroy clears it.
	 */
	boolean checking = false;
	
	/********************************* 布局 *********************************/
	
	// 控件
	private ImageButton backButton;
	
	// 进度条
	RoundProgressBar progressBar;
	
	// 文字
	TextView circleText;
	
	// 布局
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	LinearLayout checkLayout4;
	LinearLayout checkLayout5;
	LinearLayout checkLayout6;
	LinearLayout checkLayout7;
	LinearLayout checkLayout8;
	LinearLayout checkLayout9;
	LinearLayout checkLayout10;
	LinearLayout selectedLayout;
	LinearLayout circleLayout1;
	LinearLayout circleLayout2;
	
	// 图片
	ImageView checkImage1;
	ImageView checkImage2;
	ImageView checkImage3;
	ImageView checkImage4;
	ImageView checkImage5;
	ImageView checkImage6;
	ImageView checkImage7;
	ImageView checkImage8;
	ImageView checkImage9;
	ImageView checkImage10;

	// 对话框
	ThreeButtonDialog actionDialog;
	/**
	 * The single-button dialog is for the codes that startCheck puts in result group 11;
	 * actionDialog, with three buttons, is for the codes in groups 1 to 10.
	 */
	ConfirmDialog confirmDialog;
	
	// 对话框控件
	TextView actionDialogTitle;
	/**
	 * These views are assigned by the dialogs' own onCreate, so they stay null until each dialog
	 * has been created or shown for the first time.
	 */
	TextView actionDialogConfirm;
	TextView actionDialogCancel;
	TextView confirmDialogTitle;
	TextView confirmDialogConfirm;
	
	/***********************************************************************/
	
	// 屏幕宽度
	int screenWidth;
	
	/**************************** error *****************************/
	String errorMessage0;
	/**
	 * errorMessage0 to errorMessage67 hold entries 0 to 67 of R.array.mycar_check_errors, in
	 * order. The index is not the error code: for example, code 25 shows errorMessage5 and code 37
	 * shows errorMessage0.
	 */
	String errorMessage1;
	String errorMessage2;
	String errorMessage3;
	String errorMessage4;
	String errorMessage5;
	String errorMessage6;
	String errorMessage7;
	String errorMessage8;
	String errorMessage9;
	String errorMessage10;
	String errorMessage11;
	
	String errorMessage12;
	String errorMessage13;
	String errorMessage14;
	String errorMessage15;
	String errorMessage16;
	String errorMessage17;
	String errorMessage18;
	String errorMessage19;
	String errorMessage20;
	String errorMessage21;
	String errorMessage22;
	String errorMessage23;
	
	String errorMessage24;
	String errorMessage25;
	String errorMessage26;
	String errorMessage27;
	String errorMessage28;
	String errorMessage29;
	String errorMessage30;
	String errorMessage31;
	String errorMessage32;
	String errorMessage33;
	String errorMessage34;
	String errorMessage35;
	String errorMessage36;
	String errorMessage37;
	
	String errorMessage38;
	String errorMessage39;
	String errorMessage40;
	String errorMessage41;
	String errorMessage42;
	String errorMessage43;
	String errorMessage44;
	String errorMessage45;
	String errorMessage46;
	String errorMessage47;
	String errorMessage48;
	String errorMessage49;
	String errorMessage50;
	String errorMessage51;
	String errorMessage52;
	String errorMessage53;
	String errorMessage54;
	String errorMessage55;
	String errorMessage56;
	String errorMessage57;
	String errorMessage58;
	String errorMessage59;
	String errorMessage60;
	String errorMessage61;
	String errorMessage62;
	String errorMessage63;
	String errorMessage64;
	String errorMessage65;
	String errorMessage66;
	String errorMessage67;
	

	// 检测状态
	int checkState = CHECK_STOP;
	
	// 检测结果
	int resultCode = 0;
	
	// 保养灯
	boolean serviceFlag = false;
	
	/**
	 * Built together with the activity and given a reference to it; onCreate posts message 4 to it
	 * when the launching intent already carries a non-zero result.
	 */
	Handler handler = new CheckProgressHandler(this);
	
	// 根据错误码设置对话框的提示文字
	static void updateErrorDialogText(CheckActivity activity) {
		// Codes that startCheck maps to groups 1 to 10 put their text plus the repairs string on
		// the three-button dialog. Group 11 codes put only their text on the single-button dialog.
		// Any other code, including -1 and 0, leaves both titles untouched.
		switch(activity.errorCode) {
		case 25:
			// Example: errorCode 25 gives errorMessage5, a newline, then the text of
			// R.string.mycar_check_repairs. actionDialogTitle is only non-null after actionDialog
			// has been created, so the dialog must exist before this runs.
			activity.actionDialogTitle.setText(activity.errorMessage5 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 26:
			activity.actionDialogTitle.setText(activity.errorMessage46 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 27:
			activity.actionDialogTitle.setText(activity.errorMessage22 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 31:
			activity.actionDialogTitle.setText(activity.errorMessage7 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 32:
			activity.actionDialogTitle.setText(activity.errorMessage8 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 33:
			// Confirm-only codes get no repairs line.
			activity.confirmDialogTitle.setText(activity.errorMessage49);
			break;
		case 34:
			activity.confirmDialogTitle.setText(activity.errorMessage50);
			break;
		case 35:
			activity.confirmDialogTitle.setText(activity.errorMessage55);
			break;
		case 36:
			activity.confirmDialogTitle.setText(activity.errorMessage47);
			break;
		case 37:
			activity.actionDialogTitle.setText(activity.errorMessage0 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 38:
			activity.actionDialogTitle.setText(activity.errorMessage1 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 39:
			activity.actionDialogTitle.setText(activity.errorMessage2 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 40:
			activity.actionDialogTitle.setText(activity.errorMessage6 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 41:
			activity.confirmDialogTitle.setText(activity.errorMessage51);
			break;
		case 42:
			activity.actionDialogTitle.setText(activity.errorMessage14 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 43:
			activity.actionDialogTitle.setText(activity.errorMessage15 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 44:
			activity.actionDialogTitle.setText(activity.errorMessage16 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 45:
			activity.actionDialogTitle.setText(activity.errorMessage23 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 46:
			activity.actionDialogTitle.setText(activity.errorMessage25 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 47:
			activity.actionDialogTitle.setText(activity.errorMessage26 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 48:
			activity.actionDialogTitle.setText(activity.errorMessage27 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 49:
			activity.confirmDialogTitle.setText(activity.errorMessage56);
			break;
		case 50:
			activity.actionDialogTitle.setText(activity.errorMessage17 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 51:
			activity.actionDialogTitle.setText(activity.errorMessage18 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 52:
			activity.actionDialogTitle.setText(activity.errorMessage19 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 53:
			activity.actionDialogTitle.setText(activity.errorMessage21 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 54:
			activity.actionDialogTitle.setText(activity.errorMessage28 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 55:
			activity.actionDialogTitle.setText(activity.errorMessage29 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 56:
			activity.actionDialogTitle.setText(activity.errorMessage30 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 57:
			activity.actionDialogTitle.setText(activity.errorMessage31 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 58:
			activity.actionDialogTitle.setText(activity.errorMessage32 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 59:
			activity.actionDialogTitle.setText(activity.errorMessage33 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 60:
			activity.actionDialogTitle.setText(activity.errorMessage36 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 61:
			activity.actionDialogTitle.setText(activity.errorMessage37 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 62:
			activity.confirmDialogTitle.setText(activity.errorMessage57);
			break;
		case 63:
			activity.confirmDialogTitle.setText(activity.errorMessage58);
			break;
		case 64:
			activity.actionDialogTitle.setText(activity.errorMessage38 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 65:
			activity.actionDialogTitle.setText(activity.errorMessage39 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 66:
			activity.actionDialogTitle.setText(activity.errorMessage40 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 67:
			activity.actionDialogTitle.setText(activity.errorMessage41 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 68:
			activity.actionDialogTitle.setText(activity.errorMessage42 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 69:
			activity.actionDialogTitle.setText(activity.errorMessage43 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 70:
			activity.actionDialogTitle.setText(activity.errorMessage24 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 71:
			activity.actionDialogTitle.setText(activity.errorMessage20 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 72:
			activity.confirmDialogTitle.setText(activity.errorMessage48);
			break;
		case 73:
			activity.actionDialogTitle.setText(activity.errorMessage3 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 77:
			activity.confirmDialogTitle.setText(activity.errorMessage52);
			break;
		case 78:
			activity.confirmDialogTitle.setText(activity.errorMessage53);
			break;
		case 79:
			activity.actionDialogTitle.setText(activity.errorMessage44 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 80:
			activity.actionDialogTitle.setText(activity.errorMessage45 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 81:
			activity.confirmDialogTitle.setText(activity.errorMessage59);
			break;
		case 82:
			activity.confirmDialogTitle.setText(activity.errorMessage60);
			break;
		case 83:
			activity.actionDialogTitle.setText(activity.errorMessage34 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 84:
			activity.actionDialogTitle.setText(activity.errorMessage35 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 87:
			activity.actionDialogTitle.setText(activity.errorMessage10 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 88:
			activity.confirmDialogTitle.setText(activity.errorMessage54);
			break;
		case 89:
			activity.actionDialogTitle.setText(activity.errorMessage11 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 90:
			activity.actionDialogTitle.setText(activity.errorMessage12 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 91:
			activity.confirmDialogTitle.setText(activity.errorMessage62);
			break;
		case 92:
			activity.actionDialogTitle.setText(activity.errorMessage13 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 93:
			activity.actionDialogTitle.setText(activity.errorMessage4 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 95:
			activity.confirmDialogTitle.setText(activity.errorMessage63);
			break;
		case 96:
			activity.confirmDialogTitle.setText(activity.errorMessage64);
			break;
		case 97:
			activity.confirmDialogTitle.setText(activity.errorMessage67);
			break;
		case 98:
			activity.confirmDialogTitle.setText(activity.errorMessage61);
			break;
		case 99:
			activity.actionDialogTitle.setText(activity.errorMessage9 + "\n" + activity.getString(R.string.mycar_check_repairs));
			break;
		case 100:
			activity.confirmDialogTitle.setText(activity.errorMessage65);
			break;
		case 101:
			activity.confirmDialogTitle.setText(activity.errorMessage66);
			break;
		default:
			break;
		}
	}
	
	// 将检测结果设为 12 并返回该值
	static int setResultCodeTwelve(CheckActivity activity) {
		// Sets a result outside the 1 to 11 range that startCheck produces; the same value is
		// returned.
		activity.resultCode = 12;
		return 12;
	}
	
	// 结束检测标志并返回 false
	static boolean stopChecking(CheckActivity activity) {
		// Clears the same flag that onDestroy clears; the return value is always false.
		activity.checking = false;
		return false;
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_check_activity);
		
		// 控件
		backButton = (ImageButton) findViewById(R.id.backBtn);  
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView)findViewById(R.id.circleTv);
		
		// 布局
		checkLayout1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		checkLayout4 = (LinearLayout) findViewById(R.id.checkLinearLayout4);
		checkLayout5 = (LinearLayout) findViewById(R.id.checkLinearLayout5);
		checkLayout6 = (LinearLayout) findViewById(R.id.checkLinearLayout6);
		checkLayout7 = (LinearLayout) findViewById(R.id.checkLinearLayout7);
		checkLayout8 = (LinearLayout) findViewById(R.id.checkLinearLayout8);
		checkLayout9 = (LinearLayout) findViewById(R.id.checkLinearLayout9);
		checkLayout10 = (LinearLayout) findViewById(R.id.checkLinearLayout10);
		
		// 图片
		checkImage1 = (ImageView) findViewById(R.id.checkIv1);
		checkImage2 = (ImageView) findViewById(R.id.checkIv2);
		checkImage3 = (ImageView) findViewById(R.id.checkIv3);
		checkImage4 = (ImageView) findViewById(R.id.checkIv4);
		checkImage5 = (ImageView) findViewById(R.id.checkIv5);
		checkImage6 = (ImageView) findViewById(R.id.checkIv6);
		checkImage7 = (ImageView) findViewById(R.id.checkIv7);
		checkImage8 = (ImageView) findViewById(R.id.checkIv8);
		checkImage9 = (ImageView) findViewById(R.id.checkIv9);
		checkImage10 = (ImageView) findViewById(R.id.checkIv10);
		
		// 对位圆环框的尺寸
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_check_circle_frame);
		// The frame bitmap is decoded only to read its pixel size, which becomes the progress
		// bar's width and height so the ring matches the frame. The params type requires the bar's
		// parent to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bm.getWidth(), bm.getHeight());
		progressBar.setLayoutParams(lp);
		// Only the dimensions are needed, so the pixel memory is released straight away.
		bm.recycle(); 
		
		// 初始化进度条
		progressBar.setMax(100);
		// Progress runs from 0 up to a maximum of 100.
		progressBar.setProgress(0.0F);
		
		// 注册蓝牙服务
		if(AppConstants.bluetoothSupported) {
			// The slot id ties replies to this activity in awaitReply; without Bluetooth support
			// deviceId keeps its default of 0.
			this.deviceId = BleManager.getInstance().addResponseSlot();
		}
		
		// 注册各项监听
		progressBar.setOnClickListener(new CheckButtonListener(this));
		// Taps on the progress ring and on the back button go to separate listener objects, each
		// given this activity.
		backButton.setOnClickListener(new CheckResultListener(this));
		
		// 屏幕宽度
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		// 对话框
		actionDialog = new ThreeButtonDialog(this);
		// Touches outside either dialog do not dismiss it.
		actionDialog.setCanceledOnTouchOutside(false);
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		
		/***************************************** error **************************************/
		String[] message = getResources().getStringArray(R.array.mycar_check_errors);
		// If the array has fewer than 68 entries, the index error is caught, and every field from
		// the missing index onward stays null.
		try{
			errorMessage0 = message[0];
			errorMessage1 = message[1];
			errorMessage2 = message[2];
			errorMessage3 = message[3];
			errorMessage4 = message[4];
			errorMessage5 = message[5];
			errorMessage6 = message[6];
			errorMessage7 = message[7];
			errorMessage8 = message[8];
			errorMessage9 = message[9];
			errorMessage10 = message[10];
			errorMessage11 = message[11];
			
			errorMessage12 = message[12];
			errorMessage13 = message[13];
			errorMessage14 = message[14];
			errorMessage15 = message[15];
			errorMessage16 = message[16];
			errorMessage17 = message[17];
			errorMessage18 = message[18];
			errorMessage19 = message[19];
			errorMessage20 = message[20];
			errorMessage21 = message[21];
			errorMessage22 = message[22];
			errorMessage23 = message[23];
			

			errorMessage24 = message[24];
			errorMessage25 = message[25];
			errorMessage26 = message[26];
			errorMessage27 = message[27];
			errorMessage28 = message[28];
			errorMessage29 = message[29];
			errorMessage30 = message[30];
			errorMessage31 = message[31];
			errorMessage32 = message[32];
			errorMessage33 = message[33];
			errorMessage34 = message[34];
			errorMessage35 = message[35];
			errorMessage36 = message[36];
			errorMessage37 = message[37];
			
			errorMessage38 = message[38];
			errorMessage39 = message[39];
			errorMessage40 = message[40];
			errorMessage41 = message[41];
			errorMessage42 = message[42];
			errorMessage43 = message[43];
			errorMessage44 = message[44];
			errorMessage45 = message[45];
			errorMessage46 = message[46];
			errorMessage47 = message[47];
			errorMessage48 = message[48];
			errorMessage49 = message[49];
			errorMessage50 = message[50];
			errorMessage51 = message[51];
			errorMessage52 = message[52];
			errorMessage53 = message[53];
			errorMessage54 = message[54];
			errorMessage55 = message[55];
			errorMessage56 = message[56];
			errorMessage57 = message[57];
			errorMessage58 = message[58];
			errorMessage59 = message[59];
			errorMessage60 = message[60];
			errorMessage61 = message[61];
			errorMessage62 = message[62];
			errorMessage63 = message[63];
			errorMessage64 = message[64];
			errorMessage65 = message[65];
			errorMessage66 = message[66];
			errorMessage67 = message[67];

		}catch(Exception e){}
		
		// 检测结果
		resultCode = getIntent().getIntExtra("mErrorNum", 0);
		
		// 保养灯
		serviceFlag = getIntent().getBooleanExtra("mServiceFlag", false);
		
		// 如果结果非0，则直接发送结果
		if(resultCode != 0) {
			// When mErrorNum carries a non-zero result, message 4 is posted to the handler at
			// once, without running a check here.
			handler.sendEmptyMessage(4);
		}
	}
	 
	// 自定义的三键对话框
	public final class ThreeButtonDialog extends AlertDialog {
		/**
		 * Holds the outer activity, taken from CheckActivity.this rather than from the context
		 * argument.
		 */
		private CheckActivity activity;
	    public ThreeButtonDialog(Context context) {
	        super(context, R.style.Translucent_NoTitle);
	        activity = CheckActivity.this;
	    }
	 
	    @Override
	    protected final void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       this.setContentView(R.layout.myinformation_dialog);
	       // This runs on the dialog's first show or create call and publishes its title, confirm
	       // and cancel views into the activity, so that updateErrorDialogText can write the
	       // title.
	       activity.actionDialogTitle = (TextView) findViewById(R.id.titleTv);
	       activity.actionDialogConfirm = (TextView) findViewById(R.id.confirmTv);
	       activity.actionDialogCancel = (TextView) findViewById(R.id.cancleTv);
	    }
	}
	
	// 自定义的单键对话框
	public final class ConfirmDialog extends AlertDialog {
		/**
		 * Same pattern as ThreeButtonDialog, but it uses its own layout and binds no cancel view.
		 */
		private CheckActivity activity;
	    public ConfirmDialog(Context context) {
	        super(context, R.style.Translucent_NoTitle);
	        activity = CheckActivity.this;
	    }
	 
	    @Override
	    protected final void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       this.setContentView(R.layout.myinformation_dialog_confirm);
	       // titleTv and confirmTv are looked up in this dialog's own layout, so they are separate
	       // views from the three-button dialog's views with the same ids.
	       activity.confirmDialogTitle = (TextView) findViewById(R.id.titleTv);
	       activity.confirmDialogConfirm = (TextView) findViewById(R.id.confirmTv);
	    }
	}
	
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first press is handled here; auto-repeats from a held key fall through to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
		
			Intent intent = new Intent();
			intent.putExtra("mErrorId", errorCode);
			// resultCode becomes the activity result code. It is 0, equal to RESULT_CANCELED, when
			// nothing was checked or passed in; 1 to 11 from startCheck; or 12 from
			// setResultCodeTwelve.
			setResult(resultCode, intent);
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(AppConstants.bluetoothSupported){
			// The response slot is registered in onCreate only under the same flag, so the slots
			// are cleared under it too.
			BleManager.getInstance().clearResponseSlots();
		}
		// Cleared here as well as in stopChecking, so the flag does not stay true after the
		// activity is destroyed.
		checking = false;
	}

	// 开始检测
	public final void startCheck() {
		// With no BLE connection only a toast is shown: no state is reset and no thread starts.
		if(!BleManager.getInstance().isConnected()) {
			Toast.makeText(CheckActivity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}else {
			// The check request uses type 8, mode 5, the configured check command and header
			// positions 0 to 7 set to zero.
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = AppConstants.checkCommand;
			packet.mode = 5;
			packet.header[0] = 0;
			packet.header[1] = 0;
			packet.header[2] = 0;
			packet.header[3] = 0;
			packet.header[4] = 0;
			packet.header[5] = 0;
			packet.header[6] = 0;
			packet.header[7] = 0;
			packet.state = AppConstants.CommandType.check;
			
			// 重置检测状态
			checking = true;
			// State is reset before the thread starts and before the request is sent, so both the
			// runnable and the reply handling begin with checking true and errorCode -1.
			checkState = CHECK_START;
			errorCode = -1;
			// Swaps the idle circle view for the in-progress one, and points selectedLayout back
			// at checkLayout1.
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			selectedLayout = checkLayout1;
			
			// 检测开始
			final CheckProgressRunnable checkThread = new CheckProgressRunnable(this);
			// The progress runnable runs on its own thread, alongside the awaitReply call below.
			new Thread(checkThread).start();
			
			// awaitReply gets this activity's slot id, the packet and 1000; a null return is
			// handled below.
			BlePacket receivedPacket = BleManager.getInstance().awaitReply(deviceId, packet, 1000);
			// A missing reply or missing header leaves errorCode at -1 and resultCode unchanged.
			if(receivedPacket != null && receivedPacket.header != null) {
				// resultCode is not cleared first. A code outside every group below, such as 28,
				// keeps whatever value was there before, for example one taken from mErrorNum.
				errorCode = AppConstants.parseErrorCode(receivedPacket.header);
				
				// The chain stops at the first group that matches. Example: errorCode 45 gives 6,
				// and updateErrorDialogText then shows errorMessage23 with the repairs line on
				// actionDialog.
				if(errorCode == 37 || errorCode == 38 || errorCode == 39
						|| errorCode == 73 || errorCode == 93) {
					resultCode = 1;
				}else if(errorCode == 25 || errorCode == 40) {
					resultCode = 2;
				}else if(errorCode == 31) {
					resultCode = 3;
				}else if(errorCode == 32 || errorCode == 99 || errorCode == 87 || errorCode == 89
						|| errorCode == 90 || errorCode == 92) {
					resultCode = 4;
				}else if(errorCode == 42 || errorCode == 43 || errorCode == 44 || errorCode == 50
						 || errorCode == 51 || errorCode == 52 || errorCode == 71 || errorCode == 53) {
					resultCode = 5;
				}else if(errorCode == 27 || errorCode == 45 || errorCode == 70) {
					resultCode = 6;
				}else if(errorCode == 46 || errorCode == 47 || errorCode == 48) {
					resultCode = 7;
				}else if(errorCode == 54 || errorCode == 55 || errorCode == 56 || errorCode == 57
						|| errorCode == 58 || errorCode == 59 || errorCode == 83 || errorCode == 84) {
					resultCode = 8;
				}else if(errorCode == 60 || errorCode == 61 || errorCode == 64 || errorCode == 65
						|| errorCode == 66 || errorCode == 67 || errorCode == 68 || errorCode == 69
						|| errorCode == 79 || errorCode == 80) {
					resultCode = 9;
				}else if(errorCode == 26) {
					resultCode = 10;
				}else if(errorCode == 36 || errorCode == 72 || errorCode == 33 || errorCode == 34
						|| errorCode == 41 || errorCode == 77 || errorCode == 78 || errorCode == 88
						|| errorCode == 35 || errorCode == 49 || errorCode == 62 || errorCode == 63
						|| errorCode == 81 || errorCode == 82 || errorCode == 98 || errorCode == 91
						|| errorCode == 95 || errorCode == 96
						|| errorCode == 100|| errorCode == 101 || errorCode == 97) {
					// Group 11 holds exactly the codes that updateErrorDialogText sends to the
					// single-button dialog.
					resultCode = 11;
				}
			}
		}
	}
	
}
