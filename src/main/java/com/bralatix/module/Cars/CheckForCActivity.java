/*
 * Runs a Bluetooth fault check with three check rows and builds a readable fault report from the
 * reply. startCheck sends a zeroed check packet, starts CheckForCProgressRunnable on a new thread,
 * then waits once on the calling thread. If a reply with a header arrives, parseErrorBits splits
 * it into two bitmasks and passes each set bit to appendError. errorIds, errorText, checking, step
 * and state are package-visible, so the handler, click listeners and runnable, each built with
 * this activity, can read them.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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
import com.bralatix.util.RoundProgressBar;

import java.util.ArrayList;

public class CheckForCActivity extends Activity {
	
	private ImageButton backButton;
	
	RoundProgressBar progressBar;
	LinearLayout circleLayout1;
	LinearLayout circleLayout2;
	TextView circleText;
	
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	LinearLayout selectedLayout;
	
	ImageView checkIcon1;
	ImageView checkIcon2;
	ImageView checkIcon3;
	
	int screenWidth;
	
	boolean checking = false;

	int step = 0;
	
	/**
	 * Set to -1 while waiting and to 0 once a reply has been parsed; it stays -1 when the single
	 * awaitReply returns nothing usable.
	 */
	int state;

    /**
     * Slot id for awaitReply; it stays 0 when Bluetooth is not supported.
     */
    private int deviceId;
    
    ConfirmDialog confirmDialog;
    TextView dialogTitle;
    TextView dialogConfirm;
    
    /**
     * Names from check_C_errors; appendError reads up to index 13, so at least 14 entries are
     * needed.
     */
    private String[] errorNames;

    /**
     * 记录读取到的故障信息id
     * */
    ArrayList<Integer> errorIds = new ArrayList<Integer>();
	
	/**
	 * 记录准备用于显示的故障名
	 * */
	StringBuffer errorText;
	
	Handler handler = new CheckForCHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mycars_check_c_activity);
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView) findViewById(R.id.circleTv);
		
		checkLayout1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		
		// Sizes the ring to the frame drawable's pixel dimensions, then frees the bitmap, which is
		// needed only for its size.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(b.getWidth(), b.getHeight()));
		b.recycle();
		progressBar.setMax(100);
		progressBar.setProgress(0.0F);
		
		if(AppConstants.bluetoothSupported){
			// Registers this screen's response slot, which onDestroy clears again.
			deviceId = BleManager.getInstance().addResponseSlot();
		}
		
		progressBar.setOnClickListener(new CheckForCClickListener(this));
		backButton.setOnClickListener(new CheckForCCancelListener(this));
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		// dialogTitle and dialogConfirm stay null until the dialog is first shown and its onCreate
		// runs.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		
		errorNames = getResources().getStringArray(R.array.check_C_errors);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(AppConstants.bluetoothSupported){
			BleManager.getInstance().clearResponseSlots();
		}
		
		checking = false;
	}
	
	/**
	 * If the device is not connected, shows a toast and returns. Otherwise it resets the check,
	 * starts the progress thread and blocks the calling thread in one awaitReply call with 1000 as
	 * the wait argument, with no retry.
	 */
	public final void startCheck(){
		
		if (!BleManager.getInstance().isConnected()) {
			
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Check request: type 8, the shared check command, mode 0x05, eight zero header bytes and
		// the ready state.
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.checkCommand;
		packet.mode = 0x05;
		packet.header[0] = 0x00;
		packet.header[1] = 0x00;
		packet.header[2] = 0x00;
		packet.header[3] = 0x00;
		packet.header[4] = 0x00;
		packet.header[5] = 0x00;
		packet.header[6] = 0x00;
		packet.header[7] = 0x00;
		packet.state = AppConstants.CommandType.readyState;
		
		// These are written before the progress thread starts, so that thread sees them.
		checking = true;
		step = 1;
		state = -1;
		
		// A fresh list and buffer keep an earlier check's faults out of this report.
		errorIds.clear();
		errorText = null;
		errorText = new StringBuffer();
		
		// Swaps the idle circle content for the in-progress content and selects the first check
		// row.
		circleLayout1.setVisibility(View.GONE);
		circleLayout2.setVisibility(View.VISIBLE);
		selectedLayout = checkLayout1;
		
		new Thread(new CheckForCProgressRunnable(this)).start();
		
		BlePacket reply = null;
		
		reply = BleManager.getInstance().awaitReply(deviceId, packet, 1000);
		// A null reply or a missing header leaves state at -1 and the report empty.
		if(reply != null && reply.header != null){
			parseErrorBits(reply.header);
			state = 0;
		}
	}
	
	/** Ends the check: the progress thread stops at its next tick (the result is shown by message 2). */
	final void runCheck() {
		checking = false;
	}

	private void parseErrorBits(byte[] bytes){
		// Every set bit is added to errorIds before its name is looked up. As a result, errorIds
		// also holds ids that appendError ignores, and it holds an id twice when both bitmasks set
		// it. Bit k gives id k: for example, 0x120 sets bits 5 and 8, which become errorNames[4]
		// and [5].
		int error = AppConstants.bytesToInt(0, bytes);
		int id = 0;

		// The loop ends once no set bits remain, so a value of 0 yields nothing.
		while(error>0 && id<=32){
			if(error%2 == 1){
				errorIds.add(id);
				// Lines from the first bitmask get the first literal prefix, and the second loop
				// uses the second prefix.
				appendError("左电机", id);
			}
			error /= 2;
			id++;
		}
		
		// The second bitmask is read from offset 4.
		error = AppConstants.bytesToInt(4, bytes);
		id = 0;

		while(error>0 && id<=32){
			if(error%2 == 1){
				errorIds.add(id);
				appendError("右电机", id);
			}
			error /= 2;
			id++;
		}
	}
	
	/**
	 * Mapping: ids 0 to 3 keep their index, 5 uses 4, 8 to 10 use 5 to 7, 12 and 13 use 8 and 9,
	 * and 24 to 27 use 10 to 13. Other ids, such as 4, 6, 7 and 11, add no line. Each mapped id
	 * adds one line per side that reports it, with no duplicate check. Each line reads prefix,
	 * fault name, then "(ID:n)" and a newline.
	 */
	private void appendError(String errorSource, int errorId){
		switch(errorId){
		case 0:		
			errorText.append(errorSource + errorNames[0] + "(ID:" + errorId + ")\n");
			break;
		case 1:
			errorText.append(errorSource + errorNames[1] + "(ID:" + errorId + ")\n");
			break;
		case 2:
			errorText.append(errorSource + errorNames[2] + "(ID:" + errorId + ")\n");
			break;
		case 3:
			errorText.append(errorSource + errorNames[3] + "(ID:" + errorId + ")\n");
			break;
		case 5:
			errorText.append(errorSource + errorNames[4] + "(ID:" + errorId + ")\n");
			break;
		case 8:
			errorText.append(errorSource + errorNames[5] + "(ID:" + errorId + ")\n");
			break;			
		case 9:
			errorText.append(errorSource + errorNames[6] + "(ID:" + errorId + ")\n");
			break;
		case 10:
			errorText.append(errorSource + errorNames[7] + "(ID:" + errorId + ")\n");
			break;	
		case 12:
			errorText.append(errorSource + errorNames[8] + "(ID:" + errorId + ")\n");
			break;	
		case 13:
			errorText.append(errorSource + errorNames[9] + "(ID:" + errorId + ")\n");
			break;			
		case 24:
			errorText.append(errorSource + errorNames[10] + "(ID:" + errorId + ")\n");
			break;		
		case 25:
			errorText.append(errorSource + errorNames[11] + "(ID:" + errorId + ")\n");
			break;			
		case 26:
			errorText.append(errorSource + errorNames[12] + "(ID:" + errorId + ")\n");
			break;	
		case 27:
			errorText.append(errorSource + errorNames[13] + "(ID:" + errorId + ")\n");
			break;		
		default:
			return;
		}
	}
	
	/**
	 * Dialog in the translucent no-title style that passes its title and confirm views to the
	 * enclosing activity when it is created.
	 */
	public final class ConfirmDialog extends AlertDialog{
		private CheckForCActivity outerActivity;
		
		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
            // Keeps the enclosing instance, independent of the context argument.
            outerActivity = CheckForCActivity.this;
		}
		
		@Override
		protected final void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.myinformation_dialog_confirm);
			
			// These activity fields are filled only when the dialog's onCreate runs, on its first
			// show.
			outerActivity.dialogTitle = (TextView) findViewById(R.id.titleTv);
			outerActivity.dialogConfirm = (TextView) findViewById(R.id.confirmTv);
		}
	}
	
}
