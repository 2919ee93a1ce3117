/*
 * Runs a one-shot fault check over Bluetooth LE and turns the device's reply into a result group
 * that goes back to the calling screen. onCreate binds the views, sizes the round progress bar to
 * a frame image, loads sixteen message strings and registers a BleManager response slot. Clicks on
 * the progress bar go to CheckL6ClickListener, and runCheck starts CheckL6ProgressRunnable on its
 * own thread. runCheck sends one check packet, waits for the reply and maps its error code to
 * errorNum 0 to 6, and sendCheckResult sets 7. updateErrorText fills the title of one of two
 * dialogs for the current code. On back, errorNum becomes the activity result code and errorCode
 * travels as the mErrorId extra.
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

public class CheckL6Activity extends CommonActivity {
	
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
    LinearLayout selectedLayout;
    TextView circleTv;
    ImageView checkIv1;
    ImageView checkIv2;
    ImageView checkIv3;
    ImageView checkIv4;
    ImageView checkIv5;
    ImageView checkIv6;

    int screenWidth;
    /**
     * True from the moment runCheck sends its packet; checkState becomes 1 at the same point, and
     * onDestroy clears checking again.
     */
    boolean checking = false;
    int checkState = 0;

    /**
     * Slot returned by BleManager.addResponseSlot and passed to awaitReply; it is only assigned
     * when AppConstants.bluetoothSupported is true, and otherwise keeps its default 0.
     */
    private int connectionId;
    
    /**
     * The TextViews below stay null until the matching dialog's onCreate runs, which Android does
     * on the dialog's first show or create, so their text can only be set after that.
     */
    ErrorDialog errorDialog;
    TextView dialogTitleTv;
    TextView dialogConfirmTv;
    TextView cancelTv;
    ConfirmDialog confirmDialog;
    TextView confirmTitleTv;
    TextView confirmBtnTv;

    /**
     * Filled from R.array.mycar_check_L6_errors in array order; the number in each name is the
     * array position plus one, not an error code, so errorText4 serves code 17 and errorText16
     * serves code 27.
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
    String errorText10;
    String errorText11;
    String errorText12;
    String errorText16;
    String errorText13;
    String errorText14;
    String errorText15;
    
    /**
     * Raw code parsed from the device reply; runCheck resets it to -1 before each request.
     */
    int errorCode;
    /**
     * Sent back as the activity's result code: 0 means no group, 1 to 6 come from runCheck's
     * mapping and 7 from sendCheckResult; it can also arrive preset through the mErrorNum extra.
     */
    int errorNum = 0;
    
    boolean serviceFlag = false;
    
    Handler handler = new CheckL6Handler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mycars_check_l6_activity);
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
        checkIv1 = (ImageView) this.findViewById(R.id.checkIv1);
        checkIv2 = (ImageView) this.findViewById(R.id.checkIv2);
        checkIv3 = (ImageView) this.findViewById(R.id.checkIv3);
        checkIv4 = (ImageView) this.findViewById(R.id.checkIv4);
        checkIv5 = (ImageView) this.findViewById(R.id.checkIv5);
        checkIv6 = (ImageView) this.findViewById(R.id.checkIv6);

        // The bitmap is decoded only to read its pixel size, which becomes the progress bar's
        // width and height; it is recycled right after, once nothing else needs its pixels.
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
        
        // The progress bar is also the start control: its clicks go to CheckL6ClickListener, which
        // receives this activity.
        progressBar.setOnClickListener(new CheckL6ClickListener(this));
        backButton.setOnClickListener(new CheckL6ResultClickListener(this));
        
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        errorDialog = new ErrorDialog(CheckL6Activity.this);
        errorDialog.setCanceledOnTouchOutside(false);
        confirmDialog = new ConfirmDialog(CheckL6Activity.this);
        confirmDialog.setCanceledOnTouchOutside(false);
        
        // The array must hold at least 16 entries; with fewer, one of the index reads below throws
        // ArrayIndexOutOfBoundsException and onCreate fails.
        String[] errors = this.getResources().getStringArray(R.array.mycar_check_L6_errors);
        errorText1 = errors[0];
        errorText2 = errors[1];
        errorText3 = errors[2];
        errorText4 = errors[3];
        errorText5 = errors[4];
        errorText6 = errors[5];
        errorText7 = errors[6];
        errorText8 = errors[7];
        errorText9 = errors[8];
        errorText10 = errors[9];
        errorText11 = errors[10];
        errorText12 = errors[11];
        errorText13 = errors[12];
        errorText14 = errors[13];
        errorText15 = errors[14];
        errorText16 = errors[15];
        
        // A caller can pass a result group in; with the defaults 0 and false, nothing is posted
        // below.
        errorNum = this.getIntent().getIntExtra("mErrorNum", 0);
        serviceFlag = this.getIntent().getBooleanExtra("mServiceFlag", false);
        
        // Message 4 is posted only for a non-zero incoming group, for example mErrorNum 3;
        // CheckL6Handler handles it.
        if (errorNum != 0) {
			handler.sendEmptyMessage(4);
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // Only the first back event is handled, so holding the key does not finish twice. For
        // example, a reply with code 21 is returned as result code 3, with mErrorId 21.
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
    	// The shared BleManager connection is dropped when the screen is destroyed, before
    	// checking is cleared.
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
    	 * Outer activity whose view fields the dialog fills; the context argument only goes to the
    	 * AlertDialog constructor.
    	 */
    	private CheckL6Activity activity;

		public ErrorDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckL6Activity.this;
		}

		/* (non-Javadoc)
		 * @see android.app.Dialog#onCreate(android.os.Bundle)
		 */
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			
			// Publishes the dialog's views into the activity's fields, so updateErrorText can set
			// their text.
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
    	
    	private CheckL6Activity activity;

		public ConfirmDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			activity = CheckL6Activity.this;
		}

		/* (non-Javadoc)
		 * @see android.app.Dialog#onCreate(android.os.Bundle)
		 */
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog_confirm);
			
			// Same publishing step for the confirm dialog, which has a title and a confirm view
			// but no cancel view.
			activity.confirmTitleTv = (TextView) findViewById(R.id.titleTv);
			activity.confirmBtnTv = (TextView) findViewById(R.id.confirmTv);
		}
		
    }
    
    /**
     * Runs one check if BleManager reports a connection; otherwise it only shows a short toast and
     * leaves all state unchanged.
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
			
			// State is reset before the request: errorCode -1 matches no group. If no reply comes
			// back, or the reply has no header, errorCode stays -1 and errorNum keeps its previous
			// value. The screen switches to the second circle layout with the first check row
			// selected.
			checking = true;
			checkState = 1;
			errorCode = -1;
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			selectedLayout = checkLayout1;
			new Thread(new CheckL6ProgressRunnable(this)).start();
			
			// awaitReply runs on the thread that called runCheck, with 1000 as its wait argument,
			// so any waiting it does happens there.
			BlePacket reply = BleManager.getInstance().awaitReply(connectionId, p, 1000);
			if ((reply != null) && (reply.header != null)) {
				// Example: code 25 falls in group 2, code 27 in group 6, and an unlisted code such
				// as 24 resets errorNum to 0.
				errorCode = AppConstants.parseErrorCode(reply.header);
				new StringBuilder().append(errorCode).append(" ").append(reply.header);
				// map the reported error code to its result group
				if (errorCode == 1 || errorCode == 2) {
					errorNum = 1;
				} else if (errorCode == 17 || errorCode == 23 || errorCode == 25 || errorCode == 26
						|| errorCode == 30 || errorCode == 31 || errorCode == 32) {
					errorNum = 2;
				} else if (errorCode == 21) {
					errorNum = 3;
				} else if (errorCode == 18 || errorCode == 19) {
					errorNum = 4;
				} else if (errorCode == 3 || errorCode == 36) {
					errorNum = 5;
				} else if (errorCode == 20 || errorCode == 22 || errorCode == 27) {
					errorNum = 6;
				} else {
					errorNum = 0;
				}
			}
		}
	}

    /**
     * Shows the message for the current error code in the matching dialog.
     */
    /**
     * A check without a fault: the result group becomes 7, one above the fault groups 1 to 6,
     * as CheckActivity marks its own success with 12.
     */
    final void sendCheckResult() {
        errorNum = 7;
    }

    /**
     * Sets dialog text for errorCode but shows no dialog itself. Codes 20 and 22 write to the
     * confirm dialog's title, and every other listed code writes to the error dialog's title. All
     * error-dialog texts except code 27 get the repair hint on a second line. The target dialog
     * must already have been created; codes outside the list, including -1, leave both titles
     * unchanged.
     */
    void updateErrorText() {
    	switch (errorCode) {
    		case 1:
    			dialogTitleTv.setText(errorText1 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 2:
    			dialogTitleTv.setText(errorText2 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 3:
    			dialogTitleTv.setText(errorText3 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 17:
    			dialogTitleTv.setText(errorText4 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 18:
    			dialogTitleTv.setText(errorText5 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 19:
    			dialogTitleTv.setText(errorText6 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 20:
    			confirmTitleTv.setText(errorText7);
    			break;
    		case 21:
    			dialogTitleTv.setText(errorText8 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 22:
    			confirmTitleTv.setText(errorText9);
    			break;
    		case 23:
    			dialogTitleTv.setText(errorText10 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 25:
    			dialogTitleTv.setText(errorText11 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 26:
    			dialogTitleTv.setText(errorText12 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 27:
    			dialogTitleTv.setText(errorText16);
    			break;
    		case 30:
    			dialogTitleTv.setText(errorText13 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 31:
    			dialogTitleTv.setText(errorText14 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		case 32:
    			dialogTitleTv.setText(errorText15 + "\n" + getString(R.string.mycar_check_repairs));
    			break;
    		default:
    			break;
    	}
    }
}
