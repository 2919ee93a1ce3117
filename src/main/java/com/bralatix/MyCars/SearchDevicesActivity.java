/*
 * Lists nearby Bluetooth LE devices found by a scan, marks those whose name matches a saved car,
 * and lets the user pick one to connect to. Lifecycle hooks turn Bluetooth on, ask for location
 * permission on Android M and later, then start the scan; pausing stops it and destroying drops
 * the connection and reply slots. After a device is chosen, the static helpers send requests
 * through the shared BleManager and block in awaitReply on this screen's reply slot. They pass
 * answers back through the handler or runOnUiThread. Activated cars are bound on the server, and
 * password results arrive as EventBus events.
 */
package com.bralatix.MyCars;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.Activate.IsCarActiveResponse;
import com.bralatix.JavaBean.SnRequest;
import com.bralatix.ble.R;
import com.bralatix.eventbus.scv.K5Password;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.OnShowRationale;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.jokar.permissiondispatcher.library.PermissionRequest;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@RuntimePermissions
public class SearchDevicesActivity extends CommonActivity {
    /**
     * One scan result: the device and the signal strength stored with it, both read for each list
     * row.
     */
    static final class DeviceItem {
        public BluetoothDevice device;
        public int rssi;
    }

    /**
     * Reads straight from deviceList, so any change to that list needs notifyDataSetChanged to
     * show; clicks are handled by listeners set on each row in getView rather than through item
     * lookups.
     */
    final class SearchAdapter extends BaseAdapter {
        final SearchDevicesActivity activity = SearchDevicesActivity.this;

        @Override
        public final int getCount() {
            return deviceList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored as the view tag, so findViewById runs only
            // when a row view is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mycar_search_activity_item, null);
                holder = new ViewHolder();
                holder.addressView = (TextView) convertView.findViewById(R.id.addressTextView);
                holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.rssiView = (ImageView) convertView.findViewById(R.id.RSSIIv);
                holder.confirmView = (ImageView) convertView.findViewById(R.id.confirmIv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A device that reports no name, or an empty one, gets a fallback label.
            String name = deviceList.get(position).device.getName();
            if (name != null && name.length() > 0) {
                holder.nameView.setText(name);
            } else {
                holder.nameView.setText("Unknown device");
            }
            holder.addressView.setText(deviceList.get(position).device.getAddress());
            // The RSSI in dBm picks one of five bar icons; every bound is exclusive, so -70 shows
            // the good icon rather than strong, and -95 passes no test and shows the empty icon.
            int rssiValue = deviceList.get(position).rssi;
            if (rssiValue > -70) {
                holder.rssiView.setImageResource(R.drawable.mycar_search_rssi_strong);
            } else if (rssiValue > -80) {
                holder.rssiView.setImageResource(R.drawable.mycar_search_rssi_good);
            } else if (rssiValue > -85) {
                holder.rssiView.setImageResource(R.drawable.mycar_search_rssi_weak);
            } else if (rssiValue > -90) {
                holder.rssiView.setImageResource(R.drawable.mycar_search_rssi_poor);
            } else {
                holder.rssiView.setImageResource(R.drawable.mycar_search_rssi_null);
            }

            // Reset first, because a recycled row may still show the mark from the device it held
            // before.
            holder.confirmView.setVisibility(View.INVISIBLE);
            Boolean hasExist = false;
            // A device counts as already added when its advertised name equals a saved car's BLE
            // name; addresses are not compared, so two devices sharing a name are both marked.
            for (CarData car : savedCars) {
                if (car.getBleName().equals(deviceList.get(position).device.getName())) {
                    holder.confirmView.setVisibility(View.VISIBLE);
                    hasExist = true;
                    break;
                }
            }

            // The listener is replaced on every bind, so a recycled view never keeps the action of
            // its previous row: unknown devices get ConnectClickListener with their position,
            // known ones get ExistToastListener.
            if (!hasExist) {
                convertView.setOnClickListener(new ConnectClickListener(this, position));
            } else {
                convertView.setOnClickListener(new ExistToastListener(this));
            }

            return convertView;
        }

        /**
         * Holds the four child views of one row so rebinding skips view lookups.
         */
        final class ViewHolder {
            TextView nameView;
            TextView addressView;
            ImageView rssiView;
            ImageView confirmView;
        }
    }

    SearchAdapter adapter;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Worker helpers post message 1 carrying a reply packet, and message 6 when every wait ran
     * out.
     */
    Handler handler = new SearchDevicesHandler(this);

    com.bralatix.bluetooth.BleManager bleManager;

    private LayoutInflater inflater;
    private ListView listView;
    ArrayList<DeviceItem> deviceList;
    /**
     * Read once when the activity is built; getView checks each device against this list of saved
     * cars.
     */
    private ArrayList<CarData> savedCars = MyApplicationLike.getInstance().getCarDataArrayList();

    private ImageButton refreshButton;
    private ImageButton backButton;
    private BluetoothAdapter bluetoothAdapter;
    BluetoothDevice selectedDevice;
    CarData carData;
    /**
     * Reply slot taken from the shared manager in onCreate; each awaitReply here waits on it, and
     * onDestroy clears all slots.
     */
    int bleSlot;
    SnRequest snRequest;
    byte[] activateData;
    String pendingCode;
    com.bralatix.util.PasswordInputDialog passwordDialog;
    com.bralatix.util.YesNoDialog yesNoDialog;
    com.bralatix.util.ConfirmDialog confirmDialog;
    RelativeLayout progressLayout;
    /**
     * Both flags are set when a connect starts and cleared together by closeConnection or
     * onDestroy.
     */
    Boolean connectPending = false;
    Boolean requestSent = false;
    String firmwareVersion;

    /**
     * Full screen width taken in onCreate and used as the width of every dialog shown here.
     */
    int dialogWidth;

    com.bralatix.util.GameDataPreferences prefs;

    /**
     * Shows the progress overlay before posting the stored token as a form; CarOwnerCallback
     * handles the answer, and an exception while starting the post is only printed.
     */
    static void sendTokenRequest(SearchDevicesActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("token", com.bralatix.util.AppConstants.getToken());
        try {
            com.bralatix.util.HttpUtil.postForm(com.bralatix.util.ApiUrls.tokenRequestUrl, params,
                    new CarOwnerCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The query runs on a new thread so its blocking waits stay off the UI thread; the 20-second
     * StopDiscoveryTask uses a Handler built on the calling thread's looper, so this must be
     * called from a thread that has one, such as the UI thread.
     */
    static void connectAndQuery(SearchDevicesActivity activity) {
        activity.requestSent = true;
        activity.bleManager.connect(activity.selectedDevice);
        new Thread(new QueryRunnable(activity)).start();
        new Handler().postDelayed(new StopDiscoveryTask(activity), 20000L);
    }

    static void startCarUpload(SearchDevicesActivity activity, CarData data) {
        activity.uploadCarData(data);
    }

    /**
     * Tears down the earlier connection and clears both listeners before connecting again, so
     * callbacks from an old session are not delivered; the scan is stopped and the global
     * connected device set before AutoConnectTask starts on its own thread.
     */
    static void connectDevice(SearchDevicesActivity activity) {
        com.bralatix.util.AppConstants.connectedDevice = activity.selectedDevice;
        activity.connectPending = true;
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.setScanning(false);
        activity.bleManager.disconnect();
        activity.bleManager.close();
        activity.bleManager.setConnectionListener((com.bralatix.bluetooth.BleManager.ConnectListener) null);
        activity.bleManager.setDataListener((com.bralatix.bluetooth.BleManager.ResponseListener) null);
        activity.bleManager.connect(activity.selectedDevice);
        new Thread(new AutoConnectTask(activity)).start();
    }

    /**
     * The window width is set after show, since a dialog applies its own layout when first shown;
     * the field is then cleared and limited to six characters, and all three buttons get fresh
     * listeners each time.
     */
    static void showPasswordDialog(SearchDevicesActivity activity) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.passwordDialog.show();
        // A global flag can hide the reset-password link.
        if (com.bralatix.util.AppConstants.hidePasswordReset) {
            activity.passwordDialog.resetPasswordView.setVisibility(View.GONE);
        }
        activity.passwordDialog.getWindow().setLayout(activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // numeric password input
        activity.passwordDialog.nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        activity.passwordDialog.nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        activity.passwordDialog.nameEditText.setText("");
        activity.passwordDialog.confirmView.setOnClickListener(new PasswordConfirmListener(activity));
        activity.passwordDialog.cancelView.setOnClickListener(new DismissClickListener3(activity));
        activity.passwordDialog.resetPasswordView.setOnClickListener(new PasswordResetListener(activity));
    }

    /**
     * Blocks its thread: each try waits up to 2000 ms on this screen's reply slot, so with no
     * answer the worst case is about 3 × 2000 = 6000 ms before message 6.
     */
    static void sendInfoQuery(SearchDevicesActivity activity) {
        // Stays 1 unless every try returns null.
        int received = 1;
        com.bralatix.bluetooth.BlePacket request = new com.bralatix.bluetooth.BlePacket();
        request.type = 8;
        request.command = 257229076;
        request.mode = 5;
        request.state = com.bralatix.util.AppConstants.FrameChannel.value;
        request.header[0] = 33;
        request.header[1] = 0;
        request.header[2] = 0;
        request.header[3] = 2;
        request.header[4] = 0;
        request.header[5] = 0;
        request.header[6] = 0;
        request.header[7] = 0;
        // up to three attempts; message 6 reports that no reply came
        int attempt = 0;
        while (true) {
            if (attempt >= 3) {
                received = 0;
                break;
            }
            com.bralatix.bluetooth.BlePacket response = activity.bleManager.awaitReply(activity.bleSlot, request, 2000);
            if (response != null) {
                activity.handler.obtainMessage(1, response).sendToTarget();
                break;
            }
            attempt++;
        }
        if (received == 0) {
            activity.handler.sendEmptyMessage(6);
        }
    }

    static void restartScan(SearchDevicesActivity activity) {
        activity.setScanning(true);
    }

    /**
     * Checks read support, then write support, then link state, and acts only on the first that
     * fails; if all three pass nothing happens. Each failure disconnects and closes, but only a
     * missing write closes the screen.
     */
    static void reportConnectFailure(SearchDevicesActivity activity) {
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
            activity.finish();
        } else if (!activity.bleManager.isConnected()) {
            activity.bleManager.disconnect();
            activity.bleManager.close();
            Toast.makeText(activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Polls up to five times, 1000 ms each, so with no answer it gives up after about 5 seconds
     * with message 6; the first reply is handled on the UI thread and ends the loop.
     */
    static void queryActivation(final SearchDevicesActivity activity) {
        int received = 1;
        com.bralatix.bluetooth.BlePacket request = new com.bralatix.bluetooth.BlePacket();
        request.type = 8;
        request.command = com.bralatix.util.AppConstants.activationQueryId;
        request.mode = 5;
        request.state = com.bralatix.util.AppConstants.FrameChannel.value;
        int attempt = 0;
        while (true) {
            if (attempt >= 5) {
                received = 0;
                break;
            }
            final com.bralatix.bluetooth.BlePacket response = activity.bleManager.awaitReply(activity.bleSlot, request, 1000);
            if (response == null) {
                attempt++;
                continue;
            }
            activity.runOnUiThread(new Runnable() { // the answer came on the waiting thread: the screen works on its own
            public void run() {
            activity.progressLayout.setVisibility(View.GONE);
            // first data byte 1 means the car is already activated
            if (response.header[0] == 1) {
                // Already activated: the connection is closed, scanning resumes, and the car is
                // bound on the server or, in offline mode, stored in the local database.
                activity.bleManager.disconnect();
                activity.bleManager.close();
                activity.setScanning(true);
                if (!com.bralatix.util.AppConstants.offlineMode) {
                    activity.uploadCarData(activity.carData);
                } else {
                    com.bralatix.DBManager.CarDataStore.getInstance(activity).saveCar(activity.carData);
                }
            } else if (com.bralatix.util.AppConstants.forceActivation
                    || !com.bralatix.util.AppConstants.offlineMode) {
                Intent intent = new Intent(activity, ActivateActivity.class);
                intent.putExtra("carData", activity.carData);
                intent.putExtra("sn", activity.activateData);
                activity.startActivity(intent);
            }
            }});
            break;
        }
        if (received == 0) {
            activity.handler.sendEmptyMessage(6);
        }
    }

    /**
     * Sends the trimmed text with a CODE= prefix after reconnecting, so " 1234 " goes out as
     * "CODE=1234"; the message is sent on a new thread and StopSearchTask runs 20 seconds later,
     * which also needs a looper on the calling thread.
     */
    static void submitCode(SearchDevicesActivity activity) {
        activity.passwordDialog.dismiss();
        String code = "CODE=" + activity.passwordDialog.nameEditText.getText().toString().trim();
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.requestSent = true;
        activity.bleManager.connect(activity.selectedDevice);
        new Thread(new SendMessageTask(activity, code)).start();
        new Handler().postDelayed(new StopSearchTask(activity), 20000L);
    }

    /**
     * Parses the typed digits as an int, stores it under the car's name and sends the same number;
     * leading zeros vanish, so 001234 is stored and sent as 1234. StopScanTask runs 20 seconds
     * later.
     */
    static void submitPassword(SearchDevicesActivity activity) {
        activity.passwordDialog.dismiss();
        int intValue = Integer.valueOf(activity.passwordDialog.nameEditText.getText().toString().trim());
        activity.prefs.setPassword(activity.carData.getCarName(), intValue);
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.requestSent = true;
        activity.bleManager.connect(activity.selectedDevice);
        new Thread(new SendCodeTask(activity, intValue)).start();
        new Handler().postDelayed(new StopScanTask(activity), 20000L);
    }

    /**
     * Rewrites the shared yes/no dialog's title, labels and both listeners, so whichever prompt
     * showed it last owns its buttons; startLocationScan reuses the same dialog.
     */
    static void showPasswordResetDialog(SearchDevicesActivity activity) {
        activity.yesNoDialog.show();
        activity.yesNoDialog.getWindow().setLayout(activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.yesNoDialog.titleView.setText(R.string.bluetooth_password_reset_whether);
        activity.yesNoDialog.setYesText();
        activity.yesNoDialog.confirmView.setOnClickListener(new ResetConfirmListener(activity));
        activity.yesNoDialog.setNoText();
        activity.yesNoDialog.cancelView.setOnClickListener(new ResetCancelListener(activity));
    }

    /**
     * Views and buttons are always set up, Bluetooth objects only when supported; without support
     * bleManager, the adapter, the dialogs and the scan callback stay null, and onStart, onPause
     * and onDestroy check the same flag before using them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycar_search_activity);

        // EventBus监听K5密码认证结果
        EventBus.getDefault().register(this);

        // Created before the support check so the list exists even without Bluetooth.
        deviceList = new ArrayList<DeviceItem>();
        inflater = getLayoutInflater();
        listView = (ListView) findViewById(R.id.listview);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        refreshButton = (ImageButton) findViewById(R.id.refreshBtn);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        // A view with a click listener takes the taps itself, so the list beneath cannot be tapped
        // while the overlay shows.
        progressLayout.setOnClickListener(new EmptyClickListener());
        backButton.setOnClickListener(new FinishClickListener2(this));
        refreshButton.setOnClickListener(new ClearListClickListener(this));

        if (!com.bralatix.util.AppConstants.bluetoothSupported) {
            Toast.makeText(this, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
        } else {
            bleManager = com.bralatix.bluetooth.BleManager.getInstance();
            bluetoothAdapter = bleManager.initAdapter(this);

            deviceList = new ArrayList<DeviceItem>();
            adapter = new SearchAdapter();
            listView.setAdapter(adapter);

            // Each screen instance reserves its own reply slot for the blocking queries.
            bleSlot = com.bralatix.bluetooth.BleManager.getInstance().addResponseSlot();
            dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
            new com.bralatix.Widget.dialog.InputDialog(this);
            passwordDialog = new com.bralatix.util.PasswordInputDialog(this);
            yesNoDialog = new com.bralatix.util.YesNoDialog(this);
            confirmDialog = new com.bralatix.util.ConfirmDialog(this);
        }
        if (com.bralatix.util.AppConstants.bluetoothSupported) {
            leScanCallback = new LeScanListener(this);
        }

        prefs = new com.bralatix.util.GameDataPreferences(this, com.bralatix.util.AppConstants.userName);
        snRequest = new SnRequest();
        new IsCarActiveResponse();
        com.bralatix.util.AppConstants.connectPending = false;
    }

    /**
     * Runs once location permission is granted; BLE scans on newer Android need location turned
     * on, so with both GPS and network providers off it offers the settings, unless the rationale
     * dialog is open. The scan starts either way.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    final void startLocationScan() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
                !confirmDialog.isShowing()) {
            yesNoDialog.show();
            yesNoDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            yesNoDialog.titleView.setText(R.string.bluetooth_need_location);
            yesNoDialog.setYesText();
            yesNoDialog.confirmView.setOnClickListener(new LocationSettingsClickListener(this));
            yesNoDialog.setNoText();
            yesNoDialog.cancelView.setOnClickListener(new LocationDenyClickListener(this));
        }
        setScanning(true);
    }

    @OnShowRationale({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    final void showRationale(PermissionRequest request) {
        // Shown once: while the confirm dialog is open, a second rationale request is left
        // pending.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmDialog.titleView.setText(R.string.bluetooth_need_location_permission);
            confirmDialog.setConfirmText();
            confirmDialog.confirmView.setOnClickListener(new PermissionConfirmListener(this, request));
        }
    }

    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    final void onLocationPermissionDenied() {
        Toast.makeText(this, R.string.bluetooth_need_location_permission_deny, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper, which by the annotations above routes a
        // grant to startLocationScan and a denial to onLocationPermissionDenied.
        SearchDevicesPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With Bluetooth off, asks the system to enable it with request code 1 and
        // onActivityResult carries on; with it on, clears the list and starts the scan, through
        // the permission request on Android M and later.
        if (com.bralatix.util.AppConstants.bluetoothSupported) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetoothIntent, 1);
            } else {
                deviceList.clear();
                adapter.notifyDataSetChanged();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SearchDevicesPermissions.requestLocationPermission(this);
                } else {
                    setScanning(true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Clearing the flag before binding keeps later resumes from binding the same carData
        // again.
        super.onResume();
        if (com.bralatix.util.AppConstants.carActivated) { // back from a car's activation: it is bound
            com.bralatix.util.AppConstants.carActivated = false;
            uploadCarData(carData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the enable request from onStart: cancelling closes the screen, accepting runs
        // the same clear-and-scan path as onStart.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            deviceList.clear();
            adapter.notifyDataSetChanged();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SearchDevicesPermissions.requestLocationPermission(this);
            } else {
                setScanning(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; onStart starts it again.
        if (com.bralatix.util.AppConstants.bluetoothSupported) {
            setScanning(false);
        }
    }

    /**
     * Priority 100 lets this subscriber receive the event before lower-priority ones on the main
     * thread. A correct password closes the screen; a wrong one drops the connection, resumes
     * scanning and shows an error.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(K5Password event) {
        progressLayout.setVisibility(View.GONE);
        if (event.isCorrect()) {
            finish();
        } else {
            bleManager.disconnect();
            bleManager.close();
            setScanning(true);
            com.bralatix.module.go.helper.ToastUtil.showToast(this, R.string.bluetooth_password_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering means no later password event reaches this destroyed screen; the flags,
        // the shared connection, every reply slot and the global device are then reset.
        EventBus.getDefault().unregister(this);
        if (com.bralatix.util.AppConstants.bluetoothSupported) {
            connectPending = false;
            requestSent = false;
            com.bralatix.bluetooth.BleManager.getInstance().disconnect();
            com.bralatix.bluetooth.BleManager.getInstance().clearResponseSlots();
            com.bralatix.util.AppConstants.connectedDevice = null;
        }
    }

    /** The connection steps are over: no connect or request is pending. */
    final void closeConnection() {
        connectPending = false;
        requestSent = false;
    }

    /**
     * Start and stop must pass the same callback object, which is why leScanCallback is kept in a
     * field; both calls need the adapter set up in onCreate, so they depend on Bluetooth support.
     */
    private void setScanning(boolean enable) {
        if (enable) {
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Builds one JSON object from the car fields and posts it with a token encoded from the stored
     * token plus a timestamp; after a JSON error the partly filled object is still sent.
     * CarBindCallback handles the reply with the same car.
     */
    private void uploadCarData(CarData data) {
        progressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("carId", data.getCarId());
            new StringBuilder("").append(data.getCarId());
            obj.put("bleName", data.getBleName());
            obj.put("bleAddress", data.getBleAddress());
            obj.put("carType", data.getCarType());
            obj.put("sn", data.getSn());
            obj.put("connectType", data.getConnectType());
            obj.put("batteryType", data.getBatteryType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", obj.toString());
        params.put("token", com.bralatix.util.TokenEncoder.encode(com.bralatix.util.AppConstants.token + "" + com.bralatix.util.TimeUtil.getTimestamp()));

        try {
            com.bralatix.util.HttpUtil.postForm(com.bralatix.util.ApiUrls.carBindUrl, params, new CarBindCallback(this, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
