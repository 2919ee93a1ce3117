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

/** [cars-tab] jobs A1, A5, B6, B7, B8 through the app's own classes and the car stand-in (A1, A5, B6 linked as a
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

    /** A1: the car tab's list shows the car; linking hides the search panel; the car's statistics reach the server. */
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

    /** A5: the passion dashboard shows the speed the car reports. */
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

    /** B6: the settings page (the speed page's settings icon) shows the top speed read from the car; the lock switch
     *  locks the car, and the page opened again reads the lock back. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // opens its font as the start does
    public void settingsReadAndWrite() {
        car.model = 20;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        FragmentActivity activity = (FragmentActivity) d.top();
        assertTrue(d.stackNames().toString(), activity instanceof CarFunctionActivity);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.flayout_car_setting).getView();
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
        d.waitFor(1000); // the page's read of the car's settings block
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.lockToggleButton)).isChecked());
    }

    /** The car settings page that shows (CarFunctionActivity's settings fragment). */
    private View settingsPage() {
        return ((FragmentActivity) d.top()).getSupportFragmentManager().findFragmentById(R.id.flayout_car_setting).getView();
    }

    /** B6, model 130 (CarSettingFragment): the page reads the car's top speed and lamp as it opens. */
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
        assertTrue(((android.widget.CompoundButton) page.findViewById(R.id.lightToggleButton)).isChecked());
    }

    /** An L8's (model 62) settings page: its lamp switch lights the car's lamp, and the page opened again reads it. */
    @Test
    public void l8LampReadBack() {
        car.model = 62;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        View page = settingsPage();
        until(() -> "15".equals(text(page, R.id.speedMaxTextView)), 5000); // the page has read the car's settings
        d.tap("@id/lightToggleButton");
        until(() -> car.headlight == 1, 2000);
        assertEquals(1, car.headlight);
        d.back();
        d.tap("@id/iv_car_new_setting");
        View again = settingsPage();
        android.widget.CompoundButton light = (android.widget.CompoundButton) again.findViewById(R.id.lightToggleButton);
        until(light::isChecked, 5000);
        assertTrue(light.isChecked());
    }

    /** C9: a robot car's settings page (the speed page's settings icon) has the robot row a user taps: the robot home. */
    @Test
    public void robotRowOpensTheRobotHome() {
        car.model = 170;
        linkedApp();
        d.asUser = true; // the row is tapped where a user sees it
        d.tap("@id/iv_car_new_setting");
        d.tap("@id/robotLinearLayout");
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.module.Robot.RobotActivity);
    }

    /** The self-check from the settings page's function grid, as a user taps it: an R0 car's check screen opens (its
     *  ring sized to the frame). */
    @Test
    public void selfCheckFromTheFunctionGrid() {
        car.model = 3;
        linkedApp();
        d.tap("@id/iv_car_new_setting");
        until(() -> d.find("feature 7") != null, 5000);
        d.asUser = true;
        d.tap("feature 7");
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.MyCars.CheckR0Activity);
    }

    /** B7: the D1 about page shows the battery pack the car reports. */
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

    /** B8: the D1 self-check says "not connected" without a car, and shows the faults the car reports. */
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
