/*
 * Runs the vehicle check screen for the E1 model. A tap on the round progress bar goes to
 * E1ActionListener, which sends a check packet over BLE, starts E1ProgressRunnable and parses the
 * reply with parseErrorBits. E1Handler applies every view change the check causes. These classes
 * share the fields state (0 idle, 1 running, 2 finished), checking, checkResult, errorCodes and
 * errorText. The BLE response slot is added in onCreate and cleared in onDestroy.
 */
package com.bralatix.MyCars.Check;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.RoundProgressBar;

import java.util.ArrayList;

/**
 * E1车型检查界面；
 *
 */
public class CheckForE1Activity extends CommonActivity {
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
	 * These five rows are highlighted one after another while a check runs; E1Handler picks the
	 * row from the progress value modulo 5.
	 */
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	LinearLayout checkLayout4;
	LinearLayout checkLayout5;
	/**当前检查项目布局**/
	LinearLayout currentCheckLayout;
	
	/**
	 * Result icons for the five rows. E1ActionListener hides them when a check starts, and
	 * E1Handler shows them as ok or error when the check ends.
	 */
	ImageView checkIcon1;
	ImageView checkIcon2;
	ImageView checkIcon3;
	ImageView checkIcon4;
	ImageView checkIcon5;
	/**检车结果：
	-1表示未收到回应；
	0表示已收到回应；
	*/
	int checkResult;
	/**检查中标志**/
	boolean checking = false;
	/**当前检车状态标志**/
	int state = 0;
	/**Handler对象**/
	Handler handler = new E1Handler(this);
	/**确认提示对话框**/
	E1ConfirmDialog errorDialog;
	/**title TextView**/
	TextView titleText;
	/**confirm TextView**/
	TextView confirmText;
	/**screen width**/
	int screenWidth;
	/**蓝牙通讯设备ID**/
	int deviceId;
	/**具体错误提示语**/
	private String[] errorTexts;
	/**错误提示内容**/
	StringBuffer errorText;
	/**故障位编号**/
	ArrayList<Integer> errorCodes = new ArrayList<Integer>();
	
	/**
	 * OnCreate();
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_check_for_e1_activity);

		initialize();

		// The frame drawable is decoded only to read its pixel size, so the progress bar matches
		// the frame; the bitmap is recycled right after.
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
				tempBitmap.getWidth(), tempBitmap.getHeight()));
		
		tempBitmap.recycle();
		progressBar.setMax(100);
		progressBar.setProgress(0f);

		// When Bluetooth is not supported, deviceId stays 0 and the action listener only shows a
		// toast.
		if (AppConstants.bluetoothSupported){
			deviceId = BleManager.getInstance().addResponseSlot();
		}
		progressBar.setOnClickListener(new E1ActionListener(this));
		backButton.setOnClickListener(new E1BackClickListener(this));

		// E1Handler uses this width to stretch the error dialog across the screen.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The dialog's own onCreate runs when it is first shown; only then are titleText and
		// confirmText assigned.
		errorDialog = new E1ConfirmDialog(this);
		errorDialog.setCanceledOnTouchOutside(false);
		// parseErrorBits reads indexes 0 to 7, so this array needs at least eight entries.
		errorTexts = getResources().getStringArray(R.array.check_E1_errors);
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
		
		// Clearing the flag ends the loop in E1ProgressRunnable if a check is still running.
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
		checkLayout4 = (LinearLayout) findViewById(R.id.checkLinearLayout4);
		checkLayout5 = (LinearLayout) findViewById(R.id.checkLinearLayout5);
		
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
		checkIcon5 = (ImageView) findViewById(R.id.checkIv5);
	}
	
	/**
	 * E1确认信息对话框；
	 */
	public final class E1ConfirmDialog extends AlertDialog {

		/**
		 * Bound to the enclosing activity rather than to the context argument, so the views are
		 * published on that instance.
		 */
		private CheckForE1Activity activity;
		
		public E1ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckForE1Activity.this;
		}
		
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog_confirm);

			// These two fields stay null until the dialog is first shown, so callers must call
			// show() before using them.
			activity.titleText = (TextView) findViewById(R.id.titleTv);
			activity.confirmText = (TextView) findViewById(R.id.confirmTv);
		}
	}
	
	/**
	 * 解析故障位，生成错误提示
	 */
	void parseErrorBits(byte[] errorBytes) {
		// errorText must already hold a fresh buffer; the action listener creates it before each
		// check.
		int errorNum = AppConstants.bytesToInt(0, errorBytes);

		int count = 0;
		// Bits are read from lowest to highest by taking %2 and /2, and the loop stops once
		// errorNum reaches 0. For example, 65541 has bits 0, 2 and 16 set, giving codes [0,2,16]
		// and the texts at indexes 0, 2 and 7. A set bit with no case of its own is still recorded
		// but adds only a newline.
		while (count <= 32 && errorNum > 0) {
			if (errorNum % 2 == 1) {
				errorCodes.add(count);

				switch (count) {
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
				case 16:
					errorText.append(errorTexts[7]);
					break;
				default:
					break;
				}

				errorText.append("\n");
			}

			count++;
			errorNum /= 2;
		}
		// Removes the newline left after the last set bit.
		if (errorText.length() > 0) {
			errorText.deleteCharAt(errorText.length() - 1);
		}
	}
}
