/*
 * Runs a Bluetooth fault check with five check rows and builds a fault report from the reply.
 * startCheck sends a zeroed check packet, starts CheckForD1ProgressRunnable on a new thread and
 * blocks the calling thread for up to five reply attempts. The first reply with a header is split
 * by parseErrorBits into a first and a second bitmask. Each set bit goes through appendError,
 * which records the id in errorIds and adds a line to errorText; some ids are reported once for
 * both sides, others once per side. These fields, along with checking, step and state, are
 * package-visible to the handler, listeners and runnable that receive this activity.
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

public class CheckForD1Activity extends Activity {

	private ImageButton backButton;
	
	RoundProgressBar progressBar;
	LinearLayout circleLayout1;
	LinearLayout circleLayout2;
	TextView circleText;
	
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	LinearLayout checkLayout4;
	LinearLayout checkLayout5;
	LinearLayout selectedLayout;
	
	ImageView checkIcon1;
	ImageView checkIcon2;
	ImageView checkIcon3;
	ImageView checkIcon4;
	ImageView checkIcon5;
	
	int screenWidth;
	
	/**
	 * True from the start of a check until runCheck or onDestroy clears it.
	 */
	boolean checking = false;

	int step = 0;
	
	/**
	 * Set to -1 while a check waits and to 0 once a reply header has been parsed; it stays -1
	 * after five failed attempts.
	 */
	int state;
	
	/**
	 * Slot id passed to awaitReply; it stays 0 if Bluetooth is not supported.
	 */
	private int deviceId;
	
	ConfirmDialog confirmDialog;
	TextView dialogTitle;
	TextView dialogConfirm;
	
	/**
	 * Names from check_D1_errors; appendError reads up to index 15, so at least 16 entries are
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
	
	Handler handler = new CheckForD1Handler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This layout must provide the ring, both circle layouts, five check rows and five icons
		// under the ids looked up below, since each lookup is cast without a check.
		setContentView(R.layout.mycars_check_b_activity);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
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

		// The ring takes the frame drawable's pixel size; the bitmap is recycled at once because
		// only its dimensions are used.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(b.getWidth(), b.getHeight()));
		b.recycle();
		progressBar.setMax(100);
		progressBar.setProgress(0.0F);
		
		if(AppConstants.bluetoothSupported){
			// Registers this screen's response slot, which onDestroy clears.
			deviceId = BleManager.getInstance().addResponseSlot();
		}

		progressBar.setOnClickListener(new CheckForD1ClickListener(this));
		backButton.setOnClickListener(new CheckForD1CancelListener(this));
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// The dialog's views are bound in its own onCreate, so dialogTitle and dialogConfirm are
		// null until it is first shown.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		
		errorNames = getResources().getStringArray(R.array.check_D1_errors);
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
	 * swaps the circle layouts, starts the progress thread and blocks the calling thread on each
	 * awaitReply attempt.
	 */
	public final void startCheck(){
		
		if (!BleManager.getInstance().isConnected()) {
			
			Toast.makeText(CheckForD1Activity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Check request: type 8, the shared check command, mode 0x05, an eight-byte zero header
		// and the ready state.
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
		
		// These writes happen before the progress thread is started, so that thread sees them.
		checking = true;
		step = 1;
		state = -1;
		
		// A new buffer and an empty id list keep the previous check's faults out of this report.
		errorIds.clear();
		errorText = null;
		errorText = new StringBuffer();
		
		// Shows the in-progress circle content and selects the first of the five check rows.
		circleLayout1.setVisibility(View.GONE);
		circleLayout2.setVisibility(View.VISIBLE);
		selectedLayout = checkLayout1;
		
		new Thread(new CheckForD1ProgressRunnable(this)).start();
		
		BlePacket reply = null;
		
		// up to five attempts to read the fault report
		for (int i = 0; i < 5; i++) {
			// Each attempt passes 1000 as the wait argument; a null reply or a null header means
			// the next attempt is tried.
			reply = BleManager.getInstance().awaitReply(deviceId, packet, 1000);
			if(reply != null && reply.header != null){
				// state becomes 0 only after parsing, and the loop is left at once so no further
				// request is sent.
				parseErrorBits(reply.header);
				state = 0;
				return;
			}
		}
	}

	/**
	 * Only clears checking; no other state is reset here.
	 */
	final void runCheck() {
		checking = false;
	}
	
	/**
	 * Reads the left and right fault bitmasks from the reply data.
	 * */
	private void parseErrorBits(byte[] bytes){
		// Bit k of each int yields id k. For example, with a first int of 0x201 and a second of
		// 0x1, ids 0 and 9 come from the first and id 0 from the second. This gives a single
		// unlabelled line for id 0 and one line for id 9 with the check_error_B_left label.
		int error = AppConstants.bytesToInt(0, bytes);
		int id = 0;

		// The loop ends when no set bits remain, so a value of 0 adds nothing.
		while(error>0 && id<32){
			if(error%2 == 1){
				appendError(getString(R.string.check_error_B_left), id);
			}
			error /= 2;
			id++;
		}
		
		// The second bitmask starts at offset 4, and its lines carry the right-side label.
		error = AppConstants.bytesToInt(4, bytes);
		id = 0;

		while(error>0 && id<32){
			if(error%2 == 1){
				appendError(getString(R.string.check_error_B_right), id);
			}
			error /= 2;
			id++;
		}
	}

	/**
	 * Ids 0, 1 and 4 to 7 are written without a side label and at most once per check, because
	 * errorIds is checked first. Ids 9 to 14 and 17 to 20 get the side label and one line per side
	 * that reports them. Ids 2, 3, 8, 15, 16 and those above 20 add nothing. The errorNames index
	 * follows the order of the cases, from 0 to 15.
	 */
	private void appendError(String errorSource, int errorId){
		switch(errorId){
		case 0:
			// Because of this contains check, id 0 set in both bitmasks is listed only once.
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[0] + "(ID:" + errorId +")\n");
			}
			break;
		case 1:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[1] + "(ID:" + errorId +")\n");
			}
			break;
		case 4:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[2] + "(ID:" + errorId +")\n");
			}
			break;
		case 5:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[3] + "(ID:" + errorId +")\n");
			}
			break;
		case 6:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[4] + "(ID:" + errorId +")\n");
			}
			break;
		case 7:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[5] + "(ID:" + errorId +")\n");
			}
			break;
		case 9:
			// There is no contains check here, so id 9 set in both bitmasks gives two lines and
			// two entries in errorIds.
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[6] + "(ID:" + errorId + ")\n");
			break;
		case 10:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[7] + "(ID:" + errorId + ")\n");
			break;
		case 11:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[8] + "(ID:" + errorId + ")\n");
			break;
		case 12:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[9] + "(ID:" + errorId + ")\n");
			break;
		case 13:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[10] + "(ID:" + errorId + ")\n");
			break;
		case 14:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[11] + "(ID:" + errorId + ")\n");
			break;
		case 17:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[12] + "(ID:" + errorId + ")\n");
			break;
		case 18:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[13] + "(ID:" + errorId + ")\n");
			break;
		case 19:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[14] + "(ID:" + errorId + ")\n");
			break;
		case 20:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[15] + "(ID:" + errorId + ")\n");
			break;
		default:
			return;
		}
	}
	
	/**
	 * Dialog in the translucent no-title style whose onCreate passes its title and confirm views
	 * to the enclosing activity.
	 */
	public final class ConfirmDialog extends AlertDialog{
		private CheckForD1Activity outerActivity;
		
		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			// Stores the enclosing instance, independent of the context argument.
			outerActivity = CheckForD1Activity.this;
		}
		
		@Override
		protected final void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.myinformation_dialog_confirm);
			
			// The activity's dialog fields are set only here, when the dialog is first shown.
			outerActivity.dialogTitle = (TextView) findViewById(R.id.titleTv);
			outerActivity.dialogConfirm = (TextView) findViewById(R.id.confirmTv);
		}
	}
}
