/*
 * Runs the vehicle check screen for the L8 model, which has three check rows. L8ActionListener
 * calls startCheck, which sends the packet, starts L8ProgressRunnable, waits for the reply and
 * hands it to parseLastError. L8Handler applies the view changes. When the screen opens with a
 * nonzero "mErrorNum" extra, handler message 4 shows that stored result without running a check.
 * Closing the screen by the back key or the back button returns errorCode under "mErrorId", with
 * initialErrorNum as the result code.
 */
package com.bralatix.MyCars.Check;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.RoundProgressBar;

import java.util.ArrayList;

/**
 * L8车型检查界面；
 *
 */
public class CheckForL8Activity extends CommonActivity {

	/**“返回”按钮**/
	private ImageButton backButton;
	/**圆形进度条**/
	RoundProgressBar progressBar;
	/**未检车时显示的圆圈布局**/
	LinearLayout circleLayout1;
	/**检车中显示的圆圈布局**/
	LinearLayout circleLayout2;
	/**显示检车进度数字**/
	TextView circleText;
	/**
	 * Rows that are highlighted in turn; L8Handler picks one by the progress value modulo 3.
	 */
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	/**当前检查项目布局**/
	LinearLayout currentCheckLayout;
	/**
	 * Result icons that L8Handler sets to ok or error after a check, or from the launch extra.
	 */
	ImageView checkIcon1;
	ImageView checkIcon2;
	ImageView checkIcon3;
	/**当前查询错误**/
	int errorCode;
	/**检查中标志**/
	boolean checking = false;
	/**当前检车状态标志**/
	int state = 0;
	/**启动时传入的错误编号**/
	int initialErrorNum = 0;
	/**Handler对象**/
	Handler handler = new L8Handler(this);
	/**确认提示对话框**/
	L8ConfirmDialog confirmDialog;
	/**title TextView**/
	TextView titleText;
	/**confirm TextView**/
	TextView confirmText;
	/**screen width**/
	int screenWidth;
	/**检查单个组件的错误信息**/
	private String[] errorTexts;
	/**故障内容**/
	StringBuffer errorText;
	/**故障码**/
	ArrayList<Integer> errorCodes = new ArrayList<Integer>();
	
	private L8DetailDialog detailDialog;
	/**
	 * L8故障提示对话框
	 *
	 */
	public final class L8ConfirmDialog extends AlertDialog {
		/**
		 * Bound to the enclosing activity so the title and confirm views are stored on that
		 * instance.
		 */
		private CheckForL8Activity activity;
		public L8ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckForL8Activity.this;
		}
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog_confirm);
			// titleText and confirmText are assigned only when the dialog is first shown.
			activity.titleText = (TextView) findViewById(R.id.titleTv);
			activity.confirmText = (TextView) findViewById(R.id.confirmTv);
		}
	}
	/**
	 * L8信息对话框
	 *
	 */
	public final class L8DetailDialog extends android.app.AlertDialog {
		public L8DetailDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
		}
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			findViewById(R.id.titleTv);
			findViewById(R.id.confirmTv);
			findViewById(R.id.cancleTv);
		}
	}
	/**蓝牙连接通讯设备ID**/
	private int deviceId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_check_for_l8_activity);
	
		initialize();
		// Decoded only to size the progress bar to the frame image, then recycled.
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
				tempBitmap.getWidth(), tempBitmap.getHeight()));
		tempBitmap.recycle();
		progressBar.setMax(100);
		progressBar.setProgress(0f);
		if (AppConstants.bluetoothSupported){
			deviceId = BleManager.getInstance().addResponseSlot();
		}
		progressBar.setOnClickListener(new L8ActionListener(this));
		backButton.setOnClickListener(new L8BackClickListener(this));
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		detailDialog = new L8DetailDialog(this);
		detailDialog.setCanceledOnTouchOutside(false);
		confirmDialog = new L8ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		// parseLastError reads indexes 0 to 8, so this array needs at least nine entries.
		errorTexts = getResources().getStringArray(R.array.check_L8_errors); 
		// A nonzero value queues message 4, which is handled on the main looper after onCreate
		// returns. Values 1, 2 and 3 each mark one icon as an error.
		initialErrorNum = getIntent().getIntExtra("mErrorNum", 0);
		getIntent().getBooleanExtra("mServiceFlag", false);
		if (initialErrorNum != 0) {
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * OnDestroy();
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (AppConstants.bluetoothSupported){
			BleManager.getInstance().clearResponseSlots();
		}
		// Stops the progress thread's loop.
		checking = false;
	}

	
	/**
	 * 初始化；
	 */
	private void initialize() {
	backButton = (ImageButton)findViewById(R.id.backBtn);
		
		progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView) findViewById(R.id.circleTv);
		checkLayout1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
	}
	
	/**
	 * 返回键：带回检车结果并关闭界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts only to the first press, not to auto-repeat. errorCode is 0 if no check ran and
		// -1 if the last check got no usable reply.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("mErrorId", errorCode);
			setResult(initialErrorNum, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 检查操作；
	 */
	public final void startCheck() {
		
		// This runs on the thread of the click and waits in awaitReply, with a limit of 1000,
		// before returning.
		if (!BleManager.getInstance().isConnected()) {
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}else{
			BlePacket packet = new BlePacket();
			packet.type = 8;
			packet.command = AppConstants.checkCommand;
			packet.mode = 5;
			for(int i=0;i<8;i++){
				// The header is zeroed over eight bytes, so BlePacket must provide at least that
				// many.
				packet.header[i] = 0;
			}
			packet.state = AppConstants.CommandType.normal;

			// checking must be true before the thread starts, or the progress loop would exit at
			// once.
			checking = true;
			state = 1;
			
			// -1 marks "no reply"; L8Handler tests for it on message 2 and shows the failure
			// toast.
			errorCode = -1;
			errorCodes.clear();
			errorText = null;
			errorText = new StringBuffer();
			
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			
			// Set before the progress thread posts its first message, because L8Handler's message
			// 1 dereferences this field.
			currentCheckLayout = checkLayout1;
			
			// 开启进度条设置线程
			new Thread(new L8ProgressRunnable(this)).start();
			
			final BlePacket response = BleManager.getInstance().awaitReply(deviceId, packet, 1000);
			
			// 判断回应
			if (response == null || response.header == null) {
				// With no reply, the progress loop is stopped and the end message is sent at once.
				// With a reply, checking stays true, so the result appears only after the progress
				// thread reaches 100, about 10 seconds later.
				checking = false;
				handler.sendEmptyMessage(2);
			} else {
				parseLastError(response.header);
			}
		}
	}
	
	/**
	 * 解析L8系统检车结果
	 * 
	 */
	private void parseLastError(byte[] errorBytes) {
		// An empty array leaves errorCode at -1, so the check is reported as failed.
		int length = errorBytes.length;
		
		if (length > 0){
			errorCode = AppConstants.bytesToInt(0, errorBytes);

			int number = errorCode;
			// Collects the indexes of set low bits. After bit 3 is shifted out, if the next four
			// bits are all 1, code 8 is added and the loop stops. For example, 240 gives [8], and
			// 33 gives [0,5].
			for(int i = 0; i < 8; i++){
					if(number % 2 == 1){
						errorCodes.add(i);
					}
					
					number = number / 2;
					if(i==3&&((number&0x0f) == 15)){
						errorCodes.add(8);
						break;
					}
			}
			
			// Only the last collected code, the highest one, chooses the message; for [0,5] that
			// is text 5. The first reply byte is then appended in hex.
			if (errorCodes.size() > 0) {
				switch (errorCodes.get(errorCodes.size() - 1)) {
				case 0:
					errorText.append(errorTexts[0]);
					break;
				case 1:
					errorText.append(errorTexts[1]);
					break;
				case 2:
					errorText.append(errorTexts[2]);
					break;
				case 3:
					errorText.append(errorTexts[3]);
					break;
				case 4:
					errorText.append(errorTexts[4]);
					break;
				case 5:
					errorText.append(errorTexts[5]);
					break;
				case 6:
					errorText.append(errorTexts[6]);
					break;
				case 7:
					errorText.append(errorTexts[7]);
					break;
				case 8:
					errorText.append(errorTexts[8]);
					break;
				default:
					break;
				}

				errorText.append("\n").append(getText(R.string.check_error_code))
					.append(":0x").append(AppConstants.byteToHex(errorBytes[0]));
			}
		}
	}
}
