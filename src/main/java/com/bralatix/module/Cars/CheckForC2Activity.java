/*
 * Runs a fault check on a connected Bluetooth device and turns the reply into a readable fault
 * report. Tapping the round progress bar goes to CheckForC2ClickListener and the back button to
 * CheckForC2CancelListener. startCheck sends a zeroed check packet, starts
 * CheckForC2ProgressRunnable on its own thread, then waits on the calling thread for a reply. The
 * reply header is split by parseErrorBits into two bitmasks, and each set bit goes through
 * appendError, which fills errorIds and errorText. These fields, along with checking, step and
 * state, are package-visible, so the handler, listeners and runnable, which each receive this
 * activity, can read them.
 */
package com.bralatix.module.Cars;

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
import com.bralatix.util.CommonActivity;
import com.bralatix.util.RoundProgressBar;

import java.util.ArrayList;

public class CheckForC2Activity extends CommonActivity {
	
	private ImageButton backButton;
	
	RoundProgressBar progressBar;
	LinearLayout circleLayout1;
	LinearLayout circleLayout2;
	TextView circleText;
	
	LinearLayout checkLayout1;
	LinearLayout checkLayout2;
	LinearLayout checkLayout3;
	LinearLayout checkLayout4;
	LinearLayout selectedLayout;
	
	ImageView checkIcon1;
	ImageView checkIcon2;
	ImageView checkIcon3;
	ImageView checkIcon4;
	
	int screenWidth;
	
	/**
	 * True from the start of a check until runCheck or onDestroy clears it.
	 */
	boolean checking = false;

	int step = 0;
	
	/**
	 * Set to -1 while a check waits for its reply and to 0 once a reply header has been parsed; it
	 * stays -1 if all five attempts return nothing usable.
	 */
	int state;

    /**
     * Response slot id passed to every awaitReply call; it stays 0 when Bluetooth is not
     * supported, because onCreate then never assigns it.
     */
    private int deviceId;
    
    ConfirmDialog confirmDialog;
    TextView dialogTitle;
    TextView dialogConfirm;
    
    /**
     * Fault names from check_C2_errors, looked up by appendError's own mapping rather than by bit
     * id; appendError reads up to index 14, so the array needs at least 15 entries.
     */
    private String[] errorNames;

    /**
     * Ids recorded for the current check; appendError consults it only for ids 16 and 17, to write
     * those once.
     */
    ArrayList<Integer> errorIds = new ArrayList<Integer>();
	/**
	 * Lines of the current report, one per recorded fault; startCheck replaces it with an empty
	 * buffer each time a check starts.
	 */
	StringBuffer errorText;
	
	Handler handler = new CheckForC2Handler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mycars_check_c2_activity);
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView) findViewById(R.id.circleTv);
		
		checkLayout1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		checkLayout4 = (LinearLayout) findViewById(R.id.checkLinearLayout4);
		findViewById(R.id.checkLinearLayout5);
		
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
		findViewById(R.id.checkIv5);
		
		// The ring is sized to the frame drawable's pixel size; the bitmap is needed only for its
		// dimensions, so it is recycled right away.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(b.getWidth(), b.getHeight()));
		b.recycle();
		// Progress runs on a 0 to 100 scale and starts empty.
		progressBar.setMax(100);
		progressBar.setProgress(0.0F);
		
		if(AppConstants.bluetoothSupported){
			// One response slot is registered for this screen, and onDestroy clears the slots
			// again.
			deviceId = BleManager.getInstance().addResponseSlot();
		}
		
		progressBar.setOnClickListener(new CheckForC2ClickListener(this));
		backButton.setOnClickListener(new CheckForC2CancelListener(this));
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		// The dialog's views are looked up only in its own onCreate, which runs when it is first
		// shown, so dialogTitle and dialogConfirm stay null until then.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		
		errorNames = getResources().getStringArray(R.array.check_C2_errors);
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
	 * If the device is not connected, shows a toast and returns. Otherwise it resets the check
	 * state, switches the circle layouts, starts the progress thread and blocks the calling thread
	 * for each awaitReply attempt.
	 */
	public final void startCheck(){
		
		if (!BleManager.getInstance().isConnected()) {
			
			Toast.makeText(CheckForC2Activity.this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Check request: type 8, the shared check command, mode 0x05, an eight-byte header of
		// zeros and the ready state.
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
		
		// These writes happen before the progress thread is started, so that thread sees them once
		// it runs.
		checking = true;
		step = 1;
		state = -1;
		
		// Emptying both collections keeps faults from an earlier check out of this report.
		errorIds.clear();
		errorText = null;
		errorText = new StringBuffer();
		
		// Hides the idle circle content, shows the in-progress content and makes the first check
		// row the selected one.
		circleLayout1.setVisibility(View.GONE);
		circleLayout2.setVisibility(View.VISIBLE);
		selectedLayout = checkLayout1;
		
		new Thread(new CheckForC2ProgressRunnable(this)).start();
		
		BlePacket reply = null;
		
		// up to five attempts to read the fault report
		for (int i = 0; i < 5; i++) {
			// Each attempt passes 1000 as the wait argument; a null reply or a reply without a
			// header counts as a failed attempt.
			reply = BleManager.getInstance().awaitReply(deviceId, packet, 1000);
			if(reply != null && reply.header != null){
				// state is set to 0 only after parsing finishes, and the loop is left at once, so
				// later attempts are never sent.
				parseErrorBits(reply.header);
				state = 0;
				return;
			}
		}
	}

	/**
	 * Only clears checking; nothing else about the check is reset here.
	 */
	final void runCheck() {
		checking = false;
	}
	
	/**
	 * Reads the left and right fault bitmasks from the reply data.
	 * */
	private void parseErrorBits(byte[] bytes){
		// Each pass tests the low bit and then halves the value, so bit k yields id k. For
		// example, 0x205 sets bits 0, 2 and 9, giving ids 0, 2 and 9, which appendError names with
		// errorNames[0], [2] and [1].
		int error = AppConstants.bytesToInt(0, bytes);
		int id = 0;

		// The loop stops as soon as no set bits remain, so a value of 0 adds nothing.
		while(error>0 && id<32){
			if(error%2 == 1){
				appendError(getString(R.string.check_error_B_left), id);
			}
			error /= 2;
			id++;
		}
		
		// The second int starts at offset 4, and its faults carry the right-side label instead of
		// the left.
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
	 * Maps a bit id to an errorNames index, and the mapping is not in order: id 9 uses index 1 and
	 * id 4 uses index 3. Ids 16 and 17 are written without a side label and only once per check.
	 * Other mapped ids get one line per side that reports them. Ids without a case, such as 1, 3,
	 * 7 and 18 and above, add nothing.
	 */
	private void appendError(String errorSource, int errorId){
		switch(errorId){
		case 0:		
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[0] + "(ID:" + errorId + ")\n");
			break;
		case 2:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[2] + "(ID:" + errorId + ")\n");
			break;
		case 4:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[3] + "(ID:" + errorId + ")\n");
			break;
		case 5:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[4] + "(ID:" + errorId + ")\n");
			break;
		case 6:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[5] + "(ID:" + errorId + ")\n");
			break;
		case 8:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[6] + "(ID:" + errorId + ")\n");
			break;
		case 9:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[1] + "(ID:" + errorId + ")\n");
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
		case 15:
			errorIds.add(errorId);
			errorText.append(errorSource + errorNames[12] + "(ID:" + errorId + ")\n");
			break;
		case 16:
			// The contains check keeps id 16 to a single line when both bitmasks carry it.
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[13] + "(ID:" + errorId + ")\n");
			}
			break;
		case 17:
			if(!errorIds.contains(errorId)){
				errorIds.add(errorId);
				errorText.append(errorNames[14] + "(ID:" + errorId + ")\n");
			}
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
        private CheckForC2Activity outerActivity;
		
		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
            // Stores the enclosing instance, whatever context is passed in.
            outerActivity = CheckForC2Activity.this;
		}
		
		@Override
		protected final void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.myinformation_dialog_confirm);
			
			// The activity's dialog fields are filled only here, that is, on the first show.
			outerActivity.dialogTitle = (TextView) findViewById(R.id.titleTv);
			outerActivity.dialogConfirm = (TextView) findViewById(R.id.confirmTv);
		}
	}
}
