/*
 * Shows a V8 light pattern, either played from frames passed in the intent or fetched from the
 * server, and can save it, update it, apply it or send it to the connected device over Bluetooth.
 * onCreate picks the mode from intent extras, which decides which of the save, update, transfer
 * and apply buttons are visible. buildLightData packs the frames into one byte array with a header
 * and a trailing checksum, and sendLightPackets sends that array in 140-byte packets. The send
 * path runs off the main thread and reports to ProgressHandler through message codes 1, 3, 6 and
 * 886. The destroyed and sending flags are polled inside the send and readiness loops, so setting
 * either one ends those loops.
 */
package com.bralatix.MyCars;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.JavaBean.FrameDataList;
import com.bralatix.JavaBean.FramsBean;
import com.bralatix.JavaBean.LightHeadBean;
import com.bralatix.Widget.BrightLightsPreViewForV8;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.InputDialog;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TitleDialog;
import com.bralatix.util.TokenEncoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class BrightLightsPreviewForV8Activity extends CommonActivity implements View.OnClickListener {

    /**
     * Plays frameDataList locally when the intent carries a time interval.
     */
    BrightLightsPreViewForV8 previewView;
    private ImageButton backButton;
    private TextView titleText;
    private TextView saveButton;
    private int screenWidth;
    public TextView transferButton;
    private TextView updateButton;
    /**
     * Shared by both save modes: showSaveDialog prefills it differently for a new save and for an
     * update.
     */
    public InputDialog inputDialog;

    /**
     * Busy overlay shown around server requests and the delayed transfer start; each request path
     * hides it again when an exception is thrown.
     */
    public RelativeLayout progressLayout;

    /**
     * 页面销毁后置为true，不再继续发送
     */
    boolean destroyed = false;

    public ArrayList<FrameData> frameDataList;//用于显示灯光图形
    public float timeInterval;//帧切换间隔时间

    /**
     * Set only when AppConstants.bluetoothSupported is true; every use below is guarded by that
     * flag or follows a check that depends on it.
     */
    public BleManager bleClient;
    /**
     * Response slot taken from bleClient in onCreate and released by clearResponseSlots in
     * onDestroy; every request in this class is sent on this slot.
     */
    public int connectionId;
    /**
     * Read inside the packet loops, so clearing it stops sendLightPackets at its next check; the
     * back and close handlers use it to decide whether to ask before quitting.
     */
    public boolean sending = false;
    /**
     * Receives the send progress codes: 6 carries progress in thousandths in arg1, 3 carries the
     * byte count the device reports in arg1, 1 means the device confirmed readiness, and 886 means
     * the send was stopped or gave up.
     */
    Handler handler = new ProgressHandler(this);

    /**
     * Complete payload built by buildLightData: header, frame colors and one checksum byte.
     */
    public byte[] lightData;
    public Gson gson;
    /**
     * Low 8 bits of the byte sum of lightData before the checksum byte; queryLightStatus sends it
     * so the device can match the data.
     */
    public int checksum;
    /**
     * 1 after queryLightStatus gets a non-negative reply, 0 after a failed query or a confirmed
     * checkLightReady; the retry loop in sendLightPackets waits for it to become 1.
     */
    public int sendReady;

    /**
     * Rebuilt each time it is shown, so these fields hold only the most recent dialog.
     */
    public TitleDialog sendDialog;
    public TitleDialog quitDialog;

    /**
     * Panel that shows transfer size and progress; buildLightData makes it visible and the close
     * button hides it when no send is running.
     */
    public RelativeLayout sendProgressLayout;
    public ProgressBar sendProgressBar;
    public TextView upgradeProgressText;
    private TextView closeSendButton;
    public TextView lightNameText;
    public String lightName;
    public TextView applyButton;
    /**
     * Set only in the branches that fetch data from the server; buildLightData parses it with
     * Integer.parseInt, so it must hold a decimal number by then.
     */
    String lightId;
    /**
     * A non-empty value, together with a locally supplied interval, switches the screen to update
     * mode instead of save mode.
     */
    String intentLightId;
    /**
     * Intent flag for the apply mode, which fetches the pattern and shows only the apply button.
     */
    private boolean isHas;
    /**
     * Shows the payload size in whole kilobytes, never less than 1.
     */
    TextView sizeText;

    /**
     * 启动数据发送线程
     */
    static void startSendThread(BrightLightsPreviewForV8Activity activity, int startIndex) {
        // Each call starts a separate thread and passes startIndex to it.
        new FrameSendThread(activity, startIndex).start();
    }

    /**
     * 显示确认发送灯光数据对话框
     */
    static void showSendDialog(BrightLightsPreviewForV8Activity activity) {
        activity.sendDialog = new TitleDialog(activity, activity.getString(R.string.src_issendlightData));
        activity.sendDialog.setCanceledOnTouchOutside(false);
        activity.sendDialog.show();
        // Widens the dialog to the full display width; the width must be set after show(), once
        // the dialog has a window.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.sendDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        // Confirm and cancel each get a listener that holds this activity.
        activity.sendDialog.confirmView.setOnClickListener(new ConfirmSendClickListener(activity));
        activity.sendDialog.cancelView.setOnClickListener(new DismissV8ClickListener(activity));
    }

    /**
     * 生成灯光数据(头部 + 每帧颜色 + 校验和)并开始传输
     */
    static void buildLightData(BrightLightsPreviewForV8Activity activity) {
        // Byte accumulator, so the sum wraps modulo 256 as bytes are added.
        byte sum = 0;
        activity.sendProgressLayout.setVisibility(View.VISIBLE);
        LightHeadBean head = new LightHeadBean();
        // Throws NumberFormatException if lightId is not numeric, and a NullPointerException if it
        // was never set; that happens in the local-play modes, where it stays null.
        head.packgeId = Integer.parseInt(activity.lightId);
        // Only the low 8 bits of the frame count are stored, so 300 frames become 44.
        head.totalSteps = (byte) activity.frameDataList.size();
        // The interval is multiplied by 100, truncated to int, then cut to 8 bits: 0.5 becomes 50,
        // while 3.0 becomes 300 and is stored as 44.
        head.stepInterval = (byte) (int) (activity.timeInterval * 100.0F);
        // Fixed layout of 4 channels on a 3 by 7 grid; each frame below holds 42 colors.
        head.channelNumbers = 4;
        head.columns = 3;
        head.rows = 7;
        head.speedAbout = 1;
        head.reversed = 0;
        // Header layout is 4 id bytes, six single bytes, then 4 reserved bytes, for 14 bytes in
        // all.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(4096);
        new ArrayList<>();
        // The int overload of write keeps only the low 8 bits, which is why the single-byte fields
        // below can be passed as they are.
        stream.write(AppConstants.intToBytes(head.packgeId), 0, 4);
        stream.write(head.totalSteps);
        stream.write(head.stepInterval);
        stream.write(head.channelNumbers);
        stream.write(head.columns);
        stream.write(head.rows);
        stream.write(head.speedAbout);
        stream.write(AppConstants.intToBytes(head.reversed), 0, 4);

        //帧数按无符号字节读取
        int steps = head.totalSteps & 0xFF;
        for (int frame = 0; frame < steps; frame++) {
            // Colors are reordered into the device's cell order before packing; reorderColors
            // reads indices 0 to 41, so each frame needs at least 42 colors.
            int[] colors = reorderColors(activity.frameDataList.get(frame).getColors());
            //每帧颜色数据写入两遍
            for (int copy = 0; copy < 2; copy++) {
                // 42 colors of 3 bytes each make 126 bytes; two copies make 252 bytes per frame.
                byte[] frameBytes = new byte[126];
                // index steps by 3, so index / 3 walks colors 0 to 41.
                for (int index = 0; index < 126; index += 3) {
                    int color = colors[index / 3];
                    //灰色(未点亮)写入0
                    if (color != 0xFFADADAD) {
                        // Red, green and blue come from bits 23 to 16, 15 to 8 and 7 to 0; the
                        // alpha byte is dropped.
                        frameBytes[index] = (byte) (color >> 16);
                        frameBytes[index + 1] = (byte) (color >> 8);
                        frameBytes[index + 2] = (byte) color;
                    }
                }
                stream.write(frameBytes, 0, 126);
            }
        }

        // Sums every header and frame byte; the checksum byte itself is not included.
        byte[] data = stream.toByteArray();
        for (int i = 0; i < data.length; i++) {
            sum += data[i];
        }
        // Writes the wrapped sum. For example, bytes 0x80 and 0x90 add to 0x110, which wraps to
        // 0x10.
        stream.write(sum);
        // Masked to 0 to 255 so a negative byte becomes a positive int before it is sent in the
        // query.
        activity.checksum = sum & 0xff;
        activity.lightData = stream.toByteArray();
        // Total length is 14 + 252 × frames + 1. For 10 frames that is 2535 bytes, which integer
        // division turns into 2 kB; anything under 1024 bytes shows as 1.
        int kilobytes = activity.lightData.length / 1024;
        int displaySize = kilobytes == 0 ? 1 : kilobytes;
        activity.sizeText.setText(displaySize + "");
        activity.upgradeProgressText.setText(activity.getString(R.string.src_getLightInfoing));
        // The transfer thread starts only while the link is up; otherwise the panel stays open
        // showing the not-connected text.
        if (activity.bleClient.isConnected()) {
            new ProgressThread(activity).start();
        } else {
            activity.upgradeProgressText.setText(activity.getString(R.string.src_bluenotconnect));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_preview_v8);
        // Reset here so a recreated activity starts with its loops allowed to run.
        gson = new Gson();
        destroyed = false;
        previewView = (BrightLightsPreViewForV8) findViewById(R.id.bright_lights_preview);
        progressLayout = ((RelativeLayout) this.findViewById(R.id.progressLayout));

        closeSendButton = (TextView)findViewById(R.id.light_closesend);
        lightNameText = (TextView)findViewById(R.id.light_name);
        sendProgressBar = (ProgressBar) findViewById(R.id.light_sendprogressbar);
        sendProgressLayout = (RelativeLayout) findViewById(R.id.light_sendprogressLayout);
        sizeText = (TextView) findViewById(R.id.light_size);
        upgradeProgressText = (TextView) findViewById(R.id.light_upgradeProgressBarTextView);
        findViewById(R.id.light_versionLinearLayout);
        findViewById(R.id.light_versionRelativeLayout);
        closeSendButton.setOnClickListener(this);

        titleText = (TextView) this.findViewById(R.id.titleTv);
        inputDialog = new InputDialog(this);
        inputDialog.setCanceledOnTouchOutside(false);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        backButton = (ImageButton)findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        saveButton = (TextView)findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(this);
        transferButton = (TextView)findViewById(R.id.transBtn);
        transferButton.setOnClickListener(this);
        updateButton = (TextView)findViewById(R.id.updateBtn);
        updateButton.setOnClickListener(this);
        applyButton = (TextView)findViewById(R.id.applyBtn);
        applyButton.setOnClickListener(this);

        // A missing extra returns null and a missing interval returns -1; the branches below key
        // off these defaults.
        frameDataList = getIntent().getParcelableArrayListExtra("frameDataList");
        timeInterval = getIntent().getFloatExtra("timeInterval", -1);
        intentLightId = getIntent().getStringExtra("lightId");
        isHas =  getIntent().getBooleanExtra("isHas",false);
        lightName = getIntent().getStringExtra("lightName");
        // Stays null in the exchange-preview branch, so requestLightData falls through to lightId
        // and then to the item id.
        String exchangeId = null;

        // Exchange preview shows no action buttons; apply is INVISIBLE rather than GONE, so it
        // keeps its layout space.
        if (getIntent().getBooleanExtra("intent_extra_exchange_preview", false)) {
            saveButton.setVisibility(View.GONE);
            transferButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.INVISIBLE);
            lightId = getIntent().getStringExtra("lightId");

            // -1 means no item id; requestLightData skips that key when it sees -1.
            int resource = getIntent().getIntExtra("intent_extra_exchange_preview_id", -1);
            requestLightData(lightId, exchangeId, resource);

            titleText.setText(lightName);
        } else if (isHas) {
            saveButton.setVisibility(View.GONE);
            transferButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            lightId = getIntent().getStringExtra("lightId");
            exchangeId = getIntent().getStringExtra("intent_extra_exchange_id");
            int resource = -1;
            requestLightData(lightId, exchangeId, resource);
            titleText.setText(lightName);

        } else {
            // Local mode: the interval is -1 only when the caller passed no frames to play.
            applyButton.setVisibility(View.GONE);
            if (timeInterval != -1) {
                previewView.playFrames(frameDataList, timeInterval);
                // A non-empty incoming id means an existing light is being edited, so update
                // replaces save.
                if(intentLightId != null && intentLightId.equals("") == false){
                    saveButton.setVisibility(View.GONE);
                    transferButton.setVisibility(View.GONE);
                    updateButton.setVisibility(View.VISIBLE);
                    titleText.setText(lightName);
                }else{
                    saveButton.setVisibility(View.VISIBLE);
                    transferButton.setVisibility(View.GONE);
                    updateButton.setVisibility(View.GONE);
                }
            } else {
                // No local frames were passed, so the pattern is fetched and only the transfer
                // button is offered.
                saveButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
                transferButton.setVisibility(View.VISIBLE);
                lightId = getIntent().getStringExtra("lightId");
                exchangeId = getIntent().getStringExtra("intent_extra_exchange_id");
                int resource = -1;
                requestLightData(lightId, exchangeId, resource);

                lightName = getIntent().getStringExtra("lightName");
                titleText.setText(lightName);
            }
        }

        // Cleared on create and resume and set again on destroy, and also when a transfer starts.
        AppConstants.needReconnect = false;

        if(AppConstants.bluetoothSupported){
            bleClient = BleManager.getInstance();
            // The slot id is needed by every awaitReplyRetry call below.
            connectionId = bleClient.addResponseSlot();
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        AppConstants.needReconnect = false;
    }

    /**
     * 请求灯光数据
     * @param lightId 灯光ID
     * @param intent_extra_exchange_id 兑换记录ID
     * @param intent_extra_exchange_preview_id 兑换项ID
     */
    private void requestLightData(String lightId, String intent_extra_exchange_id, int intent_extra_exchange_preview_id) {

        // Without a session token no request is made; a short toast reports the missing data
        // instead.
        if (AppConstants.token != null) {

            progressLayout.setVisibility(View.VISIBLE);
            TimeUtil timeUtil = new TimeUtil();
            String url = ApiUrls.GET_LIGHT_DATA;

            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            try {
                // The token is concatenated with the current timestamp before it is encoded, so
                // the encoded value changes on every call.
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject json = new JSONObject();
                // Car info is stored under an empty-string key in the request JSON.
                json.put("", MyApplicationLike.getInstance().getCarData().getCarInfo());

                // Only one selector is sent, chosen in priority order: exchange record, then light
                // id, then exchange item id. If none is set, no selector is added.
                if (intent_extra_exchange_id != null) {
                    json.put("exchangeHistoryId", intent_extra_exchange_id);
                } else if (lightId != null) {
                    json.put("lightId", lightId);
                } else if (intent_extra_exchange_preview_id != -1) {
                    json.put("exchangeItemId", intent_extra_exchange_preview_id);
                }

                params.put("data", json.toString());
                // The response is handled asynchronously by LightDataCallback, which holds this
                // activity.
                HttpUtil.postForm(url, params, new LightDataCallback(this));
            } catch (Exception exception) {
                new StringBuilder("").append(exception);
                progressLayout.setVisibility(RelativeLayout.GONE);
                exception.printStackTrace();
            }
        } else {
            // Shown when the session token is null.
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back during a transfer asks for confirmation instead of closing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(sending){
                showQuitDialog();
            }else{
                finish();
            }
        }
        // Returns false for every key and never calls super.
        return false;
    }

    private void showQuitDialog(){
        // Confirm is wired to StopSendClickListener and cancel to CancelSendClickListener.
        quitDialog = new TitleDialog(this, getString(R.string.src_quitlight));
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        quitDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        quitDialog.confirmView.setOnClickListener(new StopSendClickListener(this));
        quitDialog.cancelView.setOnClickListener(new CancelSendClickListener(this));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Ends the polling loops in checkLightReady and sendLightPackets on their next check.
        destroyed = true;
        if(AppConstants.bluetoothSupported){
            // Releases the response slot; the guard matches the one in onCreate, where bleClient
            // is set only under the same flag.
            bleClient.clearResponseSlots();
        }
        // Set back to true here, after being false for the life of the screen.
        AppConstants.needReconnect = true;
    }

    /**
     * 显示保存文件名对话框
     */
    private void showSaveDialog(int type) {
        inputDialog.show();
        inputDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
        inputDialog.titleView.setText(getString(R.string.bright_light_diy_inputDialog_title));
        // Type 0 opens an empty name field for a new save; type 1 prefills the current name with "
        // copy" for an update; any other type leaves the field as it is.
        if (type == 0) {
            inputDialog.nameInput.setText("");
        } else if (type == 1) {
            inputDialog.nameInput.setText(lightName + " copy");
        }

        // Listeners are replaced on every show, so each one holds the current activity.
        inputDialog.confirmView.setOnClickListener(new NameConfirmListener(this));
        inputDialog.cancelView.setOnClickListener(new DismissNameDialogListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backBtn:
                // Same rule as the back key: ask first while a send is running.
                if (sending) {
                    showQuitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.saveBtn:
                showSaveDialog(0);
                break;
            case R.id.applyBtn:
                // The bluetoothSupported check comes first, so bleClient is never dereferenced
                // when it was never set.
                if (AppConstants.bluetoothSupported && bleClient.isConnected() == true) {
                    new ApplyLightV8Task(this).execute();
                } else {
                    Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.transBtn:
                if (AppConstants.bluetoothSupported) {
                    if (bleClient.isConnected() == true) {
                        // Marked before the delayed start; the runnable fires 1000 ms later on the
                        // main thread.
                        AppConstants.needReconnect = true;
                        progressLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new SendLightV8Runnable(this), 1000);
                    } else {
                        Toast.makeText(BrightLightsPreviewForV8Activity.this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(BrightLightsPreviewForV8Activity.this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.updateBtn:
                showSaveDialog(1);
                break;
            // Closing the panel during a send asks for confirmation; otherwise it simply hides the
            // panel.
            case R.id.light_closesend:
                if (sending) {
                    showQuitDialog();
                } else {
                    sendProgressLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Maps the input into the device's cell order in groups of 7 and returns a new array of the
     * same length. For a 42-color frame, group 0 gets group 2 reversed, group 2 gets group 0
     * reversed, groups 3 and 5 are reversed in place, and groups 1 and 4 are unchanged.
     */
    private static int[] reorderColors(int[] input){
        int[] output = new int[input.length];
        for(int i = 0; i<output.length; i++){
            // For example, output[0] = input[20] and output[14] = input[6].
            if((i<7 || i>13 && i<21)){
                output[i] = input[20-i];
            }else if(i>=7 && i<14 || i>=28 && i<35){
                output[i] = input[i];
            }else if(i >= 21 && i<28){
                output[i] = input[48-i];
            }else{
                output[i] = input[76-i];
            }
        }
        return output;
    }

    /**
     * Blocks the calling thread, so it must run off the main thread. It returns 1 only when the
     * last reply's first header int equals 1, and 0 if the activity was destroyed before that.
     */
    final int checkLightReady(){

        BlePacket send = new BlePacket();
        BlePacket receive = null;
        send.type = 8;
        // A readiness check with all eight header bytes set to zero.
        send.command = AppConstants.lightCheckCommand;
        send.mode = 5;
        send.header[0] = 0;
        send.header[1] = 0;
        send.header[2] = 0;
        send.header[3] = 0;
        send.header[4] = 0;
        send.header[5] = 0;
        send.header[6] = 0;
        send.header[7] = 0;
        send.state = AppConstants.CommandType.normal;

        int result = 0;
        // Retries with a 3000 ms timeout per attempt until a reply with header int 1 arrives or
        // the activity is destroyed; there is no attempt limit.
        while((receive == null || result != 1) && !destroyed){
            receive = bleClient.awaitReplyRetry(connectionId, send, 3000);
            if(receive != null) result = AppConstants.bytesToInt(0, receive.header);
        }
        // Starts at 1 but is overwritten on every path below.
        int success = 1;
        if(receive != null){
            if(AppConstants.bytesToInt(0, receive.header) == 1){
                success = 1;
                // A confirmed ready resets sendReady, so a later failure must query again before
                // it can resume.
                sendReady = 0;
            }else{
                success = 0;
            }
        }else{
            success = 0;
        }
        return success;
    }

    /**
     * Asks the device how much data it holds for the given checksum. It returns the non-negative
     * header int from the reply, or -1 on no reply or a negative value, and sets sendReady to
     * match.
     */
    final int queryLightStatus(int checksum){
        // The four checksum bytes go into header positions 4 to 7.
        byte[] b_checksum = AppConstants.intToBytes(checksum);
        BlePacket send = new BlePacket();
        send.type = 8;
        send.command = AppConstants.lightQueryCommand;
        send.mode = 5;
        // Header byte 0 is set to 2 for this query; the other bytes up to 3 are zero.
        send.header[0] = 2;
        send.header[1] = 0;
        send.header[2] = 0;
        send.header[3] = 0;
        send.header[4] = b_checksum[0];
        send.header[5] = b_checksum[1];
        send.header[6] = b_checksum[2];
        send.header[7] = b_checksum[3];
        send.state = AppConstants.CommandType.normal;

        // Shorter 1000 ms timeout, because the caller polls this repeatedly.
        BlePacket receive = bleClient.awaitReplyRetry(connectionId, send, 1000);
        int result = -1;
        if(receive != null){
            result = AppConstants.bytesToInt(0, receive.header);
            // Zero counts as a valid reply and still sets sendReady to 1.
            if(result >= 0){
                sendReady = 1;
            }else{
                result = -1;
                sendReady = 0;
            }
        }else{
            result = -1;
            sendReady = 0;
        }
        return result;
    }

    //本类均是处理二进制的帮助方法．
    private static byte[] copyBytes(byte[] input, int length, int startIndex){
        int j = 0;
        byte[] output = new byte[length];
        for(int i = startIndex; i<startIndex+length; i++){
            output[j] = input[i];
            j++;
        }
        return output;
    }

    /**
     * Fixed 140-byte version of copyBytes; the caller must have at least 140 bytes left after
     * startIndex.
     */
    static byte[] copyPacket(byte[] packets, int startIndex){
        int j = 0;
        byte[] packet = new byte[140];
        for(int i = startIndex; i<startIndex+140; i++){
            packet[j] = packets[i];
            j++;
        }
        return packet;
    }

    /**
     * 上传灯光数据保存到服务器
     */
    static void saveLightToServer(BrightLightsPreviewForV8Activity activity) {
        // Same token rule as requestLightData; without a token only a toast is shown.
        if (AppConstants.token != null) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            new TimeUtil();
            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            // Each frame is stored as its raw color array, without the reordering or 8-bit packing
            // used for the device.
            FrameDataList frameList = new FrameDataList();
            for (int i = 0; i < activity.frameDataList.size(); i++) {
                FramsBean frame = new FramsBean(activity.frameDataList.get(i).getColors());
                frameList.frames.add(frame);
            }
            // Kept as a float times 100, so 3.0 is stored as 300.0 here, unlike the byte stored in
            // the device header.
            frameList.timeInterval = activity.timeInterval * 100.0F;
            try {
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject json = new JSONObject();
                json.put("", MyApplicationLike.getInstance().getCarData().getCarInfo());
                json.put("lightName", activity.lightName);
                json.put("lightData", new Gson().toJson(frameList));
                params.put("data", json.toString());
                // On success LightIdCallback receives the server reply; the overlay is hidden here
                // only when building the request throws.
                HttpUtil.postForm(ApiUrls.SAVE_LIGHT_DATA, params, new LightIdCallback(activity));
            } catch (Exception exception) {
                new StringBuilder("").append(exception);
                activity.progressLayout.setVisibility(View.GONE);
                exception.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通知设备开始接收灯光数据，返回设备应答值
     */
    static int requestLightTransfer(BrightLightsPreviewForV8Activity activity, int dataLength) {
        // Stays 0 when no reply arrives within the timeout.
        int result = 0;
        // The total payload length fills header bytes 0 to 3.
        byte[] lengthBytes = AppConstants.intToBytes(dataLength);
        BlePacket send = new BlePacket();
        send.type = 8;
        send.command = AppConstants.lightStartCommand;
        send.mode = 5;
        send.header[0] = lengthBytes[0];
        send.header[1] = lengthBytes[1];
        send.header[2] = lengthBytes[2];
        send.header[3] = lengthBytes[3];
        // Header byte 4 is set to 2; bytes 5 to 7 are zero.
        send.header[4] = 2;
        send.header[5] = 0;
        send.header[6] = 0;
        send.header[7] = 0;
        send.state = AppConstants.CommandType.normal;
        // Blocks for up to the 3000 ms timeout, so callers must run off the main thread.
        BlePacket receive = activity.bleClient.awaitReplyRetry(activity.connectionId, send, 3000);
        if (receive != null) {
            result = AppConstants.bytesToInt(0, receive.header);
        }
        return result;
    }

    /**
     * 从offset开始按140字节分包发送灯光数据
     */
    static void sendLightPackets(BrightLightsPreviewForV8Activity activity, byte[] data, int offset) {
        // Runs until the whole array is sent, a reply is not 1, or the send is stopped; offset
        // only moves forward after a reply of 1.
        while (offset < data.length) {
            new StringBuilder().append(offset).append(":").append(data.length);
            // Checked once per packet; a stop reports 886 and ends the loop.
            if (activity.destroyed || !activity.sending) {
                activity.handler.sendEmptyMessage(886);
                break;
            }
            byte[] packet;
            // More than 140 bytes left gives a full packet; 140 or fewer gives the remainder. For
            // 2535 bytes that is 18 full packets and a final 15-byte packet.
            if (data.length - offset > 140) {
                packet = copyPacket(data, offset);
            } else {
                // Also covers exactly 140 bytes remaining, which is copied by copyBytes instead of
                // copyPacket.
                packet = copyBytes(data, data.length - offset, offset);
            }
            int length = packet.length;
            // Each data packet carries its own length in header bytes 0 to 3.
            byte[] lengthBytes = AppConstants.intToBytes(packet.length);
            BlePacket send = new BlePacket();
            // Data packets use type -2 and the extended format so the payload can follow the
            // header.
            send.type = -2;
            send.command = AppConstants.lightDataCommand;
            send.mode = 5;
            send.header[0] = lengthBytes[0];
            send.header[1] = lengthBytes[1];
            send.header[2] = lengthBytes[2];
            send.header[3] = lengthBytes[3];
            send.header[4] = 0;
            send.header[5] = 0;
            send.header[6] = 0;
            send.header[7] = 0;
            send.state = AppConstants.CommandType.normal;
            send.option = AppConstants.PacketFormat.EXTENDED;
            send.payload = packet;

            BlePacket receive = null;
            // Resends the same packet with a 10000 ms timeout until any reply arrives or sending
            // is cleared.
            while (receive == null && activity.sending) {
                receive = activity.bleClient.awaitReplyRetry(activity.connectionId, send, 10000);
                // On a reply other than 1, the device is asked how many bytes it has, so progress
                // can be reported from that count.
                if (receive != null && AppConstants.bytesToInt(0, receive.header) != 1) {
                    //发送失败时查询设备已接收的数据量
                    int received = activity.queryLightStatus(activity.checksum);
                    activity.handler.obtainMessage();
                    int retries = 0;
                    // After the first query, up to 10 more are made, 500 ms apart, until one
                    // succeeds; destroying the activity also ends the wait.
                    while (activity.sendReady != 1 && !activity.destroyed && retries < 10) {
                        retries++;
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                        received = activity.queryLightStatus(activity.checksum);
                    }
                    // All 10 retries used without a valid status, so the send is reported as
                    // stopped.
                    if (retries >= 10 && activity.sendReady != 1) {
                        activity.handler.sendEmptyMessage(886);
                    } else if (!activity.destroyed) {
                        // Fraction of the payload the device reports holding. For example, 1267 of
                        // 2535 gives 0.4998.
                        float ratio = (float) received / data.length;
                        // The device holds everything, so only readiness is confirmed. The
                        // continue leaves the inner loop, because the reply is not null, and the
                        // non-1 reply then ends the outer loop.
                        if (ratio >= 1.0) {
                            if (activity.checkLightReady() == 1) {
                                activity.handler.sendEmptyMessage(1);
                            }
                            continue;
                        }
                        Message progressMessage = activity.handler.obtainMessage();
                        // Progress is posted only for a positive fraction, in thousandths: 0.4998
                        // becomes 499.
                        if (ratio > 0) {
                            progressMessage.arg1 = (int) (ratio * 1000);
                            progressMessage.what = 6;
                            activity.handler.sendMessage(progressMessage);
                        }
                        // Posts the byte count the device reports with code 3; this method then
                        // returns, because the reply was not 1.
                        Message receivedMessage = activity.handler.obtainMessage();
                        receivedMessage.arg1 = received;
                        receivedMessage.what = 3;
                        activity.handler.sendMessage(receivedMessage);
                    }
                }
            }
            // Reached when sending was cleared before any reply arrived; the method ends without a
            // message.
            if (receive == null) {
                break;
            }
            AppConstants.bytesToHex(receive.header);
            int result = AppConstants.bytesToInt(0, receive.header);
            // Any reply other than 1 ends the send here.
            if (1 != result) {
                break;
            }
            // Not the last packet: move forward and report progress in thousandths. After the
            // first of 2535 bytes that is 140 / 2535 × 1000, which is 55.
            if (offset + length < data.length) {
                new StringBuilder("isSendSuccess:").append(result).append("   seek:").append(offset);
                offset += length;
                Message message = new Message();
                // Progress is based on bytes already sent, so it reaches 1000 only in the
                // final-packet branch.
                message.arg1 = (int) ((float) offset / data.length * 1000.0F);
                message.what = 6;
                activity.handler.sendMessage(message);
                continue;
            }
            new StringBuilder("isSendSuccess:").append(result).append("done");
            Message message = new Message();
            // The last packet was accepted, so progress is set to the full 1000.
            message.arg1 = 1000;
            message.what = 6;
            activity.handler.sendMessage(message);
            // The device must confirm readiness before code 1 is posted; this blocks until it
            // replies 1 or the activity is destroyed.
            if (activity.checkLightReady() == 1) {
                activity.handler.sendEmptyMessage(1);
            }
            break;
        }
    }
}
