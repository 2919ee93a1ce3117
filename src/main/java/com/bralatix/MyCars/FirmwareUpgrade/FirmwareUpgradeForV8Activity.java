/*
 * Drives a firmware upgrade for a connected car over Bluetooth. It asks a server for version info,
 * then loads the downloaded fw.bin and checks its XOR checksum. It streams the file to the device
 * in 80-byte packets; when a packet is rejected it asks the device for its flash address, seeks
 * there and resumes from that offset. Every device exchange builds a BlePacket, with type 8 for
 * commands or -2 for data, and waits on the response slot reserved in onCreate. The blocking loops
 * poll cancelled and wait on lock after too many retries, and they report progress through handler
 * message codes.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

/**
 * v8固件升级
 */

@RuntimePermissions
public class FirmwareUpgradeForV8Activity extends CommonActivity implements View.OnClickListener{

    CarData carData;
    String logTag = "FirmwareUpgradeActivity";//测试tag
    /**
     * When this is true, the upgrade tap asks the user to confirm a re-download instead of going
     * straight to the permission check.
     */
    boolean isLatestVersion = false; // 是否是最新版本
    /**
     * Loaded from preferences for this car in onCreate. It is shown after the current-version
     * label and sent to the server as the version field.
     */
    String latestVersionName; // 当前版本号
    private BleManager bleManager = BleManager.getInstance(); // 蓝牙管理类

    LinearLayout upgradeLayout;
    X5WebView descriptionWebView;
    LinearLayout webViewLayout;
    private RelativeLayout versionLayout;
    private ImageButton backButton;
    TextView currentVersionView;

    /**
     * Response slot from addResponseSlot; every awaitReplyRetry call in this class waits on it.
     */
    private int connectionId;

    TextView versionTextView;
    private TextView versionSizeTextView;
    TextView progressTextView;
    ProgressBar progressBar;

    /**
     * Also reused for the quit and already-latest prompts, so it holds whichever InterruptDialog
     * was created last.
     */
    InterruptDialog progressDialog; // 退出更新对话框

    ConfirmDialog resultDialog; // 提示对话框
    /**
     * These three views are filled by a dialog's onCreate, so they point at the most recently
     * shown dialog and are usable only after show().
     */
    private TextView cancelTextView;
    private TextView confirmTextView;
    private TextView titleTextView;

    TextView upgradeTextView;

    /**
     * Gates the upgrade tap; startUpgrade clears it so repeated taps do nothing while a download
     * runs.
     */
    boolean canUpgrade = false; // 是否允许更新
    String firmwareName;
    /**
     * Holds the whole of fw.bin after loadFirmwareFile; onDestroy clears it.
     */
    byte[] firmwareData;
    /**
     * Unsigned form of the XOR checksum, from 0 to 255; a checksum byte of -1 becomes 255. It is
     * passed to queryFlashAddress when a packet is rejected.
     */
    int checksum = 0; // 校验和, 判断下载固件数据是否正确
    /**
     * Set in onDestroy; every retry and polling loop in this class checks it and stops at its next
     * check.
     */
    boolean cancelled = false; // 是否结束(被更新取消, 或者非正常退出)

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    String upgradeStatus = "";
    /**
     * Static, so all instances share it. The packet send loop runs only while it is true, and the
     * back key and back button ask before leaving while it is set.
     */
    static boolean flashing = false;
    /**
     * Written by queryFlashAddress as the raw first header int of its reply.
     */
    private int lastResult;
    /**
     * Set to 1 by queryFlashAddress for a non-negative address and to 0 otherwise; sendFirmware
     * polls it, and waitForVerify resets it to 0 on success.
     */
    int flashSuccess;

    /**
     * Monitor that the retry loops wait on after posting code 13; they stay blocked until another
     * caller notifies it.
     */
    Object lock;

    /**
     * Receives every message code posted in this class.
     */
    Handler handler = new UpgradeHandlerForV8(this);
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_status_firmware_upgrade_activity);
        // Automatic reconnection is switched off while this screen is open; onDestroy turns it
        // back on.
        AppConstants.needReconnect = false;

        carData = MyApplicationLike.getInstance().getCarData();
        backButton = (ImageButton) findViewById(R.id.backBtn);
        upgradeLayout = (LinearLayout)findViewById(R.id.upgradeLinearLayout); //更新栏
        descriptionWebView = (X5WebView) findViewById(R.id.description); //描述栏
        webViewLayout = (LinearLayout) findViewById(R.id.webviewly); //webview加载布局
        versionLayout = (RelativeLayout)findViewById(R.id.versionRelativeLayout);
        versionTextView = (TextView)findViewById(R.id.versionTextView);
        versionSizeTextView = (TextView)findViewById(R.id.versionSizeTextView);
        progressTextView = (TextView)findViewById(R.id.upgradeProgressBarTextView);
        progressBar = (ProgressBar)findViewById(R.id.upgradeProgressBar);
        currentVersionView = (TextView) findViewById(R.id.currentversion);
        upgradeTextView = (TextView)findViewById(R.id.upgradeTextView);

        // Reserve the slot before any request goes out, since every device query below waits on
        // connectionId.
        connectionId = bleManager.addResponseSlot();
        // Created here, so it exists before any sending loop can wait on it.
        lock = new Object();
        progressBar.setProgress(0);

        GameDataPreferences gameDataPreferences = new GameDataPreferences(this, AppConstants.userName);
        latestVersionName = gameDataPreferences.getVersion(carData.getCarName());
        currentVersionView.setText(getString(R.string.layout_currentver) + latestVersionName);

        // The request sends the stored version read just above, so the preference read must come
        // first.
        requestUpgradeInfo();

        carData.getModelName();

        // This activity handles all three clicks and routes them by view id in onClick.
        versionLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
    }

    // 查询固件在flash中的存储地址
    public final int queryFlashAddress(int fileSize)
    {
        // Returns -1 when there is no reply or the reply is negative; otherwise it returns the
        // first header int of the reply as the flash address.
        int i=-1;
        byte[] sizeBytes = AppConstants.intToBytes(fileSize);
        new StringBuilder("").append(fileSize).append(" ").append(AppConstants.bytesToHex(sizeBytes));
        BlePacket bp = new BlePacket();
        bp.type = 8;
        bp.command = AppConstants.queryFlashAddressCmd;
        bp.mode = 5;
        bp.header[0] = 0;
        bp.header[1] = 0;
        bp.header[2] = 0;
        bp.header[3] = 0;
        // The size goes in header bytes 4 to 7, and bytes 0 to 3 stay zero.
        bp.header[4] = sizeBytes[0];
        bp.header[5] = sizeBytes[1];
        bp.header[6] = sizeBytes[2];
        bp.header[7] = sizeBytes[3];
        bp.state = AppConstants.CommandType.REQUEST;
        // Waits with the 3000 timeout argument on this activity's slot; a null result is treated
        // as no reply.
        com.bralatix.bluetooth.BlePacket replyPacket = bleManager.awaitReplyRetry(connectionId, bp, 3000);
        if (replyPacket != null){
            // flashSuccess is how sendFirmware's retry loop learns whether a usable address came
            // back.
            lastResult = AppConstants.bytesToInt(0,replyPacket.header);
            if(lastResult >=0) {
                flashSuccess = 1;
                i = lastResult;
            }else{
                flashSuccess = 0;
            }

        }else{
            flashSuccess = 0;
        }
        return i;
    }

    //固件传输定位
    public final int seekAddress(int fileSize) {
        // No reply gives 0, and a reply for offset 0 always gives 1. Any other reply gives its
        // first header int, which callers retry until it equals 1.
        int i = 1;
        byte[] addressBytes = AppConstants.intToBytes(fileSize);
        BlePacket bp = new BlePacket();
        bp.type = 8;
        bp.command = AppConstants.seekAddressCmd;
        bp.mode = 5;
        // The target offset fills header bytes 0 to 3, the reverse of queryFlashAddress's layout.
        bp.header[0] = addressBytes[0];
        bp.header[1] = addressBytes[1];
        bp.header[2] = addressBytes[2];
        bp.header[3] = addressBytes[3];
        bp.header[4] = 0;
        bp.header[5] = 0;
        bp.header[6] = 0;
        bp.header[7] = 0;
        bp.state = AppConstants.CommandType.REQUEST;
        com.bralatix.bluetooth.BlePacket replyPacket = bleManager.awaitReplyRetry(connectionId, bp, 3000);
        if(replyPacket != null)
        {
            new StringBuilder().append(fileSize).append(":seek").append(AppConstants.bytesToHex(replyPacket.header));
            int result = AppConstants.bytesToInt(0, replyPacket.header);
            if (fileSize != 0) {
                i = result;//定位
            }
        } else {
            i = 0;
        }
        return i;
    }


    // 查询状态
    public final int queryFlashStatus()
    {
        // Returns the first header int of the reply, or 0 when no reply arrives, so a missing
        // reply reads the same as a zero status.
        int i=0;
        BlePacket bp = new BlePacket();
        bp.type = 8;
        bp.command = AppConstants.queryFlashStatusCmd;
        bp.mode = 5;
        bp.header[0] = 0;
        bp.header[1] = 0;
        bp.header[2] = 0;
        bp.header[3] = 0;
        bp.header[4] = 0;
        bp.header[5] = 0;
        bp.header[6] = 0;
        bp.header[7] = 0;
        bp.state = AppConstants.CommandType.REQUEST;
        com.bralatix.bluetooth.BlePacket replyPacket = bleManager.awaitReplyRetry(connectionId, bp, 3000);
        if (replyPacket != null){
            i = AppConstants.bytesToInt(0,replyPacket.header);
        }
        return i;
    }

    //等待验证包
    private int waitForVerify()
    {
        // Returns 1 only when the loop ends on a reply whose status is 1; cancelling first, or
        // ending on no reply, returns 0.
        int i=1;
        BlePacket bp = new BlePacket();
        bp.type = 8;
        bp.command = AppConstants.waitVerifyCmd;
        bp.mode = 5;
        bp.header[0] = 0;
        bp.header[1] = 0;
        bp.header[2] = 0;
        bp.header[3] = 0;
        bp.header[4] = 0;
        bp.header[5] = 0;
        bp.header[6] = 0;
        bp.header[7] = 0;
        bp.state = AppConstants.CommandType.REQUEST;
        com.bralatix.bluetooth.BlePacket replyPacket = null;
        int replyStatus=0;
        // Resends the verify request until the device answers with status 1 or the screen is
        // cancelled; there is no retry limit.
        while ((replyPacket==null||replyStatus!=1)&&!cancelled) {
            replyPacket = bleManager.awaitReplyRetry(connectionId, bp, 3000);
            if (replyPacket != null) {
                replyStatus = AppConstants.bytesToInt(0, replyPacket.header);
            }
        }
        if (replyPacket != null){
            if (AppConstants.bytesToInt(0,replyPacket.header)==1){
                // On success flashSuccess is reset to 0, and i keeps its starting value of 1.
                flashSuccess = 0;
            }else{
                i = 0;
            }
        }else{
            i = 0;
        }
        return i;
    }

    /**
     * Streams data from offset fileSize to the end, one packet per round, and advances fileSize
     * only after the device answers with status 1. The loop ends at the end of the data, on
     * cancel, after verification, or when a rejected packet hands off to a nested call that
     * resumes from the device's own address.
     */
    public final void sendFirmware(byte[] data, int fileSize)
    {
        for (;;){
            if (fileSize<data.length&&!cancelled){
                byte[] b;
                // With 200 bytes and fileSize 160, 40 bytes remain, so this branch is skipped and
                // a 40-byte packet is built. Exactly 80 remaining also takes the other branch but
                // still yields 80 bytes.
                if (data.length - fileSize > 80) {  //判断起始位加80是否越界
                    b = new byte[80];
                    int p=0;
                    for(int l = fileSize;l<fileSize+80;l++){
                        b[p]=data[l];
                        p++;
                    } //每次把80个字节传进去
                } else {  //否则，剩多少个字节传输多少个字节
                    int l = data.length - fileSize;
                    b = new byte[l];
                    int p=0;
                    for(int j = fileSize;j<fileSize+l;j++){
                        b[p]=data[j];
                        p++;
                    }
                }

                int packetSize = b.length;
                // The packet length, not the offset, goes in header bytes 0 to 3; the bytes
                // themselves travel in the payload with the byte-order option on.
                byte[] lengthBytes = AppConstants.intToBytes(b.length);

                BlePacket bp = new BlePacket();
                bp.type = -2;
                bp.command = AppConstants.sendFirmwareCmd;
                bp.mode = 5;
                bp.header[0] = lengthBytes[0];
                bp.header[1] = lengthBytes[1];
                bp.header[2] = lengthBytes[2];
                bp.header[3] = lengthBytes[3];
                bp.header[4] = 0;
                bp.header[5] = 0;
                bp.header[6] = 0;
                bp.header[7] = 0;
                bp.state = AppConstants.CommandType.REQUEST;
                bp.option = AppConstants.ByteOrderFlag.on;
                bp.payload = b;
                com.bralatix.bluetooth.BlePacket replyPacket = null;
                int retryCount = 0;
                // Sends the packet until any reply arrives. The loop is skipped entirely unless
                // flashing is set, which leaves replyPacket null.
                while (replyPacket==null&&flashing&&!cancelled){
                    replyPacket = bleManager.awaitReplyRetry(connectionId, bp, 2000);
                if (replyPacket != null){
                    int i = AppConstants.bytesToInt(0, replyPacket.header);
                    // Status 1 means the packet was accepted, so the send loop is left and the
                    // offset advances below.
                    if (i == 1) {
                        break;
                    } else {
                        //查询地址
                        int queryAddress = queryFlashAddress(checksum);
                        // Polls every 500 ms until queryFlashAddress reports a usable address.
                        // After 50 failed polls it posts code 13 and waits on lock, restarting the
                        // count when woken.
                        while (flashSuccess!=1&&!cancelled){
                            retryCount++;
                            if (retryCount>50){
                                handler.sendEmptyMessage(13); // 多次重试失败
                                synchronized (lock) {
                                    try {
                                        lock.wait();
                                        retryCount = 0;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                continue;
                            }else{
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            queryAddress = queryFlashAddress(checksum);
                        }
                        if (!cancelled) {
                            Message message = new Message();
                            // Progress is sent in thousandths: address 40000 in an 80000-byte file
                            // gives arg1 500.
                            message.arg1 = (int) (queryAddress / (float) firmwareData.length * 1000);
                            message.what = 6;
                            handler.sendMessage(message);
                            // 定位
                            int j = seekAddress(queryAddress);
                            retryCount = 0;
                            while (j != 1&&!cancelled) {
                                retryCount++;
                                if (retryCount>50){
                                    handler.sendEmptyMessage(13); // 多次重试失败
                                    synchronized (lock) {
                                        try {
                                            lock.wait();
                                            retryCount = 0;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    continue;
                                }
                                j = seekAddress(queryAddress);
                            }
                            if (!cancelled) {
                                // The bar itself takes percent, so the same 40000 of 80000 shows
                                // 50.
                                float progress = (float) queryAddress / firmwareData.length;
                                progressBar.setProgress((int)(progress*100));
                                flashing=true;
                                if (firmwareData.length > 0) {
                                    // Resumes from the device's address in a nested call;
                                    // returning afterwards keeps this frame from sending the
                                    // rejected packet again.
                                    sendFirmware(firmwareData, queryAddress);//继续
                                    return;
                                }
                                // Reached only with empty firmwareData: it posts code 5 and clears
                                // flashing.
                                handler.sendEmptyMessage(5);
                                flashing = false; //判定结束
                                break;
                            }
                        }else{
                            // Cancelled after the address query: sleep and query once more; the
                            // next check of cancelled then ends both loops.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            queryFlashAddress(checksum);

                        }
                    }
                }
                }

                // The offset advances only on an accepted packet; otherwise the outer loop
                // rebuilds and resends the same chunk.
                if (replyPacket != null) {
                    int replyStatus = AppConstants.bytesToInt(0, replyPacket.header);
                    if (1 == replyStatus) {
                        // With fileSize 160, packetSize 40 and length 200, the sum is 200, which
                        // is not below the length, so this is the last packet and verification
                        // begins.
                        int l = fileSize + packetSize;
                        if (l < data.length) {
                            fileSize += packetSize;
                            Message message = new Message();
                            message.arg1 = (int) (fileSize / (float) data.length * 1000);
                            message.what = 6;
                            handler.sendMessage(message);

                        } else {
                            Message message = new Message();
                            message.arg1 = 1000;
                            message.what = 6;
                            handler.sendMessage(message);

                            // Code 1 is posted only when verification ends on status 1; either way
                            // the loop stops here.
                            if (waitForVerify() == 1) {
                                handler.sendEmptyMessage(1);
                            }
                            break;
                        }
                    }
                }
            }else {
                break;
            }

        }
    }

    //启动更新线程
    public final void startUpgradeThread()
    {
        // The sending thread starts only with a live Bluetooth link; otherwise the not-connected
        // text is shown and nothing is sent.
        if(bleManager.isConnected()){
            new FirmwareSendThread2(this).start();
        }else{
            progressTextView.setText(getString(R.string.src_bluenotconnect));
        }
    }

    // 请求版本信息
    public final void requestUpgradeInfo() {
        // Without a login token no request is made.
        if(AppConstants.token != null){
            TimeUtil timeUtil = new TimeUtil();
            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try {
                // The token parameter encodes the stored token joined with the current timestamp.
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + timeUtil.getTimestamp()));
                jsonObject.put("firmwareType", carData.getModelName());
                jsonObject.put("version", latestVersionName);
                params.put("data", jsonObject.toString());

                // VersionCheckCallbackForV8 handles the reply; any exception while building or
                // posting is printed and the request is dropped.
                HttpUtil.postWithTag(this, ApiUrls.firmwareVersionUrl, params, new VersionCheckCallbackForV8(this));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to PermissionHelper, which either starts the upgrade or
        // reports the denial.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,})
    final void startUpgrade() {
        canUpgrade = false;
        upgradeTextView.setText(getString(R.string.src_updating));
        progressTextView.setText(getString(R.string.src_fwdloding));
        FirmwareDownloadThreadForV8 firmwareDownloadThread = new FirmwareDownloadThreadForV8(this);
        firmwareDownloadThread.start();
    }

    /**
     * 权限被拒绝时提示
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,})
    final void showPermissionDenied() {
        // This is a long toast; PermissionHelper shows a short one when no rationale is to be
        // shown.
        Toast.makeText(this, R.string.sd_permission_deny, Toast.LENGTH_LONG).show();
    }

    //加载固件文件到缓存(应用私有目录中的fw.bin)
    public final void loadFirmwareFile()
    {
        try
        {
            // Reads fw.bin from the app's files directory in 1024-byte chunks and gathers it into
            // one array.
            byte[] buffer = new byte[1024];
            File file = new File(getFilesDir() + "/fw.bin");
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            while(true)
            {
                int read = inputStream.read(buffer);
                if(read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            firmwareData = outputStream.toByteArray();
            int length = firmwareData.length;
            new StringBuilder().append(length);
            inputStream.close();
            outputStream.close();
        }
        catch(Exception e) {
            e.printStackTrace();
            e.toString();
        }

        int i = firmwareData != null ? firmwareData.length : 0;
        new StringBuilder().append(i);
        if((firmwareData != null)&&(firmwareData.length != 0)) { //有效性判断
            // The file is valid only when the XOR of all bytes but the last equals the last byte;
            // for example 01 02 03 passes, since 01 XOR 02 is 03.
            byte crcByte = computeChecksum(firmwareData);
            checksum = crcByte & 255;
            if(crcByte==firmwareData[firmwareData.length-1]){
                // Shows the size in whole kilobytes by integer division, so 5000 bytes shows 4.
                versionSizeTextView.setText(firmwareData.length/1024+"");
                // Code 14 is posted only for a file that passed the check; both failure branches
                // post 1408 instead.
                handler.sendEmptyMessage(14);
            }else {
                progressTextView.setText(getString(R.string.src_fwdlfail));
                handler.sendEmptyMessage(1408);
            }
        }else{
            progressTextView.setText(getString(R.string.src_fwdlfail));
            handler.sendEmptyMessage(1408);
        }
    }

    // 出现退出更新提示框
    public final void showInterruptDialog()
    {
        // show() must come before the text views are used, because the dialog's onCreate, run on
        // first show, is what fills titleTextView and the button fields.
        progressDialog = new InterruptDialog(this);
        progressDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不关闭弹出框
        progressDialog.show();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Stretches the dialog to the full screen width.
        progressDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextView.setText(getString(R.string.src_interrupt));
        confirmTextView.setOnClickListener(new ConfirmClickListenerForV8(this));
        cancelTextView.setOnClickListener(new CancelClickListenerForV8(this));
    }

    @Override
    protected void onDestroy() {
        // Setting cancelled first makes every running retry and polling loop stop at its next
        // check.
        cancelled = true;
        firmwareData = null; //清空
        // Response slots are cleared only when the app-wide flag allows it.
        if(AppConstants.clearSlotsOnDestroy){
            bleManager.clearResponseSlots();
        }
        // 恢复自动重连
        AppConstants.needReconnect = true;
        super.onDestroy();
    }

    // 点击返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while flashing asks for confirmation with flag 1; otherwise the screen closes.
        // false is returned for every key, and super is not called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if(flashing){
                    showQuitDialog(1);
                }else{
                    finish();
                }

                break;

        }
        return false;
    }

    /**
     *  固件校验和: 除最后一个字节外所有字节的异或
     */

    private static byte computeChecksum(byte[] data)  //固件校验和
    {
        // The last byte is left out because it holds the expected value; a one-byte array yields
        // 0.
        byte sum = 0;
        for(int i = 0; i < data.length - 1; ++i) {
            sum ^= data[i];
        }

        AppConstants.bytesToHex(new byte[]{sum});

        return sum;
    }


    /**
     *  取消退出更新警告弹出框
     *  警告框退出FirmwareUpgrade界面
     */

    public final class InterruptDialog extends android.app.AlertDialog
    {
        private FirmwareUpgradeForV8Activity activity;

        public InterruptDialog(Context context)
        {
            super(context, R.style.Translucent_NoTitle);
            activity = FirmwareUpgradeForV8Activity.this;
        }

        @Override
        protected final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.myinformation_dialog);
            // Publishes this dialog's views into the activity's shared fields, replacing those of
            // any earlier dialog.
            activity.titleTextView = ((TextView)findViewById(R.id.titleTv));
            activity.confirmTextView = ((TextView)findViewById(R.id.confirmTv));
            activity.cancelTextView = ((TextView)findViewById(R.id.cancleTv));
        }
    }

    public final void showQuitDialog(int flag)
    {
        progressDialog = new InterruptDialog(this);
        progressDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不关闭弹出框
        progressDialog.show();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        progressDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Flag 1 gives the quit prompt and flag 2 the too-many-failures prompt. Other values leave
        // the layout's own title, and the flag is passed on to both button listeners.
        if (flag == 1) {
            titleTextView.setText(getString(R.string.src_quitupdate));
        }else if (flag == 2){
            titleTextView.setText(getString(R.string.src_failtoomuch));
        }
        confirmTextView.setOnClickListener(new ExitClickListenerForV8(this,flag));
        cancelTextView.setOnClickListener(new DismissClickListenerForV8(this,flag));
    }


    public final class ConfirmDialog extends AlertDialog
    {
        private FirmwareUpgradeForV8Activity activity;

        public ConfirmDialog(Context context)
        {
            super(context, R.style.Translucent_NoTitle);
            activity = FirmwareUpgradeForV8Activity.this;
        }

        @Override
        protected final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.myinformation_dialog_confirm);
            activity.titleTextView = ((TextView)findViewById(R.id.titleTv));
            // Only the title and confirm views are set, so cancelTextView still points at an
            // earlier InterruptDialog, if there was one.
            activity.confirmTextView = ((TextView)findViewById(R.id.confirmTv));
        }
    }

    // 显示结果提示框
    public final void showResultDialog(final int resultCode) {
        resultDialog = new ConfirmDialog(this);
        resultDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不关闭弹出框
        resultDialog.show();

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        resultDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Result code 1 shows success, and its button finishes the screen; any other code shows
        // the failure text, and its button only dismisses the dialog.
        if (resultCode==1) {
            titleTextView.setText(getString(R.string.src_sendfwsuccess));
            confirmTextView.setOnClickListener(new FinishClickListener(this));
        }else{
            titleTextView.setText(getString(R.string.src_updatefail));
            confirmTextView.setOnClickListener(new DismissListener(this));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:

                // Same rule as the back key: confirm with flag 1 while flashing, otherwise close
                // the screen.
                if (flashing) {
                    showQuitDialog(1);
                }else{
                    finish();
                }

                break;
            case R.id.upgradeLinearLayout:
                // The upgrade row does nothing unless canUpgrade is set, and it then needs a
                // connected device.
                if(canUpgrade) {
                    if (bleManager.isConnected()) {
                        // If already on the latest version, confirm before downloading again;
                        // otherwise go to the permission check, which leads to startUpgrade.
                        if (isLatestVersion) {
                            progressDialog = new InterruptDialog(this);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                            progressDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            titleTextView.setText(getString(R.string.src_islastest));
                            confirmTextView.setOnClickListener(new StartDownloadClickListener(this));
                            cancelTextView.setOnClickListener(new CloseDialogClickListener(this));
                        } else {
                            PermissionHelper.requestPermissions(this);
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.src_carnotlink), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
