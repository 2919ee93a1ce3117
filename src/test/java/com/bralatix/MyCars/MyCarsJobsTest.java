package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.host.SurfaceShadow;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.MyCarsEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My cars (list, pairing, password, settings, remote drive, self-check) through the app's own classes, the server and car stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceShadow.class)
public class MyCarsJobsTest {
    private ApiServer server;
    private Store.Account me;
    private Car car;
    private BleManager ble;

    /** The next test (or class) makes its own Bluetooth manager: none is left with this test's screens listening. */
    @org.junit.After
    public void dropLink() {
        com.bralatix.host.Device.dropCarLink();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
        AppConstants.userName = me.userName;
        AppConstants.bluetoothSupported = true;
        car = new Car("BX000001", "00:11:22:33:44:55");
        com.bralatix.host.Device.dropCarLink(); // a new process: no Bluetooth manager left from an earlier test
        ble = BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.application);
        AppConstants.carInfoReceived = false; // a new process: no car info heard (an earlier test's would end the wait below at once)
        car.connectApp(ble);
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 400 && !AppConstants.carInfoReceived; i++) {
            Thread.sleep(25); // the car's first announcement replaces the current car: the tests set theirs after it
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private CarData currentCar() {
        CarData data = new CarData();
        data.setSn(car.name);
        data.setCarType(String.valueOf(car.model));
        data.setBleAddress(car.address);
        MyApplicationLike.getInstance().setCarData(data);
        return data;
    }

    /** The one car model keeps the server fields and the telemetry maxima. */
    @Test
    public void carData_fieldsAndMaxima() {
        CarData data = new CarData();
        data.setSn("SN1");
        data.setIsCarOwner("1");
        data.setMaxSpeed(20);
        data.addMotorTempSample(40f);
        data.addMotorTempSample(30f);
        assertEquals("SN1", data.getCarName());
        assertEquals("1", data.getOwnerFlag());
        assertEquals(20, data.getSpeedMax());
        assertEquals(40, data.getMaxMotorTemp());
        assertEquals(5f, data.computeMagnitude(3f, 4f), 0.001f);
    }

    /** The car list comes from the server; a rename is stored there; a blank name is refused. */
    @Test
    public void listAndRename() throws Exception {
        List<Map<String, Object>> cars = MyCarsEndpoints.CARS.get(me.userName);
        if (cars == null) {
            MyCarsEndpoints.CARS.put(me.userName, cars = new java.util.ArrayList<>());
        }
        cars.add(ApiServer.map("sn", "SN9", "bleName", "car9", "carType", "1", "userCarId", "77", "carName", "car9"));
        AppConstants.carDataLoaded = false;
        AppConstants.forceCarListUpdate = true;
        CarManagerActivity activity = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        idle();
        assertEquals(1, activity.carDataList.size());
        assertEquals("SN9", activity.carDataList.get(0).getCarName());

        activity.inputDialog.show();
        activity.nameEditText.setText("  ");
        new RenameConfirmListener(new RenameClickListener(activity.carListAdapter, 0)).onClick(null);
        assertEquals("car9", cars.get(0).get("carName"));
        activity.nameEditText.setText("Mine");
        new RenameConfirmListener(new RenameClickListener(activity.carListAdapter, 0)).onClick(null);
        idle();
        assertEquals("Mine", cars.get(0).get("carName"));
    }

    /** Through the search screen (from my cars): the car in its list, a wrong password refused, the right one
     *  reads the car; a car not yet activated opens the activation, which the owner confirms. */
    @Test
    public void searchPasswordActivate() throws Exception {
        car.activated = false;
        AppConstants.carActivated = false; // no activation finished before this search screen
        AppConstants.carDataLoaded = false; // nor a car list loaded by a link: my cars asks the server
        AppConstants.isGuest = false;
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.locationOn();
        d.start(new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class));
        d.tap("@id/searchBtn");
        assertTrue(d.stackNames().toString(), d.top() instanceof SearchDevicesActivity);
        for (int i = 0; i < 50 && d.find(car.name) == null; i++) d.waitFor(100);
        d.tap(car.name);
        for (int i = 0; i < 50 && d.find("@id/nameEt") == null; i++) d.waitFor(100);
        d.type("@id/nameEt", "111111");
        d.tap("@id/confirmTv");
        LoginTestSupport.assertToastShown(d, d.top().getString(R.string.bluetooth_password_error));

        for (int i = 0; i < 50 && d.find(car.name) == null; i++) d.waitFor(100);
        d.tap(car.name);
        for (int i = 0; i < 50 && d.find("@id/nameEt") == null; i++) d.waitFor(100);
        d.type("@id/nameEt", car.password);
        d.tap("@id/confirmTv");
        for (int i = 0; i < 100 && !(d.top() instanceof ActivateActivity); i++) d.waitFor(100);
        assertTrue(d.stackNames().toString(), d.top() instanceof ActivateActivity);
        d.tap("@id/confirmButton");
        for (int i = 0; i < 50 && !car.activated; i++) d.waitFor(100);
        assertTrue(MyCarsEndpoints.ACTIVATIONS.containsKey(car.name));
        assertTrue(car.activated);
        for (int i = 0; i < 50 && !(d.top() instanceof CarManagerActivity); i++) d.waitFor(100);
        for (int i = 0; i < 50 && !d.texts().contains(car.name); i++) d.waitFor(100);
        assertTrue("my cars lists the car: " + d.texts(), d.texts().contains(car.name));
    }

    /** A new password is written to the car after the old one is checked. */
    @Test
    public void changePassword() throws Exception {
        currentCar();
        car.password = "123456";
        MotifyPasswordActivity activity = Robolectric.buildActivity(MotifyPasswordActivity.class).setup().get();
        ((EditText) activity.getWindow().findViewById(R.id.oldPasswordEditText)).setText("123456");
        ((EditText) activity.getWindow().findViewById(R.id.newPasswordEditText)).setText("654321");
        ((EditText) activity.getWindow().findViewById(R.id.confirmPasswordEditText)).setText("654321");
        activity.getWindow().findViewById(R.id.confirmButton).performClick();
        idle();
        assertEquals("654321", car.password);
    }

    /** A reset writes 000000 to the car and keeps 0 as its stored password, which the next link sends. */
    @Test
    public void resetPasswordIsStored() throws Exception {
        CarData data = currentCar();
        GameDataPreferences store = new GameDataPreferences(RuntimeEnvironment.getApplication(), AppConstants.userName);
        store.setPassword(data.getCarName(), 123456);
        MotifyPasswordActivity activity = Robolectric.buildActivity(MotifyPasswordActivity.class).setup().get();
        activity.getWindow().findViewById(R.id.addBtn).performClick();
        idle();
        assertEquals("000000", car.password);
        assertEquals(0, store.getPassword(data.getCarName()));
    }

    /** Agreeing to the max-speed notice answers OK to the settings screen and is kept for the next start. */
    @Test
    public void maxSpeedNotice() {
        AppConstants.driverAge = 0;
        MaxSpeedNoticeActivity activity = Robolectric.buildActivity(MaxSpeedNoticeActivity.class).setup().get();
        activity.findViewById(R.id.tv_MaxSpeedNotice_agree).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        AppConstants.driverAge = 0;
        new GameDataPreferences(activity, AppConstants.userName).loadDriverAge();
        assertEquals(2, AppConstants.driverAge);
    }

    /** The restore button sends the zero calibration to the car. */
    @Test
    public void zeroCalibration() throws Exception {
        currentCar();
        V5TurnZeroCaliActivity activity = Robolectric.buildActivity(V5TurnZeroCaliActivity.class).setup().get();
        activity.sendTurnZeroCorrection(65536);
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(1, car.registers.get(activity.frameId)[6]);
    }

    /** The car takes the app's frames and answers none (busy, or out of reach before the link drops) until the
     *  returned Runnable runs. */
    static Runnable silenceCar(Car car) {
        List<android.bluetooth.BluetoothGatt> links = car.connections();
        org.robolectric.shadows.ShadowBluetoothGatt gatt = org.robolectric.Shadows.shadowOf(links.get(links.size() - 1));
        android.bluetooth.BluetoothGattCallback link = gatt.getGattCallback();
        gatt.setGattCallback(new android.bluetooth.BluetoothGattCallback() { });
        return () -> gatt.setGattCallback(link);
    }

    /** The calibration screen opened on the current car. */
    private com.bralatix.host.Device zeroCaliScreen() {
        currentCar();
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), V5TurnZeroCaliActivity.class));
        return d;
    }

    /** While the car does not answer, a tap on the forward correction row returns at once (the screen is not held
     *  for the six seconds of the app's asking), and the correction then reads failed. */
    @Test
    public void forwardCorrectionWithSilentCar() throws Exception {
        com.bralatix.host.Device d = zeroCaliScreen();
        Runnable answering = silenceCar(car);
        try {
            long start = System.currentTimeMillis();
            d.top().findViewById(R.id.car_forward_correction).performClick();
            long took = System.currentTimeMillis() - start;
            assertTrue("the tap held the screen " + took + " ms", took < 1000);
            LoginTestSupport.assertToastShown(d, d.top().getString(R.string.car_correct_fail));
        } finally {
            answering.run();
        }
    }

    /** While the car does not answer, the restore button's calibration ends: the screen says the car's data did not
     *  come and hides its loading view. */
    @Test
    public void restoreDefaultWithSilentCar() throws Exception {
        com.bralatix.host.Device d = zeroCaliScreen();
        Runnable answering = silenceCar(car);
        try {
            d.tap("@id/restore_default_value");
            LoginTestSupport.assertToastShown(d, d.top().getString(R.string.bluetooth_receive_data_fail));
            View loading = d.top().findViewById(R.id.progressLayout);
            for (int i = 0; i < 20 && loading.getVisibility() == View.VISIBLE; i++) d.waitFor(100);
            assertEquals(View.GONE, loading.getVisibility());
        } finally {
            answering.run();
        }
    }

    /** With the car's link lost, the restore button says so and hides the loading view. */
    @Test
    public void restoreDefaultWithLinkLost() throws Exception {
        com.bralatix.host.Device d = zeroCaliScreen();
        car.dropLink();
        d.waitFor(500);
        d.tap("@id/restore_default_value");
        LoginTestSupport.assertToastShown(d, d.top().getString(R.string.bluetooth_connect_break));
        View loading = d.top().findViewById(R.id.progressLayout);
        for (int i = 0; i < 20 && loading.getVisibility() == View.VISIBLE; i++) d.waitFor(100);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** A self-check whose car reports no error code shows no fault dialog. */
    @Test
    public void checkWithoutFault() throws Exception {
        currentCar();
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
        activity.startCheck();
        idle();
        assertEquals(0, activity.errorCode);
    }

    /** The L6 self-check of a car that reports fault 1 ends in the fault dialog, whose confirm opens the report. */
    @Test
    public void checkWithFaultOpensTheReport() throws Exception {
        com.bralatix.host.Device d = checkL6WithFault(1);
        d.tap("@id/confirmTv");
        assertTrue(d.top() instanceof com.bralatix.MyInformation.ServiceAddProblemActivity);
    }

    /** Runs the L6 self-check of the current car, which reports the fault, until its fault dialog shows (or 12 s pass). */
    private com.bralatix.host.Device checkL6WithFault(int fault) throws Exception {
        car.fault(fault);
        currentCar();
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), CheckL6Activity.class));
        d.tap("@id/roundProgressBar");
        for (int i = 0; i < 60 && d.find("@id/confirmTv") == null; i++) d.waitFor(200);
        return d;
    }

    /** The L6 self-check of a car that reports fault 30 shows the fault dialog too. */
    @Test
    public void checkWithFault30ShowsTheFault() throws Exception {
        com.bralatix.host.Device d = checkL6WithFault(30);
        assertNotNull(d.find("@id/confirmTv"));
    }

    /** The R0 self-check of a car without a fault, run a second time, shows no fault dialog. */
    @Test
    public void r0CheckTwiceWithoutFault() throws Exception {
        currentCar();
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        CheckR0Activity check = (CheckR0Activity) d.start(new Intent(RuntimeEnvironment.getApplication(), CheckR0Activity.class));
        d.tap("@id/roundProgressBar");
        check.handler.sendEmptyMessage(2); // the result, which the ring shows after its 10 s turn
        d.settle(100).tap("@id/roundProgressBar").settle(100).tap("@id/roundProgressBar");
        check.handler.sendEmptyMessage(2);
        d.settle(100);
        assertFalse(check.errorDialog.isShowing());
    }

    /** The V-series check reads the car's error code. */
    @Test
    public void readErrorCode() throws Exception {
        currentCar();
        CheckVActivity activity = Robolectric.buildActivity(CheckVActivity.class).setup().get();
        activity.readErrorCode();
        idle();
        assertEquals(0, activity.errorCode);
    }

    /** The old functions hub (started by intent): a feature the account lacks is bought with coins, then opens. */
    @Test
    public void buyAndOpenFeature() throws Exception {
        me.money = 25;
        CarData data = currentCar();
        data.setCarId("7");
        MyCarFunctionActivity activity = Robolectric.buildActivity(MyCarFunctionActivity.class,
            new Intent().putExtra(AppConstants.CAR_DATA, data)).setup().get();
        idle();
        activity.findViewById(R.id.control).performClick();
        activity.mFunctionChoseDialog.deleteView.performClick();
        idle();
        activity.mBuyConfirmDialog.confirmView.performClick();
        idle();
        assertEquals(25 - MyCarsEndpoints.FEATURE_PRICE, me.money);
        activity.findViewById(R.id.control).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCarControlActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The old status screens (started by intent) show the car's settings and send a change to the car. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // opens its font as the start does
    public void oldStatusScreens() throws Exception {
        currentCar().setBatteryType("1");
        org.robolectric.android.controller.ActivityController<MyCarStatusActivity> status =
            Robolectric.buildActivity(MyCarStatusActivity.class).setup();
        for (int i = 0; i < 100 && !status.get().initialized; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("15", status.get().speedMaxTextView.getText().toString());
        status.get().lockToggle.performClick();
        idle();
        assertEquals(3, car.registers.get(AppConstants.CONTROL_ID)[4]);
        status.destroy();
        org.robolectric.android.controller.ActivityController<MyCarStatusActivityWithL6> l6 =
            Robolectric.buildActivity(MyCarStatusActivityWithL6.class).setup();
        for (int i = 0; i < 100 && !l6.get().dataLoaded; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        l6.get().slidingBootToggle.performClick();
        idle();
        assertEquals(1, car.registers.get(AppConstants.slidingBootFrameId)[0]);
        l6.destroy();
    }

    /** After the car tab's link: my cars lists the account's car as the server holds it (the name the user gave it,
     *  its id), not the linked car under its Bluetooth name; its delete removes it on the server. */
    @Test
    public void myCarsAfterCarTabLinkShowsServerCar() throws Exception {
        Store.Account user = LoginTestSupport.newUserLoggedIn();
        List<Map<String, Object>> cars = new java.util.ArrayList<>();
        cars.add(ApiServer.map("sn", car.name, "bleName", car.name, "carType", "10", "userCarId", "41", "carName", "Mine"));
        MyCarsEndpoints.CARS.put(user.userName, cars);
        car.activated = true;
        AppConstants.carDataLoaded = false; // a new process: no car list loaded yet
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        d.start(new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class));
        for (int i = 0; i < 50 && !d.texts().contains("Mine"); i++) d.waitFor(100);
        List<String> texts = d.texts();
        d.longPress("Mine");
        d.tap("@id/deleteBtn");
        for (int i = 0; i < 50 && !cars.isEmpty(); i++) d.waitFor(100);
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: their threads and receivers stop
            d.top().finish();
            d.settle(0);
        }
        assertTrue("my cars lists the server's car: " + texts, texts.contains("Mine") && !texts.contains(car.name));
        assertTrue("deleted on the server: " + cars, cars.isEmpty());
    }

    /** After the car tab's link: the search screen lists the account's car (my cars has it from the server) as stored
     *  (it stopped on the stored car's missing BLE name). */
    @Test
    public void searchListsCarLinkedOnCarTab() throws Exception {
        Store.Account user = LoginTestSupport.newUserLoggedIn();
        MyCarsEndpoints.CARS.put(user.userName, new java.util.ArrayList<>(java.util.Arrays.asList(
                ApiServer.map("sn", car.name, "bleName", car.name, "carType", "10", "userCarId", "42", "carName", car.name))));
        car.activated = true;
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        d.start(new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class));
        d.tap("@id/searchBtn");
        for (int i = 0; i < 50 && d.find(car.name) == null; i++) d.waitFor(100);
        d.tap(car.name);
        java.util.List<String> toasts = d.newToasts(); // the screen's own (a leftover thread of an earlier test may toast after it)
        String stored = d.top().getString(R.string.mycar_search_exist);
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: their threads and receivers stop
            d.top().finish();
            d.settle(0);
        }
        assertTrue(toasts.toString(), toasts.contains(stored));
    }

    /** Started from the screen the car reports remote control; the joystick pushed forward drives it, released stops it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the phone's screen, on which the joystick's dial spans its view
    public void remoteDrive() throws Exception {
        Store.Account me = LoginTestSupport.newUserLoggedIn();
        car.model = 21; // an R2: its grid has remote control (a V3's has none)
        MyCarsEndpoints.CARS.computeIfAbsent(me.userName, k -> new java.util.ArrayList<>()).add(ApiServer.map("sn", car.name,
                "bleName", car.name, "carType", "21", "userCarId", "1", "carName", car.name)); // bound: the server's grid
        car.activated = true;
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        d.tap("@id/iv_car_new_setting"); // the speed page's settings: the function grid, remote control first
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) d.top().findViewById(R.id.recycler_view_function);
        for (int i = 0; i < 50 && d.find("feature 1") == null; i++) d.waitFor(100); // the server's answer
        com.bralatix.fragment.CarLinkSteps.settingsRead(d);
        grid.getChildAt(0).findViewById(R.id.llayout).performClick();
        d.settle(300);
        assertTrue(d.stackNames().toString(), d.top() instanceof MyCarControlActivity);
        MyCarControlActivity activity = (MyCarControlActivity) d.top();
        d.tap("@id/turnOnTv");
        for (int i = 0; i < 400 && activity.carData.getSensorState() != AppConstants.CarStatus.remoteControl; i++) d.waitFor(25);
        assertEquals(AppConstants.CarStatus.remoteControl, activity.carData.getSensorState());
        float x = field(activity.controlView, "centerX"), cy = field(activity.controlView, "centerY");
        float y = cy - field(activity.controlView, "radius") / 2;
        d.drag("@id/controlFrameLayout", new float[] {x, cy, x, y}, 0, 1500); // the knob pushed forward and held
        byte[] released = car.registers.get(0x0F550804);
        double fastest = 0; // the chart: the speeds the car reported while driven
        for (int i = 0; i < activity.speedSeries.getItemCount(); i++) fastest = Math.max(fastest, activity.speedSeries.getY(i)); // forward: above 0
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: their threads and receivers stop
            d.top().finish();
            d.settle(0);
        }
        assertTrue("driven: " + car.y, car.y > 0.01); // ahead
        assertEquals(0, car.x, 1e-6); // straight ahead: no turn
        assertTrue("chart: " + fastest, fastest >= 1);
        assertEquals(0, AppConstants.bytesToInt(4, released));
    }

    /** On a phone whose screen is taller and wider than the joystick's dial: the knob pushed straight ahead halfway
     *  asks for half the forward speed and no turn. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void joystickOnALargerScreen() throws Exception {
        currentCar().setModelName("21");
        MyCarControlActivity activity = Robolectric.buildActivity(MyCarControlActivity.class).setup().get();
        MyCarControlView view = activity.controlView;
        float x = field(view, "centerX"), y = field(view, "centerY") - field(view, "radius") / 2;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchCommand();
        assertEquals(activity.controller.getZeroValue() / 2, field(view, "forwardSpeed"), 1);
        assertEquals(0, field(view, "turnSpeed"), 0);
        activity.finish();
    }

    private static float field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(target);
    }
}
