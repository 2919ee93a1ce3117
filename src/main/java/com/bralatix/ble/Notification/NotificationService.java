/*
 * Keeps a status-bar notification for one stored car, connects to it over Bluetooth LE, and turns
 * the notification's button broadcasts into write packets. onCreate checks for BLE support, posts
 * the notification, loads the car list and registers the two broadcast receivers. connect() then
 * starts an LE scan and a PollThread that posts a status code to uiHandler every 300 ms while
 * polling is true. checkFirmwareVersion and pairCar decide when the static connected flag goes
 * true, and updateBattery turns each car-info payload into a battery percentage plus the carState
 * and driveMode fields that pick the byte each button sends. The package-visible static helpers
 * take the service as a parameter and reach its package-private fields.
 */
package com.bralatix.ble.Notification;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.eventbus.scv.SCVBatteryLimitEvent;
import com.bralatix.eventbus.scv.SCVConnectEvent;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.GuideActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's NewApi check is silenced for every member of the class; the only run-time API-level check
 * in this class is in registerAppReceiver.
 */
@SuppressLint("NewApi")
public class NotificationService
        extends Service{
    /**
     * Goes true when checkFirmwareVersion accepts the firmware, when pairCar gets a reply whose
     * first header byte is 1, or when a type-3 connect event names this car. It goes false on
     * disconnect(), on every scan start, on type-1 events and on type-5 events for this car.
     * Because it is static, it is shared by every instance and can be read from outside.
     */
    public static boolean connected = false;
    /**
     * BleManager singleton, assigned only in onCreate when Bluetooth LE is supported; every packet
     * path dereferences it without a null check.
     */
    BleManager bleConnection;
    /**
     * Adapter returned by the manager's initAdapter; connect() reads its enabled state and
     * setScanning starts and stops LE scans on it.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * Car the notification is bound to: the first stored car at creation, then the application's
     * current car after a type-1 connect event, or null when the stored list is empty.
     */
    CarData car;
    /**
     * The same callback object is passed to startLeScan and stopLeScan, because stopping a scan
     * requires the callback that started it.
     */
    BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Model name that the isModel checks use to choose the battery curve, the lock and boot
     * mapping, and which bytes buttons 2 and 4 send.
     */
    String carModel;
    /**
     * While this is true and the link is down, PollThread posts 4 instead of 3; the disconnect
     * paths, type-1 events and a password value of -1 clear it.
     */
    boolean scanning;
    boolean scanStarted;
    /**
     * Device that connectPendingDevice copies into connectedDevice before it opens the link.
     */
    BluetoothDevice pendingDevice;
    /**
     * Holds the posted notification and its button states; null when Bluetooth LE is unsupported
     * and after the close button or clearNotificationHelper runs.
     */
    CarControlNotification notificationHelper;
    /**
     * Bound to the main looper so that BluetoothOffTask runs on the UI thread whichever thread
     * calls connect().
     */
    private Handler mainHandler;
    BluetoothDevice connectedDevice;
    boolean dataReceived = false;
    /**
     * Thresholds for model 6, from limit1 (full) down to limit6 (empty), all zero until an
     * SCVBatteryLimitEvent arrives; updateBattery compares them with ten times the raw reading.
     */
    int limit1 ;
    int limit2 ;
    int limit3 ;
    int limit4 ;
    int limit5 ;
    int limit6 ;
    private ArrayList<CarData> carList;
    /**
     * Parsed from each car-info payload by updateBattery; buttons 2, 3, 4 and 5 branch on it, so
     * it stays null until the first payload arrives.
     */
    private AppConstants.CarStatus carState;
    /**
     * Drive mode parsed from the same payload value as carState; button 4 picks its byte from it.
     */
    private AppConstants.CarMode driveMode;
    /**
     * requestBatteryLimits starts no read while this is true.
     */
    boolean limitsRequested = false;
    /**
     * Created once by startPolling; connect() starts it only when no live thread exists.
     */
    private Thread pollThread;
    /**
     * Loop condition of PollThread: connect() sets it and onDestroy clears it, after which the
     * thread ends once its current 300 ms sleep is over.
     */
    boolean polling = false;

    /**
     * Returning null means no client can bind, so the service runs only in started mode.
     */
    public IBinder onBind(Intent intent){
        return null;
    }

    /**
     * Receives the numeric message codes (0, 3, 4, 6, 8, 11, 12) that PollThread, onCreate, the
     * connect-event handler and the handshake methods post.
     */
    Handler uiHandler = new ServiceMessageHandler(this);

    /**
     * Per-user preferences keyed by AppConstants.userName. They hold the Bluetooth-support flag
     * and, per car name, the firmware version string and the pairing password.
     */
    GameDataPreferences versionTracker;

    /**
     * Registered for AppConstants.FAST_INFO_ACTION in onCreate.
     */
    private BroadcastReceiver connectReceiver = new CarInfoReceiver(this);

    /**
     * Non-null only once onCreate has registered both receivers, which is why onDestroy uses it to
     * decide whether to unregister them.
     */
    private ButtonReceiver buttonReceiver;

    /**
     * Builds the fixed eight-byte write header used by the button handler below, with the command
     * code in the fifth byte. Command 5, for example, sends -78,0,0,0,5,0,0,0 under command id
     * 257229078. Nothing is sent while the link is down.
     */
    static void sendControlCommand(NotificationService service, byte command) {
        if (service.bleConnection.isConnected()) {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = 257229078;
            packet.mode = 5;
            packet.header[0] = -78;
            packet.header[1] = 0;
            packet.header[2] = 0;
            packet.header[3] = 0;
            packet.header[4] = command;
            packet.header[5] = 0;
            packet.header[6] = 0;
            packet.header[7] = 0;
            packet.state = AppConstants.CommandType.WRITE;
            service.bleConnection.writeMessage(packet);
        }
    }

    /**
     * Copies value into header bytes 0 to 3 in the order AppConstants.intToBytes returns them and
     * zero-fills bytes 4 to 7, under the caller's command id. The light buttons send 1 when
     * lightState goes from 0 to 1 and 0 otherwise. Nothing is sent when the link is down.
     */
    static void sendLightCommand(NotificationService service, int command, int value) {
        if (service.bleConnection.isConnected()) {
            byte[] valueBytes = AppConstants.intToBytes(value);
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = command;
            packet.mode = 5;
            packet.header[0] = valueBytes[0];
            packet.header[1] = valueBytes[1];
            packet.header[2] = valueBytes[2];
            packet.header[3] = valueBytes[3];
            packet.header[4] = 0;
            packet.header[5] = 0;
            packet.header[6] = 0;
            packet.header[7] = 0;
            packet.state = AppConstants.CommandType.WRITE;
            service.bleConnection.writeMessage(packet);
        }
    }

    static void handleCarInfo(NotificationService service, byte[] data) {
        service.updateBattery(data);
    }

    /**
     * Drops the service's reference without cancelling the posted notification, which the close
     * button does before it clears the field; the return value is always null.
     */
    static CarControlNotification clearNotificationHelper(NotificationService service) {
        service.notificationHelper = null;
        return null;
    }

    /**
     * Only stops the LE scan and leaves the scanning flag set, so PollThread keeps posting 4 until
     * another path clears it.
     */
    static void stopScan(NotificationService service) {
        service.setScanning(false);
    }

    /**
     * Sets dataReceived and always returns true.
     */
    static boolean markDataReceived(NotificationService service) {
        service.dataReceived = true;
        return true;
    }

    /**
     * Starts a ReadStatusTask on a new thread when any of the first three model-6 thresholds is
     * still zero and no request is recorded. For example, limits 84000, 0, 0 still trigger a read.
     */
    static void requestBatteryLimits(NotificationService service) {
        if ((service.limit1 == 0 || service.limit2 == 0 || service.limit3 == 0) && !service.limitsRequested) {
            new Thread(new ReadStatusTask(service)).start();
        }
    }

    /**
     * The three checks run in order (readable, writable, connected), and only the first one that
     * fails tears down the link; a link that passes all three is left open.
     */
    static void checkConnectionFailure(NotificationService service) {
        if (!service.bleConnection.isReadable()) {
            service.bleConnection.disconnect();
            service.bleConnection.close();
            service.getString(R.string.bluetooth_receive_service_fail);
        } else if (!service.bleConnection.isWritable()) {
            service.bleConnection.disconnect();
            service.bleConnection.close();
            service.getString(R.string.bluetooth_receive_service_error);
        } else if (!service.bleConnection.isConnected()) {
            service.bleConnection.disconnect();
            service.bleConnection.close();
            service.getString(R.string.bluetooth_connect_fail);
        }
    }

    /**
     * Adopts the device found earlier as the connected one before connecting, then hands the wait
     * to ConnectWaitTask on its own thread so the calling thread is not held up.
     */
    static void connectPendingDevice(NotificationService service) {
        service.connectedDevice = service.pendingDevice;
        service.bleConnection.connect(service.connectedDevice);
        new Thread(new ConnectWaitTask(service)).start();
    }

    /**
     * Tears down in this order: stop the poll loop, unregister the receivers if they were
     * registered, cancel every notification the helper posted, then leave EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        polling = false;
        // Both receivers are registered together in onCreate, so one non-null check covers both;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (buttonReceiver != null) {
            unregisterReceiver(connectReceiver);
            unregisterReceiver(buttonReceiver);
        }
        if (notificationHelper != null) {
            notificationHelper.notificationManager.cancelAll();
        }

        // Matches the register call that onCreate makes on every path.
        EventBus.getDefault().unregister(this);
    }

    public void onCreate(){
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        // Runs before the preferences object below is built from AppConstants.userName.
        new AppPreferences(this).restoreLoginInfo();
        // From here on, both @Subscribe handlers run on the main thread; they are not declared
        // sticky, so the last sticky SCVConnectEvent is fetched by hand at the end of onCreate.
        EventBus.getDefault().register(this);
        versionTracker = new GameDataPreferences(this, AppConstants.userName);

        // Support is marked false when the device lacks the LE feature or has no adapter; the
        // result is saved on every branch so other code can read it later.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            AppConstants.bluetoothSupported = false;
            versionTracker.saveBluetoothSupport();
        } else {
            // The "bluetooth" string is the value of Context.BLUETOOTH_SERVICE.
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService("bluetooth");
            BluetoothAdapter blAdapter = bluetoothManager.getAdapter();
            if (blAdapter == null){
                AppConstants.bluetoothSupported = false;
                versionTracker.saveBluetoothSupport();
            }else{
                AppConstants.bluetoothSupported = true;
                versionTracker.saveBluetoothSupport();
            }
        }

        // Without LE support, bleConnection, notificationHelper and the receivers stay unset, and
        // the service runs without them.
        if(AppConstants.bluetoothSupported){
            // carModel is still null at this point because no car is loaded yet; the helper gets
            // the real model through updateState once a car is known.
            notificationHelper = new CarControlNotification(this, carModel);
            notificationHelper.notificationManager.notify(1, notificationHelper.notification);
            // Tables are created before loading, and the list is then read from the application
            // object, not from the store.
            CarDataStore.getInstance(this).createTables();
            CarDataStore.getInstance(this).loadCars();
            carList = MyApplicationLike.getInstance().getCarDataArrayList();

            // With no stored car, message 0 is posted and car stays null; the button receiver then
            // ignores every button except 9 and 100.
            if(carList.size() == 0){
                uiHandler.sendEmptyMessage(0);
            }else{
                car = carList.get(0);
                carModel = car.getModelName();
                String carSku = car.getSku();
                notificationHelper.updateState(carModel);
                notificationHelper.refreshNotification();

                if (AppConstants.isModel(carModel, "1")
                        || carModel.equals("30")
                        || AppConstants.isModel(carModel, "5")
                        || AppConstants.isModel(car.getModelName(), "8")
                        || AppConstants.isModel(car.getModelName(), "14")) {

                }else if (AppConstants.isModel(carModel, "6")) {

                }else if ("30".equals(carModel)) {

                }else{

                }
            }

            if(AppConstants.bluetoothSupported){

                this.bleConnection = BleManager.getInstance();
                this.bluetoothAdapter = this.bleConnection.initAdapter(this);

                IntentFilter lConnectFilter = new IntentFilter();
                lConnectFilter.addAction(AppConstants.FAST_INFO_ACTION);
                registerAppReceiver(this.connectReceiver, lConnectFilter);


                this.buttonReceiver = new ButtonReceiver();
                IntentFilter clickFilter = new IntentFilter();
                clickFilter.addAction("com.bralatix.ble.notification.button");
                registerAppReceiver(this.buttonReceiver, clickFilter);

                this.scanCallback = new CarScanCallback(this);
                // the app's link as it stood when this started (MainActivity posts it sticky)
                SCVConnectEvent linkState = EventBus.getDefault().getStickyEvent(SCVConnectEvent.class);
                // The state is replayed only when a car exists, because type-3 and type-5 events
                // dereference car.
                if (linkState != null && car != null) onEventMainThread(linkState);
            }
        }
    }

    /**
     * On Android 13 and later, the receiver is registered as not exported, so broadcasts from
     * other apps cannot reach it; older versions have no such flag and use the two-argument form.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Inner receiver for the notification's button intents; service always refers to the enclosing
     * instance.
     */
    public final class ButtonReceiver extends BroadcastReceiver {

        private NotificationService service;

        public ButtonReceiver(){
            super();
            this.service = NotificationService.this;
        }
        @Override
        public final void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.bralatix.ble.notification.button")) {
                // The ButtonId extra defaults to 0, which matches no case, so an intent without it
                // only triggers the final refresh.
                int clickType = intent.getIntExtra("ButtonId", 0);

                // Close button: it disconnects and cancels notifications only while the helper
                // exists, and stops the service in every case. Control still reaches the switch,
                // where 9 falls to default, and the refresh is skipped because the helper is now
                // null.
                if (clickType == 9) {
                    if (this.service.notificationHelper != null) {
                        this.service.disconnect();
                        this.service.notificationHelper.notificationManager.cancelAll();
                        this.service.notificationHelper = null;
                    }

                    this.service.stopSelf();
                }


                // Button 100 passes this test even without a car, but the switch has no case for
                // it, so it only reaches the refresh.
                if ((this.service.car != null) || (clickType == 100)) {
                    switch (clickType) {
                        case 1:
                            // Connects only when there is no link to this car's serial number and
                            // connectState is not 2, and only from state 0. The else branch runs
                            // when the link already goes to this car, or when connectState is 2,
                            // and closes the link and resets the state to 0.
                            if (((service.bleConnection == null) || (!service.bleConnection.isConnected()) || (!service.bleConnection.getDeviceName().equals(service.car.getSerialNumber()))) && (service.notificationHelper.connectState != 2)) {
                                if (service.notificationHelper.connectState == 0) {
                                    service.connect();
                                }

                            } else {
                                service.bleConnection.disconnect();
                                service.bleConnection.close();
                                service.notificationHelper.setConnectState(0);
                                service.scanning = false;
                            }
                            break;
                        case 8:
                            // Sends byte 5 only after the handshake has set connected. Otherwise
                            // it returns early and skips the refresh at the end.
                            if ((service.bleConnection.isConnected()) && (NotificationService.connected)) {
                                if (service.bleConnection.isConnected()) {
                                    BlePacket packet = new BlePacket();
                                    packet.type = 8;
                                    packet.command = 257229078;
                                    packet.mode = 5;
                                    packet.header[0] = -78;
                                    packet.header[1] = 0;
                                    packet.header[2] = 0;
                                    packet.header[3] = 0;
                                    packet.header[4] = 5;
                                    packet.header[5] = 0;
                                    packet.header[6] = 0;
                                    packet.header[7] = 0;
                                    packet.state = AppConstants.CommandType.WRITE;
                                    service.bleConnection.writeMessage(packet);
                                }

                            } else {
                                service.getString(R.string.bluetooth_no_connect);
                                return;
                            }
                            break;
                        case 11:
                            // Turning on sets the state before sending and turning off sends
                            // before setting the state. selectedIndex mirrors the light so that
                            // updateBattery can restore lightState from it for models 1, 5, 8, 14
                            // and 30.
                            if (service.notificationHelper.lightState == 0) {
                                service.notificationHelper.setLightState(1);
                                service.car.setSelectedIndex(1);
                                sendLightCommand(service, AppConstants.LIGHT_COMMAND, 1);
                            } else {
                                sendLightCommand(service, AppConstants.LIGHT_COMMAND, 0);
                                service.notificationHelper.setLightState(0);
                                service.car.setSelectedIndex(0);
                            }
                            break;

                        case 7:
                            // Same toggle as button 11.
                            if (service.notificationHelper.lightState == 0) {
                                service.notificationHelper.setLightState(1);
                                service.car.setSelectedIndex(1);
                                sendLightCommand(service, AppConstants.LIGHT_COMMAND, 1);
                            } else {
                                sendLightCommand(service, AppConstants.LIGHT_COMMAND, 0);
                                service.notificationHelper.setLightState(0);
                                service.car.setSelectedIndex(0);
                            }
                            break;
                        case 5:
                            // A locked car gets byte 4, and any other state, including a null
                            // carState, gets byte 3.
                            if (service.carState == AppConstants.CarStatus.lock) {

                                if (service.bleConnection.isConnected()) {


                                    BlePacket packet = new BlePacket();
                                    packet.type = 8;
                                    packet.command = 257229078;
                                    packet.mode = 5;
                                    packet.header[0] = -78;
                                    packet.header[1] = 0;
                                    packet.header[2] = 0;
                                    packet.header[3] = 0;
                                    packet.header[4] = 4;
                                    packet.header[5] = 0;
                                    packet.header[6] = 0;
                                    packet.header[7] = 0;
                                    packet.state = AppConstants.CommandType.WRITE;
                                    service.bleConnection.writeMessage(packet);
                                }

                            }else {


                                if (service.bleConnection.isConnected()) {


                                    BlePacket packet = new BlePacket();
                                    packet.type = 8;
                                    packet.command = 257229078;
                                    packet.mode = 5;
                                    packet.header[0] = -78;
                                    packet.header[1] = 0;
                                    packet.header[2] = 0;
                                    packet.header[3] = 0;
                                    packet.header[4] = 3;
                                    packet.header[5] = 0;
                                    packet.header[6] = 0;
                                    packet.header[7] = 0;
                                    packet.state = AppConstants.CommandType.WRITE;
                                    service.bleConnection.writeMessage(packet);
                                }

                            }
                            break;
                        case 3:
                            // Same choice as button 5: byte 4 when locked, byte 3 otherwise.
                            if (service.carState == AppConstants.CarStatus.lock) {
                                if (service.bleConnection.isConnected()) {

                                    BlePacket packet = new BlePacket();
                                    packet.type = 8;
                                    packet.command = 257229078;
                                    packet.mode = 5;
                                    packet.header[0] = -78;
                                    packet.header[1] = 0;
                                    packet.header[2] = 0;
                                    packet.header[3] = 0;
                                    packet.header[4] = 4;
                                    packet.header[5] = 0;
                                    packet.header[6] = 0;
                                    packet.header[7] = 0;
                                    packet.state = AppConstants.CommandType.WRITE;
                                    service.bleConnection.writeMessage(packet);
                                }

                            } else {
                                if (service.bleConnection.isConnected()) {




                                    BlePacket packet = new BlePacket();
                                    packet.type = 8;
                                    packet.command = 257229078;
                                    packet.mode = 5;
                                    packet.header[0] = -78;
                                    packet.header[1] = 0;
                                    packet.header[2] = 0;
                                    packet.header[3] = 0;
                                    packet.header[4] = 3;
                                    packet.header[5] = 0;
                                    packet.header[6] = 0;
                                    packet.header[7] = 0;
                                    packet.state = AppConstants.CommandType.WRITE;
                                    service.bleConnection.writeMessage(packet);

                                }
                            }

                            break;
                        case 2:


                            // Needs both the link and the handshake, otherwise it returns without
                            // a refresh. Models 1, 5, 8 and 14 only distinguish shutdown (byte 2)
                            // from everything else (byte 5). Other models send 2 when shut down,
                            // toast instead of sending in drive or remote-control state, send 9
                            // then 5 in carry state, and send 5 otherwise.
                            if ((service.bleConnection.isConnected()) && (NotificationService.connected)) {
                                if ((!AppConstants.isModel(service.carModel, "1")) && (!AppConstants.isModel(service.carModel, "5")) && (!AppConstants.isModel(service.carModel, "14")) && (!AppConstants.isModel(service.car.getModelName(), "8"))) {

                                    if (service.carState == AppConstants.CarStatus.shutdown) {


                                        if (service.bleConnection.isConnected()) {


                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 2;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }

                                    } else if (service.carState == AppConstants.CarStatus.drive) {


                                        // A toast replaces the packet, so nothing is written in
                                        // drive state.
                                        Toast.makeText(service, R.string.mycar_main_drive_shutdown, Toast.LENGTH_SHORT).show();


                                    } else if (service.carState == AppConstants.CarStatus.carry) {

                                        if (service.bleConnection.isConnected()) {


                                            // Two writes go out back to back, 9 then 5, and each
                                            // one checks the link again first.
                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 9;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }

                                        if (service.bleConnection.isConnected()) {


                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 5;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }

                                    } else if (service.carState == AppConstants.CarStatus.remoteControl) {




                                        Toast.makeText(service, R.string.mycar_main_control_shutdown, Toast.LENGTH_SHORT).show();



                                    } else {

                                        if (service.bleConnection.isConnected()) {


                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 5;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }
                                    }
                                } else {


                                    if (service.carState == AppConstants.CarStatus.shutdown) {


                                        if (service.bleConnection.isConnected()) {


                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 2;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }

                                    } else {

                                        if (service.bleConnection.isConnected()) {


                                            BlePacket packet = new BlePacket();
                                            packet.type = 8;
                                            packet.command = 257229078;
                                            packet.mode = 5;
                                            packet.header[0] = -78;
                                            packet.header[1] = 0;
                                            packet.header[2] = 0;
                                            packet.header[3] = 0;
                                            packet.header[4] = 5;
                                            packet.header[5] = 0;
                                            packet.header[6] = 0;
                                            packet.header[7] = 0;
                                            packet.state = AppConstants.CommandType.WRITE;
                                            service.bleConnection.writeMessage(packet);
                                        }
                                    }
                                }
                            } else {
                                // Returning here skips the refresh at the end of onReceive.
                                service.getString(R.string.bluetooth_no_connect);
                                return;
                            }

                            break;

                        case 4:


                            // Model 6 picks byte 13 for foc mode and 14 for bldc mode, and sends
                            // nothing in any other mode. Unlike button 2, no handshake check is
                            // made, only the per-packet link check.
                            if (AppConstants.isModel(service.carModel, "6")) {
                                if (service.driveMode == AppConstants.CarMode.foc) {
                                    if (service.bleConnection.isConnected()) {

                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 13;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }
                                } else if (service.driveMode == AppConstants.CarMode.bldc) {

                                    if (service.bleConnection.isConnected()) {

                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 14;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                }

                            } else {
                                // driveMode is tested before carState, so a car in rookie or
                                // smoothly mode sends 7 whatever its state. After that, idle sends
                                // 8, carry sends 9 then 6, drive in general mode sends 9 then 6,
                                // and remote control sends nothing.
                                if ((service.driveMode == AppConstants.CarMode.rookie) || (service.driveMode == AppConstants.CarMode.smoothly)) {


                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 7;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                } else if (service.carState == AppConstants.CarStatus.idle) {


                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 8;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                } else if (service.carState == AppConstants.CarStatus.carry) {

                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 9;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 6;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }
                                } else if (service.carState == AppConstants.CarStatus.remoteControl){

                                }else if((service.carState == AppConstants.CarStatus.drive) && (service.driveMode == AppConstants.CarMode.rookie)){

                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 7;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                }else if((service.carState == AppConstants.CarStatus.drive) && (service.driveMode == AppConstants.CarMode.general)){



                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 9;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                    if (service.bleConnection.isConnected()) {


                                        BlePacket packet = new BlePacket();
                                        packet.type = 8;
                                        packet.command = 257229078;
                                        packet.mode = 5;
                                        packet.header[0] = -78;
                                        packet.header[1] = 0;
                                        packet.header[2] = 0;
                                        packet.header[3] = 0;
                                        packet.header[4] = 6;
                                        packet.header[5] = 0;
                                        packet.header[6] = 0;
                                        packet.header[7] = 0;
                                        packet.state = AppConstants.CommandType.WRITE;
                                        service.bleConnection.writeMessage(packet);
                                    }

                                }

                            }
                            break;
                        case 6:
                            boolean isRunning = false;

                            // When the first task belongs to this app, the launcher entry is
                            // brought forward; otherwise GuideActivity is started.
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // service context.
                            if(isAppInForeground(service, "com.bralatix.ble")){
                                isRunning = true;
                            }else{
                                isRunning = false;
                            }

                            if (isRunning) {
                                Intent intentm = new Intent(Intent.ACTION_MAIN);
                                intentm.addCategory(Intent.CATEGORY_LAUNCHER);
                                intentm.setClass(service, MainActivity.class);
                                intentm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                service.startActivity(intentm);
                            } else {
                                Intent guideIntent = new Intent(service, GuideActivity.class);
                                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                service.startActivity(guideIntent);
                            }
                            break;
                        default:
                            break;


                    }
                    // Runs after every handled button except the early returns of buttons 8 and 2,
                    // so the notification shows the states set above.
                    if (this.service.notificationHelper != null)
                        this.service.notificationHelper.refreshNotification();
                }
            }
        }

    }

    // Only the first running task is inspected.
    public static boolean isAppInForeground(Context context, String packageName) {


        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 200 tasks are requested, but only the first entry is tested; it counts as
        // foreground when either its top or its base activity comes from packageName, and an empty
        // list yields false.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(200);
        if (taskList.size()>0){
            Iterator<ActivityManager.RunningTaskInfo> iterator = taskList.iterator();
            if (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo info = iterator.next();
                String topActivityClassName = info.topActivity.getPackageName();
                if (topActivityClassName.equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * Resets the helper's connect state to 0 and clears both scanning and the static connected
     * flag; it dereferences notificationHelper, so it needs one to exist.
     */
    public final void disconnect(){
        this.bleConnection.disconnect();
        this.bleConnection.close();
        notificationHelper.setConnectState(0);
        notificationHelper.refreshNotification();
        this.scanning = false;
        connected = false;
    }


    public final void connect(){
        // With Bluetooth off, only BluetoothOffTask is posted: no scan starts and polling stays
        // unchanged.
        if (!this.bluetoothAdapter.isEnabled()) {
            this.mainHandler.post(new BluetoothOffTask(this));
        }
        else {
            setScanning(true);
            if (AppConstants.bluetoothSupported) {
                this.connected = false;
                this.polling = true;
                // A poll thread that is still running keeps serving the new attempt, because it
                // reads the polling flag again on every loop.
                if ((this.pollThread == null) || (!this.pollThread.isAlive())) {
                    startPolling();
                }
            }
        }
    }


    /**
     * Starting a scan clears connected, sets both flags, schedules StopScanTask 10 seconds later
     * and then starts the LE scan; stopping only halts the scan.
     */
    private void setScanning(boolean scan)
    {
        if (scan)
        {
            connected = false;
            this.scanning = true;
            this.scanStarted = true;
            // new Handler() binds to the calling thread's looper, which for the button path is the
            // main thread, where dynamically registered receivers run.
            new Handler().postDelayed(new StopScanTask(this), 10000L);
            this.bluetoothAdapter.startLeScan(this.scanCallback);
        }
        else
        {
            this.bluetoothAdapter.stopLeScan(this.scanCallback);
        }
    }


    // Sends the stored password as six ASCII digits and waits up to three times for the answer.
    final void pairCar()
    {
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.mode = 5;
        packet.command = 257229575;
        packet.state = AppConstants.CommandType.WRITE;

        // The password is stored per car name. checkFirmwareVersion calls this method only for
        // values other than -1 and -2.
        int password = versionTracker.getPassword(this.car.getCarName());

        // Emits the lowest digit into byte 5 and moves left, so 123456 becomes the characters 1 to
        // 6 and 42 becomes 000042. A seventh digit and above is dropped, so 1234567 sends 234567.
        int weishu = password % 10;
        password = password / 10;
        for (int i = 5;i >= 0;i--) {

            packet.header[i] = ((byte)(weishu + 48));

            weishu = password % 10;
            password /= 10;
        }
        packet.header[6] = 0;
        packet.header[7] = 0;

        // The reply slot must exist before awaitReply and is removed afterwards, even if no reply
        // came.
        int slotid = this.bleConnection.addResponseSlot();
        BlePacket response;
        boolean isRepond = false;
        for(int i = 0; i < 3; i++){


            // Up to three attempts of 1000 ms each. The first reply ends the loop: a first header
            // byte of 1 marks the car connected, and any other value posts message 12.
            response = this.bleConnection.awaitReply(slotid, packet, 1000);


            if (response != null){
                if (response.header[0] == 1)
                {

                    isRepond = true;
                    connected = true;
                    break;
                }else{
                    this.uiHandler.sendEmptyMessage(12);
                    isRepond = true;
                    break;
                }
            }

        }
        try
        {

            this.bleConnection.removeResponseSlot(slotid);
        }
        catch (Exception e)
        {
        }finally{
            // Message 11 is posted only when all three attempts got no reply; an exception from
            // removing the slot is swallowed and does not stop this check.
            if(!isRepond){
                this.uiHandler.sendEmptyMessage(11);
            }
        }
    }




    /**
     * Background loop that reports the link state to uiHandler about three times a second and,
     * when asked, writes a fixed probe packet.
     */
    final class PollThread extends Thread
    {
        private NotificationService service;

        /**
         * Built once per thread: command id 257229075 with all eight header bytes set to -1.
         */
        private BlePacket command = new BlePacket();


        public PollThread() {
            this.service = NotificationService.this;
            this.command.type = 8;
            this.command.command = 257229075;
            this.command.mode = 5;
            this.command.header[0] = -1;
            this.command.header[1] = -1;
            this.command.header[2] = -1;
            this.command.header[3] = -1;
            this.command.header[4] = -1;
            this.command.header[5] = -1;
            this.command.header[6] = -1;
            this.command.header[7] = -1;
        }

        public final void run() {
            // Every branch sleeps 300 ms. An interrupt is only printed, so the loop ends only when
            // polling is false.
            while (this.service.polling) {
                // A missing link posts 3 when no scan is running and 4 while scanning.
                if (!this.service.bleConnection.isConnected()) {
                    if(!this.service.scanning){
                        this.service.uiHandler.sendEmptyMessage(3);
                    }else{
                        this.service.uiHandler.sendEmptyMessage(4);
                    }

                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else {
                    // An open link whose handshake has not set connected also posts 4, the same
                    // code as scanning.
                    if(!this.service.connected){
                        this.service.uiHandler.sendEmptyMessage(4);

                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Once connected, 6 is posted on every round, and the probe is written
                        // only while AppConstants.needReconnect is true.
                        this.service.uiHandler.sendEmptyMessage(6);
                        if(AppConstants.needReconnect) {
                            this.service.bleConnection.writeMessage(this.command);
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }



            }

        }
    }

    @Subscribe(priority=100, threadMode=ThreadMode.MAIN)
    public void onEventMainThread(SCVBatteryLimitEvent event){

        // Events without a serial number are ignored. limit1 is taken only when the serial matches
        // this car's name, while limit2 to limit6 are copied from any event that has one.
        if (event.getSn() != null){

            if (event.getSn().equals(this.car.getCarName())) {

                this.limit1 = event.getLimit1();
            }
            this.limit2 = event.getLimit2();
            this.limit3 = event.getLimit3();
            this.limit4 = event.getLimit4();
            this.limit5 = event.getLimit5();
            this.limit6 = event.getLimit6();
        }
    }


    @Subscribe(priority=100, threadMode=ThreadMode.MAIN)
    public void onEventMainThread(SCVConnectEvent scvConnectEvent){


        // Types 2, 4 and 6 and unknown types change nothing.
        switch (scvConnectEvent.getType()) {
            case 0:

                disconnect();

                break;
            case 1:
                // Drops the old link before rebinding to the application's current car; if the car
                // list is null, car and carModel keep their old values.
                disconnect();


                this.carList = MyApplicationLike.getInstance().getCarDataArrayList();

                if (this.carList == null) {

                }else{

                    if(this.carList.size() == 0){
                        // With no cars left, car becomes null and message 0 is posted, just as
                        // onCreate does for an empty store.
                        this.car = null;

                        this.uiHandler.sendEmptyMessage(0);
                        this.scanning = false;
                        connected = false;
                    }else{
                        // The new car comes from getCarData, not from the first list element that
                        // onCreate used.
                        this.car = MyApplicationLike.getInstance().getCarData();
                        this.carModel = this.car.getModelName();
                        String carSku = this.car.getSku();

                        this.notificationHelper.updateState(this.carModel);
                        this.notificationHelper.refreshNotification();
                        this.scanning = false;
                        connected = false;
                    }
                }
                break;
            case 3:

                // The connected flag follows only events whose serial matches this car, but the
                // helper's connect state becomes 2 for any event that carries a serial.
                if (scvConnectEvent.getSn() != null){
                    if (scvConnectEvent.getSn().equals(this.car.getCarName())) {
                        connected = true;
                    }
                    this.notificationHelper.setConnectState(2);
                    this.notificationHelper.refreshNotification();
                }

                break;
            case 4:

                break;
            case 5:
                // Clears connected only for this car's serial, yet still sets the connect state to
                // 2 for any serial.
                if (scvConnectEvent.getSn() != null){
                    if (scvConnectEvent.getSn().equals(this.car.getCarName())) {
                        connected = false;
                    }
                    this.notificationHelper.setConnectState(2);
                    this.notificationHelper.refreshNotification();
                }
                break;
            case 2:

                break;
            case 6:

                break;
            default:
        }
    }



    /**
     * Synchronized so that concurrent callers see the same pollThread reference; the thread object
     * is created only on the first call.
     */
    private synchronized void startPolling()
    {
        if (this.pollThread == null) {
            this.pollThread = new PollThread();
        }
        this.pollThread.start();
    }



    private synchronized void updateBattery(byte[] data)
    {
        // The raw reading comes from AppConstants.bytesToInt(24, data), and each model compares it
        // against its own bands.
        double voltage = AppConstants.bytesToInt(24, data);

        double rate;
        if ((AppConstants.isModel(this.carModel, "1")) || (this.carModel.equals("30"))){
            // Models 1 and 30 use one straight line from 6850 (0) to 8350 (1). For example, 7600
            // gives (7600-6850)/1500 = 0.5.
            if (voltage >= 8350.0D)
                rate = 1.0D;
            else if (voltage <= 6850.0D)
                rate = 0.0D;
            else {
                rate = (voltage - 6850.0D) / 1500.0D;
            }


        } else if ((AppConstants.isModel(this.carModel, "5")) || (AppConstants.isModel(this.car.getModelName(), "8")) || (AppConstants.isModel(this.car.getModelName(), "14")))
        {


            // Models 5, 8 and 14 use five bands of 20 percent each, with 8350 and above full and
            // 5500 and below empty. For example, 7850 gives (150/300)*0.2+0.6 = 0.7.
            if (voltage > 8350.0D)
                rate = 1.0D;
            else if (voltage > 8000.0D)
                rate = (voltage - 8000.0D) / 350.0D * 0.2D + 0.8D;
            else if (voltage > 7700.0D)
                rate = (voltage - 7700.0D) / 300.0D * 0.2D + 0.6D;
            else if (voltage > 7400.0D)
                rate = (voltage - 7400.0D) / 300.0D * 0.2D + 0.4D;
            else if (voltage > 7100.0D)
                rate = (voltage - 7100.0D) / 300.0D * 0.2D + 0.2D;
            else if (voltage > 5500.0D)
                rate = (voltage - 5500.0D) / 1600.0D * 0.2D;
            else {
                rate = 0.0D;
            }


        } else if (AppConstants.isModel(this.carModel, "6")) {

            // Model 6 compares ten times the reading with the received thresholds and reports 0
            // until one of the first three is non-zero. For example, with limit1 = 84000 and
            // limit2 = 80000, a volt of 82000 gives (2000/4000)*0.2+0.8 = 0.9.
            double volt = voltage * 10.0D;
            if ((this.limit1 != 0) || (this.limit2 != 0) || (this.limit3 != 0))
            {
                if (volt > this.limit1)
                    rate = 1.0D;
                else if (volt > this.limit2)
                    rate = (volt - this.limit2) / ((float) this.limit1 - this.limit2) * 0.2D + 0.8D;
                else if (volt > this.limit3)
                    rate = (volt - this.limit3) / ((float) this.limit2 - this.limit3) * 0.2D + 0.6D;
                else if (volt > this.limit4)
                    rate = (volt - this.limit4) / ((float) this.limit3 - this.limit4) * 0.2D + 0.4D;
                else if (volt > this.limit5)
                    rate = (volt - this.limit5) / ((float) this.limit4 - this.limit5) * 0.2D + 0.2D;
                else if (volt > this.limit6)
                    rate = (volt - this.limit6) / ((float) this.limit5 - this.limit6) * 0.2D;
                else {
                    rate = 0.0D;
                }

            }else{
                rate = 0.0D;
            }
        }else if(this.carModel.equals("30")){
            // Four 25 percent bands: full above 8200 and empty at or below 7050.
            if (voltage > 8200.0D)
                rate = 1.0D;
            else if (voltage > 8000.0D)
                rate = (voltage - 8000.0D) / 200.0D * 0.25D + 0.75D;
            else if (voltage > 7700.0D)
                rate = (voltage - 7700.0D) / 300.0D * 0.25D + 0.5D;
            else if (voltage > 7250.0D)
                rate = (voltage - 7250.0D) / 520.0D * 0.25D + 0.25D;
            else if (voltage > 7050.0D)
                rate = (voltage - 7050.0D) / 200.0D * 0.25D;
            else {
                rate = 0.0D;
            }
        }
        else {
            // Default curve with five 20 percent bands between 6800 and 8200. For example, 7630
            // gives (7630-7480)/300*0.2+0.6 = 0.7.
            if (voltage > 8200.0D)
                rate = 1.0D;
            else if (voltage > 7780.0D)
                rate = (voltage - 7780.0D) / 420.0D * 0.2D + 0.8D;
            else if (voltage > 7480.0D)
                rate = (voltage - 7480.0D) / 300.0D * 0.2D + 0.6D;
            else if (voltage > 7180.0D)
                rate = (voltage - 7180.0D) / 300.0D * 0.2D + 0.4D;
            else if (voltage > 7030.0D)
                rate = (voltage - 7030.0D) / 150.0D * 0.2D + 0.2D;
            else if (voltage > 6800.0D)
                rate = (voltage - 6800.0D) / 230.0D * 0.2D;
            else {
                rate = 0.0D;
            }
        }



        BigDecimal bigDecimal = new BigDecimal(rate * 100.0D);
        // Rounding mode 4 is ROUND_HALF_UP, so a rate of 0.625 becomes 63.
        int level = bigDecimal.setScale(0, 4).intValue();

        this.notificationHelper.setProgress(level);

        // For these two models the status byte is taken directly from offset 101 of the payload.
        // All other models store the level in percent, as CarMessageCodec does for the car tab.
        if (("130".equals(this.carModel)) || ("121".equals(this.carModel))) {
            // A Java byte is signed, so raw values above 127 are stored as negative ints.
            this.car.setStatus(data[101]);
        } else {
            BigDecimal b = new BigDecimal(rate * 100);
            int levelNum = b.setScale(0, 4).intValue();
            this.car.setStatus(levelNum);
        }

        if (AppConstants.isModel(this.carModel, "6")) {
            // Mode and status are both parsed from the same bytesToInt(60, data) value; the
            // model-6 branch reads it exactly the same way.
            this.driveMode = AppConstants.parseCarMode(AppConstants.bytesToInt(60, data));
            this.carState = AppConstants.parseCarStatus(AppConstants.bytesToInt(60, data));
        } else {
            this.driveMode = AppConstants.parseCarMode(AppConstants.bytesToInt(60, data));
            this.carState = AppConstants.parseCarStatus(AppConstants.bytesToInt(60, data));
        }


        // Mirrors the parsed values onto car so they persist beyond this call.
        this.car.setSensorConfig(this.driveMode);
        this.car.setSensorState(this.carState);
        if ((AppConstants.isModel(this.carModel, "1")) || (this.carModel.equals("30"))) {
            // Models 1 and 30 set boot and lock to 1 when shut down, to 0 and 0 when locked, and
            // to boot 0 with lock 1 in any other state.
            if (this.carState == AppConstants.CarStatus.shutdown) {
                this.notificationHelper.setBootState(1);
                this.notificationHelper.setLockState(1);
            }else if (this.carState == AppConstants.CarStatus.lock)
            {
                this.notificationHelper.setBootState(0);
                this.notificationHelper.setLockState(0);
            }else{
                this.notificationHelper.setBootState(0);
                this.notificationHelper.setLockState(1);
            }

        }
        else if ((AppConstants.isModel(this.carModel, "5")) || (AppConstants.isModel(this.car.getModelName(), "8")) || (AppConstants.isModel(this.car.getModelName(), "14")))
        {


            // Models 5, 8 and 14 track only the lock state: 0 when locked and 1 otherwise.
            if (this.carState == AppConstants.CarStatus.shutdown) {
                this.notificationHelper.setLockState(1);
            } else if (this.carState == AppConstants.CarStatus.lock) {
                this.notificationHelper.setLockState(0);
            }else{
                this.notificationHelper.setLockState(1);
            }


        }
        else if ((AppConstants.isModel(this.carModel, "6"))) {

            if ((this.driveMode == AppConstants.CarMode.bldc)) {
            }else if (this.driveMode == AppConstants.CarMode.foc) {
            }

            // Model 6 updates its lock state only for unlock (1) and lock (0); any other state
            // leaves the previous value on show.
            if (this.carState == AppConstants.CarStatus.unlock) {
                this.notificationHelper.setL6LockState(1);
            } else if (this.carState == AppConstants.CarStatus.lock) {
                this.notificationHelper.setL6LockState(0);
            }
        }
        else if (this.carModel.equals("30")) {
            // The same mapping as models 5, 8 and 14, written to the L6 lock state.
            if (this.carState == AppConstants.CarStatus.shutdown) {
                this.notificationHelper.setL6LockState(1);
            } else if (this.carState == AppConstants.CarStatus.lock) {
                this.notificationHelper.setL6LockState(0);
            } else {
                this.notificationHelper.setL6LockState(1);
            }
        } else if (this.carState == AppConstants.CarStatus.shutdown) {
            // The remaining models track only whether the car is shut down.
            this.notificationHelper.setBootState(1);
        } else {
            this.notificationHelper.setBootState(0);
            if ((this.driveMode == AppConstants.CarMode.rookie) || (this.driveMode == AppConstants.CarMode.smoothly)) {
            } else if ((this.carState == AppConstants.CarStatus.idle) || (this.carState == AppConstants.CarStatus.drive)) {
            } else if (this.carState == AppConstants.CarStatus.carry) {
            }
        }






        // Restores the light state from selectedIndex, which the light buttons write, so the
        // notification matches the last toggle.
        if ((AppConstants.isModel(this.carModel, "5")) || (AppConstants.isModel(this.carModel, "1")) || (AppConstants.isModel(this.carModel, "14")) || (AppConstants.isModel(this.car.getModelName(), "8")) || (this.carModel.equals("30"))) {
            if (this.car.getSelectedIndex() == 1) {
                this.notificationHelper.setLightState(1);
            } else {
                this.notificationHelper.setLightState(0);
            }
        }



        // A single refresh publishes every state set above in one notification update.
        this.notificationHelper.refreshNotification();
    }

    // Reads the firmware version, then either marks the car connected or pairs with the stored password.
    static void checkFirmwareVersion(NotificationService service) {
        boolean isRepond = false;
        BlePacket packet = new BlePacket();
        packet.type = 8;
        // A READ request with 32 in the first header byte; the answer's payload carries the
        // version value.
        packet.command = 257229076;
        packet.mode = 5;
        packet.state = AppConstants.CommandType.READ;
        packet.header[0] = 32;
        packet.header[1] = 0;
        packet.header[2] = 0;
        packet.header[3] = 0;
        packet.header[4] = 0;
        packet.header[5] = 0;
        packet.header[6] = 0;
        packet.header[7] = 0;

        int slotid = service.bleConnection.addResponseSlot();
        for (int i = 0; i < 3; i++) {
            BlePacket response = service.bleConnection.awaitReply(slotid, packet, 1000);
            // A reply without a payload counts as no answer and triggers another attempt, up to
            // three in all.
            if (response != null && response.payload != null) {
                int version = AppConstants.bytesToInt(24, response.payload);
                // The top byte, the next byte and the low 16 bits form the version name; for
                // example, 0x01020003 becomes 1.2.3.
                String versionName = String.format("%d.%d.%d", version >> 24, version >> 16 & 0xff, version & 0xffff);
                service.versionTracker.setVersion(service.car.getCarName(), versionName);
                // The version names are compared component by component as numbers.
                if (AppConstants.compareVersion(versionName, AppConstants.NO_PASSWORD_VERSION) <= 0 && !AppConstants.isModel(service.carModel, "0")) {
                    // Firmware at or below NO_PASSWORD_VERSION skips pairing, unless the model is
                    // 0. Otherwise, a stored password of -1 clears scanning and posts 8, -2 only
                    // posts 8, and any other value runs pairCar. pairCar opens its own reply slot
                    // while this one is still registered.
                    connected = true;
                    isRepond = true;
                } else if (service.versionTracker.getPassword(service.car.getCarName()) == -1) {
                    service.scanning = false;
                    service.uiHandler.sendEmptyMessage(8);
                    isRepond = true;
                } else if (service.versionTracker.getPassword(service.car.getCarName()) == -2) {
                    service.uiHandler.sendEmptyMessage(8);
                    isRepond = true;
                } else {
                    service.pairCar();
                    isRepond = true;
                }
                break;
            }
        }
        try
        {
            service.bleConnection.removeResponseSlot(slotid);
        }
        catch (Exception e)
        {
        }finally{
            // Message 11 is posted only when none of the three attempts returned a payload; a
            // failure to remove the slot does not stop this check.
            if(!isRepond){
                service.uiHandler.sendEmptyMessage(11);
            }
        }
    }

}
