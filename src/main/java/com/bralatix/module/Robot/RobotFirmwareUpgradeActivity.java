/*
 * Firmware upgrade screen. It sends a resume packet on start, and a 0x880603 reply supplies the
 * current version. When a token exists, that version is posted to the server's updateFirmware
 * endpoint. A 0xF550116 reply whose header[0] is 1 starts FirmwareCopyThread on firmwarePath.
 * readFirmwareFile checks the file's XOR checksum and signals FirmwareUpgradeHandler.
 * sendFirmwareData then streams the image in acknowledged 160-byte chunks, reporting progress
 * (what 6), completion (1) or failure (7) to that handler. The dialogs bind titleText,
 * confirmButton and cancelButton in their onCreate, so every show method calls show() before
 * touching those fields.
 */
package com.bralatix.module.Robot;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 机器人 固件升级
 */

public class RobotFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {

    private BleManager bleManager = BleManager.getInstance();

    String tag = "FirmwareUpgradeActivity";
    TextView versionText;
    private TextView versionSizeText;
    ProgressBar progressBar;
    TextView progressText;
    TextView currentVersionText;
    /**
     * Set from the 0x880603 reply as build.minor.major and sent to the server.
     */
    String currentVersion;
    X5WebView descriptionView;
    LinearLayout upgradeLayout;
    TextView statusText;
    /**
     * Path handed to FirmwareCopyThread once the robot accepts 0xF550116.
     */
    String firmwarePath;
    /**
     * Whole update.bin contents after readFirmwareFile; cleared in onDestroy.
     */
    byte[] firmwareData;
    /**
     * 1 only when the robot's reply to sendVersionInfo has status 0, otherwise 0.
     */
    int sendResult;
    private RelativeLayout versionLayout;
    LinearLayout webviewContainer;
    /**
     * Created lazily by the show methods that need it, unlike cancelDialog.
     */
    ConfirmDialog confirmDialog;
    CancelDialog cancelDialog;
    private ImageButton backButton;
    /**
     * These three views belong to whichever dialog last ran onCreate; ConfirmDialog does not set
     * cancelButton.
     */
    private TextView titleText;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Separate response slots keep reply streams apart: sendChannel carries version and finish
     * commands, dataChannel carries chunk acknowledgements.
     */
    private int sendChannel, dataChannel;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Static, so the value is shared by every instance; when true, back and the back button ask
     * before leaving.
     */
    static boolean needConfirmQuit = false;

    /**
     * Two-button dialog used for quit, interrupt and "already latest" prompts.
     */
    public final class CancelDialog extends AlertDialog {
        private RobotFirmwareUpgradeActivity activity;

        public CancelDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
            // The activity reference comes from the enclosing instance, not from the context
            // argument.
            activity = RobotFirmwareUpgradeActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog);

            // onCreate runs on the first show(), so these fields are null until then.
            activity.titleText = (TextView)findViewById(R.id.titleTv);
            activity.confirmButton = (TextView)findViewById(R.id.confirmTv);
            activity.cancelButton = (TextView)findViewById(R.id.cancleTv);
        }
    }

    /**
     * Single-button dialog used for results and the pre-upgrade prompt.
     */
    public final class ConfirmDialog extends AlertDialog {
        private RobotFirmwareUpgradeActivity activity;

        public ConfirmDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
            activity = RobotFirmwareUpgradeActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog_confirm);

            activity.titleText = (TextView)findViewById(R.id.titleTv);
            activity.confirmButton = (TextView)findViewById(R.id.confirmTv);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.mycar_status_firmware_upgrade_activity);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        upgradeLayout = (LinearLayout) findViewById(R.id.upgradeLinearLayout);
        descriptionView = (X5WebView) findViewById(R.id.description);
        webviewContainer = (LinearLayout) findViewById(R.id.webviewly);
        versionLayout = (RelativeLayout) findViewById(R.id.versionRelativeLayout);
        versionText = (TextView) findViewById(R.id.versionTextView);
        versionSizeText = (TextView) findViewById(R.id.versionSizeTextView);
        progressText = (TextView) findViewById(R.id.upgradeProgressBarTextView);
        progressBar = (ProgressBar) findViewById(R.id.upgradeProgressBar);
        currentVersionText = (TextView) findViewById(R.id.currentversion);
        statusText = (TextView) findViewById(R.id.upgradeTextView);

        // Both slots are added each time initView runs; onDestroy removes them only when
        // AppConstants.clearSlotsOnDestroy is set.
        this.sendChannel = this.bleManager.addResponseSlot();
        this.dataChannel = this.bleManager.addResponseSlot();

        lock = new Object();

        progressBar.setProgress(0);

        // Created eagerly because several paths show it directly.
        cancelDialog = new CancelDialog(this);

        versionLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        final FileTransferManager fileTransferManager = new FileTransferManager();
        showLoadingProgress();

        // The loading indicator stays until a 0x880603 or 0xF550116 event, or its timeout,
        // dismisses it.
        this.bleManager.sendMessage(fileTransferManager.createResumePacket());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {
        BlePacket packet = event.getCanMessage();
        switch (packet.command) {
            case 0x880603:
                dismissLoadingProgress();

                // The payload layout matches the version reply: status 0 at byte 0, major at bytes
                // 1-2, minor at 3, build at 4.
                if (packet.payload != null && packet.payload.length > 0 && packet.payload[0] == 0) {
                    short major = AppConstants.readShort(1, packet.payload);
                    byte minor = packet.payload[3];
                    byte build = packet.payload[4];
                    currentVersion = build + "."
                            + minor + "."
                            + major;
                    currentVersionText.setText(getString(R.string.layout_currentver) + currentVersion);
                    // The server check only runs with a token. The token plus a timestamp is
                    // encoded into "token", and the JSON in "data" carries firmwareType 0xFF and
                    // the version. Exceptions are printed and no request is sent.
                    if (AppConstants.token != null) {
                        new TimeUtil();
                        HashMap<String, String> requestParams = new HashMap<String, String>();
                        JSONObject object = new JSONObject();
                        try {
                            requestParams.put("token", TokenEncoder.encode(AppConstants.token+""+ TimeUtil.getTimestamp()));
                            object.put("firmwareType", 0xFF);
                            object.put("", 0);
                            object.put("version", currentVersion);
                            requestParams.put("data", object.toString());
                            HttpUtil.postWithTag(this, ApiUrls.baseUrl+"updateFirmware", requestParams, new FirmwareVersionCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(this, R.string.robot_setting_about_version_get_fail, Toast.LENGTH_SHORT).show();
                }


                break;
            case 0xF550116:
                dismissLoadingProgress();
                // header[0] equal to 1 counts as acceptance. The file copy then starts and
                // canUpgrade is cleared so further taps on the upgrade tile are ignored.
                if (packet.header != null && packet.header[0] == 1) {
                    loadFirmwareFile(firmwarePath);

                    canUpgrade = false;

                    statusText.setText(getString(R.string.src_updating));
                    progressText.setText(getString(R.string.src_fwdloding));
                } else {
                    Toast.makeText(this, R.string.robot_quit_balance_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        int id = event.getId();
        switch (id) {
            case 0x880603:
            case 0xF550116:
                dismissLoadingProgress();
                Toast.makeText(this, R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                break;
        }
    }

    String pendingVersion = "";

    Object lock;

    /**
     * Sends the version as ASCII under command 0x880504 on sendChannel with a 3000 ms limit. A
     * null reply, a null payload or a non-zero first byte leaves sendResult at 0.
     */
    public final void sendVersionInfo(final String version) {
            BlePacket packet = new BlePacket();
            packet.payload = (version + "").getBytes(Charset.forName("US-ASCII"));
            packet.command = 0x880504;
            packet.initHeader();
            BlePacket reply = bleManager.awaitReply(sendChannel, packet, 3000);

            if (reply != null && reply.payload != null)
                if (reply.payload[0] != 0)
                    sendResult = 0;
                else
                    sendResult = 1;
            else
                sendResult = 0;

    }

    /**
     * Receives progress (what 6, arg1 in per-mille), done (1), failure (7), and file results (14
     * valid, 1048 invalid).
     */
    Handler handler = new FirmwareUpgradeHandler(this);
    /**
     * Set in onDestroy; sendFirmwareData checks it before each chunk and stops once it is true.
     */
    boolean destroyed = false;
    /**
     * Appends a 4-byte additive checksum, then sends the data in numbered chunks, moving on only
     * when the robot acknowledges the current index.
     */
    public final void sendFirmwareData(byte[] firmwareData) {
        int rawIndex, sum = 0;

        // The sum covers unsigned byte values and is appended little-endian, so {0x01, 0xFF} sums
        // to 256 and gets 00 01 00 00.
        for (rawIndex = 0; rawIndex < firmwareData.length; rawIndex++)
            sum += (int)firmwareData[rawIndex] & 0xFF;

        byte[] checkedData = new byte[firmwareData.length + 4];
        System.arraycopy(firmwareData, 0, checkedData, 0, firmwareData.length);
        checkedData[firmwareData.length + 0] = (byte)(sum >> 0);
        checkedData[firmwareData.length + 1] = (byte)(sum >> 8);
        checkedData[firmwareData.length + 2] = (byte)(sum >> 16);
        checkedData[firmwareData.length + 3] = (byte)(sum >> 24);
        firmwareData = checkedData;

        int index = 0, serial = 0, dataLeft = 0;
        int errorCount = 0;//error times
        byte[] data; //data to be sended
        BlePacket packet;
        BlePacket reply; //reply
        // index counts 160-byte chunks. Each frame is a little-endian serial (equal to index), a
        // little-endian count of bytes left after this chunk, then the data. For 400 bytes the
        // frames are 160 bytes with 240 left, 160 with 80 left, then 80 with 0 left.
        while (firmwareData.length > index * 160){
            if(destroyed)
                break;
            packet = new BlePacket();
            packet.command = 0x880F02;
            // Only a final partial chunk is shorter; an exact 160-byte remainder takes the else
            // branch with dataLeft 0.
            if(firmwareData.length - index * 160 < 160){
                data = new byte[firmwareData.length - index * 160 + 8];
                dataLeft = 0;
            }else {
                data = new byte[8 + 160];
                dataLeft = firmwareData.length - index * 160 - 160;
            }
            System.arraycopy(firmwareData, index * 160, data, 8, data.length - 8);
            serial = index;
            data[0] = (byte)(serial >> 0);
            data[1] = (byte)(serial >> 8);
            data[2] = (byte)(serial >> 16);
            data[3] = (byte)(serial >> 24);
            data[4] = (byte)(dataLeft >> 0);
            data[5] = (byte)(dataLeft >> 8);
            data[6] = (byte)(dataLeft >> 16);
            data[7] = (byte)(dataLeft >> 24);

            packet.payload = data;
            packet.initHeader();
            // Each chunk waits on dataChannel with a 500 ms limit.
            reply = bleManager.awaitReply(dataChannel, packet, 500);
            if (reply != null && reply.payload != null) {
                if (reply.payload[0] == 0) {
                    // The echoed index is read from offset 1. A status-0 reply with a different
                    // index neither advances nor counts as an error, so the same chunk is sent
                    // again.
                    if (index == AppConstants.bytesToInt(1, reply.payload)) { //reply index == app index
                        ++index;
                        errorCount = 0;//reset error times
                        if (firmwareData.length > index * 160){
                            Message message = new Message();
                            // Progress is in per-mille: after chunk 0 of a 400-byte image,
                            // 160/400*1000 gives 400.
                            message.arg1 = (int)(((float)(index * 160)/firmwareData.length) * 1000);
                            message.what = 6;
                            handler.sendMessage(message);
                        }
                        else {
                            // After the last acknowledgement it reports 1000, sends the 0x880408
                            // finish command with an all-zero header on sendChannel, ignores its
                            // reply, and then signals done.
                            Message message = new Message();
                            message.arg1 = (int)(((float)1) * 1000);
                            message.what = 6;
                            handler.sendMessage(message);
                            packet = new BlePacket();
                            packet.type = (byte)8;
                            packet.command = 0x880408;
                            packet.mode = (byte)5;
                            packet.header[0] = (byte)0;
                            packet.header[1] = (byte)0;
                            packet.header[2] = (byte)0;
                            packet.header[3] = (byte)0;
                            packet.header[4] = (byte)0;
                            packet.header[5] = (byte)0;
                            packet.header[6] = (byte)0;
                            packet.header[7] = (byte)0;
                            packet.state =  AppConstants.CommandType.normal;
                            packet.option =  AppConstants.ByteOrderFlag.off;

                            bleManager.awaitReply(sendChannel, packet, 3000);

                            handler.sendEmptyMessage(1);
                            return;
                        }
                    }
                } else {//error!!
                    // A non-zero status or a missing reply counts as an error; errorCount resets
                    // on each accepted chunk, so 11 consecutive failures send what 7 and abandon
                    // the transfer.
                    ++errorCount;
                    if(errorCount > 10){//can not retry more than 10 times
                        handler.sendEmptyMessage(7);
                        return;
                    }
                }
            } else {//timeout!!
                ++errorCount;
                if(errorCount > 10){//can not retry more than 10 times
                    handler.sendEmptyMessage(7);
                    return;
                }
            }
        }// end of outter while
    }

    /**
     * When true, tapping upgrade shows the "already latest" prompt instead of the start prompt.
     */
    boolean isLatest = false;
    /**
     * Gates the upgrade tile; it is cleared when the file copy begins.
     */
    boolean canUpgrade = false;

    /**
     * The transfer thread starts only while connected; otherwise the status line reports no
     * connection.
     */
    public final void startUpgradeCheck() {
        if(bleManager.isConnected() == true) {
            FirmwareTransferThread transferThread = new FirmwareTransferThread(this);
            transferThread.start();
        }
        else
        {
            progressText.setText(getString(R.string.src_bluenotconnect));
        }
    }

    public final void loadFirmwareFile(String path) {
        FirmwareCopyThread copyThread = new FirmwareCopyThread(this, path);
        copyThread.start();
    }

    /**
     * Reads filesDir/update.bin in 1 KiB blocks. A read exception or an empty result shows the
     * failure text and sends what 1048.
     */
    public final void readFirmwareFile() {
        int sum = 0;

        try {
            byte[] temp = new byte[1024];
            File file = new File(getFilesDir() + "/update.bin");
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            int n;
            while ((n = fis.read(temp)) != -1) {
                bos.write(temp, 0, n);
            }

            firmwareData = bos.toByteArray();

            fis.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (firmwareData == null || firmwareData.length == 0) {
            progressText.setText(getString(R.string.src_fwdlfail));
            handler.sendEmptyMessage(1048);
            return;
        }
        // The last byte must equal the XOR of all the bytes before it. For {0x12, 0x34, 0x26},
        // 0x12^0x34 is 0x26, so the file passes.
        sum = calcChecksum(firmwareData);

        if (sum == firmwareData[firmwareData.length - 1]) {
            // Size in KiB by integer division, so 5000 bytes shows "4".
            versionSizeText.setText(firmwareData.length / 1024 + "");
            handler.sendEmptyMessage(14);
        } else {
            progressText.setText(getString(R.string.src_fwdlfail));
            handler.sendEmptyMessage(1048);
        }
    }

    /**
     * XOR over every byte except the last, which holds the expected value.
     */
    private static byte calcChecksum(byte[] array) {
        byte sum = 0;
        for (int i = 0; i < array.length - 1; i++) {
            sum ^= array[i];
        }

        AppConstants.bytesToHex(new byte[] { sum });

        return sum;
    }

    /**
     * Type 1 asks whether to quit, type 2 reports too many failures, and any other type keeps the
     * previous title. The width is set after show() because the window is sized only then.
     */
    public final void showQuitDialog(int type) {
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        cancelDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

        if (type == 1)
            titleText.setText(getString(R.string.src_quitupdate));
        else if (type == 2)
            titleText.setText(getString(R.string.src_failtoomuch));

        confirmButton.setOnClickListener(new UpgradeExitClickListener(this, type));
        cancelButton.setOnClickListener(new UpgradeCancelClickListener(this, type));
    }

    /**
     * State 1 reports success with a listener that exits; any other state reports failure with a
     * listener that only dismisses.
     */
    public final void showResultDialog(int state) {
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(this);

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        confirmDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        if (state == 1) {
            titleText.setText(getString(R.string.src_sendfwsuccess));
            confirmButton.setOnClickListener(new DialogExitClickListener(this));
        } else {
            titleText.setText(getString(R.string.src_updatefail));
            confirmButton.setOnClickListener(new DialogDismissClickListener(this));
        }
    }

    /**
     * Two-button prompt with accept and reject listeners.
     */
    public final void showInterruptDialog() {
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        int width = getWindowManager().getDefaultDisplay().getWidth();
        cancelDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

        titleText.setText(getString(R.string.src_interrupt));
        confirmButton.setOnClickListener(new DialogAcceptClickListener(this));
        cancelButton.setOnClickListener(new DialogRejectClickListener(this));
    }

    /**
     * Asks for confirmation before the upgrade starts.
     */
    public final void showConfirmDialog() {
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(this);

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        int width = getWindowManager().getDefaultDisplay().getWidth();
        confirmDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

        titleText.setText(getString(R.string.robot_setting_firmware_upgrade_tip));
        confirmButton.setOnClickListener(new StartUpdateClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running chunk loop at its next check and drops the firmware bytes.
        destroyed = true;
        firmwareData = null;
        if(AppConstants.clearSlotsOnDestroy){
            bleManager.clearResponseSlots();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needConfirmQuit)
                showQuitDialog(1);
            else
                finish();
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                if (needConfirmQuit)
                    showQuitDialog(1);
                else
                    finish();
                break;
            case R.id.upgradeLinearLayout:
                // Taps do nothing until canUpgrade is set.
                if (!canUpgrade)
                    return;

                if (bleManager.isConnected()) {
                    // The "already latest" prompt reuses cancelDialog with its own confirm and
                    // cancel listeners.
                    if (isLatest) {
                        cancelDialog.setCanceledOnTouchOutside(false);
                        cancelDialog.show();
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        cancelDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
                        titleText.setText(getString(R.string.src_islastest));

                        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
                        cancelButton.setOnClickListener(new DialogCancelClickListener(this));
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.src_carnotlink), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
