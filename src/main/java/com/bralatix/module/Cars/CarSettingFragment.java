/*
 * Shows a vehicle's settings and writes changes back over BLE through the shared BleManager
 * instance. initView binds the views, sizes the top-speed range from the user's unit and the car's
 * model name, and hides rows per model. initViewWithActivity then submits a state query to a
 * thread pool that lives until onDestroyView. requestCarState sends a read packet and posts any
 * reply to the handler, and parseCarState decodes a state byte array into carData and the
 * controls. Seek-bar releases, mode buttons and light toggles send write packets, and the seek
 * bars and mode buttons refuse changes while carData reports a non-zero speed.
 */
package com.bralatix.module.Cars;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.MyCars.MotifyPasswordActivity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.module.Robot.RobotActivity;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CarSettingFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = CarSettingFragment.class.getSimpleName();
    private DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    private DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
    private Typeface typeface;//speedMax的字体
    /**
     * Progress captured at touch start when the car is moving; onProgressChanged snaps user drags
     * back to it, so the bar cannot leave this position during that touch.
     */
    private int savedProgress;//车速不为0时，触摸开始时记录的进度条位置
    /**
     * Application-wide car record, read once when the fragment is built; its model name selects
     * limits, layouts and commands, and its speed gates mode and seek-bar changes.
     */
    CarData carData = MyApplicationLike.getInstance().getCarData();
    /**
     * Captured at construction; when it or its metric is null, metricScale stays 1.0 and the unit
     * label keeps its layout text.
     */
    private UserData userData = AppConstants.currentUser;
    /**
     * 速度单位的换算倍数既公里转英里的换算倍数
     */
    double metricScale = 1.0;//默认公制
    /**
     * Top of the speed range; the max-speed seek bar runs from 0 to maxSpeed - minSpeed, so
     * progress p shows minSpeed + p.
     */
    int maxSpeed = 12;//默认12km/h
    /**
     * Both mode speeds are scaled by metricScale in initView and truncated toward zero, e.g. 12
     * km/h becomes (int) 7.44 = 7 in miles.
     */
    int rookieSpeed = 6;//新手模式下的速度
    int generalSpeed = 12;//普通模式下的速度
    /**
     * Scaled with the unit before being copied into maxSpeed for the matching model, e.g. 18
     * becomes 11 in miles.
     */
    private int maxSpeedBalance = 18;//130车型的最大速度
    private int maxSpeedD1 = 14;//121车型的最大速度
    /**
     * Bottom of the speed range and the value shown at progress 0; raised to 5 for model 121.
     */
    int minSpeed = 3;//速度调整-最小值
    /**
     * Raw speeds in the car's data are this many times the displayed unit, e.g. raw 12000 reads as
     * 12, and settings are multiplied back by it.
     */
    double speedDiv = 1000.0D;//速度计算除数
    BleManager bleConnection = BleManager.getInstance();
    /**
     * Created in initViewWithActivity, then shut down and nulled in onDestroyView; queryCarState
     * checks it for null.
     */
    private ExecutorService executor;
    Lock lock = new ReentrantLock();
    /**
     * Holds the first 8 bytes of the last parsed state, the part decoded as the serial number.
     */
    byte[] serialBytes;
    /**
     * Receives message 2 carrying a state reply from requestCarState, and message 6, posted 100 ms
     * after a mode write or a failed state request.
     */
    Handler handler = new BluetoothMessageHandler(this);
    /**
     * Reset at each touch start to true only when carData reports speed 0; it gates both progress
     * updates and the write on release.
     */
    private boolean trackingEnabled = true;//SeekBar是否可以调节
    private TextView speedMaxUnitText;
    TextView speedMaxText;
    SeekBar speedMaxSeekBar;
    TextView pedalText;
    SeekBar pedalSeekBar;
    Button rookieButton;
    Button generalButton;
    Button balanceButton;
    private SettingSeekBarListener seekBarListener;
    private LinearLayout modeLayout;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout modifyPasswordEntry;
    private LinearLayout firmwareUpgradeEntry;
    private LinearLayout robotLayout;
    private LinearLayout aboutSCVLayout;
    TextView softwareVersionText;
    TextView standbyText;
    SeekBar standbySeekBar;
    private LinearLayout pedalLayout;
    private LinearLayout standbyLayout;
    private LinearLayout modeRowLayout;
    private LinearLayout robotRowLayout;
    private LinearLayout autoLightLayout;
    ToggleButton autoLightToggle;
    RelativeLayout lightSwitchLayout;
    ToggleButton lightToggle;

    /**
     * Two-button mode row used instead of the three-button row for models 130 and 121.
     */
    Button rookieButtonD1;
    Button generalButtonD1;
    private LinearLayout modeLayoutD1;
    private LinearLayout firmwareUpgradeLayout;

    /**
     * Shown around the blocking mode writes of the two-button row.
     */
    private ProgressDialog progressDialog;

    @Override
    protected final void initView(View view) {
        // The layout is added before the lookups below, which all search the passed view.
        addContentView(R.layout.fragment_car_setting_for_c);
        //获取布局
        pedalLayout = (LinearLayout) view.findViewById(R.id.llayout_pedal);
        standbyLayout = (LinearLayout) view.findViewById(R.id.llayout_standby);
        modeRowLayout = (LinearLayout) view.findViewById(R.id.llayout_mode);
        robotRowLayout = (LinearLayout) view.findViewById(R.id.llayout_robot);
        autoLightLayout = (LinearLayout) view.findViewById(R.id.autoLightLinearLayout);
        autoLightToggle = (ToggleButton) view.findViewById(R.id.autoLightToggleButton);
        lightSwitchLayout = (RelativeLayout) view.findViewById(R.id.rl_light_switch);
        lightToggle = (ToggleButton) view.findViewById(R.id.lightToggleButton);
        autoLightToggle.setOnClickListener(this);
        lightToggle.setOnClickListener(this);
        speedMaxUnitText = (TextView) view.findViewById(R.id.speedMaxUnitTextView);
        //设置最大行驶速度
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        speedMaxText = (TextView) view.findViewById(R.id.speedMaxTextView);
        speedMaxSeekBar = (SeekBar) view.findViewById(R.id.speedMaxSeekBar);
        speedMaxText.setTypeface(typeface);
        //踏板设置
        pedalText = (TextView) view.findViewById(R.id.textview_pedal);
        pedalSeekBar = (SeekBar) view.findViewById(R.id.seekbar_pedal);
        pedalText.setTypeface(typeface);

        //软件版本号
        softwareVersionText = (TextView) view.findViewById(R.id.tv_software_version);
        //待机时间
        standbyText = (TextView) view.findViewById(R.id.textview_standby);
        standbySeekBar = (SeekBar) view.findViewById(R.id.seekbar_standby);
        standbyText.setTypeface(typeface);

        // A single listener serves all three bars and tells them apart by identity.
        seekBarListener = new SettingSeekBarListener();
        speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
        pedalSeekBar.setOnSeekBarChangeListener(seekBarListener);
        standbySeekBar.setOnSeekBarChangeListener(seekBarListener);
        //设置模式按钮
        rookieButton = (Button) view.findViewById(R.id.button_mode_rookie);
        generalButton = (Button) view.findViewById(R.id.button_mode_general);
        balanceButton = (Button) view.findViewById(R.id.button_mode_balance);
        modeLayout = (LinearLayout)view.findViewById(R.id.linearLayout_mode);
        rookieButton.setOnClickListener(this);
        generalButton.setOnClickListener(this);
        balanceButton.setOnClickListener(this);
        rookieButtonD1 = (Button) view.findViewById(R.id.button_mode_rookie_d1);
        generalButtonD1 = (Button) view.findViewById(R.id.button_mode_general_d1);
        modeLayoutD1 = (LinearLayout)view.findViewById(R.id.linearLayout_mode_d1);
        rookieButtonD1.setOnClickListener(this);
        generalButtonD1.setOnClickListener(this);
        //修改密码
        modifyPasswordEntry = (LinearLayout) view.findViewById(R.id.modifyPasswordLinearLayout);
        modifyPasswordLayout = (LinearLayout) view.findViewById(R.id.modifyPasswordLayout);

        modifyPasswordEntry.setOnClickListener(this);
        //关于SCV
        aboutSCVLayout = (LinearLayout) view.findViewById(R.id.aboutSCVLinearLayout);
        aboutSCVLayout.setOnClickListener(this);
        //软件固件升级
        firmwareUpgradeEntry = (LinearLayout) view.findViewById(R.id.firmwareUpgradeLinearLayout);
        firmwareUpgradeLayout = (LinearLayout) view.findViewById(R.id.firmwareUpgradeLayout);
        firmwareUpgradeEntry.setOnClickListener(this);

        //机器人
        robotLayout = (LinearLayout) view.findViewById(R.id.robotLinearLayout);
        robotLayout.setOnClickListener(this);

        //设置单位
        if (null != userData && userData.getMetric() != null) {
            if (userData.getMetric() == AppConstants.Metric.KM) {
                metricScale = 1D;
                speedMaxUnitText.setText("km/h");
            } else if (userData.getMetric() == AppConstants.Metric.MILE) {
                metricScale = 0.62D;
                speedMaxUnitText.setText("mi/h");
            }
        }
        // Scaling must come before the model branch, since that branch copies maxSpeedBalance and
        // maxSpeedD1 into generalSpeed and maxSpeed. The casts truncate: in miles 6, 12, 18 and 14
        // become 3, 7, 11 and 8.
        rookieSpeed = (int) (rookieSpeed * metricScale);
        generalSpeed = (int) (generalSpeed * metricScale);
        maxSpeedBalance = (int) (maxSpeedBalance * metricScale);
        maxSpeedD1 = (int) (maxSpeedD1 * metricScale);
        //初始化SeekBar
        if ("130".equals(carData.getModelName())) {
            rookieSpeed = 10;
            generalSpeed = maxSpeedBalance;
            maxSpeed = maxSpeedBalance;
            speedMaxSeekBar.setMax(maxSpeed - minSpeed);
        } else if ("121".equals(carData.getModelName())) {
            rookieSpeed = 10;
            generalSpeed = maxSpeedD1;
            maxSpeed = maxSpeedD1;
            minSpeed = 5;
            speedMaxSeekBar.setMax(maxSpeed - minSpeed);
        } else {
            maxSpeed = generalSpeed;
            speedMaxSeekBar.setMax(maxSpeed - minSpeed);
        }
        //根据车型设置显示布局
        if ("170".equals(carData.getModelName())) {
            standbyLayout.setVisibility(View.GONE);
            modeRowLayout.setVisibility(View.GONE);
        } else if ("130".equals(carData.getModelName())) {
            pedalLayout.setVisibility(View.GONE);
            standbyLayout.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);
            modeLayoutD1.setVisibility(View.VISIBLE);
            robotRowLayout.setVisibility(View.GONE);
            firmwareUpgradeLayout.setVisibility(View.GONE);
            autoLightLayout.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.GONE);
        } else if ("121".equals(carData.getModelName())) {
            pedalLayout.setVisibility(View.GONE);
            standbyLayout.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);
            modeLayoutD1.setVisibility(View.VISIBLE);
            robotRowLayout.setVisibility(View.GONE);
            firmwareUpgradeLayout.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.GONE);
        } else {
            robotRowLayout.setVisibility(View.GONE);
        }
        // Runs after the model branch, so the password row is hidden for every model.
        modifyPasswordLayout.setVisibility(View.GONE);
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // The executor exists only between this call and onDestroyView. queryCarState does nothing
        // while it is null, so the first request is queued here, after it is made.
        executor = Executors.newCachedThreadPool();
        //请求车状态
        queryCarState();
        // The dialog is used only by the two-button mode handlers in onClick, which run later on
        // user clicks.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.transmitting));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start of the fragment, including returns from the activities launched in
        // onClick.
        AppConstants.needReconnect = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending response slots are dropped with the view. The pool is shut down and nulled so
        // later queryCarState calls do nothing; shutdown lets an already running task finish.
        bleConnection.clearResponseSlots();
        if (null != executor) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Submits a fresh LockedCarSyncRunnable only when the link is up and the pool exists;
     * otherwise the request is dropped silently, with no retry.
     */
    public final void queryCarState() {
        if (bleConnection.isConnected()) {
            if (executor != null) {
                executor.execute(new LockedCarSyncRunnable(this));
            }
        }
    }

    /**
     * Builds a write packet whose fifth header byte carries modeByte (6, 7 or 15 for the three
     * modes, 11 or 12 for the light) and sends it without waiting for a reply. After a write it
     * schedules message 6 on the handler 100 ms later; when disconnected it only shows a toast.
     */
    private void sendModeCommand(byte modeByte) {
        BlePacket modePacket = new BlePacket();
        modePacket.type = 8;
        modePacket.command = 257229078;
        modePacket.mode = 5;
        modePacket.header[0] = (byte) 0xb2;
        modePacket.header[1] = (byte) 0x00;
        modePacket.header[2] = (byte) 0x00;
        modePacket.header[3] = (byte) 0x00;
        modePacket.header[4] = modeByte;
        modePacket.header[5] = (byte) 0x00;
        modePacket.header[6] = (byte) 0x00;
        modePacket.header[7] = (byte) 0x00;
        modePacket.state = AppConstants.CommandType.WRITE;
        if (bleConnection.isConnected()) {
            bleConnection.writeMessage(modePacket);
            handler.sendEmptyMessageDelayed(6, 100);
        } else {
            Toast.makeText(getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Mode buttons check the link first, then refuse while the car moves. The three-button
        // handlers update carData and the highlight as soon as the packet is written, without any
        // reply from the car.
        if (v == rookieButton) {
            //新手模式
            if (!bleConnection.isConnected()) {
                Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() != 0) {
                Toast.makeText(getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            } else {
                sendModeCommand((byte) 6);

                carData.setSensorConfig(AppConstants.CarMode.rookie);
                // The selected button gets a red background and white text; the other two lose
                // their background and get red text, the same scheme parseCarState applies.
                rookieButton.setBackgroundResource(R.color.red);//背景色
                generalButton.setBackground(null);
                balanceButton.setBackground(null);
                rookieButton.setTextColor(getResources().getColor(R.color.white));//字体颜色
                generalButton.setTextColor(getResources().getColor(R.color.red));
                balanceButton.setTextColor(getResources().getColor(R.color.red));
            }
        } else if (v == generalButton) {
            //普通模式
            if (!bleConnection.isConnected()) {
                Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() != 0) {
                Toast.makeText(getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            } else {
                sendModeCommand((byte) 7);

                carData.setSensorConfig(AppConstants.CarMode.general);
                generalButton.setBackgroundResource(R.color.red);
                rookieButton.setBackground(null);
                balanceButton.setBackground(null);
                rookieButton.setTextColor(getResources().getColor(R.color.red));
                generalButton.setTextColor(getResources().getColor(R.color.white));
                balanceButton.setTextColor(getResources().getColor(R.color.red));
            }
        } else if (v == balanceButton) {
            //平衡车模式
            if (!bleConnection.isConnected()) {
                Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() != 0) {
                Toast.makeText(getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            } else {
                sendModeCommand((byte) 15);

                carData.setSensorConfig(AppConstants.CarMode.balance);
                balanceButton.setBackgroundResource(R.color.red);
                rookieButton.setBackground(null);
                generalButton.setBackground(null);
                rookieButton.setTextColor(getResources().getColor(R.color.red));
                generalButton.setTextColor(getResources().getColor(R.color.red));
                balanceButton.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (v == modifyPasswordEntry) {
            if (bleConnection.isConnected()) {
                startActivity(new Intent(getActivity(), MotifyPasswordActivity.class));
            } else { Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();}
        } else if (v == aboutSCVLayout) {
            if (bleConnection.isConnected()) {
                // Models 130 and 121 get their own about screen.
                if ("130".equals(carData.getModelName()) || "121".equals(carData.getModelName())) startActivity(new Intent(getActivity(), AboutSCV_D1_Activity.class));
                else startActivity(new Intent(getActivity(), AboutSCVActivity.class));
            } else { Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();}
        } else if (v == firmwareUpgradeEntry) {
            if (bleConnection.isConnected()) startActivity(new Intent(getActivity(), FirmwareUpgradeActivity.class));
            else { Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();}
        } else if (v == robotLayout) {
            // Opens without a link check, unlike the other entries.
            startActivity(new Intent(getActivity(), RobotActivity.class));
        } else if (v == autoLightToggle) {
            // The auto-light setting goes through CarMessageCodec rather than bleConnection, with
            // no link or speed check here. While auto-light is on, the manual light row is hidden,
            // matching how parseCarState reads the state value at offset 80.
            if (autoLightToggle.isChecked()) {
                CarMessageCodec.sendWriteFrame(AppConstants.autoLightKey, 1);
                lightSwitchLayout.setVisibility(View.GONE);
            } else {
                CarMessageCodec.sendWriteFrame(AppConstants.autoLightKey, 0);
                lightSwitchLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == lightToggle) {
            // The manual light uses the mode packet with byte 11 for on and 12 for off;
            // parseCarState later sets this toggle from offset 96.
            if (lightToggle.isChecked()) {
                sendModeCommand((byte) 11);
            } else {
                sendModeCommand((byte) 12);
            }
        } else if (v == rookieButtonD1) {
            //新手模式
            if (!bleConnection.isConnected()) {
                Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() != 0) {
                Toast.makeText(getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            } else {
                // The two-button handlers block on sendCommandForResult, which can make up to
                // three waits. They change anything only when the result is 1; any other result
                // leaves carData and the buttons unchanged.
                progressDialog.show();
                int result = sendCommandForResult((byte) 6);

                if (result == 1) {
                    carData.setSensorConfig(AppConstants.CarMode.rookie);
                    // The bar's range shrinks to the rookie speed and the thumb goes to its end,
                    // e.g. model 121 in km gives max and progress 10 - 5 = 5, shown as 10. When
                    // the value changes, setProgress fires onProgressChanged with fromUser false,
                    // which updates the label.
                    speedMaxSeekBar.setMax(rookieSpeed - minSpeed);
                    speedMaxSeekBar.setProgress(rookieSpeed - minSpeed);
                    rookieButtonD1.setBackgroundResource(R.color.red);//背景色
                    generalButtonD1.setBackgroundResource(R.color.white);
                    rookieButtonD1.setTextColor(getResources().getColor(R.color.white));//字体颜色
                    generalButtonD1.setTextColor(getResources().getColor(R.color.red));
                }
                progressDialog.dismiss();
            }
        } else if (v == generalButtonD1) {
            //普通模式
            if (!bleConnection.isConnected()) {
                Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() != 0) {
                Toast.makeText(getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.show();
                int result = sendCommandForResult((byte) 7);

                if (result == 1) {
                    carData.setSensorConfig(AppConstants.CarMode.general);
                    // General mode restores the model's full range, e.g. 14 - 5 = 9 for model 121
                    // in km or 18 - 3 = 15 for 130.
                    speedMaxSeekBar.setMax(generalSpeed - minSpeed);
                    speedMaxSeekBar.setProgress(generalSpeed - minSpeed);
                    generalButtonD1.setBackgroundResource(R.color.red);
                    rookieButtonD1.setBackgroundResource(R.color.white);
                    rookieButtonD1.setTextColor(getResources().getColor(R.color.red));
                    generalButtonD1.setTextColor(getResources().getColor(R.color.white));
                }
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the same mode packet as sendModeCommand but waits for a reply in a response slot
     * reserved before the send. The int read from the reply's header at offset 0 is the result; a
     * missing reply shows a failure toast and a broken link a disconnect toast, and both return 0.
     */
    private int sendCommandForResult(byte modeByte) {
        BlePacket modePacket = new BlePacket();
        int responseSlot = bleConnection.addResponseSlot();
        modePacket.type = 8;
        modePacket.command = 257229078;
        modePacket.mode = 5;
        modePacket.header[0] = (byte) 0xb2;
        modePacket.header[1] = (byte) 0x00;
        modePacket.header[2] = (byte) 0x00;
        modePacket.header[3] = (byte) 0x00;
        modePacket.header[4] = modeByte;
        modePacket.header[5] = (byte) 0x00;
        modePacket.header[6] = (byte) 0x00;
        modePacket.header[7] = (byte) 0x00;
        modePacket.state = AppConstants.CommandType.WRITE;
        int result = 0;
        int i = 0;
        if (bleConnection.isConnected()) {
            BlePacket responsePacket = null;
            // awaitReply is retried up to three times with a 100 argument each: two null replies
            // followed by one reply leaves i at 3 and uses the third, while three nulls exit with
            // responsePacket still null.
            while (responsePacket == null && i < 3) {
                responsePacket = bleConnection.awaitReply(responseSlot, modePacket, 100);
                i++;
            }
            if (responsePacket != null)
                result = AppConstants.bytesToInt(0, responsePacket.header);
            else
                Toast.makeText(getActivity(), R.string.car_setting_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
        // Reached on both branches, so the slot reserved above is released whether or not anything
        // was sent.
        bleConnection.removeResponseSlot(responseSlot);
        return result;
    }

    /**
     * 发送一项设置（操作码 + 数值）给车
     */
    void sendSetting(int opCode, int value) {
        //如果连接断开,则发送失败
        if (!bleConnection.isConnected()) {
            Toast.makeText(getActivity(), R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        } else {
            // The op code fills header bytes 0-3 and the value bytes 4-7, in the byte order
            // AppConstants.intToBytes produces. This class uses op code 1 for max speed (km/h
            // times 1000), 4 for pedal and 9 for standby.
            byte[] optCode1 = AppConstants.intToBytes(opCode);
            byte[] valueBytes = AppConstants.intToBytes(value);
            BlePacket settingPacket = new BlePacket();
            settingPacket.type = 8;
            // Models 121 and 130 use a different command number from the rest; the packet is
            // written without waiting for a reply.
            if("121".equals(carData.getModelName()) || "130".equals(carData.getModelName()))
            {
                settingPacket.command = 257229077;
            }else {
                settingPacket.command = AppConstants.C_MAX_SPEED_SETTING_CMD_TT;
            }
            settingPacket.mode = 5;
            settingPacket.header[0] = optCode1[0];
            settingPacket.header[1] = optCode1[1];
            settingPacket.header[2] = optCode1[2];
            settingPacket.header[3] = optCode1[3];
            settingPacket.header[4] = valueBytes[0];
            settingPacket.header[5] = valueBytes[1];
            settingPacket.header[6] = valueBytes[2];
            settingPacket.header[7] = valueBytes[3];
            settingPacket.state = AppConstants.CommandType.WRITE;
            bleConnection.writeMessage(settingPacket);
        }
    }

    /**
     * 解析车状态数据并刷新界面
     */
    void parseCarState(byte[] data) {
        // Decodes fixed offsets of the state block, reading as far as offset 120, so data must
        // extend beyond that. The first 8 bytes are kept in serialBytes and turned into the serial
        // number.
        serialBytes = new byte[8];
        System.arraycopy(data, 0, serialBytes, 0, 8);
        String serial = AppConstants.bytesToString(serialBytes);
        carData.setSerialNumber(serial);
        // Versions pack major in the top byte, minor in the next byte and patch in the low 16
        // bits, e.g. 0x01020003 formats as 1.2.3. >> binds tighter than &, so the minor is (v >>
        // 16) & 0xff; a top byte of 0x80 or more prints as negative because the shift keeps the
        // sign.
        int softwareVersion = AppConstants.bytesToInt(120, data);
        carData.setSoftwareVersion(String.format("%d.%d.%d", softwareVersion >> 24, softwareVersion >> 16 & 0xff,
                softwareVersion & 0xffff));
        softwareVersionText.setText(carData.getSoftwareVersion());
        // The hardware version uses the same packing from offset 16 and goes only into carData,
        // not onto a label.
        int hardwareVersion = AppConstants.bytesToInt(16, data);
        carData.setHardwareVersion(String.format("%d.%d.%d", hardwareVersion >> 24, hardwareVersion >> 16 & 0xff,
                hardwareVersion & 0xffff));
        //待机时间
        int standbyValue = AppConstants.bytesToInt(108, data);
        if (standbyValue > 0 && standbyValue <= 60) {
            standbySeekBar.setProgress(standbyValue - 1);
            standbyText.setText(String.valueOf(standbyValue));
        } else if (standbyValue > 60) {
            standbySeekBar.setProgress(59);
            standbyText.setText("60");
        } else {
            standbySeekBar.setProgress(0);
            standbyText.setText("1");
        }
        //踏板设置
        int pedalValue = AppConstants.bytesToInt(72, data);
        if (pedalValue > 0 && pedalValue <= 100) {
            pedalSeekBar.setProgress(pedalValue - 1);
            pedalText.setText(String.valueOf(pedalValue));
        } else if (pedalValue > 100) {
            pedalSeekBar.setProgress(99);
            pedalText.setText("100");
        } else {
            pedalSeekBar.setProgress(0);
            pedalText.setText("1");
        }
        //模式
        AppConstants.CarMode carMode = carData.getSensorConfig();
        if (carMode == AppConstants.CarMode.rookie) {
            maxSpeed = rookieSpeed;
            if (!"130".equals(carData.getModelName()) && !"121".equals(carData.getModelName())) {
                rookieButton.setBackgroundResource(R.color.red);
                generalButton.setBackground(null);
                balanceButton.setBackground(null);
                rookieButton.setTextColor(getResources().getColor(R.color.white));
                generalButton.setTextColor(getResources().getColor(R.color.red));
                balanceButton.setTextColor(getResources().getColor(R.color.red));
            } else {
                rookieButtonD1.setBackgroundResource(R.color.red);
                generalButtonD1.setBackgroundResource(R.color.white);
                rookieButtonD1.setTextColor(getResources().getColor(R.color.white));
                generalButtonD1.setTextColor(getResources().getColor(R.color.red));
            }
        } else if (carMode == AppConstants.CarMode.general) {
            maxSpeed = generalSpeed;
            if (!"130".equals(carData.getModelName()) && !"121".equals(carData.getModelName())) {
                generalButton.setBackgroundResource(R.color.red);
                rookieButton.setBackground(null);
                balanceButton.setBackground(null);
                rookieButton.setTextColor(getResources().getColor(R.color.red));
                generalButton.setTextColor(getResources().getColor(R.color.white));
                balanceButton.setTextColor(getResources().getColor(R.color.red));
            } else {
                generalButtonD1.setBackgroundResource(R.color.red);
                rookieButtonD1.setBackgroundResource(R.color.white);
                rookieButtonD1.setTextColor(getResources().getColor(R.color.red));
                generalButtonD1.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (carMode == AppConstants.CarMode.balance) {
            // Balance mode shares the general speed and only touches the three-button row,
            // whatever the model.
            maxSpeed = generalSpeed;
            balanceButton.setBackgroundResource(R.color.red);
            rookieButton.setBackground(null);
            generalButton.setBackground(null);
            rookieButton.setTextColor(getResources().getColor(R.color.red));
            generalButton.setTextColor(getResources().getColor(R.color.red));
            balanceButton.setTextColor(getResources().getColor(R.color.white));
        }
        //最大行驶速度
        speedMaxSeekBar.setMax(maxSpeed - minSpeed);
        // The raw top speed is divided by speedDiv, scaled to the display unit and rounded half
        // up: raw 12000 in miles gives 7.44, so 7 at progress 7 - 3 = 4. Values under minSpeed,
        // e.g. raw 2000, show minSpeed at progress 0. The label is written after setProgress, so
        // it shows the decoded value even when the bar clamps it to its max.
        int rawSpeedMax = AppConstants.bytesToInt(60, data);
        int speedMaxValue = new BigDecimal(rawSpeedMax / speedDiv * metricScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (speedMaxValue >= minSpeed) {
            speedMaxSeekBar.setProgress(speedMaxValue - minSpeed);
            speedMaxText.setText(String.valueOf(speedMaxValue));
        } else {
            speedMaxSeekBar.setProgress(0);
            speedMaxText.setText("" + minSpeed);
        }
        //车灯状态
        if ("130".equals(carData.getModelName()) || "121".equals(carData.getModelName())) {
            if (AppConstants.bytesToInt(80, data) == 1) {
                lightSwitchLayout.setVisibility(View.GONE);
                autoLightToggle.setChecked(true);
            } else {
                lightSwitchLayout.setVisibility(View.VISIBLE);
                autoLightToggle.setChecked(false);
            }
            if (AppConstants.bytesToInt(96, data) == 1) {
                lightToggle.setChecked(true);
            } else {
                lightToggle.setChecked(false);
            }
        }
    }

    /**
     * 向车请求状态数据，结果交给handler处理
     */
    void requestCarState() {
        // Builds a read request whose header is eight 0xff bytes.
        BlePacket statePacket = new BlePacket();
        statePacket.type = 8;
        statePacket.command = 257229076;
        statePacket.mode = 5;
        statePacket.state = AppConstants.CommandType.READ;
        // Overrides the type of 8 set above, so the packet goes out with type -2.
        statePacket.type = -2;
        statePacket.header[0] = (byte) 0xff;
        statePacket.header[1] = (byte) 0xff;
        statePacket.header[2] = (byte) 0xff;
        statePacket.header[3] = (byte) 0xff;
        statePacket.header[4] = (byte) 0xff;
        statePacket.header[5] = (byte) 0xff;
        statePacket.header[6] = (byte) 0xff;
        statePacket.header[7] = (byte) 0xff;
        if (bleConnection.isConnected()) {
            // The slot is reserved only after the link check and removed after either outcome, and
            // the call blocks in awaitReply with a 1000 argument. A reply is handed to the handler
            // as message 2 with the packet as its object, while no reply schedules message 6 after
            // 100 ms; when disconnected nothing is sent or posted.
            int responseSlot = bleConnection.addResponseSlot();
            BlePacket responsePacket = bleConnection.awaitReply(responseSlot, statePacket, 1000);
            if (responsePacket != null) {
                handler.obtainMessage(2, responsePacket).sendToTarget();
            } else {
                handler.sendEmptyMessageDelayed(6, 100L);
            }
            bleConnection.removeResponseSlot(responseSlot);
        }
    }

    /**
     * description:SeekBar的监听器
     */
    final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Alias for the enclosing fragment, whose fields the callbacks read and write directly.
         */
        private CarSettingFragment owner = CarSettingFragment.this;

        /**
         * 进度改变时调用
         */
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While tracking is disabled (the car is moving), every change made by the user is undone
            // by snapping back to the position saved at touch start.
            if (owner.trackingEnabled || !fromUser) {
                //设置最大行驶速度时的提示
                if (seekBar == owner.speedMaxSeekBar) {
                    // The max-speed label shows minSpeed + progress, e.g. 5 + 4 = 9 for model 121.
                    // Programmatic changes (fromUser false) always reach this branch, even while
                    // tracking is disabled.
                    owner.speedMaxText.setText(String.valueOf(owner.minSpeed + progress));

                } else if (seekBar == owner.pedalSeekBar) {
                    // Pedal and standby labels show progress + 1, so progress 0 reads 1.
                    owner.pedalText.setText(String.valueOf((progress + 1)));

                } else if (seekBar == owner.standbySeekBar) {
                    owner.standbyText.setText(String.valueOf((progress + 1)));
                }

            } else {
                // Setting the saved progress calls this method again with fromUser false, which
                // takes the first branch and rewrites the label for the restored value.
                seekBar.setProgress(owner.savedProgress);
            }
        }

        /**
         * 在触碰SeekBar的时候调用
         */
        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            //先判断车速是否为0，车速不为0则不能进行设置
            if (owner.carData.getSpeed() == 0D) {
                // Decided once per touch from carData's speed. With the car moving, the current
                // position is saved for onProgressChanged to restore, and a toast explains the
                // refusal.
                owner.trackingEnabled = true;
            } else {
                owner.trackingEnabled = false;
                owner.savedProgress = seekBar.getProgress();
                Toast.makeText(owner.getActivity(), R.string.mycar_main_drive_no_setting, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 用户不在触碰时候调用
         */
        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // Sends only when the touch began with the car stopped; a refused touch sends nothing.
            if (owner.trackingEnabled) {
                if (seekBar == owner.speedMaxSeekBar) {
                    // Converts the shown value back to km/h and rounds half up before scaling by
                    // speedDiv. In miles, progress 4 with minimum 3 gives 7 / 0.62 = 11.29, so 11
                    // and 11000 are sent with op code 1; in km, progress 9 gives 12000.
                    double dTempSpeedMax = (owner.speedMaxSeekBar.getProgress() + owner.minSpeed) / owner.metricScale;
                    dTempSpeedMax = new BigDecimal(dTempSpeedMax).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    int tempSpeedMax = (int) (dTempSpeedMax * owner.speedDiv);
                    owner.sendSetting(1, tempSpeedMax);
                } else if (seekBar == owner.pedalSeekBar) {
                    // Pedal and standby send the displayed value, progress + 1, with op codes 4
                    // and 9.
                    int tempPedal = (owner.pedalSeekBar.getProgress() + 1);
                    owner.sendSetting(4, tempPedal);
                } else if (seekBar == owner.standbySeekBar) {
                    int tempStandByTime = (owner.standbySeekBar.getProgress() + 1);
                    owner.sendSetting(9, tempStandByTime);
                }
            }
        }
    }
}
