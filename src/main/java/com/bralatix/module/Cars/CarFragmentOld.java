/*
 * Hosts the car's speed and function pages in a ViewPager and runs the Bluetooth session with the
 * current car. onStart resets state when the selected car has changed, then queues a connect. The
 * BleManager callbacks only post numbered messages to CarFragmentHandler, which performs each step
 * on the main thread: connect (5), post-connect check (6), password dialog (8), send password (9),
 * reset password (10) and init frame (16). After the car's device-info reply, the car either skips
 * the password and starts polling and location at once, or goes through the stored-password path.
 * The receivers and location client set up in initViewWithActivity are released in onDestroyView.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.ByteUtils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatix.HttpConnect.Api.CarDataApiManager;
import com.bralatix.JavaBean.Car.Firmware;
import com.bralatix.JavaBean.CarFunction.GPSData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManagerActivity;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.ble.R;
import com.bralatix.module.NewCars.CarSpeedFragment;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.PasswordInputDialog;
import com.bralatix.util.YesNoDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;


/**
 * 车模块
 */
public class CarFragmentOld extends BaseFragment implements BleManager.ConnectListener, BleManager.ResponseListener {

    @BindView(R.id.rl_all) RelativeLayout mRlAll;
    //      车速页面
    @BindView(R.id.view_speed) View mSpeedView;
    @BindView(R.id.iv_start) ImageView mStartIv;
    @BindView(R.id.view_paper) ViewPager mViewPaper;
    @BindView(R.id.llayout_view_paper_indicator) LinearLayout mLlayoutViewPaperIndicator;
    //      功能页面
    @BindView(R.id.view_function) View mFunctionView;

    static final String TAG = CarFragmentOld.class.getSimpleName();

    /**
     * Page order is the pager index: 0 is the speed page and 1 is the function page, because
     * CarPagerAdapter reads this list by position.
     */
    public ArrayList<Fragment> fragments;
    private CarSpeedFragment speedFragment;
    private CarFunctionFragment functionFragment;

    private CarPagerAdapter pagerAdapter;

    CarDataApiManager apiManager;
    GameDataPreferences passwordStore;
    CarFragmentHandler handler;

    PasswordInputDialog passwordDialog;
    YesNoDialog firmwareDialog;
    BleManager bleManager;

    /**
     * Static, so it outlives fragment instances. It is true only until the first onStart in the
     * process, which forces one reset even when the car object has not changed.
     */
    private static boolean needsSetup = true;

    private LocationClient locationClient;

    CoordinateUtils mapHelper;
    ArrayList<GPSData> gpsDataList;
    /**
     * Both are read from the application when the instance is built and read again in
     * initViewWithActivity. onStart compares car by reference to detect that another car was
     * selected.
     */
    private ArrayList<CarData> carDataList = MyApplicationLike.getInstance().getCarDataArrayList();// 车列表数据
    CarData car = MyApplicationLike.getInstance().getCarData();// 车

    boolean connectPending = false;
    /**
     * Set on each connect attempt (message 5) and cleared by the first device-info reply that
     * finds a stored version, so the firmware check is requested at most once per attempt.
     */
    private boolean firmwareRequested = false;// 是否启动固件升级机制

    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;// 定位模式
    private String coordType = "bd09ll";// 坐标类型

    /**
     * 监听蓝牙状态
     */
    private BroadcastReceiver bleStateReceiver = new BleStateReceiver(this);
    /**
     * These receivers hold this fragment. They are registered in initViewWithActivity and must be
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver carStateReceiver = new FastInfoReceiver(this);
    private BroadcastReceiver gpsReceiver = new GpsReceiver(this);

    private Unbinder unbinder;


    /**
     * Inflates the layout and pads the root by the status-bar height. It also creates the password
     * and firmware dialogs that handler case 8 and onDataLoaded configure later.
     */
    @Override
    protected final void initView(View view) {
        addContentView(R.layout.fragment_car);
        ButterKnife.bind(this, view);
        mRlAll.setPadding(0, AppConstants.statusBarHeight, 0, 0);


        passwordDialog = new PasswordInputDialog(getActivity());
        firmwareDialog = new YesNoDialog(getActivity());

        mStartIv.setOnClickListener(this);

    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // An existing handler is kept. onDestroyView sets it to null, so a recreated view gets a
        // fresh one.
        if (handler == null) {
            handler = new CarFragmentHandler(this);
        }
        passwordStore = new GameDataPreferences(getActivity(), AppConstants.userName);
        apiManager = new CarDataApiManager();

        //  车列表数据
        carDataList = MyApplicationLike.getInstance().getCarDataArrayList();
        // 当前车数据
        car = MyApplicationLike.getInstance().getCarData();

        // 工作界面的多页面容器
        fragments = new ArrayList();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // 车速页面
        speedFragment = new CarSpeedFragment();
        functionFragment = new CarFunctionFragment();

        fragments.add(speedFragment);
        fragments.add(functionFragment);

        // 页面适配
        pagerAdapter = new CarPagerAdapter(getChildFragmentManager());

        mViewPaper.setAdapter(pagerAdapter);


        mViewPaper.setOnPageChangeListener(new CarPageChangeListener(this));

        // 注册蓝牙状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Each registerReceiver here is paired with an unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(bleStateReceiver, filter);

        // 注册车广播
        filter = new IntentFilter();
        filter.addAction(AppConstants.FAST_INFO_ACTION);
        getActivity().registerReceiver(carStateReceiver, filter);

        // 定位设置
        locationClient = MyApplicationLike.getInstance().mPostLocationClient;
        getActivity();
        mapHelper = new CoordinateUtils();

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);// 设置定位模式
        option.setCoorType(coordType);// 设置坐标类型
        // A span of 10000 ms gives one location fix every 10 seconds.
        option.setScanSpan(10000);// 设置定位间隔（单位毫秒），10秒
        option.setIsNeedAddress(false);// 不需要地址信息
        locationClient.setLocOption(option);

        // 注册GPS广播
        filter = new IntentFilter();
        filter.addAction(AppConstants.GPS_ACTION);
        getActivity().registerReceiver(gpsReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global reconnect and fast-information flags are true only while this fragment is
        // resumed.
        AppConstants.needReconnect = true;
        AppConstants.fastInformationMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConstants.needReconnect = false;
        AppConstants.fastInformationMode = false;
    }

    /**
     * Listeners are set again on each start so the BleManager singleton reports to this instance.
     * The start button is shown only when the car list is null or empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        bleManager = BleManager.getInstance();
        bleManager.setConnectionListener(this);
        bleManager.setDataListener(this);
        AppConstants.needReconnect = true;
        carDataList = MyApplicationLike.getInstance().getCarDataArrayList();
        if (carDataList == null || carDataList.size() == 0) {
            mStartIv.setVisibility(View.VISIBLE);
        } else {
            mStartIv.setVisibility(View.GONE);
        }

        // When another car object is current, or on the first start, the old car's trip and GPS
        // list are cleared and Bluetooth is closed. Only then are car and the device address
        // switched to the new car, so the reset hits the old car.
        if (car != MyApplicationLike.getInstance().getCarData() || needsSetup) {
            // 当前车发生改变
            passwordStore = null;// 释放资源
            passwordStore = new GameDataPreferences(getActivity(), AppConstants.userName);
            if (gpsDataList != null) {// 释放资源
                gpsDataList.clear();
            }
            car.resetTrip();

            // 蓝牙断开
            bleManager.disconnect();
            bleManager.close();

            car = MyApplicationLike.getInstance().getCarData();
            bleManager.setDeviceAddress(car.getLabel());
            needsSetup = false;
        }

        if (ByteUtils.hasCar(getActivity(), car)) {
            if (carDataList.size() != 0) {
                // Warns when the car's label is not accepted as a Bluetooth address.
                if (!bleManager.isValidAddress(car.getLabel())) {
                    Toast.makeText(getActivity(), R.string.bluetooth_address, Toast.LENGTH_LONG).show();
                }
            }
            if (bleManager.isBluetoothSupported()) {
                if (!bleManager.isConnecting() && !bleManager.isConnected()) {
                    // With auto-connect, message 14 refreshes both pages at once and message 5
                    // starts the connection 500 ms later.
                    if (bleManager.isAutoConnect()) {
                        handler.sendEmptyMessage(14);
                        handler.sendEmptyMessageDelayed(5, 500);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getActivity().unregisterReceiver(bleStateReceiver);
        getActivity().unregisterReceiver(carStateReceiver);
        // The location client is stopped only if it was started.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        getActivity().unregisterReceiver(gpsReceiver);

        if (bleManager != null) {
            if (bleManager.isBluetoothSupported()) {
                bleManager.disconnect();
                bleManager.close();
            }
        }

        // Drops queued messages before nulling the handler; BLE callbacks arriving after this
        // find a null handler and are ignored.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // Releases the bindings stored by onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_start :// 启动
                Intent intent = new Intent(getActivity(), CarManagerActivity.class);
                getActivity().startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Handles the firmware-info reply. compareVersion below zero means the car's version is older
     * than the server's, and then a full-width dialog offers the upgrade. Any exception during the
     * comparison or setup is printed and no dialog is shown.
     */
    @Override
    protected final <T> void onDataLoaded(T data, String url) {
        super.onDataLoaded(data, url);

        switch (url) {
            case "updateFirmware" :// 固件升级
                final Firmware firmware = (Firmware) data;
                firmware.getVersionCode();
                try {
                    int result = AppConstants.compareVersion(car.getServiceNote(), firmware.getVersionCode());
                    if (result < 0) {// 需要升级
                        firmwareDialog.show();
                        firmwareDialog.titleView.setText(R.string.firmware_checkUpdate_title);
                        // 充满屏幕宽度
                        Window dialogWindow = firmwareDialog.getWindow();
                        dialogWindow.setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        firmwareDialog.confirmView.setOnClickListener(new FirmwareUpgradeListener(this));
                        firmwareDialog.cancelView.setOnClickListener(new DialogDismissListener(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 蓝牙连接成功
     */
    @Override
    public final void onConnected() {
        // The global connecting flag is cleared before the handler check, so it resets even after
        // the view is gone.
        AppConstants.bleConnecting = false;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(6);
    }

    /**
     * 蓝牙已断开
     */
    @Override
    public final void onDisconnected() {
        AppConstants.bleConnecting = false;
        // Location stops and the trip resets on every disconnect. A new connect is scheduled 500
        // ms later only when the disconnect was not requested, auto-connect is on and no
        // connection is active or in progress.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        car.resetTrip();

        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(14);
        if (bleManager.isBluetoothSupported() && !bleManager.isConnecting() && !bleManager.isConnected()) {
            if (!bleManager.isDisconnectRequested()) {
                if (bleManager.isAutoConnect()) {
                    handler.sendEmptyMessageDelayed(5, 500);
                }
            }
        }
    }

    /**
     * 收到蓝牙数据
     */
    @Override
    public final void onPacketReceived(BlePacket frame) {
        // 蓝牙响应
        if (frame != null && handler != null) {
            // Commands are matched by value; header[0] carries the 1/0 status for the reset and
            // verify replies.
            switch (frame.command) {
                case 257229076 :// 设备信息
                    CarMessageCodec.parseDeviceInfo(frame, car);
                    // An empty stored version (after trim) means this car name has not been seen
                    // before, so the version is saved and the password path is decided here.
                    String carVersion = passwordStore.getVersion(car.getCarName()).trim();
                    if ("".equals(carVersion)) {// 固件版本号设置
                        passwordStore.setVersion(car.getCarName(), car.getServiceNote());
                        // Version comparison: firmware at or below
                        // MIN_FIRMWARE_VERSION, or the listed models, skip the password and start
                        // polling at once.
                        if (AppConstants.compareVersion(car.getServiceNote(), AppConstants.MIN_FIRMWARE_VERSION) <= 0
                                && (!AppConstants.isModel(car.getModelName(), "0")
                                || "130".equals(car.getModelName()) || "121".equals(car.getModelName()))) {
                            handler.sendEmptyMessageDelayed(16, 500);
                            bleManager.startPolling();
                            // 开始定位
                            if (!locationClient.isStarted()) {
                                locationClient.start();
                            }
                        } else {
                            // The stored password selects the step: -1 shows the dialog (8), -2
                            // asks the car to reset (10), and any other value is sent as is (9).
                            if (passwordStore.getPassword(car.getCarName()) == -1) {
                                handler.sendEmptyMessage(8);
                            } else if (passwordStore.getPassword(car.getCarName()) == -2) {
                                handler.sendEmptyMessage(10);
                            } else {
                                handler.sendEmptyMessage(9);
                            }
                        }
                    } else {
                        // When a version is already stored, message 6 has already handled the
                        // password step. Here the version is only refreshed and, if a bind code of
                        // "1" is present, one firmware-info request is sent.
                        passwordStore.setVersion(car.getCarName(), car.getServiceNote());
                        if (firmwareRequested) {
                            firmwareRequested = false;
                            if ("1".equals(car.getBindCode())) {
                                sendRequestWithOptions(apiManager.getFirmwareRequest(car), false, false);
                            }
                        }
                    }
                    break;
                case 257229574 :// 重置密码
                    // 0 重置失败，1 重置成功
                    if (frame.header[0] == 1) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(13);
                    }
                    break;
                case 257229575 :// 密码验证
                    // 0 认证失败，1 认证成功
                    if (frame.header[0] == 1) {
                        // Once verified, the init frame goes out 500 ms later while polling and
                        // location start at once.
                        handler.sendEmptyMessageDelayed(16, 500);
                        bleManager.startPolling();
                        // 开始定位
                        if (!locationClient.isStarted()) {
                            locationClient.start();
                        }
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                    break;
                default :
                    break;
            }
        }
    }

    /**
     * 收到蓝牙异常数据
     */
    @Override
    public final void onSlotReady(int errorCommand) {
        // On an error reply the same step is retried, but only while still connected: device info
        // resends the init frame, reset retries the reset and verify resends the password.
        switch (errorCommand) {
            case 257229076 :// 设备信息
                if (bleManager.isConnected()) {
                    handler.sendEmptyMessage(16);
                }
                break;
            case 257229574:// 重置密码
                if (bleManager.isConnected()) {
                    handler.sendEmptyMessage(10);
                }
                break;
            case 257229575:// 密码验证
                if (bleManager.isConnected()) {
                    handler.sendEmptyMessage(9);
                }
                break;
            default:
                break;
        }
    }

    final class CarPagerAdapter extends FragmentPagerAdapter {

        @Override
        public final int getCount() {
            // Always equal to the size of the outer fragments list, which is 2 once
            // initViewWithActivity has run.
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        public CarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * [实现Handler的静态内部类调用Activity内部变量和方法 HandlerLeak warning通过 ]
     * 主要用于更新界面
     */
    static final class CarFragmentHandler extends Handler {

        /**
         * Holds the fragment weakly so queued messages don't keep a destroyed fragment alive. Each
         * case reads the fragment's fields directly.
         */
        private WeakReference<Fragment> fragmentRef;
        public CarFragmentHandler(Fragment fragment) {
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            new StringBuilder("new MyHandler ").append(hashCode());
            CarFragmentOld fragment = (CarFragmentOld) fragmentRef.get();
            // A message is dropped if the fragment has been collected or onStart has not yet set
            // bleManager.
            if (fragment == null || fragment.bleManager == null) {
                return;
            }
            switch (msg.what) {
                case 1:// 已连接时刷新车速和功能页面
                    // Unlike case 14, this refreshes the pages only while connected, and it first
                    // reloads the speed page's car data.
                    if (fragment.bleManager.isConnected()) {
                        if (fragment.speedFragment != null) {
                            fragment.speedFragment.updateCarData();
                            fragment.speedFragment.refreshSpeedDisplay();
                        }
                        if (fragment.functionFragment != null) {
                            fragment.functionFragment.refreshFunctions();
                        }
                    }
                    break;
                case 2://车功能设置(重置)
                    if (fragment.functionFragment != null) {
                        fragment.functionFragment.releaseSettingFragments();
                    }
                    break;
                case 3:// 开始扫描蓝牙
                    if (fragment.bleManager.isAdapterEnabled()) {
                        fragment.bleManager.setScanning(true);
                    }
                    if (fragment.speedFragment != null) {
                        fragment.speedFragment.refreshBattery();
                    }
                    break;
                case 4:// 停止扫描蓝牙
                    fragment.bleManager.setScanning(false);
                    break;
                case 5 :// 连接蓝牙
                    if (fragment.bleManager.isAdapterEnabled()) {
                        fragment.connectPending = true;
                        // 固件更新
                        fragment.firmwareRequested = true;
                        // 初始化连接
                        fragment.bleManager.connectSelectedDevice();
                    }

                    if (fragment.speedFragment != null) {
                        fragment.speedFragment.refreshBattery();
                    }

                    break;
                case 6 :// 连接成功后初始化
                    if (fragment.bleManager.isConnected()) {
                        // Same decision as the device-info branch of onPacketReceived, but taken
                        // from the stored version. With no stored version, only the init frame is
                        // sent.
                        String carVersion = fragment.passwordStore.getVersion(fragment.car.getCarName());
                        if ("".equals(carVersion.trim())) {
                            sendEmptyMessageDelayed(16, 500);
                        } else if (AppConstants.compareVersion(carVersion.trim(), AppConstants.MIN_FIRMWARE_VERSION) <= 0
                                && (!AppConstants.isModel(fragment.car.getModelName(), "0")
                                || "130".equals(fragment.car.getModelName()) || "121".equals(fragment.car.getModelName()))) {
                            sendEmptyMessageDelayed(16, 500);
                            fragment.bleManager.startPolling();
                            // 开始定位
                            if (!fragment.locationClient.isStarted()) {
                                fragment.locationClient.start();
                            }
                        } else {
                            if (fragment.passwordStore.getPassword(fragment.car.getCarName()) == -1) {
                                sendEmptyMessage(8);
                            } else if (fragment.passwordStore.getPassword(fragment.car.getCarName()) == -2) {
                                sendEmptyMessage(10);
                            } else {
                                sendEmptyMessage(9);
                            }
                        }
                    } else {
                        // When the connection is not up, a toast reports an unreadable or
                        // unwritable service and then the connection is retried.
                        if (!fragment.bleManager.isReadable()) {
                            Toast.makeText(fragment.getActivity(), R.string.bluetooth_receive_service_fail,
                                    Toast.LENGTH_LONG).show();
                            Toast.makeText(fragment.getActivity(), R.string.bluetooth_receive_service_fail,
                                    Toast.LENGTH_SHORT).show();
                        } else if (!fragment.bleManager.isWritable()) {
                            Toast.makeText(fragment.getActivity(), R.string.bluetooth_receive_service_error,
                                    Toast.LENGTH_LONG).show();
                            Toast.makeText(fragment.getActivity(), R.string.bluetooth_receive_service_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                        fragment.bleManager.connectSelectedDevice();
                    }
                    break;
                case 7 :// 断开蓝牙

                    fragment.bleManager.disconnect();
                    fragment.bleManager.close();
                    if (fragment.speedFragment != null) {
                        fragment.speedFragment.refreshBattery();
                    }
                    break;
                case 8 :// 显示密码输入框

                    // The link is closed before asking for the password. Input is numeric, masked,
                    // limited to 6 digits and cleared on each show, and the button listeners are
                    // rebuilt each time.
                    fragment.bleManager.disconnect();
                    fragment.bleManager.close();
                    fragment.passwordDialog.show();
                    Window dialogWindow = fragment.passwordDialog.getWindow();
                    dialogWindow.setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    fragment.passwordDialog.nameEditText.setInputType(
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    fragment.passwordDialog.nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    fragment.passwordDialog.nameEditText.setText("");
                    fragment.passwordDialog.confirmView.setOnClickListener(new PasswordConfirmListener(fragment));
                    fragment.passwordDialog.cancelView.setOnClickListener(new PasswordCancelListener(fragment));
                    fragment.passwordDialog.resetPasswordView.setOnClickListener(new ResetPasswordListener(fragment));

                    break;
                case 9 :// 发送密码
                    fragment.bleManager.sendMessage(CarMessageCodec.buildDigitsFrame(
                            fragment.passwordStore.getPassword(fragment.car.getCarName())));
                    break;
                case 10 :// 重置密码
                    fragment.bleManager.sendMessage(CarMessageCodec.buildZeroDigitsFrame());
                    break;
                case 11 :// 密码错误，重输密码
                    Toast.makeText(fragment.getActivity(), R.string.bluetooth_password_error, Toast.LENGTH_SHORT).show();
                    // Shows the dialog again after a rejected password.
                    sendEmptyMessage(8);
                    break;
                case 12 :// 重置密码成功
                    // After a successful reset the stored password becomes 0 and is sent at once
                    // through message 9.
                    fragment.passwordStore.setPassword(fragment.car.getCarName(), 0);
                    Toast.makeText(fragment.getActivity(), R.string.bluetooth_password_reset_success, Toast.LENGTH_SHORT).show();
                    sendEmptyMessage(9);
                    break;
                case 13 :// 重置密码失败
                    fragment.bleManager.disconnect();
                    fragment.bleManager.close();
                    // Storing -1 makes the next handshake ask the user, then message 5 reconnects.
                    fragment.passwordStore.setPassword(fragment.car.getCarName(), -1);
                    Toast.makeText(fragment.getActivity(), R.string.bluetooth_password_reset_fail, Toast.LENGTH_SHORT).show();
                    sendEmptyMessage(5);
                    break;
                case 14 :// 刷新车速和功能页面
                    if (fragment.speedFragment != null) {
                        fragment.speedFragment.refreshSpeedDisplay();
                    }
                    if (fragment.functionFragment != null) {
                        fragment.functionFragment.refreshFunctions();
                    }
                    break;
                case 16 :// 发送初始化数据
                    fragment.bleManager.sendMessage(CarMessageCodec.buildInitFrame());
                    break;
                default:break;
            }
        }

    }
}
