/*
 * Runs a one-shot fault check over Bluetooth LE and reports a result group back to the calling
 * screen, choosing groups by list membership instead of a switch. onCreate builds seven fixed code
 * lists, binds the views, sizes the round progress bar, loads nine message strings and registers a
 * BleManager response slot. runCheck sends one check packet, waits for the reply and sets errorNum
 * 1 to 8 from the lists and two extra codes. sendCheckResult sets 9, and updateErrorText picks the
 * dialog text using the same lists. On back, errorNum becomes the result code and errorCode the
 * mErrorId extra.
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

import java.util.Arrays;
import java.util.List;

public class CheckR0Activity extends CommonActivity {
	
    private ImageButton backButton;
    
    RoundProgressBar progressBar;
    LinearLayout circleLayout1;
    LinearLayout circleLayout2;
    LinearLayout checkLayout1;
    LinearLayout checkLayout2;
    LinearLayout checkLayout3;
    LinearLayout checkLayout4;
    LinearLayout checkLayout5;
    LinearLayout checkLayout6;
    LinearLayout checkLayout7;
    LinearLayout checkLayout8;
    LinearLayout selectedLayout;
    TextView circleTv;
    ImageView checkIv1;
    ImageView checkIv2;
    ImageView checkIv3;
    ImageView checkIv4;
    ImageView checkIv5;
    ImageView checkIv6;
    ImageView checkIv7;
    ImageView checkIv8;

    int screenWidth;
    /**
     * Set to true when runCheck sends its packet and cleared in onDestroy; checkState becomes 1 at
     * the same point.
     */
    boolean checking = false;
    int checkState = 0;
    
    /**
     * Slot from BleManager.addResponseSlot, used by awaitReply; it is only assigned when
     * AppConstants.bluetoothSupported is true, and otherwise stays 0.
     */
    private int connectionId;
    
    /**
     * The dialog TextViews stay null until the matching dialog's onCreate has run on its first
     * show or create.
     */
    ErrorDialog errorDialog;
    TextView dialogTitleTv;
    TextView dialogConfirmTv;
    TextView cancelTv;
    ConfirmDialog confirmDialog;
    TextView confirmTitleTv;
    TextView confirmBtnTv;

    /**
     * Texts 1 to 7 belong to errorGroup1 to errorGroup7, and texts 8 and 9 belong to the single
     * codes 41 and 42.
     */
    String errorText1;
    String errorText2;
    String errorText3;
    String errorText4;
    String errorText5;
    String errorText6;
    String errorText7;
    String errorText8;
    String errorText9;
    
    int errorCode;
    /**
     * Result code returned on back: 1 to 7 follow the group lists, 8 covers codes 41 and 42, and 9
     * comes from sendCheckResult; it may also arrive through the mErrorNum extra.
     */
    int errorNum = 0;
    
    boolean serviceFlag = false;
    
    /**
     * runCheck and updateErrorText both test these lists in order 1 to 7, so the first list that
     * holds a code decides its group. No code is in two lists, and 41 and 42 are in none.
     */
    List<Integer> errorGroup1;
    List<Integer> errorGroup2;
    List<Integer> errorGroup3;
    List<Integer> errorGroup4;
    List<Integer> errorGroup5;
    List<Integer> errorGroup6;
    List<Integer> errorGroup7;
    
    Handler handler = new CheckR0Handler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mycars_check_r0_activity);
        // Codes missing from every list, such as 39 or 57, match no group at all.
        Integer[] errors1 = new Integer[]{31, 32, 33, 34, 35, 36, 37, 38, 46, 50};
        Integer[] errors2 = new Integer[]{49};
        Integer[] errors3 = new Integer[]{30, 40, 51};
        Integer[] errors4 = new Integer[]{48};
        Integer[] errors5 = new Integer[]{55, 56, 58, 59, 60, 61, 62, 63};
        Integer[] errors6 = new Integer[]{64, 65, 66, 67, 68, 69, 88, 89};
        Integer[] errors7 = new Integer[]{70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87};
        // Arrays.asList gives fixed-size lists backed by these arrays, enough for the contains
        // checks.
        errorGroup1 = Arrays.asList(errors1);
        errorGroup2 = Arrays.asList(errors2);
        errorGroup3 = Arrays.asList(errors3);
        errorGroup4 = Arrays.asList(errors4);
        errorGroup5 = Arrays.asList(errors5);
        errorGroup6 = Arrays.asList(errors6);
        errorGroup7 = Arrays.asList(errors7);
        
        backButton = (ImageButton) this.findViewById(R.id.backBtn);
        
        progressBar = (RoundProgressBar) this.findViewById(R.id.roundProgressBar);
        circleLayout1 = (LinearLayout) this.findViewById(R.id.circleLinearLayout1);
        circleLayout2 = (LinearLayout) this.findViewById(R.id.circleLinearLayout2);
        circleTv = (TextView) this.findViewById(R.id.circleTv);
        checkLayout1 = (LinearLayout) this.findViewById(R.id.checkLinearLayout1);
        checkLayout2 = (LinearLayout) this.findViewById(R.id.checkLinearLayout2);
        checkLayout3 = (LinearLayout) this.findViewById(R.id.checkLinearLayout3);
        checkLayout4 = (LinearLayout) this.findViewById(R.id.checkLinearLayout4);
        checkLayout5 = (LinearLayout) this.findViewById(R.id.checkLinearLayout5);
        checkLayout6 = (LinearLayout) this.findViewById(R.id.checkLinearLayout6);
        checkLayout7 = (LinearLayout) this.findViewById(R.id.checkLinearLayout7);
        checkLayout8 = (LinearLayout) this.findViewById(R.id.checkLinearLayout8);
        checkIv1 = (ImageView) this.findViewById(R.id.checkIv1);
        checkIv2 = (ImageView) this.findViewById(R.id.checkIv2);
        checkIv3 = (ImageView) this.findViewById(R.id.checkIv3);
        checkIv4 = (ImageView) this.findViewById(R.id.checkIv4);
        checkIv5 = (ImageView) this.findViewById(R.id.checkIv5);
        checkIv6 = (ImageView) this.findViewById(R.id.checkIv6);
        checkIv7 = (ImageView) this.findViewById(R.id.checkIv7);
        checkIv8 = (ImageView) this.findViewById(R.id.checkIv8);

        // The frame bitmap is decoded only to read its pixel size for the progress bar, then
        // recycled.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), 
        		R.drawable.myinformation_check_circle_frame);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        progressBar.setLayoutParams(params);
        bitmap.recycle();
        progressBar.setMax(100);
        progressBar.setProgress(0.0F);
        
        if (AppConstants.bluetoothSupported) {
			this.connectionId = BleManager.getInstance().addResponseSlot();
		}
        
        // Clicks on the progress bar go to CheckR0ClickListener, and clicks on the back button go
        // to CheckR0ResultClickListener.
        progressBar.setOnClickListener(new CheckR0ClickListener(this));
        backButton.setOnClickListener(new CheckR0ResultClickListener(this));
        
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        errorDialog = new ErrorDialog(CheckR0Activity.this);
        errorDialog.setCanceledOnTouchOutside(false);
        confirmDialog = new ConfirmDialog(CheckR0Activity.this);
        confirmDialog.setCanceledOnTouchOutside(false);
        
        String[] errors = this.getResources().getStringArray(R.array.mycar_check_R0_errors);
        // Entries are read inside a try block, so an array with fewer than nine entries leaves the
        // remaining texts null instead of failing onCreate.
        try {
        	errorText1 = errors[0];
            errorText2 = errors[1];
            errorText3 = errors[2];
            errorText4 = errors[3];
            errorText5 = errors[4];
            errorText6 = errors[5];
            errorText7 = errors[6];
            errorText8 = errors[7];
            errorText9 = errors[8];
        } catch (Exception e) {}
        
        errorNum = this.getIntent().getIntExtra("mErrorNum", 0);
        serviceFlag = this.getIntent().getBooleanExtra("mServiceFlag", false);
        // Message 4 goes to CheckR0Handler only when the caller passed a non-zero group.
        if (errorNum != 0) {
			handler.sendEmptyMessage(4);
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // Only the first back event counts. For example, a reply with code 56 finishes with result
        // code 5 and mErrorId 56.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
        {
            Intent intent = new Intent();
    		intent.putExtra("mErrorId", errorCode);
    		setResult(errorNum, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The shared BleManager connection is dropped on destroy, before checking is cleared.
    	if (AppConstants.bluetoothSupported) {
    		BleManager.getInstance().disconnect();
    	}
    	
    	checking = false;
    }
    
    /**
     * error check dialog.
     *
     *
     */
    public final class ErrorDialog extends AlertDialog {
    	
    	/**
    	 * Outer activity whose dialog fields this dialog fills; the context argument only goes to
    	 * the AlertDialog constructor.
    	 */
    	private CheckR0Activity activity;

		public ErrorDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckR0Activity.this;
		}

		/* (non-Javadoc)
		 * @see android.app.Dialog#onCreate(android.os.Bundle)
		 */
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			
			// Stores the dialog's views in the activity so updateErrorText can write to them.
			activity.dialogTitleTv = (TextView) findViewById(R.id.titleTv);
			activity.dialogConfirmTv = (TextView) findViewById(R.id.confirmTv);
			activity.cancelTv = (TextView) findViewById(R.id.cancleTv);
		}
		
    }
    
    /**
     * confirm dialog.
     *
     *
     */
    public final class ConfirmDialog extends AlertDialog {
    	
    	private CheckR0Activity activity;

		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckR0Activity.this;
		}

		/* (non-Javadoc)
		 * @see android.app.Dialog#onCreate(android.os.Bundle)
		 */
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog_confirm);
			
			// The confirm dialog provides a title and a confirm view only.
			activity.confirmTitleTv = (TextView) findViewById(R.id.titleTv);
			activity.confirmBtnTv = (TextView) findViewById(R.id.confirmTv);
		}
		
    }
    
    /**
     * Runs one check if BleManager reports a connection; otherwise it only shows a short toast.
     */
    public final void runCheck() {
		if (!BleManager.getInstance().isConnected()) {
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		} else {
			// The request uses type 8, the shared check command, mode 5 and header bytes 0 to 7
			// cleared, sent with the normal command state.
			BlePacket p = new BlePacket();
	        p.type = 8;
	        p.command = AppConstants.checkCommand;
	        p.mode = 5;
	        
	        p.header[0] = 0x00;
	        p.header[1] = 0x00;
	        p.header[2] = 0x00;
	        p.header[3] = 0x00;
	        p.header[4] = 0x00;
	        p.header[5] = 0x00;
	        p.header[6] = 0x00;
	        p.header[7] = 0x00;
	        p.state = AppConstants.CommandType.normal;
			
			checking = true;
			checkState = 1;
			// errorCode -1 is in no list, so without a usable reply no group is chosen and
			// errorNum keeps its previous value.
			errorCode = -1;
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			selectedLayout = checkLayout1;
			new Thread(new CheckR0ProgressRunnable(this)).start();
			
			// awaitReply runs on the thread that called runCheck, with 1000 as its wait argument,
			// while CheckR0ProgressRunnable runs on its own thread.
			BlePacket reply = BleManager.getInstance().awaitReply(connectionId, p, 1000);
			if ((reply != null) && (reply.header != null)) {
				// The code is read by bytesToInt from offset 0 of the header. For example, 56 is
				// in errorGroup5 and gives errorNum 5, while 41 and 42 both give 8. A code in no
				// list leaves errorNum at whatever it held before, including a value passed in
				// through mErrorNum.
				errorCode = AppConstants.bytesToInt(0, reply.header);
				// map the reported error code to its result group
				if (errorGroup1.contains(errorCode)) {
					errorNum = 1;
				} else if (errorGroup2.contains(errorCode)) {
					errorNum = 2;
				} else if (errorGroup3.contains(errorCode)) {
					errorNum = 3;
				} else if (errorGroup4.contains(errorCode)) {
					errorNum = 4;
				} else if (errorGroup5.contains(errorCode)) {
					errorNum = 5;
				} else if (errorGroup6.contains(errorCode)) {
					errorNum = 6;
				} else if (errorGroup7.contains(errorCode)) {
					errorNum = 7;
				} else if (errorCode == 41) {
					errorNum = 8;
				} else if (errorCode == 42) {
					errorNum = 8;
				}
			}
		}
	}

    /**
     * Shows the message for the current error code in the matching dialog.
     */
    /**
     * A check without a fault: the result group becomes 9, one above the fault groups 1 to 8,
     * as CheckActivity marks its own success with 12.
     */
    final void sendCheckResult() {
        errorNum = 9;
    }

    /**
     * Writes the text for errorCode into a dialog but shows nothing. Groups 1 to 7 go to the error
     * dialog's title with the repair hint on a second line. Codes 41 and 42 go to the confirm
     * dialog's title without the hint. Any other code, including -1, changes no text. The target
     * dialog must already have been created.
     */
    void updateErrorText() {
    	// contains compares with equals, so the code is boxed once and matched against the Integer
    	// lists by value.
    	Integer code = errorCode;
    	if (errorGroup1.contains(code)) {
    		dialogTitleTv.setText(errorText1 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup2.contains(code)) {
    		dialogTitleTv.setText(errorText2 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup3.contains(code)) {
    		dialogTitleTv.setText(errorText3 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup4.contains(code)) {
    		dialogTitleTv.setText(errorText4 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup5.contains(code)) {
    		dialogTitleTv.setText(errorText5 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup6.contains(code)) {
    		dialogTitleTv.setText(errorText6 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorGroup7.contains(code)) {
    		dialogTitleTv.setText(errorText7 + "\n" + getString(R.string.mycar_check_repairs));
    	} else if (errorCode == 41) {
    		confirmTitleTv.setText(errorText8);
    	} else if (errorCode == 42) {
    		confirmTitleTv.setText(errorText9);
    	}
    }
}
