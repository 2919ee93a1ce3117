/*
 * Controls music on a Bluetooth-connected car: it reads and sets the music mode, selects a track,
 * and prepares the device for a recorded ADPCM upload after checking free space. It also requests
 * a music list from the server. listMode 1 picks localList, and any other value picks musicList,
 * both for the adapter and for the file numbers read at the adapter's selected position. Every
 * Bluetooth request is a BlePacket carrying a 4-byte argument in header[0..3] and zeros after it.
 * It is sent on connHandle through awaitReply, and a null reply counts as no answer. Results go
 * back to the UI as handler messages.
 */
package com.bralatix.MyCars.MusicSetting;

import com.bralatix.util.LoadingDialogUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

@RuntimePermissions
public class MusicSettingActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Set first in onDestroy. The polling loops in seekTo check it and stop once the activity is
     * gone.
     */
    boolean destroyed;
    private ImageButton backButton;
    private ImageButton addButton;
    boolean isEnglish;
    private TextView titleText;
    private View musicSelectLayout;
    private LinearLayout chineseLayout;
    private LinearLayout englishLayout;
    private View chineseSelected;
    private View englishSelected;
    private TextView chineseText;
    private TextView englishText;
    private CarData carData;
    /**
     * 1 means the adapter shows localList and file numbers come from it. setMusicMode changes it
     * only on a confirmed reply, while queryMusicMode takes the device's answer as it is.
     */
    int listMode = 1;
    /**
     * Holds the last answer stored by readStatus; 1 means the device accepted the file number. A
     * confirmed end transfer in sendCommand(3) sets it back to 0, and onDestroy ends a transfer
     * only while it is 1.
     */
    private int readyState;
    private ListView listView;
    public RelativeLayout progressLayout;
    private GameDataPreferences dataLoader;
    RecordPopupWindow fileHelper;
    Object lock;
    RecordMusicAdapter adapter;
    BleManager bleManager;
    /**
     * connHandle and stopHandle are response slots taken from BleManager in onCreate and released
     * together by clearResponseSlots in onDestroy. Every awaitReply in this class uses connHandle.
     */
    int connHandle;
    int stopHandle;
    TimeoutDialog timeoutDialog;

    public MusicSettingActivity() {
        destroyed = false;
        musicList = new ArrayList<MusicItem>();
        localList = new ArrayList<MusicItem>();
        fileSize = -1;
        fileOffset = -1;
        isOldVersion = false;
        carType = "";
        listMode = 1;
        handler = new MusicSettingHandler(this);
    }

    // 设置音乐模式，成功后刷新列表
    static void setMusicMode(MusicSettingActivity activity, int mode) {
        byte modeBytes[] = AppConstants.intToBytes(mode);
        BlePacket blepacket = new BlePacket();
        blepacket.type = 8;
        blepacket.command = AppConstants.CMD_MUSIC_MODE;
        blepacket.mode = 5;
        blepacket.header[0] = modeBytes[0];
        blepacket.header[1] = modeBytes[1];
        blepacket.header[2] = modeBytes[2];
        blepacket.header[3] = modeBytes[3];
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        blepacket.state = AppConstants.CommandType.WRITE;
        BlePacket response = activity.bleManager.awaitReply(activity.connHandle, blepacket, 1000);
        if (response != null) {
            new StringBuilder().append(AppConstants.bytesToInt(0, response.header));
            if (AppConstants.bytesToInt(0, response.header) == 1) {
                activity.listMode = mode;
                activity.handler.sendEmptyMessage(39);
            }
        }
    }

    // 读取当前音乐模式
    static void queryMusicMode(MusicSettingActivity activity) {
        BlePacket blepacket = new BlePacket();
        blepacket.type = 8;
        blepacket.command = AppConstants.CMD_MUSIC_MODE;
        blepacket.mode = 5;
        blepacket.header[0] = 0;
        blepacket.header[1] = 0;
        blepacket.header[2] = 0;
        blepacket.header[3] = 0;
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        blepacket.state = AppConstants.CommandType.READ;
        BlePacket response = activity.bleManager.awaitReply(activity.connHandle, blepacket, 3000);
        if (response != null) {
            activity.listMode = AppConstants.bytesToInt(0, response.header);
            activity.handler.sendEmptyMessage(39);
        }
    }

    /**
     * Does nothing without a login token. The token is sent encoded with the current timestamp,
     * and the reply goes to MusicIndexResponseHandler. The add button calls this as well.
     */
    private void requestList() {
        if (AppConstants.token != null) {
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));//加密
                jsonObject.put("", carData.getModelName());
                requestParams.put("data", jsonObject.toString());
                HttpUtil.postWithTag(this, ApiUrls.MUSIC_LIST, requestParams, new MusicIndexResponseHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ArrayList<MusicItem> musicList;
    ArrayList<MusicItem> localList;
    Handler handler;

    /**
     * These views are filled in by TimeoutDialog.onCreate, not by the activity. They stay null
     * until the dialog has been shown once.
     */
    private TextView confirmText;
    private TextView cancelText;

    /**
     * Set by sendCommand(1) from the first and second ints of the reply. sendRecording treats
     * fileSize - fileOffset as the room left for a recording. Both start at -1, so without a reply
     * that room is 0.
     */
    private int fileSize;
    private int fileOffset;
    boolean isOldVersion;
    String carType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean flag = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);
        // Asks for the record audio permission at start. If it is refused, onAudioPermissionDenied
        // closes the activity.
        MusicSettingPermissions.requestRecordAudioPermission(this);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // bleManager and both slots exist only when Bluetooth is supported. Otherwise bleManager
        // stays null, which is why every later Bluetooth path checks the same flag first.
        if (AppConstants.bluetoothSupported) {
            bleManager = BleManager.getInstance();
            connHandle = bleManager.addResponseSlot();
            stopHandle = bleManager.addResponseSlot();
        }
        carData = MyApplicationLike.getInstance().getCarData();
        carType = carData.getModelName();
        chineseLayout = (LinearLayout) findViewById(R.id.changeToChinese);
        englishLayout = (LinearLayout) findViewById(R.id.changeToEnglish);
        musicSelectLayout = (LinearLayout) findViewById(R.id.musicselect);
        chineseSelected = findViewById(R.id.changeToChinesely);
        englishSelected = findViewById(R.id.changeToEnglishly);
        chineseText = (TextView) findViewById(R.id.changeToChinesetx);
        englishText = (TextView) findViewById(R.id.changeToEnglishtx);
        titleText = (TextView) findViewById(R.id.titleTx);
        dataLoader = new GameDataPreferences(MusicSettingActivity.this, AppConstants.userName);
        // isOldVersion is false only when the stored firmware version for this car compares at or
        // below MIN_FIRMWARE_VERSION and the model fails every listed check. A newer version, or
        // any matching model, sets it true.
        if (AppConstants.compareVersion(dataLoader.getVersion(carData.getCarName()), AppConstants.MIN_FIRMWARE_VERSION) <= 0 &&
                !AppConstants.isModel(carType, "1") && !AppConstants.isModel(carData.getModelName(), "5")
                && !carType.equals("30") && !AppConstants.isModel(carData.getModelName(), "8") &&
                !AppConstants.isModel(carData.getModelName(), "14"))
            isOldVersion = false;
        else
            isOldVersion = true;
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton = (ImageButton) findViewById(R.id.addBtn);
        listView = (ListView) findViewById(R.id.listV);
        adapter = new RecordMusicAdapter(this, musicList, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingItemClickListener(this));
        // Loading the device's music starts only over a live connection. Otherwise only a toast is
        // shown.
        if (AppConstants.bluetoothSupported) {
            if (bleManager.isConnected())
                (new LoadMusicThread(this)).start();
            else
                Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
        }
        lock = new Object();
        // In AUTO mode isEnglish comes from the device locale. A fixed language setting takes the
        // else branch.
        if (AppConstants.languageType == AppConstants.LanguageType.AUTO) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry().toLowerCase();
            if ("".equals(language)) {
                if ("".equals(country))
                    language = "";
                else if ("".equals(country))
                    language = "";
            } else if ("".equals(language)) {
                if ("".equals(country))
                    language = "";
                else if ("".equals(country))
                    language = "";
            }
            isEnglish = language != null && (language.trim().equals("") || language.trim().equals(""));
        } else {
            isEnglish = AppConstants.languageType == AppConstants.LanguageType.ENGLISH ? false : flag;
        }
        // Model "1" shows a plain title in place of the language selector.
        if (AppConstants.isModel(carType, "1")) {
            titleText.setVisibility(View.VISIBLE);
            musicSelectLayout.setVisibility(View.INVISIBLE);

        } else {
            titleText.setVisibility(View.INVISIBLE);
            musicSelectLayout.setVisibility(View.VISIBLE);
        }
        requestList();
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        chineseLayout.setOnClickListener(this);
        englishLayout.setOnClickListener(this);
    }

    /**
     * Sends the track number with writeMessage and waits for no reply. The progress view is hidden
     * whether or not the device acted on the command.
     */
    public final void sendSelect(int musicNumber) {
        byte numberBytes[] = AppConstants.intToBytes(musicNumber);
        BlePacket blepacket = new BlePacket();
        blepacket.type = 8;
        blepacket.command = AppConstants.CMD_SELECT_MUSIC;
        blepacket.mode = 5;
        blepacket.header[0] = numberBytes[0];
        blepacket.header[1] = numberBytes[1];
        blepacket.header[2] = numberBytes[2];
        blepacket.header[3] = numberBytes[3];
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        blepacket.state = AppConstants.CommandType.WRITE;
        bleManager.writeMessage(blepacket);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the seek command with size as its argument and returns the reply's first int, or 0
     * when no reply comes. seekTo keeps calling it until it returns 1.
     */
    private int readPosition(int size) {
        int pos;
        byte sizeBytes[];
        BlePacket blepacket;
        sizeBytes = AppConstants.intToBytes(size);
        blepacket = new BlePacket();
        blepacket.type = 8;
        blepacket.command = AppConstants.CMD_SEEK;
        blepacket.mode = 5;
        blepacket.header[0] = sizeBytes[0];
        blepacket.header[1] = sizeBytes[1];
        blepacket.header[2] = sizeBytes[2];
        blepacket.header[3] = sizeBytes[3];
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        blepacket.state = AppConstants.CommandType.WRITE;
        blepacket = bleManager.awaitReply(connHandle, blepacket, 3000);
        pos = 0;
        if (blepacket != null) {
            new StringBuilder("seek").append(AppConstants.bytesToHex(blepacket.header));
            pos = AppConstants.bytesToInt(0, blepacket.header);
        }
        return pos;
    }

    /**
     * Asks the device to prepare fileNumber and stores the reply's first int in readyState. With
     * no reply readyState keeps its old value, so a loop waiting for 1 simply asks again.
     */
    private void readStatus(int fileNumber) {
        byte fileNumberBytes[];
        BlePacket blepacket;
        fileNumberBytes = AppConstants.intToBytes(fileNumber);
        blepacket = new BlePacket();
        blepacket.type = 8;
        blepacket.command = AppConstants.CMD_PREPARE_FILE;
        blepacket.mode = 5;
        blepacket.header[0] = fileNumberBytes[0];
        blepacket.header[1] = fileNumberBytes[1];
        blepacket.header[2] = fileNumberBytes[2];
        blepacket.header[3] = fileNumberBytes[3];
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        blepacket.state = AppConstants.CommandType.WRITE;
        blepacket = bleManager.awaitReply(connHandle, blepacket, 3000);
        if (blepacket != null) {
            AppConstants.bytesToHex(blepacket.header);
            readyState = AppConstants.bytesToInt(0, blepacket.header);
        }
    }

    /**
     * Maps 1 to a storage query, 2 to an info query and 3 to an end-transfer write whose first
     * header byte is 1. Any other value sends the packet with no command set. The progress view is
     * hidden after the wait in every case.
     */
    public final void sendCommand(int commandType) {
        BlePacket blepacket = new BlePacket();
        blepacket.type = 8;
        switch (commandType) {
            case 1:
                blepacket.command = AppConstants.CMD_QUERY_STORAGE;
                blepacket.state = AppConstants.CommandType.READ;
                break;
            case 2:
                blepacket.command = AppConstants.CMD_QUERY_INFO;
                blepacket.state = AppConstants.CommandType.READ;
                break;
            case 3:
                blepacket.command = AppConstants.CMD_END_TRANSFER;
                blepacket.state = AppConstants.CommandType.WRITE;
                break;
        }
        blepacket.mode = 5;
        blepacket.header[0] = 0;
        blepacket.header[1] = 0;
        blepacket.header[2] = 0;
        blepacket.header[3] = 0;
        blepacket.header[4] = 0;
        blepacket.header[5] = 0;
        blepacket.header[6] = 0;
        blepacket.header[7] = 0;
        if (3 == commandType) {
            blepacket.header[0] = 1;
        }
        blepacket = bleManager.awaitReply(connHandle, blepacket, 3000);
        progressLayout.setVisibility(View.GONE);
        switch (commandType) {
            case 1:
                if (blepacket != null) {
                    // The first reply int is the size and the int at offset 4 is the offset, both
                    // kept for the space check in sendRecording.
                    fileSize = AppConstants.bytesToInt(0, blepacket.header);
                    fileOffset = AppConstants.bytesToInt(4, blepacket.header);
                }
                break;
            case 2:
                if (blepacket != null) {
                    AppConstants.bytesToHex(blepacket.header);
                }
                break;
            case 3:
                // Only a confirmed end, a first int of 1, clears readyState. Otherwise the device
                // still counts as ready.
                if (blepacket != null && 1 == AppConstants.bytesToInt(0, blepacket.header))
                    readyState = 0;
                break;
        }
    }

    /**
     * Copies the 80 bytes starting at from. data must hold at least from + 80 bytes, or the copy
     * throws ArrayIndexOutOfBoundsException. Example: from 160 copies data[160] through data[239].
     */
    public static byte[] slice80(byte[] data, int from) {
        byte[] newBytes = new byte[80];//申请一个新数组
        int j=0;
        for (int i = from; i < from + 80; i++) {
            newBytes[j] = data[i];
            j++;
        }
        return newBytes;
    }

    /**
     * The same copy for any length: messageLength bytes starting at from. A messageLength of 0
     * returns an empty array.
     */
    public static byte[] copyRange(byte[] data, int messageLength, int from) {
        byte[] newBytes = new byte[messageLength];//申请一个新数组
        int j=0;
        for (int i = from; i < from + messageLength; i++) {
            newBytes[j] = data[i];
            j++;
        }
        return newBytes;
    }

    /**
     * Runs the transfer handshake in order. First it ends any earlier transfer and prepares the
     * selected file until readyState is 1. It then reads the file size until a non-negative value
     * arrives and seeks with that size until the reply is 1. The loops retry right after a failed
     * reply and stop early once destroyed is set. It returns the size, or -1 if the activity was
     * destroyed before a size arrived.
     */
    public final int seekTo(int position) {
        sendCommand(3);
        int fileNumber = -1;
        // The adapter's selected position must be a valid index into the list that listMode picks.
        if (listMode == 1)
            fileNumber = localList.get(adapter.getSelected()).getMusicNumber();
        else
            fileNumber = musicList.get(adapter.getSelected()).getMusicNumber();
        do {
            readStatus(fileNumber);
        } while (readyState != 1 && !destroyed);

        int size;
        while (true) {
            BlePacket blepacket = new BlePacket();
            blepacket.type = 8;
            blepacket.command = AppConstants.CMD_QUERY_FILE_SIZE;
            blepacket.mode = 5;
            blepacket.header[0] = 0;
            blepacket.header[1] = 0;
            blepacket.header[2] = 0;
            blepacket.header[3] = 0;
            blepacket.header[4] = 0;
            blepacket.header[5] = 0;
            blepacket.header[6] = 0;
            blepacket.header[7] = 0;
            blepacket.state = AppConstants.CommandType.READ;
            blepacket = bleManager.awaitReply(connHandle, blepacket, 3000);
            size = -1;
            if (blepacket != null) {
                AppConstants.bytesToHex(blepacket.header);
                size = AppConstants.bytesToInt(0, blepacket.header);
            }
            // A missing reply leaves size at -1, which prepares the file again and asks once more.
            if (size >= 0 || destroyed) {
                break;
            }
            readStatus(fileNumber);
        }

        new StringBuilder("filesize:").append(size).append("seek").append(position);
        int filePos = readPosition(size);
        while (filePos != 1 && !destroyed) {
            filePos = readPosition(size);
        }
        return size;
    }


    /**
     * Listeners are attached after show() because show() runs the dialog's onCreate, which fills
     * confirmText and cancelText. Attached any earlier, those fields would still be null. The
     * dialog spans the display width with wrap-content height.
     */
    public final void showTimeoutDialog() {
        timeoutDialog = new TimeoutDialog(MusicSettingActivity.this);
        timeoutDialog.setCanceledOnTouchOutside(false);
        timeoutDialog.show();
        int i = getWindowManager().getDefaultDisplay().getWidth();
        timeoutDialog.getWindow().setLayout(i, -2);
        confirmText.setOnClickListener(new RetryClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Queries free storage, posts message 5, ends any earlier transfer and prepares the selected
     * file. Only then does it read the whole recording at RecordPopupWindow.adpcmWavPath into
     * memory.
     */
    protected final void sendRecording() {
        sendCommand(1);
        handler.sendEmptyMessage(5);
        sendCommand(3);
        File file;
        FileInputStream fileinputstream;
        ByteArrayOutputStream bytearrayoutputstream;
        int fileNumber = -1;
        String adpcmWavPath = RecordPopupWindow.adpcmWavPath;
        if (listMode == 1)
            fileNumber = localList.get(adapter.getSelected()).getMusicNumber();
        else
            fileNumber = musicList.get(adapter.getSelected()).getMusicNumber();
        readStatus(fileNumber);
        byte[] fileBytes = null;
        byte buffer[] = new byte[1024];//输入buff
        file = new File(adpcmWavPath);
        try {
            fileinputstream = new FileInputStream(file);
            bytearrayoutputstream = new ByteArrayOutputStream(1024);
            while (true) {
                int i = fileinputstream.read(buffer);
                if (i == -1) {
                    fileBytes = bytearrayoutputstream.toByteArray();
                    fileinputstream.close();
                    bytearrayoutputstream.close();
                    break;
                } else {
                    bytearrayoutputstream.write(buffer, 0, i);
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload starts only when the device is ready and the recording is smaller than
        // fileSize - fileOffset. Example: fileSize 100000 and fileOffset 20000 leave 80000, so a
        // 50000-byte file uploads and a 90000-byte file sends message 6. If storage never
        // answered, both stay -1, the room is 0 and message 6 follows. A device that is not ready
        // gets message 0.
        if (fileBytes != null)
            if (1 == readyState) {
                if (fileBytes.length < fileSize - fileOffset) {
                    (new MusicUploadThread(this, fileBytes)).start();
                } else {
                    handler.sendEmptyMessage(6);
                }
            } else {
                handler.sendEmptyMessage(0);
            }
        else {
            // A failed read of the recording shows this toast and hides the loading dialog without
            // contacting the device again.
            Toast.makeText(this, getString(R.string.src_recordfileerror), Toast.LENGTH_SHORT).show();
            LoadingDialogUtil.hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // destroyed is set first so that loops in other threads stop. A prepared file is ended
        // before clearResponseSlots runs, because sendCommand still needs connHandle.
        destroyed = true;
        if (AppConstants.bluetoothSupported) {
            if (readyState == 1)
                sendCommand(3);
            bleManager.clearResponseSlots();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addBtn:
                requestList();
                break;
            case R.id.changeToChinese:
                // Each language button starts its update thread only when Bluetooth is supported
                // and connected. Otherwise a toast names the condition that failed.
                if (AppConstants.bluetoothSupported) {
                    if (bleManager.isConnected()) {
                        (new StateUpdateThreadOn(this)).start();
                        break;
                    } else {
                        Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.changeToEnglish:
                if (AppConstants.bluetoothSupported) {
                    if (bleManager.isConnected()) {
                        (new StateUpdateThreadOff(this)).start();
                        break;
                    } else {
                        Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    static boolean loopEnabled = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission result to the dispatcher
        MusicSettingPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.RECORD_AUDIO")
    final void onAudioPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Fills text views on the outer activity, not on the context argument. The context only goes
     * to the AlertDialog constructor together with the translucent style.
     */
    public final class TimeoutDialog extends AlertDialog {
        private MusicSettingActivity activity;
        private TextView titleView;

        public TimeoutDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
            activity = MusicSettingActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog);
            titleView = (TextView) findViewById(R.id.titleTv);
            activity.confirmText = (TextView) findViewById(R.id.confirmTv);
            activity.cancelText = (TextView) findViewById(R.id.cancleTv);
            titleView.setText(activity.getString(R.string.src_failtimetoomuch));
        }
    }

    /**
     * Points the adapter at the list chosen by listMode and marks the active choice by text color
     * alone. Mode 1 colors the Chinese label normally and dims the English one, and other modes do
     * the reverse. Both selection indicators are hidden in either case.
     */
    public final void refreshList() {
        if (listMode == 1) {
            adapter.setItems(localList);
            adapter.notifyDataSetChanged();
            englishSelected.setVisibility(View.GONE);
            englishText.setTextColor(getResources().getColor(R.color.cannotcomment));
            chineseSelected.setVisibility(View.GONE);
            chineseText.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            adapter.setItems(musicList);
            adapter.notifyDataSetChanged();
            englishSelected.setVisibility(View.GONE);
            englishText.setTextColor(getResources().getColor(R.color.text_color));
            chineseSelected.setVisibility(View.GONE);
            chineseText.setTextColor(getResources().getColor(R.color.cannotcomment));
        }
    }
}
