/*
 * Shows a V8 light-effect animation and lets the user save it to the server, update a stored
 * effect, or transfer it to the connected device over BLE. onCreate uses the intent extras to
 * choose which of the save, update and transfer buttons is visible. It may request the effect from
 * the server, registers a BLE response slot, and then loads the frames played in the preview from
 * a bundled raw file. For a transfer, buildAndSendLightData packs the frames into one byte array
 * with a header and a trailing sum byte. sendLightData then splits that array into packets of at
 * most 140 bytes, and the device must confirm each one before the next is sent. Progress and
 * results reach the UI as messages to the shared handler, and the destroyed and sending flags stop
 * the packet loop.
 */
package com.bralatix.MyCars;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import java.util.HashMap;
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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Screen state is held in package-visible and public fields so that the static helpers, listener
 * classes and threads built with this activity can read and update it; the static helpers take the
 * activity as a parameter instead of using this.
 */
public class AddOfficialLightForV8Activity extends CommonActivity implements View.OnClickListener{

    /**
     * 简单模式灯效预览控件
     */
    BrightLightsPreViewForV8 previewView;

    /**
     * 进度窗口
     */
    public RelativeLayout progressLayout;

    /**
     * Panel showing transfer progress; buildAndSendLightData makes it visible, and the close
     * control hides it only while no transfer is running.
     */
    public RelativeLayout sendProgressLayout;
    /**
     * 灯效名
     */
    public TextView lightNameView;

    /**
     * 灯效文件大小
     */
    TextView lightSizeView;

    /*
     * 发送进度条
     */
    public ProgressBar sendProgressBar;

    /**
     * 进度文字
     */
    public TextView upgradeProgressText;
    /**
     * 车辆参数类
     */
    CarData carData;

    /**
     * 灯效动画序列
     */
    public ArrayList<FrameData> frameList;

    /**
     * 灯效数据
     */
    public byte[] lightData;

    /**
     * Unsigned value, 0 to 255, of the sum byte that buildAndSendLightData appends to lightData.
     */
    public int checksum;

    /**
     * Set to 1 when the device accepts a transfer start, and back to 0 when a start request fails
     * or the finish query gets a reply of 1.
     */
    public int lightState;

    /**
     * 时间间隔
     */
    public float timeInterval;

    /**
     * Shown only when the intent carries a non-negative timeInterval.
     */
    private TextView transferButton;

    /**
     * Shown only when timeInterval is missing or negative and a non-empty lightId is given;
     * clicking it runs uploadLightData.
     */
    private TextView updateButton;

    /**
     * Display width read at creation, used to stretch the name input dialog across the screen.
     */
    private int screenWidth;

    /**
     * Assigned only when AppConstants.bluetoothSupported is true in onCreate, so otherwise it
     * stays null.
     */
    BleManager bluetoothConnection;

    public TitleDialog sendDialog;

    public TitleDialog quitDialog;

    /**
     * 是否已经销毁
     */
    boolean destroyed = false;

    /**
     * Slot obtained from addResponseSlot and passed with every awaitReplyRetry request made here.
     */
    int connectionId;

    /**
     * While true, the back key, the back button and the close control open the quit dialog instead
     * of closing; sendLightData stops before its next packet once it turns false.
     */
    public boolean sending = false;

    /**
     * Gson
     */
    public Gson gson;

    /**
     * 关闭发送按钮
     */
    private TextView closeSendView;

    public String statusText;

    /**
     * Receives the messages posted by sendLightData: progress (what 6, arg1 from 0 to 1000),
     * completion (what 1) and failure or cancellation (what 886).
     */
    Handler handler = new LightUploadHandler(this);

    public InputDialog inputDialog;

    /**
     * Light id from the intent in transfer mode; buildAndSendLightData parses it with
     * Integer.parseInt, so there it must be a decimal integer.
     */
    String currentLightId;

    private TextView saveButton;

    private TextView titleView;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_preview_v8);
        carData = MyApplicationLike.getInstance().getCarData();
        gson = new Gson();
        destroyed = false;
        previewView = (BrightLightsPreViewForV8) findViewById(R.id.bright_lights_preview);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        closeSendView = (TextView) findViewById(R.id.light_closesend);
        lightNameView = (TextView) findViewById(R.id.light_name);
        sendProgressBar = (ProgressBar) findViewById(R.id.light_sendprogressbar);
        sendProgressLayout = (RelativeLayout) findViewById(R.id.light_sendprogressLayout);
        lightSizeView = (TextView) findViewById(R.id.light_size);
        upgradeProgressText = (TextView)findViewById(R.id.light_upgradeProgressBarTextView);
        findViewById(R.id.light_versionLinearLayout);
        findViewById(R.id.light_versionRelativeLayout);
        closeSendView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleTv);
        inputDialog = new InputDialog(this);
        inputDialog.setCanceledOnTouchOutside(false);
        Display display = this.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(this);
        transferButton = (TextView) findViewById(R.id.transBtn);
        transferButton.setOnClickListener(this);
        updateButton = (TextView) findViewById(R.id.updateBtn);
        updateButton.setOnClickListener(this);
        // The frameList and timeInterval read here only decide which buttons show; loadFrames at
        // the end of onCreate replaces both with the bundled animation.
        frameList = getIntent().getParcelableArrayListExtra("frameDataList");
        timeInterval = getIntent().getFloatExtra("timeInterval",-1.0f);
        savedLightId = getIntent().getStringExtra("lightId");
        // A negative timeInterval, including the -1 default when the extra is absent, means edit
        // mode: save for a new effect, update for one that has a lightId. Otherwise the effect is
        // one to transfer to the device.
        if(timeInterval<0){
            if(savedLightId == null || savedLightId.equals("")){
                saveButton.setVisibility(View.VISIBLE);
                transferButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
            }else{
                saveButton.setVisibility(View.GONE);
                transferButton.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
            }
        }else{
            saveButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            transferButton.setVisibility(View.VISIBLE);
            currentLightId = getIntent().getStringExtra("lightId");
            String lightId = currentLightId;
            // The token is AppConstants.token joined with the current timestamp and then encoded;
            // the data field is a JSON string holding the car model name and the light id. If
            // building the request throws, the catch hides the overlay again.
            if(AppConstants.token != null){
                progressLayout.setVisibility(View.VISIBLE);
                TimeUtil timeUtil = new TimeUtil();
                HashMap<String, String> params = new HashMap<String, String>();
                try{
                    String token = TokenEncoder.encode(AppConstants.token +""+ timeUtil.getTimestamp());
                    params.put("token",token);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("",carData.getModelName());
                    jsonObject.put("lightId",lightId);
                    params.put("data",jsonObject.toString());
                    HttpUtil.postForm(ApiUrls.URL_GET_LIGHT, params, new LightDataResponseHandler(this));
                }catch (Exception e){
                    String errLog = ""+e;
                    progressLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }else{
                // Without a login token no request is made; only a data-lost message is shown.
                Toast.makeText(this,getString(R.string.src_datalose),Toast.LENGTH_SHORT).show();
            }
            String lightName = getIntent().getStringExtra("lightName");
            titleView.setText(lightName);
        }

        // Cleared while this screen is open; onDestroy and the transfer button set it back to
        // true.
        AppConstants.needReconnect = false;
        if (AppConstants.bluetoothSupported) {
            bluetoothConnection = BleManager.getInstance();
            // One slot per screen instance; onDestroy clears the slots again.
            connectionId = bluetoothConnection.addResponseSlot();
        }

        loadFrames();
    }

    /**
     * 显示退出对话框
     */
    private void showQuitDialog() {
        // A new dialog is built on every call and replaces the previous quitDialog reference;
        // outside taps do not dismiss it, and it spans the display width.
        quitDialog = new TitleDialog(this,getString(R.string.src_quitmusic));
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        quitDialog.getWindow().setLayout(screenWidth,WindowManager.LayoutParams.WRAP_CONTENT);
        quitDialog.confirmView.setOnClickListener(new CancelUploadListener(this));
        quitDialog.cancelView.setOnClickListener(new DialogDismissListener2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a transfer, back asks for confirmation; otherwise the screen closes. Every key,
        // back included, gets false as the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sending) {
                showQuitDialog();
            } else {
                AddOfficialLightForV8Activity.this.finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sendLightData reads this before each packet, so a running transfer ends with message 886
        // once the screen is gone.
        destroyed = true;
        if (AppConstants.bluetoothSupported) {
            bluetoothConnection.clearResponseSlots();
        }
        AppConstants.needReconnect = true;
    }

    /**
     * Reads raw resource a1 into memory and decodes it into preview frames. Its layout matches
     * what buildAndSendLightData produces: a 14-byte header with the step count at byte 4 and the
     * interval at byte 5, then 252 bytes per step, then one trailing byte.
     */
    private void loadFrames(){
        InputStream inputStream = getResources().openRawResource(R.raw.a1);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            while((length = inputStream.read(buffer))!=-1){
                stream.write(buffer,0,length);
            }
            byte[] rawData = stream.toByteArray();
            // Both values are signed bytes: a count of 128 or more reads as negative, and then no
            // frames are created.
            byte frameCount = rawData[4];
            byte delay = rawData[5];
            ArrayList<FrameData> framesList = new ArrayList<FrameData>();
            for(int i = 0;i<frameCount;i++){
                FrameData frameData = new FrameData();
                framesList.add(frameData);
            }
            int frameIndex = 0;
            int colorIndex = 0;
            byte[] r;
            int x = 0;
            // Each step holds 84 color triplets, which are the same 42 colors written twice. Only
            // the first 42 are stored; after the 84th the index wraps to 0 and the next frame
            // starts, so the triplet at 14 + 252 is frame 1, color 0. With the layout above, the i
            // < length - 1 bound stops just before the trailing byte.
            for(int i = 14;i<rawData.length-1;i+=3){
                if(colorIndex<42){
                    // The triplet's bytes are reversed and 0xff is appended before bytesToInt
                    // turns them into a color int.
                    r = new  byte[]{rawData[i+2],rawData[i+1],rawData[i],(byte)0xff};
                    x = AppConstants.bytesToInt(0,r);
                    framesList.get(frameIndex).getColors()[colorIndex] = x;
                }
                colorIndex++;
                if(colorIndex >= 84){
                    colorIndex = 0;
                    frameIndex++;
                }
            }

            for(int j =0;j<framesList.size();j++){
                int[] colorB = framesList.get(j).getColors();
                //调整颜色顺序
                colorB = reorderColors(colorB);
                framesList.get(j).setColors(colorB);
            }
            frameList = framesList;
            // The raw delay is in hundredths, so 10 becomes 0.1; the uploads and
            // buildAndSendLightData multiply by 100 to get 10 back.
            float interval = (float) (delay * 0.01);
            timeInterval = interval;
            previewView.playFrames(frameList,interval);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整颜色顺序
     */
    private static int[] reorderColors(int[] d) {
        // Moves colors from file order into display order in blocks of seven. Indices 0-6 and
        // 14-20 swap places, each block reversed (0 goes to 20, 20 goes to 0). Indices 21-27 and
        // 35-41 are reversed in place (21 goes to 27, 35 goes to 41), and 7-13 and 28-34 stay.
        // Each mapping is its own inverse, so mirrorColors applies the same permutation and
        // restores file order. d is expected to hold 42 entries.
        int[] re = new int[42];
        for (int i = 0; i < d.length; i++) {
            if(i < 7 || i >= 14 && i < 21){
                re[20 - i] = d[i];
            }else{
                if (i >= 7 && i < 14 || i >= 28 && i < 35) {
                    re[i] = d[i];
                } else if (i >= 21 && i < 28) {
                    re[48 - i] = d[i];
                } else {
                    re[76 - i] = d[i];
                }
            }
        }
        return re;
    }

    /**
     * Sends the current frames to the update endpoint for savedLightId. Each frame becomes a
     * FramsBean and the interval is multiplied by 100, so 0.1 becomes 10. Gson serializes the
     * list, and the result is placed as a string inside the JSON data field next to the light id.
     */
    private void uploadLightData(){
        if(AppConstants.token != null){
            progressLayout.setVisibility(View.VISIBLE);
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            FrameDataList fdl = new FrameDataList();
            for(int i =0;i<frameList.size();i++){
                FramsBean framsBean = new FramsBean(frameList.get(i).getColors());
                fdl.frames.add(framsBean);
            }
            fdl.timeInterval = timeInterval*100;
            try{
                String token = TokenEncoder.encode(AppConstants.token +""+ timeUtil.getTimestamp());
                params.put("token",token);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lightId",savedLightId);
                String lightData = new Gson().toJson(fdl);
                jsonObject.put("lightData",lightData);
                params.put("data",jsonObject.toString());
                HttpUtil.postForm(ApiUrls.URL_UPDATE_LIGHT, params, new SaveResultResponseHandler(this));
            }catch (Exception e){
                String errLog = ""+e;
                progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else{
            // Without a login token nothing is sent; only a data-lost message is shown.
            Toast.makeText(this,getString(R.string.src_datalose),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.backBtn:
                if(sending){
                    showQuitDialog();
                }else{
                    AddOfficialLightForV8Activity.this.finish();
                }
                break;
            case R.id.saveBtn:
                inputDialog.show();
                inputDialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                inputDialog.titleView.setText(this.getString(R.string.bright_light_diy_inputDialog_title));
                // The name field is cleared on every opening so an earlier entry does not carry
                // over.
                inputDialog.nameInput.setText("");
                inputDialog.confirmView.setOnClickListener(new LightNameConfirmListener(this));
                inputDialog.cancelView.setOnClickListener(new CancelDialogListener(this));
                break;
            case R.id.transBtn:
                if (AppConstants.bluetoothSupported) {
                    if (bluetoothConnection.isConnected()) {
                        // The progress overlay shows at once, and LightSendTask runs one second
                        // later on a new main-thread Handler.
                        AppConstants.needReconnect = true;
                        progressLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new LightSendTask(this), 1000);
                    } else {
                        Toast.makeText(this,this.getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.updateBtn:
                uploadLightData();
                break;
            case R.id.light_closesend:
                if (sending) {
                    showQuitDialog();
                } else {
                    // Outside a transfer, the close control only hides the progress panel.
                    sendProgressLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 灯效ID
     */
    private String savedLightId;

    /**
     * Sends the finish command with an all-zero header and passes 3000 as the wait to
     * awaitReplyRetry. It returns 1 and clears lightState only when the reply header reads as 1.
     * Any other value, or no reply, returns 0 and leaves lightState unchanged; sendLightData
     * ignores the result.
     */
    final int queryLightStatus() {
        int status = 1;
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.CMD_LIGHT_FINISH;
        packet.mode = 5;
        packet.header[0] = 0x00;
        packet.header[1] = 0x00;
        packet.header[2] = 0x00;
        packet.header[3] = 0x00;
        packet.header[4] = 0x00;
        packet.header[5] = 0x00;
        packet.header[6] = 0x00;
        packet.header[7] = 0x00;
        packet.state = AppConstants.CommandType.normal;
        BlePacket received = bluetoothConnection.awaitReplyRetry(connectionId,packet,3 * 1000);
        if (received != null) {
            int s = AppConstants.bytesToInt(0,received.header);
            if (s == 1) {
                this.lightState = 0;
            } else {
                status = 0;
            }
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * Gathers each re[i] from the index that reorderColors sends i to; for example re[0] = d[20]
     * and re[21] = d[27]. Because that mapping is its own inverse, a 42-entry input gives the same
     * result as reorderColors and undoes it.
     */
    static int[] mirrorColors(int[] d) {
        int[] re = new int[d.length];
        for (int i = 0; i < re.length; i++) {
            if (i < 7 || i >= 14 && i < 21) {
                re[i] = d[20 - i];
            } else {
                if (i >= 7 && i < 14 || i >= 28 && i < 35) {
                    re[i] = d[i];
                } else if (i >= 21 && i < 28) {
                    re[i] = d[48 - i];
                } else {
                    re[i] = d[76 - i];
                }
            }
        }
        return re;
    }

    /**
     * Copies size bytes starting at offset. sendLightData uses it for the final, shorter chunk,
     * for example 15 bytes at offset 2520 of a 2535-byte array.
     */
    static byte[] copyBytes(byte[] src, int size, int offset) {
        byte[] d = new byte[size];
        int di = 0;
        for (int i = offset; i < offset + size; i++) {
            d[di] = src[i];
            di++;
        }
        return d;
    }

    /**
     * Fixed 140-byte form of copyBytes; at least 140 bytes must follow offset, which sendLightData
     * ensures by calling it only when more than 140 remain.
     */
    static byte[] copyChunk(byte[] src, int offset) {
        byte[] d = new byte[140];
        int di = 0;
        for (int i = offset; i < offset + 140; i++) {
            d[di] = src[i];
            di++;
        }
        return d;
    }

    /**
     * Starts a LightUploadThread for the given size and returns without waiting for it.
     */
    static void startTransferThread(AddOfficialLightForV8Activity activity, int size) {
        new LightUploadThread(activity, size).start();
    }

    /**
     * Sends the start command with 2 in header byte 0 and the size in bytes 4-7 (byte order as
     * produced by intToBytes), passing 100 as the wait. A non-negative reply value is returned and
     * sets lightState to 1; a negative value or no reply sets lightState to 0 and returns -1.
     */
    static int requestTransferStart(AddOfficialLightForV8Activity activity, int size) {
        byte[] sizeBytes = AppConstants.intToBytes(size);
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.CMD_LIGHT_START;
        packet.mode = 5;
        packet.header[0] = 2;
        packet.header[1] = 0;
        packet.header[2] = 0;
        packet.header[3] = 0;
        packet.header[4] = sizeBytes[0];
        packet.header[5] = sizeBytes[1];
        packet.header[6] = sizeBytes[2];
        packet.header[7] = sizeBytes[3];
        packet.state = AppConstants.CommandType.normal;
        BlePacket received = activity.bluetoothConnection.awaitReplyRetry(activity.connectionId, packet, 100);
        int result;
        if (received != null) {
            result = AppConstants.bytesToInt(0, received.header);
            if (result >= 0) {
                activity.lightState = 1;
            } else {
                activity.lightState = 0;
                result = -1;
            }
        } else {
            activity.lightState = 0;
            result = -1;
        }
        return result;
    }

    /**
     * 显示发送确认对话框
     */
    static void showSendDialog(AddOfficialLightForV8Activity activity) {
        // Every call builds a new dialog and assigns it to sendDialog; outside taps do not dismiss
        // it.
        activity.sendDialog = new TitleDialog(activity, activity.getString(R.string.src_issendlightData));
        activity.sendDialog.setCanceledOnTouchOutside(false);
        activity.sendDialog.show();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.sendDialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        activity.sendDialog.confirmView.setOnClickListener(new ConfirmSaveListener(activity));
        activity.sendDialog.cancelView.setOnClickListener(new CancelSaveListener(activity));
    }

    /**
     * 组装灯效数据（头部 + 每帧颜色 + 校验和）并开始发送
     */
    static void buildAndSendLightData(AddOfficialLightForV8Activity activity) {
        activity.sendProgressLayout.setVisibility(View.VISIBLE);
        LightHeadBean head = new LightHeadBean();
        // Integer.parseInt throws NumberFormatException if currentLightId is null or not a decimal
        // integer.
        head.packgeId = Integer.parseInt(activity.currentLightId);
        // The cast to byte means 128 or more frames wrap around (256 becomes 0), and a negative
        // count makes the step loop below run zero times.
        head.totalSteps = (byte) activity.frameList.size();
        // A timeInterval of 0.1 gives 10; values of 1.28 and above pass the signed byte range and
        // wrap.
        head.stepInterval = (byte) (int) (activity.timeInterval * 100.0f);
        head.channelNumbers = 4;
        head.columns = 3;
        head.rows = 7;
        head.speedAbout = 1;
        head.reversed = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream(4096);
        // The header is 14 bytes: 4 for the id, six single bytes, and 4 for the reversed field.
        // loadFrames reads the step count and interval at the same positions, 4 and 5.
        stream.write(AppConstants.intToBytes(head.packgeId), 0, 4);
        stream.write(head.totalSteps);
        stream.write(head.stepInterval);
        stream.write(head.channelNumbers);
        stream.write(head.columns);
        stream.write(head.rows);
        stream.write(head.speedAbout);
        stream.write(AppConstants.intToBytes(head.reversed), 0, 4);
        for (int step = 0; step < head.totalSteps; step++) {
            // mirrorColors turns the preview's display order back into device order; the 42 colors
            // fill 126 bytes, each color taking bits 16-23, 8-15 and 0-7 in turn.
            int[] colors = mirrorColors(activity.frameList.get(step).getColors());
            byte[] frame = new byte[126];
            for (int i = 0; i < 126; i += 3) {
                int color = colors[i / 3];
                // 灰色按黑色发送
                if (color == 0xFFADADAD) {
                    frame[i] = 0;
                    frame[i + 1] = 0;
                    frame[i + 2] = 0;
                } else {
                    frame[i] = (byte) (color >> 16);
                    frame[i + 1] = (byte) (color >> 8);
                    frame[i + 2] = (byte) color;
                }
            }
            // 每步写入两份相同的帧数据
            stream.write(frame, 0, 126);
            stream.write(frame, 0, 126);
        }
        // Each step adds 252 bytes, so n steps give 14 + 252n bytes before the sum, for example
        // 2534 for 10 steps.
        byte[] body = stream.toByteArray();
        byte sum = 0;
        // The sum wraps modulo 256 in a signed byte, and checksum keeps it as 0 to 255; the
        // appended byte makes the total 14 + 252n + 1, for example 2535.
        for (int i = 0; i < body.length; i++) {
            sum += body[i];
        }
        stream.write(sum);
        activity.checksum = sum & 0xff;
        activity.lightData = stream.toByteArray();
        // Shows the byte count of the packed data, sum byte included.
        activity.lightSizeView.setText(activity.lightData.length + "bit");
        activity.upgradeProgressText.setText(activity.getString(R.string.src_getLightInfoing));
        // If the link is up, a SignalPollThread is started with this activity; otherwise only a
        // not-connected text appears and nothing is sent.
        if (activity.bluetoothConnection.isConnected()) {
            new SignalPollThread(activity).start();
        } else {
            activity.upgradeProgressText.setText(activity.getString(R.string.src_bluenotconnect));
        }
    }

    /**
     * Stores the current frames as a new effect through the add endpoint, with the same frame
     * beans, interval scaling by 100 and token scheme as uploadLightData. The name sent is the
     * fixed text 1_rgb, and the data carries the car model name instead of a light id.
     */
    static void addOfficialLight(AddOfficialLightForV8Activity activity) {
        if(AppConstants.token != null){
            activity.progressLayout.setVisibility(View.VISIBLE);
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            FrameDataList fdl = new FrameDataList();
            for(int i =0;i<activity.frameList.size();i++){
                FramsBean framsBean = new FramsBean(activity.frameList.get(i).getColors());
                fdl.frames.add(framsBean);
            }
            fdl.timeInterval = activity.timeInterval*100;
            try{
                String token = TokenEncoder.encode(AppConstants.token +""+ timeUtil.getTimestamp());
                params.put("token",token);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("",activity.carData.getModelName());
                jsonObject.put("lightName","1_rgb");
                String lightData = new Gson().toJson(fdl);
                jsonObject.put("lightData",lightData);
                params.put("data",jsonObject.toString());
                HttpUtil.postForm(ApiUrls.URL_ADD_LIGHT, params, new LightSaveResponseHandler(activity));
            }catch (Exception e){
                String errLog = ""+e;
                activity.progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else{
            Toast.makeText(activity,activity.getString(R.string.src_datalose),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the prepare command with the size in header bytes 0-3 and 2 in byte 4, the reverse of
     * the requestTransferStart layout, passing 3000 as the wait. It returns the reply header
     * value; when no reply arrives it also returns 0.
     */
    static int requestTransferPrepare(AddOfficialLightForV8Activity activity, int size) {
        int result = 0;
        byte[] sizeBytes = AppConstants.intToBytes(size);
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.CMD_LIGHT_PREPARE;
        packet.mode = 5;
        packet.header[0] = sizeBytes[0];
        packet.header[1] = sizeBytes[1];
        packet.header[2] = sizeBytes[2];
        packet.header[3] = sizeBytes[3];
        packet.header[4] = 2;
        packet.header[5] = 0;
        packet.header[6] = 0;
        packet.header[7] = 0;
        packet.state = AppConstants.CommandType.normal;
        BlePacket received = activity.bluetoothConnection.awaitReplyRetry(activity.connectionId, packet, 3 * 1000);
        return received != null ? AppConstants.bytesToInt(0, received.header) : result;
    }

    /**
     * 从 offset 开始按每包最多 140 字节分包发送灯效数据
     */
    static void sendLightData(AddOfficialLightForV8Activity activity, byte[] data, int offset) {
        // For example, 2535 bytes go out as eighteen 140-byte chunks followed by one 15-byte
        // chunk.
        while (offset < data.length) {
            // Checked before every packet, so closing the screen or clearing sending stops the
            // transfer after the current packet, with message 886.
            if (activity.destroyed || !activity.sending) {
                activity.handler.sendEmptyMessage(886);
                break;
            }
            byte[] chunk;
            // When exactly 140 bytes remain, the copyBytes branch runs and yields the same 140
            // bytes.
            if (data.length - offset > 140) {
                chunk = copyChunk(data, offset);
            } else {
                chunk = copyBytes(data, data.length - offset, offset);
            }
            int length = chunk.length;
            // Header bytes 0-3 carry the chunk length, and the chunk itself travels as the
            // extended-format payload.
            byte[] lengthBytes = AppConstants.intToBytes(chunk.length);
            BlePacket packet = new BlePacket();
            packet.type = -2;
            packet.command = AppConstants.CMD_LIGHT_DATA;
            packet.mode = 5;
            packet.header[0] = lengthBytes[0];
            packet.header[1] = lengthBytes[1];
            packet.header[2] = lengthBytes[2];
            packet.header[3] = lengthBytes[3];
            packet.header[4] = 0;
            packet.header[5] = 0;
            packet.header[6] = 0;
            packet.header[7] = 0;
            packet.state = AppConstants.CommandType.normal;
            packet.option = AppConstants.PacketFormat.EXTENDED;
            packet.payload = chunk;
            // Passes 2000 as the wait. No reply, or a reply whose header value is not 1, ends the
            // transfer with message 886.
            BlePacket received = activity.bluetoothConnection.awaitReplyRetry(activity.connectionId, packet, 2000);
            if (received == null) {
                activity.handler.sendEmptyMessage(886);
                break;
            }
            AppConstants.bytesToHex(received.header);
            int result = AppConstants.bytesToInt(0, received.header);
            if (1 != result) {
                activity.handler.sendEmptyMessage(886);
                break;
            }
            // Progress is reported in thousandths of the total: after the first 140 of 2535 bytes,
            // 140 / 2535 * 1000 = 55.2, which is sent as 55.
            if (offset + length < data.length) {
                offset += length;
                Message message = new Message();
                message.arg1 = (int) ((float) offset / data.length * 1000.0f);
                message.what = 6;
                activity.handler.sendMessage(message);
                continue;
            }
            // After the last chunk the handler gets 1000, then the finish query runs, and message
            // 1 is sent whatever that query returns.
            Message message = new Message();
            message.arg1 = 1000;
            message.what = 6;
            activity.handler.sendMessage(message);
            activity.queryLightStatus();
            activity.handler.sendEmptyMessage(1);
            break;
        }
    }
}
