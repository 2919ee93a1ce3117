/*
 * Shows a V6 light-effect animation and, depending on the launch intent, lets the user save it to
 * the server, save a copy, apply it, or transfer it to a Bluetooth device. onCreate reads frames,
 * interval and ids from the intent, then either plays the frames at once or fetches the effect
 * from the server through loadLightData, and it chooses which action buttons are visible. The
 * transfer path goes showSendDialog, then prepareLightData (which builds the byte package with a
 * checksum), then worker threads that use requestTransferStart, sendLightData, queryProgress and
 * queryReady over a BleManager response slot. These steps share the fields sending, destroyed,
 * writeOk, checksum and lightData, and they report progress to the UI through handler messages.
 * onDestroy sets destroyed, which ends the blocking loops, and turns the global status polling
 * flag back on.
 */
package com.bralatix.MyCars;

import android.content.Intent;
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

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.JavaBean.FrameDataList;
import com.bralatix.JavaBean.FramsBean;
import com.bralatix.JavaBean.LightHeadBean;
import com.bralatix.Widget.BrightLightsPreViewForV6;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.InputDialog;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TitleDialog;
import com.bralatix.util.TokenEncoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * V6灯效预览Activity
 */
public class BrightLightsPreviewForV6Activity extends CommonActivity implements View.OnClickListener {

    /**
     * Plays a frame list at a given interval. onCreate feeds it directly when the intent carries
     * an interval.
     */
    BrightLightsPreViewForV6 previewView;
    /**
     * Used to stretch the input dialog to the full screen width.
     */
    private int screenWidth;
    private ImageButton backBtn;
    private TextView saveBtn;
    /**
     * Shows the package size in whole kilobytes, with a minimum of 1.
     */
    TextView sizeTv;
    private TextView updateBtn;
    private TextView titleTv;
    /**
     * 用于从交换进入预览界面时使用
     */
    public TextView applyBtn;
    /**
     * Visible only when the intent carried no interval, so the effect is fetched from the server
     * before it can be transferred.
     */
    public TextView transBtn;


    /**
     * One instance is reused for save and save-as. showSaveDialog rebinds its listeners every time
     * it is shown.
     */
    public InputDialog nameDialog;
    public TitleDialog sendDialog;
    /**
     * While true, the back key and the close button open the quit dialog instead of leaving.
     * sendLightData stops sending chunks as soon as it reads false.
     */
    public boolean sending = false;


    /**
     * ============================================================传输代码
     */
    public RelativeLayout progressLayout;
    /**
     * Made visible by prepareLightData when the package is built.
     */
    public RelativeLayout sendProgressLayout;
    public ProgressBar sendProgressBar;
    public TextView upgradeProgressTv;
    private TextView closeSendBtn;

    public TextView lightNameTv;
    public Gson gson;
    /**
     * Read from the intent. prepareLightData and saveLightToServer index into it, so it must be
     * non-null before either runs.
     */
    public ArrayList<FrameData> frames;
    /**
     * A null or empty id marks a new, unsaved effect and shows the save button instead of update.
     */
    public String lightId;

    /**
     * The value -1.0 is the getFloatExtra default and means no frames were passed. The value is
     * multiplied by 100 when packaged or saved, so 0.5 becomes 50.
     */
    public float timeInterval;
    public String lightName;

    public TitleDialog quitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_preview);
        // Cleared again on create because the worker loops stop once this flag is true.
        destroyed = false;
        gson = new Gson();
        previewView = (BrightLightsPreViewForV6) findViewById(R.id.bright_lights_preview);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        closeSendBtn = (TextView) findViewById(R.id.light_closesend);
        lightNameTv = (TextView) findViewById(R.id.light_name);
        sendProgressBar = (ProgressBar) findViewById(R.id.light_sendprogressbar);
        sendProgressLayout = (RelativeLayout) findViewById(R.id.light_sendprogressLayout);
        sizeTv = (TextView) findViewById(R.id.light_size);
        upgradeProgressTv = (TextView) findViewById(R.id.light_upgradeProgressBarTextView);
        View versionLinearLayout = findViewById(R.id.light_versionLinearLayout);
        View versionRelativeLayout = findViewById(R.id.light_versionRelativeLayout);

        closeSendBtn.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.titleTv);

        nameDialog = new InputDialog(BrightLightsPreviewForV6Activity.this);
        nameDialog.setCanceledOnTouchOutside(false);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();


        backBtn = (ImageButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        saveBtn = (TextView) findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(this);

        transBtn = (TextView) findViewById(R.id.transBtn);
        transBtn.setOnClickListener(this);
        updateBtn = (TextView) findViewById(R.id.updateBtn);
        updateBtn.setOnClickListener(this);

        applyBtn = (TextView) findViewById(R.id.applyBtn);
        applyBtn.setOnClickListener(this);

        //从外部进入预览 待预览数据，frames  timeInterval
        Intent prevIntent = getIntent();
        frames = prevIntent.getParcelableArrayListExtra("frameDataList");
        timeInterval = prevIntent.getFloatExtra("timeInterval", -1.0f);
        lightId = prevIntent.getStringExtra("lightId");

        boolean isHas = prevIntent.getBooleanExtra("isHas", false);
        lightName = prevIntent.getStringExtra("lightName");

        //从灯效交换页，点击灯效item进入，灯效数据下载和预览合二为一
        if (prevIntent.getBooleanExtra("intent_extra_exchange_preview", false)) {
            saveBtn.setVisibility(View.GONE);
            transBtn.setVisibility(View.GONE);
            updateBtn.setVisibility(View.GONE);
            applyBtn.setVisibility(View.INVISIBLE);
            exchangeLightId = getIntent().getStringExtra("lightId");
            int exId = getIntent().getIntExtra("intent_extra_exchange_preview_id", -1);
            loadLightData(exchangeLightId, null, exId);
            titleTv.setText(lightName);

            //从交换页，点击下载进入
        } else if (isHas) {
            saveBtn.setVisibility(View.GONE);
            transBtn.setVisibility(View.GONE);
            updateBtn.setVisibility(View.GONE);
            applyBtn.setVisibility(View.VISIBLE);
            exchangeLightId = getIntent().getStringExtra("lightId");
            String exId = getIntent().getStringExtra("intent_extra_exchange_id");
            loadLightData(exchangeLightId, exId, -1);
            titleTv.setText(lightName);
        } else {
            applyBtn.setVisibility(View.GONE);

            // An interval was passed, so the frames are local and are played without any network
            // request.
            if (timeInterval != -1.0f) {
                previewView.playFrames(frames, timeInterval);

                // Both null and "" count as no id. Example: lightId "" shows save, while lightId
                // "12" shows update and the title.
                if (lightId == null || lightId.equals("")) {
                    saveBtn.setVisibility(View.VISIBLE);
                    transBtn.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.GONE);

                } else {
                    saveBtn.setVisibility(View.GONE);
                    transBtn.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(lightName);
                }
            } else {
                // No interval, so the effect must be fetched first. Only the transfer button
                // remains, and it needs exchangeLightId, which prepareLightData parses as an int.
                saveBtn.setVisibility(View.GONE);
                updateBtn.setVisibility(View.GONE);
                transBtn.setVisibility(View.VISIBLE);

                exchangeLightId = getIntent().getStringExtra("lightId");
                String exId = getIntent().getStringExtra("intent_extra_exchange_id");
                loadLightData(exchangeLightId, exId, -1);
                String name = getIntent().getStringExtra("lightName");
                titleTv.setText(name);
            }
        }

        // Global polling stays off while this screen is open. The transfer button turns it back
        // on, and onDestroy restores it.
        AppConstants.statusPollingEnabled = false;
        // 如果是蓝牙，则启动蓝牙
        if (AppConstants.bluetoothSupported) {
            // The slot id is kept in connectionId and passed to every awaitReplyRetry call on this
            // screen.
            bleManager = BleManager.getInstance();
            connectionId = bleManager.addResponseSlot();
        }

    }

    /**
     * 灯效交换界面，预览功能，数据从服务器获取后，进行预览播放
     *
     * @param exchangeId        灯效Id
     * @param exchangeHistoryId 灯效历史记录Id
     * @param exchangeItemId    灯效本地数据item的id
     */
    private void loadLightData(String exchangeId, String exchangeHistoryId, int exchangeItemId) {
        // Requires a login token. Without one, only a toast is shown and the progress layout is
        // never made visible.
        if (null != AppConstants.token) {
            progressLayout.setVisibility(View.VISIBLE);
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            try {
                // The encoded value is the token concatenated with the current timestamp, so it
                // changes with every request.
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject object = new JSONObject();
                object.put("", "30");

                // Only one identifier is sent, chosen in this order: history id, then light id,
                // then item id. If all are absent (null, null, -1), no identifier is added.
                if (exchangeHistoryId != null) {
                    object.put("exchangeHistoryId", exchangeHistoryId);
                } else if (exchangeId != null) {
                    object.put("lightId", exchangeId);
                } else if (exchangeItemId != -1) {
                    object.put("exchangeItemId", exchangeItemId);
                }
                params.put("data", object.toString());
                // The reply is handled asynchronously by V6PreviewLoadCallback. The catch below
                // hides the progress layout only if building the request throws.
                HttpUtil.postForm(ApiUrls.lightDetailUrl, params, new V6PreviewLoadCallback(this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(BrightLightsPreviewForV6Activity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false, so the event is not reported as consumed, even after finish has
        // been called for back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sending) {
                showQuitDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    private void showQuitDialog() {
        // A new dialog is created on each call and stored in quitDialog. Its buttons get listener
        // objects that hold this activity.
        quitDialog = new TitleDialog(BrightLightsPreviewForV6Activity.this, getString(R.string.src_quitlight));
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        quitDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
        quitDialog.confirmView.setOnClickListener(new V6CancelSendListener(this));
        quitDialog.cancelView.setOnClickListener(new V6DismissSendDialogListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting this ends the loop in queryReady and the chunk loop in sendLightData, which both
        // poll the flag.
        destroyed = true;
        if (AppConstants.bluetoothSupported) {
            // Guarded by the same flag that decided whether bleManager was assigned in onCreate,
            // so bleManager is not used when it was never set.
            bleManager.clearResponseSlots();
        }
        AppConstants.statusPollingEnabled = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                if (sending) {
                    showQuitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.saveBtn:
                showSaveDialog(0);
                break;
            case R.id.applyBtn: {
                // Applying needs both Bluetooth support and a live connection. The short-circuit
                // keeps bleManager from being touched when support is off.
                if (AppConstants.bluetoothSupported && bleManager.isConnected()) {
                    ApplyLightTask task = new ApplyLightTask(this);
                    task.execute();
                } else {
                    Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.transBtn:
                if (AppConstants.bluetoothSupported) {
                    if (bleManager.isConnected()) {
                        // Polling is re-enabled here. SendLightRunnable runs 1000 ms later on the
                        // thread that created this Handler, behind the visible progress layout.
                        AppConstants.statusPollingEnabled = true;
                        progressLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new SendLightRunnable(BrightLightsPreviewForV6Activity.this), 1000);
                    } else {
                        Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.updateBtn:
                showSaveDialog(1);
                break;
            // Closing while sending asks for confirmation. Otherwise it only hides the send
            // progress panel.
            case R.id.light_closesend:
                if (sending) {
                    showQuitDialog();
                } else {
                    sendProgressLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 连接蓝牙时用到
     * ==================================================================
     * 传输相关代码==================================================================
     */
    public byte[] lightData;
    boolean destroyed = false;
    /**
     * Worker threads post codes here: 886 and 1 as empty messages, 6 with arg1 in thousandths of
     * completion, and 3 with arg1 set to the device's reported index.
     */
    Handler handler = new V6PreviewHandler(this);

    public BleManager bleManager;
    public int connectionId;


    /**
     * Runs the transfer on a new thread and passes position through to V6SendFramesThread.
     */
    static void startTransfer(BrightLightsPreviewForV6Activity activity, int position) {
        new V6SendFramesThread(activity, position).start();
    }

    /**
     * Static so that listener and thread classes holding only the activity can call it. The
     * confirm and cancel listeners are bound after show.
     */
    static void showSendDialog(BrightLightsPreviewForV6Activity activity) {
        activity.sendDialog = new TitleDialog(activity, activity.getString(R.string.src_issendlightData));
        activity.sendDialog.setCanceledOnTouchOutside(false);
        activity.sendDialog.show();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.sendDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
        activity.sendDialog.confirmView.setOnClickListener(new ConfirmLightClickListener(activity));
        activity.sendDialog.cancelView.setOnClickListener(new DismissLightDialogListener(activity));
    }

    /**
     * 组装灯效数据包（头 + 每帧颜色 + 校验和），然后开始查询设备
     */
    static void prepareLightData(BrightLightsPreviewForV6Activity activity) {
        // Layout: a 4-byte package id, six single bytes, and 4 reserved bytes (14 bytes in all),
        // then 48 bytes per frame, then one checksum byte. Example: 10 frames give 14 + 480 + 1 =
        // 495 bytes.
        int index = 0;
        activity.sendProgressLayout.setVisibility(View.VISIBLE);
        LightHeadBean head = new LightHeadBean();
        // Throws NumberFormatException if exchangeLightId is null or not numeric, so a parsable id
        // is a precondition.
        head.packgeId = Integer.parseInt(activity.exchangeLightId);
        // The byte cast wraps: 128 to 255 frames become negative, so the loop below writes no
        // frames, and 256 frames becomes 0.
        head.totalSteps = (byte) activity.frames.size();
        // The interval is truncated to an int and then to a byte. For example, 0.25 s gives 25 and
        // 1.5 s gives 150, which is stored as -106.
        head.stepInterval = (byte) (int) (activity.timeInterval * 100.0f);
        // 2 channels × 1 column × 8 rows matches the 16 colors that each frame contributes as 48
        // RGB bytes.
        head.channelNumbers = 2;
        head.columns = 1;
        head.rows = 8;
        head.speedAbout = 1;
        head.reversed = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream(4096);
        new ArrayList<>();
        stream.write(AppConstants.intToBytes(head.packgeId), 0, 4);
        stream.write(head.totalSteps);
        stream.write(head.stepInterval);
        stream.write(head.channelNumbers);
        stream.write(head.columns);
        stream.write(head.rows);
        stream.write(head.speedAbout);
        stream.write(AppConstants.intToBytes(head.reversed), 0, 4);
        // Each frame's color array must hold at least 16 entries, or the index goes out of bounds.
        for (int step = 0; step < head.totalSteps; step++) {
            byte[] frameBytes = new byte[48];
            // Colors 0–7 fill bytes 0–23, and the second loop fills colors 8–15 into bytes 24–47
            // with the same conversion.
            for (int pos = 0; pos < 24; pos += 3) {
                int colorIndex = pos / 3;
                int color = activity.frames.get(step).getColors()[colorIndex];
                // 未点亮的灰色按黑色发送
                if (color == -5395027) {
                    frameBytes[pos] = 0;
                    frameBytes[pos + 1] = 0;
                    frameBytes[pos + 2] = 0;
                } else {
                    // Takes the red, green and blue bytes and drops alpha. For example, 0xFF102030
                    // becomes 0x10, 0x20, 0x30.
                    frameBytes[pos] = (byte) (color >> 16);
                    frameBytes[pos + 1] = (byte) (color >> 8);
                    frameBytes[pos + 2] = (byte) color;
                }
            }
            for (int pos = 24; pos < 48; pos += 3) {
                int colorIndex = pos / 3;
                int color = activity.frames.get(step).getColors()[colorIndex];
                if (color == -5395027) {
                    frameBytes[pos] = 0;
                    frameBytes[pos + 1] = 0;
                    frameBytes[pos + 2] = 0;
                } else {
                    frameBytes[pos] = (byte) (color >> 16);
                    frameBytes[pos + 1] = (byte) (color >> 8);
                    frameBytes[pos + 2] = (byte) color;
                }
            }
            stream.write(frameBytes, 0, 48);
        }
        byte[] content = stream.toByteArray();
        // The byte sum wraps modulo 256. For example, bytes 200 and 100 (signed -56 and 100) sum
        // to 44.
        byte sum = 0;
        for (; index < content.length; index++) {
            sum += content[index];
        }
        stream.write(sum);
        // Stored as an unsigned 0–255 value. queryProgress sends it in the last four header bytes,
        // and sendLightData supplies it as that call's argument.
        activity.checksum = sum & 0xff;
        activity.lightData = stream.toByteArray();
        // Uses integer division, so the 495-byte example gives 0 and is shown as 1.
        int sizeKb = activity.lightData.length / 1024;
        int shownSize = sizeKb == 0 ? 1 : sizeKb;
        activity.sizeTv.setText(shownSize + "");
        activity.upgradeProgressTv.setText(activity.getString(R.string.src_getLightInfoing));
        // The progress thread starts only if still connected. Otherwise the status text reports
        // the lost connection and nothing is sent.
        if (activity.bleManager.isConnected()) {
            new V6PreviewProgressThread(activity).start();
        } else {
            activity.upgradeProgressTv.setText(activity.getString(R.string.src_bluenotconnect));
        }
    }

    /**
     * Blocks the caller, retrying with a 3000 ms wait each time, until the device answers with
     * header value 1 or the activity is destroyed. It returns 1 and clears writeOk on a ready
     * reply, and 0 otherwise, so it must be called from a worker thread.
     */
    final int queryReady() {
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.lightStatusCommand;
        packet.mode = 5;

        // The status query carries an all-zero eight-byte header.
        packet.header[0] = 0;
        packet.header[1] = 0;
        packet.header[2] = 0;
        packet.header[3] = 0;
        packet.header[4] = 0;
        packet.header[5] = 0;
        packet.header[6] = 0;
        packet.header[7] = 0;

        packet.state = AppConstants.CommandType.REQUEST;

        int result = 0;
        BlePacket reply = null;
        while ((reply == null || result != 1) && !destroyed) {
            reply = bleManager.awaitReplyRetry(connectionId, packet, 3000);
            if (reply != null) {
                result = AppConstants.bytesToInt(0, reply.header);
            }
        }
        // A reply is still non-null but not 1 when the loop ended because destroyed became true,
        // and that case returns 0.
        if (reply != null) {
            if (AppConstants.bytesToInt(0, reply.header) == 1) {
                writeOk = 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
        return 1;
    }

    public int checksum;

    /**
     * 查询下一次发送哪一个数据包
     */
    final int queryProgress(int progress) {
        byte data[] = AppConstants.intToBytes(progress);
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.lightProgressCommand;
        packet.mode = 5;
        packet.header[0] = 2;
        packet.header[1] = 0;
        packet.header[2] = 0;
        packet.header[3] = 0;
        packet.header[4] = data[0];
        packet.header[5] = data[1];
        packet.header[6] = data[2];
        packet.header[7] = data[3];
        packet.state = AppConstants.CommandType.REQUEST;

        BlePacket reply = bleManager.awaitReplyRetry(connectionId, packet, 1000);
        if (reply != null) {
            int index = AppConstants.bytesToInt(0, reply.header);
            if (index >= 0) {
                writeOk = 1;
                return index;
            } else {
                writeOk = 0;
                return -1;
            }
        } else {
            writeOk = 0;
            return -1;
        }
    }

    /**
     * Set to 1 after a successful progress query, and to 0 after a failed one or a ready reply.
     * sendLightData loops on it.
     */
    public int writeOk;


//==============================================================================传输相关代码


    String exchangeLightId;

    /**
     * 保存灯效
     *
     * @param which ：0：保存     1：另存为
     */
    private void showSaveDialog(final int which) {
        // Showing before setLayout is needed, because the window size takes effect on a shown
        // dialog.
        nameDialog.show();
        nameDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
        nameDialog.titleView.setText(getString(R.string.bright_light_diy_inputDialog_title));
        // 0 clears the name and 1 pre-fills "<name> copy". Any other value keeps whatever text the
        // dialog last held.
        if (which == 0) {
            nameDialog.nameInput.setText("");
        } else if (which == 1) {
            nameDialog.nameInput.setText(lightName + " copy");
        }
        nameDialog.confirmView.setOnClickListener(new V6NameConfirmListener(this));
        nameDialog.cancelView.setOnClickListener(new V6DismissDialogListener(this));
    }


    /**
     * 发送灯效到服务器保存
     */
    static void saveLightToServer(BrightLightsPreviewForV6Activity activity) {
        // Requires the token, like loadLightData. Each frame's colors are wrapped in a FramsBean,
        // and the list is serialized with Gson into a string inside the JSON data field.
        if (AppConstants.token != null) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            FrameDataList list = new FrameDataList();
            for (int i = 0; i < activity.frames.size(); i++) {
                FramsBean bean = new FramsBean(activity.frames.get(i).getColors());
                list.frames.add(bean);
            }
            // Unlike the device package, this keeps the fraction as a float. For example, 0.125
            // becomes 12.5, not 12.
            list.timeInterval = activity.timeInterval * 100.0f;
            try {
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject object = new JSONObject();
                object.put("", "30");
                object.put("lightName", activity.lightName);
                object.put("lightData", new Gson().toJson(list));
                params.put("data", object.toString());
                // The outcome arrives asynchronously in V6SaveResponseCallback, and the progress
                // layout is hidden here only if building the request throws.
                HttpUtil.postForm(ApiUrls.lightSave, params, new V6SaveResponseCallback(activity));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                activity.progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies size bytes starting at offset. It requires offset + size ≤ data.length, or it throws
     * ArrayIndexOutOfBoundsException.
     */
    private static byte[] copyBytes(byte[] data, int size, int offset) {
        byte ret[] = new byte[size];
        int index = 0;
        for (int i = offset; i < offset + size; i++) {
            ret[index] = data[i];
            index++;
        }
        return ret;
    }

    /**
     * 复制一段长度为140的bytes
     */
    static byte[] copyChunk(byte[] data, int offset) {
        // A fixed-length form of copyBytes. The caller must guarantee at least 140 bytes remain
        // after offset.
        byte[] ret = new byte[140];
        int index = 0;
        int max = offset + 140;
        for (int i = offset; i < max; i++) {
            ret[index] = data[i];
            index++;
        }
        return ret;
    }

    /**
     * The package size goes in header bytes 0–3 with 2 in byte 4. It returns the first header int
     * of the reply, or 0 if nothing arrives within 3000 ms.
     */
    static int requestTransferStart(BrightLightsPreviewForV6Activity activity, int size) {
        int result = 0;
        byte[] sizeBytes = AppConstants.intToBytes(size);
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.lightPrepareCommand;
        packet.mode = 5;
        packet.header[0] = sizeBytes[0];
        packet.header[1] = sizeBytes[1];
        packet.header[2] = sizeBytes[2];
        packet.header[3] = sizeBytes[3];
        packet.header[4] = 2;
        packet.header[5] = 0;
        packet.header[6] = 0;
        packet.header[7] = 0;
        packet.state = AppConstants.CommandType.REQUEST;
        BlePacket reply = activity.bleManager.awaitReplyRetry(activity.connectionId, packet, 3000);
        return reply != null ? AppConstants.bytesToInt(0, reply.header) : result;
    }

    /**
     * 从offset开始按每段最多140字节发送灯效数据
     */
    static void sendLightData(BrightLightsPreviewForV6Activity activity, byte[] data, int offset) {
        // Sends consecutive chunks from offset. Each pass first checks destroyed and sending, and
        // posts 886 and stops if either says to stop.
        while (offset < data.length) {
            new StringBuilder().append(offset).append(":").append(data.length);
            if (activity.destroyed || !activity.sending) {
                activity.handler.sendEmptyMessage(886);
                break;
            }
            byte[] chunk;
            // More than 140 remaining bytes gives a 140-byte chunk, otherwise the remainder. The
            // 495-byte example sends 140, 140, 140 and then 75.
            if (data.length - offset > 140) {
                chunk = copyChunk(data, offset);
            } else {
                chunk = copyBytes(data, data.length - offset, offset);
            }
            int length = chunk.length;
            byte[] lengthBytes = AppConstants.intToBytes(chunk.length);
            BlePacket packet = new BlePacket();
            // Uses the extended format with the chunk as payload, and the chunk length goes in
            // header bytes 0–3.
            packet.type = -2;
            packet.command = AppConstants.lightDataCommand;
            packet.mode = 5;
            packet.header[0] = lengthBytes[0];
            packet.header[1] = lengthBytes[1];
            packet.header[2] = lengthBytes[2];
            packet.header[3] = lengthBytes[3];
            packet.header[4] = 0;
            packet.header[5] = 0;
            packet.header[6] = 0;
            packet.header[7] = 0;
            packet.state = AppConstants.CommandType.REQUEST;
            packet.option = AppConstants.PacketFormat.EXTENDED;
            packet.payload = chunk;
            BlePacket reply = null;
            // Waits up to 10 s per attempt and repeats while there is no reply and sending is
            // still true. A null reply after this loop therefore means sending was turned off.
            while (reply == null && activity.sending) {
                reply = activity.bleManager.awaitReplyRetry(activity.connectionId, packet, 10000);
                // When the device rejects a chunk, the code asks for progress and retries up to 10
                // more times, 500 ms apart, until writeOk becomes 1.
                if (reply != null && AppConstants.bytesToInt(0, reply.header) != 1) {
                    int progress = activity.queryProgress(activity.checksum);
                    activity.handler.obtainMessage();
                    int retries = 0;
                    while (activity.writeOk != 1 && !activity.destroyed && retries < 10) {
                        retries++;
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        progress = activity.queryProgress(activity.checksum);
                    }
                    // After 10 failed queries 886 is posted. The reply is non-null, so the inner
                    // loop exits and the result check below ends the transfer.
                    if (retries >= 10 && activity.writeOk != 1) {
                        activity.handler.sendEmptyMessage(886);
                    } else if (!activity.destroyed) {
                        // The reported index is turned into a fraction of the package. For
                        // example, 247 of 495 gives arg1 499 with code 6, and the index itself
                        // goes out with code 3.
                        float ratio = (float) progress / data.length;
                        // If the device reports the whole package received, readiness is checked
                        // and 1 is posted on success. The continue then leaves the inner loop, and
                        // the non-1 result ends the transfer.
                        if (ratio >= 1.0) {
                            if (activity.queryReady() == 1) {
                                activity.handler.sendEmptyMessage(1);
                            }
                            continue;
                        }
                        Message ratioMessage = activity.handler.obtainMessage();
                        if (ratio > 0) {
                            ratioMessage.arg1 = (int) (ratio * 1000);
                            ratioMessage.what = 6;
                            activity.handler.sendMessage(ratioMessage);
                        }
                        Message progressMessage = activity.handler.obtainMessage();
                        progressMessage.arg1 = progress;
                        progressMessage.what = 3;
                        activity.handler.sendMessage(progressMessage);
                    }
                }
            }
            if (reply == null) {
                break;
            }
            AppConstants.bytesToHex(reply.header);
            int result = AppConstants.bytesToInt(0, reply.header);
            if (1 != result) {
                break;
            }
            // Advances past the chunk and reports completion in thousandths. For example, after
            // the first two chunks of 495 bytes, 280/495 gives 565.
            if (offset + length < data.length) {
                new StringBuilder("isSendSuccess:").append(result).append("   seek:").append(offset);
                offset += length;
                Message message = new Message();
                message.arg1 = (int) ((float) offset / data.length * 1000.0f);
                message.what = 6;
                activity.handler.sendMessage(message);
                continue;
            }
            new StringBuilder("isSendSuccess:").append(result).append("done");
            // The last chunk was accepted, so 1000 is posted, then code 1 once queryReady confirms
            // the device is ready.
            Message message = new Message();
            message.arg1 = 1000;
            message.what = 6;
            activity.handler.sendMessage(message);
            if (activity.queryReady() == 1) {
                activity.handler.sendEmptyMessage(1);
            }
            break;
        }
    }
}
