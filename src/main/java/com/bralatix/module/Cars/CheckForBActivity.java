/*
 * Runs a self-diagnosis over Bluetooth. startDiagnosis sends a query packet with the check-error
 * command, starts CheckForBProgressRunnable, and tries up to five times to get a reply. The
 * reply's eight header bytes are read as two 32-bit words, left and right, and their set bits
 * become readable error lines in errorMessages. The run state (checking, checkStep, lastStatus,
 * reportedIds, errorMessages) is reset before the progress thread starts, and runCheck or
 * onDestroy clears checking to end the run. ConfirmDialog inflates a dialog and hands its title
 * and confirm views back to the activity.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.RoundProgressBar;

import java.util.ArrayList;

public class CheckForBActivity extends Activity {
    /**
     * View Components
     */
    private ImageButton backButton;
    RoundProgressBar progressBar;
    LinearLayout circleLayout1,
            circleLayout2,
            checkLayout1,
            checkLayout2,
            checkLayout3,
            checkLayout4,
            checkLayout5,
            selectedLayout;
    TextView circleText;
    ImageView checkIcon1,
            checkIcon2,
            checkIcon3,
            checkIcon4,
            checkIcon5;

    /**
     * Data Members
     */
    private String[] errorNames;
    /**
     * True from startDiagnosis until runCheck or onDestroy clears it.
     */
    boolean checking = false;
    /**
     * lastStatus is -1 while waiting for a reply and 0 once a reply is parsed; it stays -1 if all
     * five attempts fail.
     */
    int checkStep,
            screenWidth,
            lastStatus = 0;
    /**
     * One line per reported error, in the form "<name>(ID:<bit>)" followed by a newline.
     */
    StringBuffer errorMessages;
    /**
     * Bit numbers already reported, which let the side-independent errors appear only once even
     * when set in both words.
     */
    ArrayList<Integer> reportedIds = new ArrayList<Integer>();
    Handler handler = new CheckForBHandler(this);
    /**
     * Response slot from BleManager, assigned only when Bluetooth is supported; otherwise it stays
     * 0.
     */
    private int deviceId;

    /**
     * Custom UI Components
     */
    ConfirmDialog confirmDialog;
    TextView titleText, confirmText;

/* ================ Lifecycle Methods. ================ */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycars_check_b_activity);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
        circleLayout1 = (LinearLayout)findViewById(R.id.circleLinearLayout1);
        circleLayout2 = (LinearLayout)findViewById(R.id.circleLinearLayout2);
        circleText = (TextView) findViewById(R.id.circleTv);
        checkLayout1 = (LinearLayout)findViewById(R.id.checkLinearLayout1);
        checkLayout2 = (LinearLayout)findViewById(R.id.checkLinearLayout2);
        checkLayout3 = (LinearLayout)findViewById(R.id.checkLinearLayout3);
        checkLayout4 = (LinearLayout)findViewById(R.id.checkLinearLayout4);
        checkLayout5 = (LinearLayout)findViewById(R.id.checkLinearLayout5);
        checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
        checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
        checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
        checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
        checkIcon5 = (ImageView) findViewById(R.id.checkIv5);

        // The bitmap is decoded only to size the progress bar to the frame image, then recycled to
        // free its memory.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        progressBar.setLayoutParams(params);
        bitmap.recycle();
        // Progress runs from 0 to 100.
        progressBar.setMax(100);
        progressBar.setProgress(0.0F);

        if(AppConstants.bluetoothSupported) {
            deviceId = BleManager.getInstance().addResponseSlot();
        }

        progressBar.setOnClickListener(new CheckForBClickListener(this));
        backButton.setOnClickListener(new CheckForBCancelListener(this));

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCanceledOnTouchOutside(false);
        // appendError indexes this array up to 14, so the resource must hold at least 15 names.
        errorNames = getResources().getStringArray(R.array.check_B_errors);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(AppConstants.bluetoothSupported) {
            // Releases the response slots taken in onCreate.
            BleManager.getInstance().clearResponseSlots();
        }

        checking = false;
    }

/* ================ Public Methods. ================ */
    public final void startDiagnosis() {
        // Without a connection only a toast is shown, and no run state is reset.
        if(BleManager.getInstance().isConnected()) {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = AppConstants.checkErrorCommand;
            packet.mode = 5;

            for(int i = 0; i < 8; ++i) {
                packet.header[i] = 0;
            }

            packet.state = AppConstants.CommandType.QUERY;
            // Run state is reset before the progress thread starts, so the thread never sees
            // values left from an earlier run.
            checking = true;
            checkStep = 1;
            lastStatus = -1;
            reportedIds.clear();
            errorMessages = null;
            errorMessages = new StringBuffer();
            circleLayout1.setVisibility(View.GONE);
            circleLayout2.setVisibility(View.VISIBLE);
            // The first check row is the one marked as current.
            selectedLayout = checkLayout1;

            new Thread(new CheckForBProgressRunnable(this)).start();

            // up to five attempts to read the error bits
            for(int i = 0; i < 5; ++i) {
                // Each attempt blocks with a timeout of 1000 passed to awaitReply. The loop stops
                // at the first reply carrying a header, so the worst case is five timeouts in a
                // row.
                BlePacket response = BleManager.getInstance().awaitReply(deviceId, packet, 1000);

                if(response != null && response.header != null) {
                    parseErrorBits(response.header);

                    // Marks the reply as received.
                    lastStatus = 0;
                    break;
                }
            }
        } else {
            Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    /** Ends the check: the progress thread stops at its next tick (the result is shown by message 2). */
    final void runCheck() {
        checking = false;
    }

/* ================ Helper Methods. ================ */
    private void parseErrorBits(byte[] errorBits) {
        // The left word comes from header bytes 0–3 and the right word from bytes 4–7, each read
        // by bytesToInt.
        int bit, leftBits = AppConstants.bytesToInt(0, errorBits),
            rightBits = AppConstants.bytesToInt(4, errorBits);

        // Bits are read lowest first by testing the remainder and halving, stopping once the value
        // reaches zero; for example, 37 yields bits 0, 2 and 5.
        for(bit = 0; leftBits > 0 && bit < 32; ++bit, leftBits /= 2) {
            if(leftBits % 2 == 1) appendError(getString(R.string.check_error_B_left), bit);
        }

        for(bit = 0; rightBits > 0 && bit < 32; ++bit, rightBits /= 2) {
            if(rightBits % 2 == 1) appendError(getString(R.string.check_error_B_right), bit);
        }
    }

    /**
     * Maps a bit number to a line, and bits without a case (4, 6, 7, 11, 15, 17–23, 27–31) add
     * nothing. Bits 0–3, 10, 14, 16 and 24–26 carry no side prefix and are reported once. Bits 5,
     * 8, 9, 12 and 13 get the left or right prefix and are appended every time, so bit 5 set in
     * both words gives two lines.
     */
    private void appendError(String prefix, int bit) {
        switch(bit) {
            case 0: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[2] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 1: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[3] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 2: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[4] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 3: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[12] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            // Appended without checking reportedIds, so the same bit from the other word adds a
            // second, differently prefixed line.
            case 5: {
                reportedIds.add(bit);
                errorMessages.append(prefix + errorNames[8] + "(ID:" + bit + ")" + "\n");
                break;
            }
            case 8: {
                reportedIds.add(bit);
                errorMessages.append(prefix + errorNames[9] + "(ID:" + bit + ")" + "\n");
                break;
            }
            case 9: {
                reportedIds.add(bit);
                errorMessages.append(prefix + errorNames[10] + "(ID:" + bit + ")" + "\n");
                break;
            }
            case 10: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[5] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 12: {
                reportedIds.add(bit);
                errorMessages.append(prefix + errorNames[11] + "(ID:" + bit + ")" + "\n");
                break;
            }
            case 13: {
                reportedIds.add(bit);
                errorMessages.append(prefix + errorNames[7] + "(ID:" + bit + ")" + "\n");
                break;
            }
            case 14: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[6] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 16: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[14] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 24: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[13] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 25: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[0] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
            case 26: {
                if(!reportedIds.contains(bit)) {
                    reportedIds.add(bit);
                    errorMessages.append(errorNames[1] + "(ID:" + bit + ")" + "\n");
                }

                break;
            }
        }
    }

/* ================ Inline-Classes. ================ */
    public final class ConfirmDialog extends AlertDialog {
        private CheckForBActivity activity;

        public ConfirmDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);

            // Always bound to the enclosing activity, whatever context is passed in.
            this.activity = CheckForBActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.myinformation_dialog_confirm);

            // titleText and confirmText stay null until the dialog is first created, which happens
            // on its first show.
            activity.titleText = (TextView)findViewById(R.id.titleTv);
            activity.confirmText = (TextView)findViewById(R.id.confirmTv);
        }
    }
}
