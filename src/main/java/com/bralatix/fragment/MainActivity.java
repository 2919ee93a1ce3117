/*
 * Hosts the app's main tab screen: it sets up the bottom tabs with their scale and slide
 * animations, a logo that slides over the chosen tab, push and share broadcasts, EventBus
 * subscriptions, and the update, login and socket checks that run on create, restart and resume.
 * It also drives the Bluetooth LE side. initBluetooth prepares the adapter and dialogs,
 * setScanning starts or stops scanning, and connectDevice opens a link. The static helpers send
 * request packets through BleManager response slots and hand replies or silence to bleHandler as
 * numbered messages or posted runnables. Turning to landscape swaps in a full-screen
 * PassionFragment, and turning back to portrait removes it.
 */
package com.bralatix.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.Activate.IsCarActiveResponse;
import com.bralatix.JavaBean.SnRequest;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.ble.BleconnectMsg;
import com.bralatix.JavaBean.ble.DeviceData;
import com.bralatix.MyCars.ActivateActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyInformation.NewInformationFragment;
import com.bralatix.Share.BackStageShare.ShareService;
import com.bralatix.Share.ConcentrationFragment;
import com.bralatix.ble.Notification.NotificationService;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.eventbus.NoteMessageEvent;
import com.bralatix.eventbus.UpdateMessage;
import com.bralatix.eventbus.scv.CarStatistics;
import com.bralatix.eventbus.scv.K5Message;
import com.bralatix.eventbus.scv.SCVConnectEvent;
import com.bralatix.login.LoadActivity;
import com.bralatix.login.LoginActivity;
import com.bralatix.module.Cars.CarFragment;
import com.bralatix.module.Cars.PassionMode.PassionFragment;
import com.bralatix.module.FindFragment.FindFragment;
import com.bralatix.module.NewCars.Adapter.CarSearchListAdapter;
import com.bralatix.module.NewCars.CarSpeedFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.AppUpdateDialog;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.ByteUtils;
import com.bralatix.util.CarSyncManager;
import com.bralatix.util.ConfirmDialog;
import com.bralatix.util.DoubleTapListener;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.PasswordInputDialog;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.UserDataRequester;
import com.bralatix.util.YesNoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.OnShowRationale;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.jokar.permissiondispatcher.library.PermissionRequest;
import org.json.JSONObject;

/**
 * MainPermissions is the entry point for the permission methods annotated below: onCreate and the
 * Bluetooth code call its request methods, and onRequestPermissionsResult hands the results back
 * to it.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Hidden together with mainLayout and mainDivider by hideMainUi and in landscape, and shown
     * again by showMainUi and in portrait.
     */
    public RelativeLayout mainContainer;

    public FragmentTabSwitcher discoverFragment;
    /** 车辆页面. */
    public CarFragment carFragment;
    public PassionFragment passionFragment;
    /** 动态页面. */
    public ConcentrationFragment momentFragment;

    public FindFragment findFragment;
    /** 我的页面. */
    public NewInformationFragment informationFragment;

    /**
     * Created in onCreate before message 2 can be sent for an update URL.
     */
    AppUpdateDialog updateChecker;

    /**
     * Set by BleManager.initAdapter in initBluetooth and null before that; initBluetooth returns
     * early when it is still null, and setScanning leaves the radio alone in that case.
     */
    private BluetoothAdapter bluetoothAdapter;

    RadioGroup tabGroup;

    /** 发现. */
    RadioButton discoverRadio;
    /** 动态. */
    private RadioButton momentRadio;
    private RadioButton shopRadio;

    /** 车辆. */
    private RadioButton carRadio;

    /** 我. */
    private RadioButton myRadio;

    ImageView noteImage;

    private ImageView playImage;
    private ImageView gameImage;
    private ImageView shopImage;
    /**
     * Static, so it refers to the status image of the most recently created MainActivity; each
     * onCreate reassigns it.
     */
    public static ImageView statusImage;
    /** 展示任务完成布局. */
    LinearLayout missionDoneLayout;
    /** 关闭任务完成布局. */
    private ImageView missionCloseImage;
    /**
     * Outer panel of missionDoneLayout; showMissionPanel makes it visible before sliding the
     * layout in.
     */
    public RelativeLayout missionDonePanel;
    public Button missionDoneButton;
    public TextView missionTaskNames;

    /**
     * Screen width in pixels, used as the width of the location dialogs; set in onCreate and again
     * in initBluetooth.
     */
    int dialogWidth;

    /**
     * One Gson instance, created in onCreate and passed to the honor and task list requests in
     * onResume.
     */
    public Gson gson;
    /** 登录用户. */
    UserData userData = AppConstants.currentUser;

    /**
     * Update URL and text, taken from the launch intent or from an UpdateMessage; both are set
     * before uiHandler gets message 2.
     */
    String checkUpdateUrl = null;
    String description = null;

    public List<Fragment> fragmentList;
    /**
     * onDestroy unbinds the share service only while this is true, then clears it.
     */
    boolean serviceBound = false;

    /**
     * Game data store for the current token; onCreate asks it whether the game marker is due.
     */
    private GameDataPreferences sessionStore;
    GameDataPreferences sessionStoreCopy;
    SnRequest snRequest;

    private LinearLayout mainLayout;
    public LinearLayout mailGroup;
    public View mainDivider;
    CarSearchListAdapter carSearchAdapter;

    /**
     * Devices found by scanning; null until initBluetooth allocates it, which is why setScanning
     * checks it before clearing.
     */
    ArrayList<DeviceData> scannedDevices;
    /**
     * Device handed to connectDevice, which also stores it in AppConstants.connectedDevice;
     * onDestroy clears that copy.
     */
    BluetoothDevice selectedDevice;
    BleManager bleManager;
    /**
     * Shown by checkLocationAndScan when no location provider is on.
     */
    YesNoDialog locationDialog;
    /**
     * Rationale dialog for the location permission; while it is showing, checkLocationAndScan
     * holds back locationDialog so the two are not stacked.
     */
    ConfirmDialog locationPermissionDialog;
    /**
     * Passed to ActivateActivity as the "sn" extra when the activation reply's first header byte
     * is not 1.
     */
    byte[] activationData;
    String carSn;
    CarData carData;

    /**
     * Moves the logo's x from 0 to a point over the selected tab's slot; the target formula is
     * worked through in onCreate.
     */
    ValueAnimator titleAnimator;
    /**
     * One callback object serves both startLeScan and stopLeScan; the platform stops only the scan
     * started with that same callback, so it must not be replaced while a scan runs.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Tab indices follow getTabView: 0 moment, 1 discover, 2 car, 3 my. previousTab is the tab
     * that animateTabSwitch leaves.
     */
    int previousTab = 0;
    /**
     * The screen opens on index 2, the car tab.
     */
    int selectedTab = 2;
    /** 标题logo的宽度. */
    int logoWidth = 0;
    /** 屏幕宽度. */
    int screenWidth = 0;
    /**
     * Milliseconds for the logo move and for shrinking or restoring a tab; the tabs in between get
     * a share of it.
     */
    int animationDuration = 500;
    /**
     * Number of slots the screen width is divided into; onCreate lowers it to 4 because the shop
     * tab is hidden, before the logo target is computed.
     */
    int tabSlotCount = 5;

    /**
     * Gets message 0 at the end of onCreate, message 2 whenever an update URL arrives, and the car
     * tab's double taps through DoubleTapListener.
     */
    Handler uiHandler = new MainHandler(this);
    /**
     * Gets message 0 two seconds after the first Back press in onKeyDown.
     */
    private Handler exitHandler = new FlagResetHandler(this);

    /**
     * Built in the constructor, so it exists before any Bluetooth helper runs; it receives
     * messages 1, 6 and 12 and the runnables from checkCarActivation, and posting to it works from
     * any thread.
     */
    Handler bleHandler;
    /**
     * Set by connectDevice and cleared in onDestroy.
     */
    Boolean connectPending = false;

    /**
     * The share methods below call this directly, so they need the service binding to have
     * connected first.
     */
    ShareService shareService;

    /**
     * True between the first Back press and the exitHandler message; a second Back while it is
     * true exits the app.
     */
    boolean isExitPending;

    ImageView logoImage;

    /** 广播接收者，接收推送通知. */
    private BroadcastReceiver noteReceiver = new PushNoteReceiver(MainActivity.this);

    /** metric corresponding scale */
    double metricScale = 1.0;

    /**
     * bleHandler is built here rather than in onCreate, so it exists as soon as the activity
     * object does.
     */
    public MainActivity() {
        Boolean.valueOf(false);
        this.bleHandler = new BluetoothMessageHandler(this);
    }

    /** 查询车辆激活状态；设备未应答时通知 bleHandler. */
    static void checkCarActivation(final MainActivity activity) {
        // Makes up to five tries on one response slot, each with a timeout argument of 1000; a
        // null reply means the try got no answer. The first reply ends the loop. A first header
        // byte of 1 starts the optional car sync and the success path. Any other value opens
        // ActivateActivity, but only if the prompt flag is set or the network is up. Both branches
        // are posted to bleHandler so that their UI work leaves the calling thread.
        boolean answered = false;
        BlePacket request = new BlePacket();
        request.type = 8;
        request.command = AppConstants.activationQueryId;
        request.mode = 5;
        request.state = AppConstants.Channel.SECONDARY;
        int slot = activity.bleManager.addResponseSlot();
        for (int attempt = 0; attempt < 5; attempt++) {
            BlePacket response = activity.bleManager.awaitReply(slot, request, 1000);
            if (response == null) {
                continue;
            }
            answered = true;
            // Only the first reply is judged; later tries are not made once any packet has
            // arrived.
            if (response.header[0] == 1) {
                // posted behind message 1 (requestCarInfo), which names the car that the sync stores
                activity.bleHandler.post(new Runnable() {
                    public void run() {
                        if (AppConstants.isSyncEnabled) {
                            CarSyncManager.getInstance().start(activity);
                        }
                        notifyConnectSuccess(activity);
                    }
                });
            } else if (AppConstants.isActivationPromptEnabled || HttpUtil.isNetworkAvailable(activity)) {
                // posted behind message 1 (requestCarInfo), which builds carData on the main thread
                activity.bleHandler.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(activity, ActivateActivity.class);
                        intent.putExtra("carData", activity.carData);
                        intent.putExtra("sn", activity.activationData);
                        activity.startActivity(intent);
                    }
                });
            }
            // Any reply ends the tries, even when neither branch posts anything; in that case no
            // message 6 follows either.
            break;
        }
        // Removed after the loop whether or not a reply came, so each call frees the slot it took.
        activity.bleManager.removeResponseSlot(slot);
        // answered stays false only when all five tries returned null.
        if (!answered) {
            activity.bleHandler.sendEmptyMessage(6);
        }
    }

    /** 读取设备信息；应答经 bleHandler 消息 1 建立 carData（同 SearchDevicesActivity.sendInfoQuery）. */
    static void requestCarInfo(MainActivity activity) {
        // Up to three tries, with the loop condition stopping at the first non-null reply. Only a
        // reply is forwarded, as message 1 with the packet as its obj. When all three tries fail
        // nothing is sent, whereas the other two request helpers send message 6.
        BlePacket request = new BlePacket();
        request.type = 8;
        request.command = 257229076;
        request.mode = 5;
        request.state = AppConstants.Channel.SECONDARY;
        request.header[0] = 33;
        request.header[3] = 2;
        int slot = activity.bleManager.addResponseSlot();
        BlePacket response = null;
        for (int attempt = 0; attempt < 3 && response == null; attempt++) {
            response = activity.bleManager.awaitReply(slot, request, 2000);
        }
        activity.bleManager.removeResponseSlot(slot);
        if (response != null) {
            activity.bleHandler.obtainMessage(1, response).sendToTarget();
        }
    }

    /**
     * activity.carData must already hold the car, because its name goes into the sticky event.
     * State 3 is posted here and state 0 by the failure branch of
     * onEventMainThread(BleconnectMsg), and each sticky post replaces the earlier sticky
     * SCVConnectEvent.
     */
    static void notifyConnectSuccess(MainActivity activity) {
        activity.carFragment.showConnectSuccess();
        // the car-control notification for the car the link stored
        activity.startService(new Intent(activity, NotificationService.class));
        // the link as it stands, for the notification (sticky: it starts after this)
        EventBus.getDefault().postSticky(new SCVConnectEvent(3, activity.carData.getCarName()));
    }

    /**
     * Makes the panel visible first, then slides missionDoneLayout down from one of its own
     * heights above its place (fromY -1.0 of itself) into place over 500 ms. The overshoot of 3.0
     * carries it past the end before it settles back; hideMissionPanel moves it out again.
     */
    static void showMissionPanel(MainActivity activity) {
        activity.missionDonePanel.setVisibility(View.VISIBLE);
        TranslateAnimation missionShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        missionShowAnim.setDuration(500);
        missionShowAnim.setInterpolator(new OvershootInterpolator(3.0f));
        missionShowAnim.setAnimationListener(new ShowAnimationListener(activity));
        activity.missionDoneLayout.startAnimation(missionShowAnim);
    }

    /** 读取车辆信息；第二次请求的应答写入当前车辆数据. */
    static void requestCarMileage(MainActivity activity) {
        // The first request is the same info query as requestCarInfo, but its reply goes out as
        // message 12. Then a second query on the primary channel is sent on a fresh slot. For that
        // second query, the first reply ends its retries even when it has no payload, and only a
        // payload updates the car. If three tries of the first query bring no answer, message 6 is
        // sent; silence on the second query sends nothing.
        boolean answered = false;
        BlePacket request = new BlePacket();
        request.type = 8;
        request.command = 257229076;
        request.mode = 5;
        request.state = AppConstants.Channel.SECONDARY;
        request.header[0] = 33;
        request.header[1] = 0;
        request.header[2] = 0;
        request.header[3] = 2;
        request.header[4] = 0;
        request.header[5] = 0;
        request.header[6] = 0;
        request.header[7] = 0;
        int slot = activity.bleManager.addResponseSlot();
        for (int attempt = 0; attempt < 3; attempt++) {
            BlePacket response = activity.bleManager.awaitReply(slot, request, 2000);
            if (response != null) {
                answered = true;
                // The reply is handed on before the second query starts, so message 12 can be
                // handled while this thread keeps waiting.
                activity.bleHandler.obtainMessage(12, response).sendToTarget();
                BlePacket mileageRequest = new BlePacket();
                mileageRequest.type = 8;
                mileageRequest.command = 257229106;
                mileageRequest.mode = 5;
                mileageRequest.state = AppConstants.Channel.PRIMARY;
                mileageRequest.header[0] = -128;
                mileageRequest.header[1] = 1;
                mileageRequest.header[2] = 0;
                mileageRequest.header[3] = 0;
                mileageRequest.header[4] = 0;
                mileageRequest.header[5] = 0;
                mileageRequest.header[6] = 0;
                mileageRequest.header[7] = 0;
                int mileageSlot = activity.bleManager.addResponseSlot();
                for (int retry = 0; retry < 3; retry++) {
                    BlePacket mileageResponse = activity.bleManager.awaitReply(mileageSlot, mileageRequest, 2000);
                    if (mileageResponse == null) {
                        continue;
                    }
                    if (mileageResponse.payload != null) {
                        CarData currentCar = MyApplicationLike.getInstance().getCarData();
                        // Total mileage is the bytesToInt result for argument 4 divided by 100000;
                        // for example, a raw 12345678 gives 123.45678.
                        currentCar.setTotalMileage((float) (AppConstants.bytesToInt(4, mileageResponse.payload) / 100000.0));
                        // Speed is the bytesToInt result for argument 8 times 2.7778 over 100; a
                        // raw 3600 gives 100.0008.
                        currentCar.setSpeed((float) (AppConstants.bytesToInt(8, mileageResponse.payload) * 2.7778 / 100.0));
                    }
                    break;
                }
                activity.bleManager.removeResponseSlot(mileageSlot);
                // Leaving the outer loop here keeps a later attempt from sending the first query
                // again after it has been answered.
                break;
            }
        }
        activity.bleManager.removeResponseSlot(slot);
        if (!answered) {
            activity.bleHandler.sendEmptyMessage(6);
        }
    }

    /**
     * Checks readable, then writable, then connected. The first check that fails tears the link
     * down with disconnect and close and shows its own message, and the later checks are skipped.
     * When all three pass, nothing happens.
     */
    static void checkBleServices(MainActivity activity) {
        if (!activity.bleManager.isReadable()) {
            activity.bleManager.disconnect();
            activity.bleManager.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_fail, Toast.LENGTH_LONG).show();
            Toast.makeText(activity, R.string.bluetooth_receive_service_fail, Toast.LENGTH_SHORT).show();
        } else if (!activity.bleManager.isWritable()) {
            activity.bleManager.disconnect();
            activity.bleManager.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_error, Toast.LENGTH_LONG).show();
            Toast.makeText(activity, R.string.bluetooth_receive_service_error, Toast.LENGTH_SHORT).show();
        } else if (!activity.bleManager.isConnected()) {
            activity.bleManager.disconnect();
            activity.bleManager.close();
            Toast.makeText(activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested first through MainPermissions; a denial of the storage, audio
        // or camera set only shows a toast in onStoragePermissionDenied, so the setup below goes
        // on either way.
        MainPermissions.requestStoragePermissions(this);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The platform's status_bar_height dimen gives the height in pixels; an id of 0 means it
        // was not found, and the stored height is then 0.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0)
            AppConstants.statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        else
            AppConstants.statusBarHeight = 0;
        AppConstants.appLaunched = true;
        MyApplicationLike.getInstance();
        getIntent().getBooleanExtra("isChina", false);

        // The message socket is created only for a logged-in user, meaning a non-empty token, and
        // it is opened only if it is not already connected.
        if (AppConstants.token != null && !AppConstants.token.equals("")) {
            MyApplicationLike.getInstance().CreateSocket();
            if (!MyApplicationLike.getInstance().sc.isConnected()) {
                MyApplicationLike.getInstance().OpenSocketToReceiveMessage();
            }
        }
        setContentView(R.layout.activity_main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        gson = new Gson();

        PushSettings.enableDebugMode(this.getApplicationContext(), true);
        PushManager.startWork(this.getApplicationContext(), 0, ByteUtils.getMetaData(this, "api_key"));
        tabGroup = (RadioGroup) this.findViewById(R.id.main_tab_group);
        mainContainer = (RelativeLayout) this.findViewById(R.id.main_ly);

        momentRadio = (RadioButton) this.findViewById(R.id.radio_moment);
        momentRadio.setOnClickListener(this);
        discoverRadio = (RadioButton) this.findViewById(R.id.radio_discover);
        discoverRadio.setOnClickListener(this);
        shopRadio = (RadioButton) this.findViewById(R.id.radio_shop);
        carRadio = (RadioButton) this.findViewById(R.id.radio_car);
        myRadio = (RadioButton) this.findViewById(R.id.radio_my);
        playImage = (ImageView) this.findViewById(R.id.v_play);
        gameImage = (ImageView) this.findViewById(R.id.v_game);
        shopImage = (ImageView) this.findViewById(R.id.iv_shop);
        this.findViewById(R.id.v_route);
        logoImage = (ImageView) this.findViewById(R.id.logo);
        sessionStore = new GameDataPreferences(this, AppConstants.token);

        // The game marker is set only for a user with a non-empty id; isFirstInGame chooses
        // between visible and gone, and tapping the discover tab hides it again in onClick.
        if (null != userData && null != userData.getUserId() && !"".equals(userData.getUserId())) {
            if (sessionStore.isFirstInGame("GameMapActivity")) {
                gameImage.setVisibility(View.VISIBLE);
            } else {
                gameImage.setVisibility(View.GONE);
            }
        }

        // With the shop tab and its marker hidden, four slots remain. This must happen before
        // titleAnimator is built, because that formula divides by it.
        tabSlotCount = 4;
        shopRadio.setVisibility(View.GONE);
        shopImage.setVisibility(View.GONE);
        statusImage = (ImageView) this.findViewById(R.id.v_car);
        mainLayout = (LinearLayout) this.findViewById(R.id.main_linearlayout);
        carRadio.setOnTouchListener(new DoubleTapListener(uiHandler));
        mailGroup = (LinearLayout) this.findViewById(R.id.ll_mail_group);
        mainDivider = this.findViewById(R.id.v_main_divider);
        missionDoneLayout = (LinearLayout) this.findViewById(R.id.ll_main_misson_done);
        missionCloseImage = (ImageView) this.findViewById(R.id.iv_main_misson_close_done);
        missionDonePanel = (RelativeLayout) this.findViewById(R.id.rl_main_misson_done);
        missionDoneButton = (Button) this.findViewById(R.id.bt_main_misson_done);
        missionTaskNames = (TextView) this.findViewById(R.id.tv_main_misson_tasknames_done);
        missionCloseImage.setOnClickListener(this);
        missionDoneButton.setOnClickListener(this);

        // Index 3 is outside 0 to 2, so this first clears the status bar colour;
        // updateStatusBar(selectedTab) below then sets the car tab's colour.
        updateStatusBar(3);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // The moment tab starts shrunk and shifted down, and fillAfter keeps it that way.
        // animateTabSwitch(0, 2) below then restores index 0 with modes 3 and 4 and shrinks the
        // car tab.
        Animation fadeOutAnimation = createTabAnimation(1, 500);
        Animation shiftUpAnimation = createTabAnimation(2, 500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.addAnimation(shiftUpAnimation);
        animationSet.setFillAfter(true);
        momentRadio.startAnimation(animationSet);

        Drawable logoDrawable = getResources().getDrawable(R.drawable.inmotion_logo);
        logoWidth = logoDrawable.getIntrinsicWidth();
        // Target x of the logo's left edge: half the spare room in one slot plus selectedTab whole
        // slots, in integer pixels. With screenWidth 1080, 4 slots and a 100 px logo, a slot is
        // 270 px and (270 - 100) / 2 = 85. Adding 2 * 270 gives 625, which centres the logo over
        // the car tab.
        titleAnimator = ValueAnimator.ofFloat(0, (screenWidth / tabSlotCount - logoWidth) / 2 + selectedTab
                * (screenWidth / tabSlotCount));
        titleAnimator.setTarget(logoImage);
        titleAnimator.setDuration(animationDuration);
        titleAnimator.addUpdateListener(new HeaderAnimatorListener(this));
        titleAnimator.start();

        // previousTab is updated only after the switch starts, since animateTabSwitch needs both
        // the old and the new index; the next switch starts from this tab.
        animateTabSwitch(previousTab, selectedTab);
        previousTab = selectedTab;
        // Besides the colour, index 2 starts scanning when bleManager exists; bleManager is null
        // here unless initBluetooth has already run, so at this point normally only the colour
        // changes.
        updateStatusBar(selectedTab);

        // carFragment is not assigned in onCreate itself, so every handler below that calls it
        // directly depends on this task having set it.
        new InitFragmentsTask(this).execute();

        noteImage = (ImageView) this.findViewById(R.id.noteImageView);

        uiHandler.sendEmptyMessage(0);

        // 注册推送消息监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bralatix.ble.push.note.main");
        // Registered here and unregistered in onDestroy; push broadcasts with this action reach
        // noteReceiver.
        registerReceiver(noteReceiver, filter);

        dialogWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        updateChecker = new AppUpdateDialog(this);
        checkUpdateUrl = getIntent().getStringExtra("checkUpdateUrl");
        description = getIntent().getStringExtra("description");
        // Only a launch intent that carries an update URL triggers message 2 here; later updates
        // arrive as UpdateMessage events.
        if (checkUpdateUrl != null) uiHandler.sendEmptyMessage(2);

        Intent serviceIntent = new Intent(this, ShareService.class);
        // BIND_AUTO_CREATE creates ShareService if it is not running. shareService is not set
        // here, so the share methods rely on shareConnection having connected.
        bindService(serviceIntent, shareConnection, Context.BIND_AUTO_CREATE);

        // 如果没有登录，跳转至登录页面。
        if (AppConstants.token == null || AppConstants.token.equals("")) {
            // Without a token, the login screen is started on top, but the setup here still
            // finishes so the tabs exist when the user comes back.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
        // Listens for the "shareService" action; ShareRefreshReceiver decides which of those
        // broadcasts it acts on.
        shareReceiver = new ShareRefreshReceiver();
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("shareService");
        registerReceiver(shareReceiver, shareFilter);
        final UserData user = AppConstants.currentUser;
        // The scale factor depends on the user's metric. KM keeps 1.0 and MILE uses 0.62, so a
        // distance of 10 scales to 6.2. A missing user or metric leaves 1.0.
        if (user != null && user.getMetric() != null)
            if (user.getMetric() == AppConstants.Metric.KM)
                metricScale = 1.0;
            else if (user.getMetric() == AppConstants.Metric.MILE)
                metricScale = 0.62;

    }

    /**
     * On coming back from another activity, the user info, check-in and unread count are requested
     * again. Each request gets a fresh encoded token built from the stored token plus the current
     * timestamp. Each call sits in its own try, so one that throws does not skip the rest.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String localToken = AppConstants.token;

        if (!"".equals(localToken)) {
            HashMap<String, String> userinfoParams = new HashMap<String, String>();
            userinfoParams.put("token",
                    TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            try {
                HttpUtil.getForm(ApiUrls.userInfoUrl, userinfoParams, new UserInfoCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, String> checkin = new HashMap<String, String>();
            checkin.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            try {
                HttpUtil.getForm(ApiUrls.checkInUrl, checkin, new CheckInCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, String> unreadReq = new HashMap<String, String>();
            unreadReq.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            try {
                HttpUtil.getForm(ApiUrls.unreadCountUrl, unreadReq, new UnReadCountCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset to null on every resume.
        MyApplicationLike.getInstance().mCourseTagList = null;
        updateStatusBar(selectedTab);
        String localToken = AppConstants.token;

        if (localToken != null && !localToken.equals("")) {
            // The socket is created if it is missing, then reopened whenever it is not connected,
            // so a link lost while paused is opened again on resume.
            if (MyApplicationLike.getInstance().sc == null) MyApplicationLike.getInstance().CreateSocket();
            if (!MyApplicationLike.getInstance().sc.isConnected()) MyApplicationLike.getInstance().OpenSocketToReceiveMessage();
            // 更新任务列表和勋章列表
            UserDataRequester.fetchHonorList(gson);
            UserDataRequester.fetchTaskList(gson);
            // 请求未完成任务详情
            HashMap<String, String> taskReq = new HashMap<String, String>();
            taskReq.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));

            try {
                HttpUtil.getForm(ApiUrls.unreadTaskUrl, taskReq, new UnreadTaskCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With Bluetooth active, scanning stops when the screen is left; on return, updateStatusBar in
     * onResume starts it again for the car tab if no device is connected.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AppConstants.isBluetoothActivate) setScanning(false);
    }

    /**
     * Stores the new update URL and text and sends uiHandler message 2, the same path as a launch
     * intent with checkUpdateUrl; exceptions are dropped.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateMessage data) {
        try {
            checkUpdateUrl = data.getCheckUpdateUrl();
            description = data.getDescription();
            uiHandler.sendEmptyMessage(2);
        } catch (Exception e) {
        }
    }

    /**
     * Type 0 shows the failure and posts a sticky state 0 with no name. Type 1 starts
     * ConnectWaitTask on a new thread, keeping the wait off the main thread. Type 2 closes the
     * link, clears the current car and shows the break. Types 3 and 4 hide and show the speed
     * fragment's function panel. Any other type is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleconnectMsg data) {
        switch (data.getType()) {
            case 0:
                carFragment.showConnectFail();
                EventBus.getDefault().postSticky(new SCVConnectEvent(0, null));
                break;
            case 1:
                new Thread(new ConnectWaitTask(this)).start();
                break;
            case 2:// 断连时需要关闭蓝牙service和相应页面
                bleManager.disconnect();
                bleManager.close();
                MyApplicationLike.getInstance().setCarData(null);
                carFragment.showConnectBreak();
                break;
            case 3:
                CarSpeedFragment.hideFunctionPanel(carFragment.speedFragment);
                break;
            case 4:
                CarSpeedFragment.showFunctionPanel(carFragment.speedFragment);
                break;
            default:
                break;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(K5Message data) {
        data.getMessage().toString();
    }

    /**
     * Type 1 shows the note marker only for a logged-in user, and any other type hides it. A null
     * token throws inside the try and is dropped, which leaves the marker as it was.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoteMessageEvent data) {
        try {
            if (data.getType() == 1) {
                if (!AppConstants.token.equals(""))
                    noteImage.setVisibility(View.VISIBLE);
            } else {
                noteImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as the note marker, applied to the club marker playImage.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClubNewMessageEvent data) {
        try {
            if (data.getType() == 1) {
                if (!AppConstants.token.equals("")) playImage.setVisibility(View.VISIBLE);
            } else {
                playImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tabs 0 to 2 get the application's colour and alpha on the status bar, and any other index
     * clears it. Tab 2, the car tab, also starts an LE scan when bleManager exists,
     * isBluetoothSupported holds and no device is connected.
     */
    final void updateStatusBar(int index) {
        if (index == 0 || index == 1 || index == 2)
            ByteUtils.setStatusBarColor(this, MyApplicationLike.getInstance().color, MyApplicationLike.getInstance().alpha);
        else
            ByteUtils.clearStatusBarColor(this);

        if (index == 2 && null != bleManager && bleManager.isBluetoothSupported()) {
            if (!bleManager.isConnected()) setScanning(true);
        }
    }

    /**
     * The first Back press shows the quit hint and sets isExitPending, and exitHandler gets
     * message 0 after 2000 ms. A second Back while the flag is still true stops CarDataService,
     * brings up the home screen and ends the process with System.exit. Other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExitPending) {
                isExitPending = true;
                Toast.makeText(this.getApplicationContext(), getString(R.string.src_quitapp), Toast.LENGTH_SHORT).show();
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                stopService(new Intent(this, CarDataService.class));
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                System.exit(0); // 完全退出应用
            }
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 8 bits of the request code are compared, so codes that came through a
        // support fragment, carrying extra high bits, still match. Code 1 with OK starts screen
        // recording in the speed fragment. Code 2 is the enable-Bluetooth request from
        // initBluetooth: cancel does nothing, and OK clears the device list and goes on as
        // initBluetooth would.
        if ((requestCode & 0xFF) == 1
                && resultCode == Activity.RESULT_OK) {
            if (carFragment != null && carFragment.speedFragment != null) {
                carFragment.speedFragment.startScreenRecord(resultCode, data);
            }
        } else if ((requestCode & 0xFF) == 2
                && resultCode == Activity.RESULT_CANCELED) {
            //
        } else if ((requestCode & 0xFF) == 2
                && resultCode == Activity.RESULT_OK) {
            if (null != carSearchAdapter) carSearchAdapter.notifyDataSetChanged();
            scannedDevices.clear();
            // From Build.VERSION_CODES.M on, the scan waits for the location permission; on older
            // versions it starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MainPermissions.requestLocationPermissions(MainActivity.this);
            } else {
                setScanning(true);
            }
        }

    }

    /**
     * A new intent to this activity sends the flow through LoadActivity and ends this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent loadIntent = new Intent(MainActivity.this, LoadActivity.class);
        startActivity(loadIntent);
        new StringBuilder("add fragment 2 ").append(hashCode());
        finish();
    }

    /**
     * Teardown mirrors onCreate: EventBus, the share binding and both receivers. With Bluetooth
     * active, it also clears the pending flag, drops the link, clears the response slots and
     * forgets the stored device.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (serviceBound) {
            unbindService(shareConnection);
            serviceBound = false;
        }
        unregisterReceiver(shareReceiver);
        // 删除推送消息监听器
        unregisterReceiver(noteReceiver);
        if (AppConstants.isBluetoothActivate) {
            connectPending = false;
            Boolean.valueOf(false);
            BleManager.getInstance().disconnect();
            BleManager.getInstance().clearResponseSlots();
            AppConstants.connectedDevice = null;
        }
    }

    private ShareRefreshReceiver shareReceiver;

    /**
     * Acts only on broadcasts whose extras hold "refresh". refreshShare and setShareFlag send the
     * same action with only "type" and "flag" extras, so their own broadcasts do not trigger it.
     */
    final class ShareRefreshReceiver extends BroadcastReceiver {

        private MainActivity owner = MainActivity.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getExtras().containsKey("refresh")) {
                owner.stopShareService();
            }
        }

    }

    /**
     * Passed to bindService in onCreate and to unbindService in onDestroy.
     */
    private ServiceConnection shareConnection = new ShareServiceConnection(this);

    /**
     * Needs shareService to be bound. After uploadPending, it broadcasts type 5 on the
     * "shareService" action for the other listeners of that action.
     */
    public final void refreshShare() {
        shareService.uploadPending();
        Intent intent = new Intent();
        intent.setAction("shareService");
        intent.putExtra("type", 5);
        sendBroadcast(intent);
    }

    public final void stopShareService() {
        shareService.loadAndUpload();

    }

    /**
     * Removes the share tasks of the given group, then broadcasts type 4 with that group as
     * "flag".
     */
    public final void setShareFlag(int group) {
        shareService.removeTasksByFlag(group);
        Intent intent = new Intent();
        intent.setAction("shareService");
        intent.putExtra("type", 4);
        intent.putExtra("flag", group);
        sendBroadcast(intent);

    }

    /**
     * Tapping the moment tab again refreshes its current child, and the discover tab clears the
     * game marker. The close icon and the done button both hide the mission panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_moment:
                if (null != momentFragment) {
                    momentFragment.refreshCurrentChild();
                }
                break;
            case R.id.radio_discover:
                gameImage.setVisibility(View.GONE);
                break;
            case R.id.iv_main_misson_close_done:
                hideMissionPanel();
                break;
            case R.id.bt_main_misson_done:
                hideMissionPanel();
                break;
        }
    }

    /**
     * Slides missionDoneLayout from its place down by one parent height in 300 ms at a steady
     * rate; HideAnimationListener receives the end of the move.
     */
    private void hideMissionPanel() {
        TranslateAnimation missionCloseAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
        missionCloseAnim.setDuration(300);
        missionCloseAnim.setInterpolator(new LinearInterpolator());
        missionCloseAnim.setRepeatCount(0);
        missionCloseAnim.setAnimationListener(new HideAnimationListener(this));
        missionDoneLayout.startAnimation(missionCloseAnim);
    }

    /**
     * Results are forwarded to MainPermissions after the superclass has seen them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_location_deny),
                Toast.LENGTH_SHORT).show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA})
    final void onStoragePermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_deny),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the tab container, the divider and the car fragment's indicator, so carFragment must
     * already be set; showMainUi undoes each step.
     */
    public final void hideMainUi() {
        mainContainer.setVisibility(View.GONE);
        mainLayout.setSystemUiVisibility(View.INVISIBLE);
        carFragment.hideIndicator();
        mainDivider.setVisibility(View.GONE);
    }

    public final void showMainUi() {
        mainContainer.setVisibility(View.VISIBLE);
        mainLayout.setSystemUiVisibility(View.VISIBLE);
        mainDivider.setVisibility(View.VISIBLE);
        carFragment.showIndicator();
    }

    /**
     * Uploads the statistics file named in the event, with a fresh token and a JSON "data" field
     * that holds only the serial number; UploadCallback receives the file name. Any exception
     * before or during the call is printed, and nothing is retried.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarStatistics event) {
        final String filename = event.getFname();
        String sn = event.getSn();
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();

        try {
            File mFile = new File(filename);
            params.put("token",
                    TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));

            json.put("sn", sn);
            params.put("data", json.toString());
            new StringBuilder().append(params.toString()).append(mFile.toString());
            HttpUtil.uploadFile(ApiUrls.carStatisticsUrl, params, "carStatisticsAttachmentFile", mFile,
                    new UploadCallback(filename));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every index from start to end inclusive, in either direction: start gets mode 1, end
     * gets mode 2, and each index between gets mode 3. For 0 to 2, that means restore 0, pulse 1,
     * shrink 2. When start equals end, only mode 1 runs on that tab, so mode 3, which divides by
     * the step, never sees a step of 0.
     */
    public final void animateTabSwitch(int start, int end) {
        int step = end - start;
        boolean forward = start < end;
        if (forward) {
            for (int i = start; i <= end; i += 1) {
                if (i == start) {
                    animateTab(1, i, step, start);
                } else if (i == end) {
                    animateTab(2, i, step, start);
                } else {
                    animateTab(3, i, step, start);
                }
            }
        } else {
            for (int i = start; i >= end; i -= 1) {
                if (i == start) {
                    animateTab(1, i, step, start);
                } else if (i == end) {
                    animateTab(2, i, step, start);
                } else {
                    animateTab(3, i, step, start);
                }
            }
        }
    }

    private void animateTab(int mode, int index, int step, int start) {
        if (mode == 1) { // restore the former tab
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(createTabAnimation(3, animationDuration));
            animationSet.addAnimation(createTabAnimation(4, animationDuration));
            animationSet.setFillAfter(true);
            getTabView(index).startAnimation(animationSet);
        } else if (mode == 2) { // shrink the selected tab
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(createTabAnimation(1, animationDuration));
            animationSet.addAnimation(createTabAnimation(2, animationDuration));
            animationSet.setFillAfter(true);
            getTabView(index).startAnimation(animationSet);
        } else { // tabs in between scale down and back up
            // Tabs farther from start pulse longer. From 0 to 3 the step is 3 and 500 / 3 = 166,
            // so index 1 shrinks and grows over 166 ms each and index 2 over 332 ms each; integer
            // division drops the remainder.
            int duration = (animationDuration / Math.abs(step)) * (Math.abs(index - start));
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.8f);
            shrinkAnimator.setDuration(duration);
            shrinkAnimator.setTarget(getTabView(index));
            ValueAnimator growAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
            growAnimator.setDuration(duration);
            growAnimator.setTarget(getTabView(index));
            shrinkAnimator.addUpdateListener(new TabScaleListener(this, index));
            growAnimator.addUpdateListener(new TabScaleAnimationListener(this, index));

            // play(grow).after(shrink) runs the 1.0 to 0.8 shrink first and the way back to 1.0
            // after it.
            animatorSet.play(shrinkAnimator);
            animatorSet.play(growAnimator).after(shrinkAnimator);
            animatorSet.start();
        }
    }

    /**
     * Modes 1 and 3 scale between 1.0 and 0.8 about a point 40% across and 80% down the view.
     * Modes 2 and 4 move the view down by 15% of its own height and back. Pairs 1+2 shrink a tab
     * and 3+4 restore it; the calls in this class pass only modes 1 to 4.
     */
    private static Animation createTabAnimation(int mode, int duration) {
        Animation scaleAnimation = null;
        switch (mode) {
            case 1:
                scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.4f,
                        Animation.RELATIVE_TO_SELF, 0.8f);
                break;
            case 2:
                scaleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.15f);
                break;
            case 3:
                scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.4f,
                        Animation.RELATIVE_TO_SELF, 0.8f);
                break;
            case 4:
                scaleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.15f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                break;
            default:
                break;
        }
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    /**
     * Maps tab indices 0 to 3 onto moment, discover, car and my; any other index gives null, and
     * the shop tab has no index.
     */
    public final View getTabView(int index) {
        RadioButton cache = null;
        switch (index + 1) {
            case 1:
                cache = momentRadio;
                break;
            case 2:
                cache = discoverRadio;
                break;
            case 3:
                cache = carRadio;
                break;
            case 4:
                cache = myRadio;
                break;
            default:
                break;
        }
        return cache;
    }

    /**
     * Sets up the scanning state and dialogs first, so they exist even when the adapter is null
     * and the method returns early. With Bluetooth off, it asks the user to turn it on under
     * request code 2, which onActivityResult continues. With it on and no link made or being made,
     * it goes to the location permission or straight to scanning.
     */
    public final void initBluetooth() {
        scannedDevices = new ArrayList<>();
        bleManager = BleManager.getInstance();
        bluetoothAdapter = bleManager.initAdapter(this);
        scannedDevices = new ArrayList<>();
        dialogWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        new PasswordInputDialog(this);
        locationDialog = new YesNoDialog(this);
        locationPermissionDialog = new ConfirmDialog(this);
        leScanCallback = new BleScanCallback(MainActivity.this);
        sessionStoreCopy = new GameDataPreferences(this, AppConstants.token);
        snRequest = new SnRequest();
        new IsCarActiveResponse();
        AppConstants.scanInProgress = false;
        if (null == bluetoothAdapter || null == bleManager) return;
        if (!bluetoothAdapter.isEnabled()) {
            // 让用户打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 2);
        } else {
            if (bleManager.isBluetoothSupported()
                    && !bleManager.isConnecting()
                    && !bleManager.isConnected()) {
                scannedDevices.clear();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MainPermissions.requestLocationPermissions(this);
                } else {
                    setScanning(true);
                }
            }
        }
    }

    /**
     * Runs once the location permission is held. If neither the GPS nor the network provider is
     * on, and the rationale dialog is not showing, it asks the user to open location settings. The
     * scan starts in every case, since setScanning comes after the if.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    final void checkLocationAndScan() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

        } else if (!locationPermissionDialog.isShowing()) {
            locationDialog.show();
            locationDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
            locationDialog.titleView.setText(R.string.bluetooth_need_location);
            locationDialog.setYesText();
            locationDialog.confirmView.setOnClickListener(new LocationSettingsListener(this));
            locationDialog.setNoText();
            locationDialog.cancelView.setOnClickListener(new LocationDenyListener(this));
        }
        setScanning(true);
    }

    /**
     * ACCESS_FINE/COARSE_LOCATION权限说明
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    final void showLocationRationale(final PermissionRequest request) {
        // The dialog is set up only when it is not already showing; PermissionConfirmListener
        // receives the pending request along with the activity.
        if (!locationPermissionDialog.isShowing()) {
            locationPermissionDialog.show();
            locationPermissionDialog.getWindow().setLayout(dialogWidth,
                    LayoutParams.WRAP_CONTENT);
            locationPermissionDialog.titleView.setText(R.string.bluetooth_need_location_permission);
            locationPermissionDialog.setConfirmText();
            locationPermissionDialog.confirmView
                    .setOnClickListener(new PermissionConfirmListener(this, request));
        }
    }

    /**
     * ACCESS_FINE/COARSE_LOCATION权限拒绝
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    final void showLocationDeniedToast() {
        Toast.makeText(this, R.string.bluetooth_need_location_permission_deny,
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Each call, whether start or stop, first empties the device list and refreshes the list
     * adapter, so a new scan begins from nothing. Without an adapter, only the list is cleared.
     */
    public final void setScanning(final boolean enable) {
        if (null != scannedDevices) {
            scannedDevices.clear();
            if (carSearchAdapter != null) carSearchAdapter.notifyDataSetChanged();
        }
        if (null != bluetoothAdapter) {
            if (enable) {
                bluetoothAdapter.startLeScan(leScanCallback);
            } else {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        }
    }

    /**
     * Records the start time, makes the device current in AppConstants and BleManager, and shows
     * the connecting state. Scanning stops, and any previous link and its listeners are removed
     * before connect is called. BleConnectWaitRunnable then waits on its own thread.
     */
    public final void connectDevice(BluetoothDevice device) {
        AppConstants.connectStartTime = System.currentTimeMillis();
        new StringBuilder().append("startConnectTime").append(AppConstants.connectStartTime).toString();
        selectedDevice = device;
        AppConstants.connectedDevice = selectedDevice;
        bleManager.setDevice(selectedDevice);
        connectPending = true;
        carFragment.showConnecting();
        this.setScanning(false);
        bleManager.disconnect();
        bleManager.close();
        bleManager.setConnectionListener(null);
        bleManager.setDataListener(null);
        bleManager.connect(selectedDevice);
        new Thread(new BleConnectWaitRunnable(this)).start();
    }

    /**
     * Landscape reloads the language, adds PassionFragment to fragment_container if it is not yet
     * added, and hides the main UI. Portrait reloads the language, removes it, shows carFragment
     * and drops the reference, so the next landscape builds a fresh one. commitAllowingStateLoss
     * lets these commits go through even after state has been saved. Any exception is dropped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当前为横屏
                applyLanguage();

                if (null == passionFragment) {
                    passionFragment = new PassionFragment();
                }
                synchronized (passionFragment) {
                    if (!passionFragment.isAdded()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, passionFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
                mainContainer.setVisibility(View.GONE);
                mainLayout.setSystemUiVisibility(View.INVISIBLE);
                mainDivider.setVisibility(View.GONE);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 当前为竖屏

                applyLanguage();

                synchronized (passionFragment) {
                    if (passionFragment.isAdded()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(passionFragment);
                        transaction.show(carFragment);
                        passionFragment = null;
                        transaction.commitAllowingStateLoss();
                    }
                }
                mainContainer.setVisibility(View.VISIBLE);
                mainLayout.setSystemUiVisibility(View.VISIBLE);
                mainDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads the stored language into AppConstants.languageType and sets the resource locale: each
     * named type gets its own locale, OTHER an empty one, and AUTO the device default. A value of
     * 0 that is not AUTO changes nothing, and any other unlisted value reapplies the current
     * configuration unchanged.
     */
    private void applyLanguage() {
        new AppPreferences(this).loadLanguage();
        int languageType = AppConstants.languageType;
        if (languageType != 0 && languageType != AppConstants.LanguageType.AUTO) {
            Configuration cfg = this.getResources().getConfiguration();
            if (languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) {
                cfg.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE) {
                cfg.locale = Locale.TRADITIONAL_CHINESE;
            } else if (languageType == AppConstants.LanguageType.ENGLISH) {
                cfg.locale = Locale.ENGLISH;
            } else if (languageType == AppConstants.LanguageType.KOREAN) {
                cfg.locale = Locale.KOREA;
            } else if (languageType == AppConstants.LanguageType.OTHER) {
                // An empty language and country make the root locale, so resources fall back to
                // their default folders.
                cfg.locale = new Locale("", "");
            }
            this.getResources().updateConfiguration(cfg, this.getResources().getDisplayMetrics());
        } else if (languageType == AppConstants.LanguageType.AUTO) {
            Configuration cfg = this.getResources().getConfiguration();
            cfg.locale = Locale.getDefault();
            this.getResources().updateConfiguration(cfg, this.getResources().getDisplayMetrics());
        }
    }

}
