package com.bralatix.module.Cars;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.CarEndpoints;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Cars.PassionMode.PassionFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab through the app's own classes and the car stand-in (the car linked as a
 *  user links the car: the car tab's list and the password). */
@RunWith(RobolectricTestRunner.class)
public class CarsTabJobsTest {
    private Device d;
    private Car car;
    private BleManager ble;

    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        AppConstants.token = server.store().openSession(server.store().register(LoginTestSupport.newPhone(), "pw"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the car's first announcement in a process replaces the app's car data (the main screen then reads the
        // car's info into it): taken as done, so the car data each test sets is the one the screens read
        AppConstants.carInfoReceived = true;
        Device.dropCarLink();
        car = new Car("BX000002", "00:11:22:33:44:56");
        ble = BleManager.getInstance();
        d = new Device();
    }

    @After
    public void tearDown() {
        d.waitFor(1200); // the connect-wait thread (about 1.1 s) reports to these screens, not the next test's
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: their threads and receivers stop
            d.top().finish();
            d.settle(0);
        }
        Device.dropCarLink();
        car.dropLink();
    }

    private CarData carData(String model) {
        CarData data = new CarData();
        data.setSn(car.name);
        data.setCarType(model);
        data.setBleAddress(car.address);
        MyApplicationLike.getInstance().setCarData(data);
        return data;
    }

    /** Connects the app's link to the car (as MainActivity.connectDevice does); waits up to 10 s. */
    private void connect() {
        car.connectApp(ble);
        until(ble::isConnected, 10000);
        assertTrue("connected to the car", ble.isConnected());
    }

    private void until(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) d.waitFor(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The app linked to the car as a user links it: logged in, the car tapped in the car tab's list, its password. */
    private com.bralatix.fragment.MainActivity linkedApp() {
        LoginTestSupport.newUserLoggedIn();
        car.activated = true;
        return com.bralatix.fragment.CarLinkSteps.link(d, car);
    }

    /** The car tab's list shows the car; linking hides the search panel; the car's statistics reach the server. */
    @Test
    public void carTabConnectAndUpload() {
        com.bralatix.fragment.MainActivity main = linkedApp();
        CarFragment tab = main.carFragment;
        assertEquals(View.GONE, tab.mRlSearchDevice.getVisibility());
        int uploads = CarEndpoints.STATISTICS.size();
        tab.retryCount = 199; // 199 status frames counted: the next one sends the statistics
        until(() -> CarEndpoints.STATISTICS.size() > uploads, 5000);
        assertTrue(CarEndpoints.STATISTICS.size() > uploads);
        assertTrue(CarEndpoints.STATISTICS.get(uploads).toString().contains(car.name));
    }

    /** The passion dashboard shows the speed the car reports. */
    @Test
    public void passionShowsCarSpeed() {
        car.speedKmh = 17.5;
        com.bralatix.fragment.MainActivity main = linkedApp();
        android.content.res.Configuration land = new android.content.res.Configuration(main.getResources().getConfiguration());
        land.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        main.onConfigurationChanged(land); // the phone turned: the dashboard over the car tab
        d.settle(300);
        PassionFragment passion = main.passionFragment;
        until(() -> "17.".equals(text(passion.getView(), R.id.tv_speed_integer)), 5000);
        assertEquals("17.", text(passion.getView(), R.id.tv_speed_integer));
        assertEquals("5", text(passion.getView(), R.id.tv_speed_decimals));
    }

    /** The settings page (the speed page's settings icon) shows the top speed read from the car; the lock switch
     *  locks the car, and the page opened again reads the lock back. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // opens its font as the start does
    public void settingsReadAndWrite() {
        car.model = 21; // an R2: settings page 3's 20/21 branch (20 has no name)
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        FragmentActivity activity = (FragmentActivity) d.top();
        assertTrue(d.stackNames().toString(), activity instanceof CarFunctionActivity);
        View page = settingsPage();
        until(() -> "15".equals(text(page, R.id.speedMaxTextView)), 5000);
        assertEquals("15", text(page, R.id.speedMaxTextView)); // the car's 15 km/h, sent as 3812 a km/h
        d.tap("@id/lockToggleButton"); // the user's tap (the bare copy of the page under the fragment's stays hidden)
        until(() -> car.lastControl == 3, 2000);
        assertEquals(3, car.lastControl);
        assertEquals(2, car.status); // locked
        d.back();
        d.tap("@id/iv_car_new_setting");
        View again = settingsPage();
        until(() -> "15".equals(text(again, R.id.speedMaxTextView)), 5000);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.lockToggleButton)).isChecked());
    }

    /** The car settings page that shows (CarFunctionActivity's settings fragment), once it has read the car. */
    private View settingsPage() {
        return com.bralatix.fragment.CarLinkSteps.settingsRead(d);
    }

    /** Model 130 (CarSettingFragment): the page reads the car's top speed and lamp as it opens. */
    @Test
    public void settingsOf130ReadTheCar() {
        car.model = 130;
        car.topSpeed = 9;
        car.headlight = 1;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        View page = settingsPage();
        until(() -> "9".equals(text(page, R.id.speedMaxTextView)), 5000);
        assertEquals("9", text(page, R.id.speedMaxTextView));
        java.util.List<String> shown = Device.textsOf(page); // the firmware version under its label
        assertEquals(page.getContext().getString(R.string.scv_about_software_version), shown.get(shown.indexOf(text(page, R.id.tv_software_version)) - 1));
        assertTrue(((android.widget.CompoundButton) page.findViewById(R.id.lightToggleButton)).isChecked());
    }

    /** An L8 (model 62, the 6 family): its settings page is page 2, which reads the car's top speed (the 6 family's bar
     *  starts at 5), and the check tile opens the L8's own check screen, tested before the 6 family's. */
    @Test
    public void l8SettingsPageAndCheck() {
        car.model = 62;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        FragmentActivity activity = (FragmentActivity) d.top();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flayout_car_setting) instanceof CarSettingFragment2);
        View page = settingsPage();
        until(() -> "15".equals(text(page, R.id.speedMaxTextView)), 5000);
        assertEquals("15", text(page, R.id.speedMaxTextView));
        assertEquals(10, ((android.widget.SeekBar) page.findViewById(R.id.speedMaxSeekBar)).getProgress());
        d.asUser = true;
        d.tap("mycar_function_check"); // the app's own tile (the server answers no list for a car the account has not bound)
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.MyCars.Check.CheckForL8Activity);
    }

    /** A D2F (model 121, settings page 1) for a user in miles: the top speed dragged to the bar's end reaches the car
     *  within the model's 14 km/h. */
    @Test
    public void d2fTopSpeedInMilesStaysInItsLimit() {
        int topSpeed = topSpeedAtTheBarsEndInMiles(121, 10);
        assertTrue("the car's top speed " + topSpeed, topSpeed > 10 && topSpeed <= 14);
    }

    /** An L8 (model 62, settings page 2) for a user in miles: the top speed dragged to the bar's end reaches the car
     *  within the model's 30 km/h. */
    @Test
    public void l8TopSpeedInMilesStaysInItsLimit() {
        int topSpeed = topSpeedAtTheBarsEndInMiles(62, 15);
        assertTrue("the car's top speed " + topSpeed, topSpeed > 15 && topSpeed <= 30);
    }

    /** Links a car of the model whose top speed is before, for a user in miles, drags the settings page's top speed to
     *  the bar's end and gives the top speed that reaches the car. */
    private int topSpeedAtTheBarsEndInMiles(int model, int before) {
        car.model = model;
        car.topSpeed = before;
        linkedApp();
        AppConstants.currentUser.setMetric(AppConstants.Metric.MILE);
        d.tap("@id/iv_car_new_setting");
        View page = settingsPage();
        d.asUser = true;
        d.seek("@id/speedMaxSeekBar", ((android.widget.SeekBar) page.findViewById(R.id.speedMaxSeekBar)).getMax());
        until(() -> car.topSpeed != before, 3000);
        return car.topSpeed;
    }

    /** A V3 (model 10, the 1 family): settings page 3 writes its top speed at its own address; the page opened again
     *  reads it from the car. */
    @Test
    public void v3TopSpeedReadBack() {
        car.model = 10;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        View page = settingsPage();
        until(() -> "15".equals(text(page, R.id.speedMaxTextView)), 5000);
        seekAndReadBack("@id/speedMaxSeekBar", 12, () -> car.topSpeed == 12, R.id.speedMaxTextView, "12");
    }

    /** The function grid as the app builds it for each family, first match first: a V3C (11) only features 2 and 7, the
     *  rest of the 1 family also 8, an L8 (62) in the 6 family also its lamps (9), a V10 (140) also 10. */
    @Test
    public void functionTilesByFamily() {
        CarFunctionAdapter adapter = new CarFunctionAdapter(RuntimeEnvironment.getApplication());
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tiles", 0);
        String[][] expected = {{"11", "[2, 7, 0]"}, {"10", "[2, 7, 8]"}, {"60", "[2, 7, 0]"}, {"62", "[2, 7, 9]"},
                {"140", "[2, 7, 8, 9, 10, 0]"}, {"1", "[1, 2, 3, 4, 5, 6, 7, 8, 0]"}};
        for (String[] e : expected) {
            CarData data = new CarData();
            data.setCarType(e[0]);
            adapter.loadFunctions(data, prefs);
            assertEquals(e[0], e[1], codes(adapter));
        }
    }

    private static String codes(CarFunctionAdapter adapter) {
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        for (Object f : (java.util.List<?>) ReflectionHelpers.getField(adapter, "functions")) {
            codes.add(((com.bralatix.JavaBean.Car.CarFunction) f).getCarFeatureCode());
        }
        return codes.toString();
    }

    /** The settings page's grid after the server's answer: the server answers the functions of the car's type as the
     *  account bound it (my cars), a V3C's (11) 2 and 7, as the app's own list has them. */
    @Test
    public void functionTilesAfterTheAnswer() {
        car.model = 11;
        com.bralatix.host.server.Store.Account me = LoginTestSupport.newUserLoggedIn();
        com.bralatix.host.server.MyCarsEndpoints.CARS.computeIfAbsent(me.userName, k -> new java.util.ArrayList<>())
                .add(ApiServer.map("sn", car.name, "bleName", car.name, "carType", "11", "userCarId", "1", "carName", "mine"));
        car.activated = true;
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        d.tap("@id/iv_car_new_setting");
        until(() -> d.find("feature 2") != null, 5000); // the answer's names
        assertEquals("[2, 7, 0]", codes(ReflectionHelpers.getField(d.top(), "adapter")));
        assertTrue(d.texts().toString(), d.texts().contains("feature 7") && !d.texts().contains("feature 8"));
    }

    /** A D1 (model 130, settings page 1): its rookie mode is taken by the car and read back from the car's frames. */
    @Test
    public void d1ModeReadBack() {
        modeReadBack(130, "@id/button_mode_rookie_d1", AppConstants.CarMode.rookie);
    }

    /** A C1 (model 90, settings page 1): its balance mode is taken by the car and read back from the car's frames. */
    @Test
    public void c1BalanceReadBack() {
        modeReadBack(90, "@id/button_mode_balance", AppConstants.CarMode.balance);
    }

    /** A C1 (model 90, settings page 1): its pedal is written as setting 4, stays, and the page opened again reads it
     *  from the car. */
    @Test
    public void c1PedalReadBack() {
        car.model = 90;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        View page = settingsPage();
        until(() -> "100".equals(text(page, R.id.textview_pedal)), 5000);
        d.asUser = true;
        d.seek("@id/seekbar_pedal", 39);
        until(() -> car.pedal == 40, 3000);
        d.waitFor(2000); // the page reads the car's block again
        assertEquals("40", text(page, R.id.textview_pedal));
        d.back();
        d.tap("@id/iv_car_new_setting");
        View again = settingsPage();
        until(() -> "40".equals(text(again, R.id.textview_pedal)), 5000);
        assertEquals("40", text(again, R.id.textview_pedal));
    }

    /** An R2 (model 21, settings page 3): its turn angle is written as setting 0 (degrees * 65536), and the page
     *  opened again reads the same angle from the car. */
    @Test
    public void r2AngleReadBack() {
        car.model = 21;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        settingsPage();
        seekAndReadBack("@id/anglezSeekBar", 7, () -> car.anglez == 2 << 16, R.id.anglezTextView, "2"); // 2 degrees
    }

    /** Drags the open settings page's bar to PROGRESS until the car has taken it, then opens the page again (the car
     *  tab reads the car's settings again between) and reads SHOWN from the car in the view TEXT_ID. */
    private void seekAndReadBack(String seekBar, int progress, BooleanSupplier taken, int textId, String shown) {
        d.asUser = true;
        d.seek(seekBar, progress);
        until(taken, 3000);
        d.back();
        d.waitFor(3000); // the car tab reads the car's settings again
        d.tap("@id/iv_car_new_setting");
        View again = settingsPage();
        until(() -> shown.equals(text(again, textId)), 5000);
        assertEquals(shown, text(again, textId));
    }

    /** Settings page 1 of the model: the mode its button sets is taken by the car and read back from the car's frames. */
    private void modeReadBack(int model, String button, AppConstants.CarMode mode) {
        car.model = model;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        settingsPage();
        d.asUser = true;
        d.tap(button);
        until(() -> car.mode == mode.ordinal(), 3000);
        d.back();
        CarData data = MyApplicationLike.getInstance().getCarData();
        data.setSensorConfig(AppConstants.CarMode.general); // forgotten: only the car's frames can set it again
        until(() -> data.getSensorConfig() == mode, 5000);
        assertEquals(mode, data.getSensorConfig());
    }

    /** A robot car's settings page (the speed page's settings icon) has the robot row a user taps: the robot home. */
    @Test
    public void robotRowOpensTheRobotHome() {
        car.model = 170;
        linkedApp();
        d.asUser = true; // the row is tapped where a user sees it
        d.tap("@id/iv_car_new_setting");
        settingsPage();
        d.tap("@id/robotLinearLayout");
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.module.Robot.RobotActivity);
    }

    /** The self-check from the settings page's function grid, as a user taps it: an R0 car's check screen opens (its
     *  ring sized to the frame). */
    @Test
    public void selfCheckFromTheFunctionGrid() {
        car.model = 31; // the 3 family (30, the V0, is tested by its own code first and takes CheckVActivity)
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        settingsPage();
        d.asUser = true;
        d.tap("mycar_function_check"); // the app's own tile (the server answers no list for a car the account has not bound)
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.MyCars.CheckR0Activity);
    }

    /** The D1 about page shows the battery pack the car reports. */
    @Test
    public void aboutShowsBatteryPack() {
        carData("130");
        car.packSn = "BP12345678901";
        car.packCapacity = 5200;
        connect();
        AboutSCV_D1_Activity about = (AboutSCV_D1_Activity) d.start(new Intent(RuntimeEnvironment.getApplication(), AboutSCV_D1_Activity.class));
        View root = about.getWindow().getDecorView();
        until(() -> car.packSn.equals(text(root, R.id.tv_about_battery_sn)), 5000);
        assertEquals(car.packSn, text(root, R.id.tv_about_battery_sn));
        assertEquals("5200mAh", text(root, R.id.tv_about_capacity_design));
    }

    /** The B check (a B2, 170; the old speed page opens it): a fault the car reports shows in its dialog. */
    @Test
    public void selfCheckBShowsTheFault() {
        car.model = 170;
        car.fault(1); // bit 0 of the left side
        linkedApp();
        CheckForBActivity check = (CheckForBActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), CheckForBActivity.class));
        d.tap("@id/roundProgressBar");
        check.handler.sendEmptyMessage(2); // the result, which the progress ring shows after its 10 s turn
        d.settle(100);
        assertTrue("the fault dialog shows", check.confirmDialog.isShowing());
        String[] names = check.getResources().getStringArray(R.array.check_B_errors);
        assertEquals(names[2] + "(ID:0)\n", check.titleText.getText().toString());
    }

    /** The D1 self-check says "not connected" without a car, and shows the faults the car reports. */
    @Test
    public void selfCheckD1() {
        CheckForD1Activity check = (CheckForD1Activity) d.start(new Intent(RuntimeEnvironment.getApplication(), CheckForD1Activity.class));
        check.progressBar.performClick();
        LoginTestSupport.assertToastShown(d, check.getString(R.string.bluetooth_no_connect));
        assertEquals(0, check.step);

        connect();
        car.registers.put(AppConstants.checkCommand, new byte[] {0x11, 0, 0, 0, 0, 0, 0, 0}); // faults 0 and 4 (left)
        check.progressBar.performClick();
        check.handler.sendEmptyMessage(2); // the result, which the progress ring shows after its 10 s turn
        d.settle(100);
        String[] names = check.getResources().getStringArray(R.array.check_D1_errors);
        assertEquals(names[0] + "(ID:0)\n" + names[2] + "(ID:4)\n", check.dialogTitle.getText().toString());
    }
}
