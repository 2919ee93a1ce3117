package com.bralatix.module.NewCars;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.module.Cars.CarFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [cars-tab] jobs A2, A3, A4 (the car tab's pages). */
@RunWith(RobolectricTestRunner.class)
public class NewCarsJobsTest {

    private static FragmentActivity host(android.support.v4.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private Device d;
    private Car car;
    private BleManager ble;

    /** The app's link is a singleton that outlives a test: drop it, so the next one is made on this test's phone. */
    private static void dropLink() {
        BleManager old = ReflectionHelpers.getStaticField(BleManager.class, "instance");
        if (old != null) {
            old.disconnect();
            old.close();
        }
        ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the car's first announcement in a process replaces the app's car data (the main screen then reads the
        // car's info into it): taken as done, so the car data each test sets is the one the screens read
        AppConstants.carInfoReceived = true;
        dropLink();
        car = new Car("BX000004", "00:11:22:33:44:58");
        ble = BleManager.getInstance();
        d = new Device();
    }

    @After
    public void tearDown() {
        for (int i = 0; i < 10 && d.top() != null; i++) {
            d.top().finish();
            d.settle(0);
        }
        dropLink();
        car.dropLink();
    }

    private void until(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) d.waitFor(100);
    }

    /** The car tab (which holds the power, speed and map pages), connected to the car; waits up to 10 s for the link. */
    private CarFragment carTab() {
        CarData data = new CarData();
        data.setSn(car.name);
        data.setCarType("1");
        data.setBleAddress(car.address);
        MyApplicationLike.getInstance().setCarData(data);
        FragmentActivity activity = (FragmentActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        CarFragment tab = new CarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        d.settle(100);
        ble.setDeviceAddress(car.address);
        ble.connect(car.device());
        until(ble::isConnected, 10000);
        assertTrue("connected to the car", ble.isConnected());
        return tab;
    }

    private static String text(android.support.v4.app.Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** A2: the speedometer page shows the speed the car reports. */
    @Test
    public void speedometer() {
        car.speedKmh = 23.5;
        CarFragment tab = carTab();
        CarSpeedFragment page = tab.speedFragment;
        until(() -> "23.".equals(page.mTvSpeedInteger.getText().toString()), 5000);
        assertEquals("23.", page.mTvSpeedInteger.getText().toString());
        assertEquals("5", page.mTvSpeedDecimals.getText().toString());
    }

    /** A3: the energy/distance page shows the mileage the car reports. */
    @Test
    public void powerPageMileage() {
        car.odometerMeters = 42300;
        CarFragment tab = carTab();
        until(() -> "42.3".equals(text(tab.powerFragment, R.id.tv_mileage)), 5000);
        assertEquals("42.3", text(tab.powerFragment, R.id.tv_mileage));
    }

    /** A4: the map page reads the nearby riders answer; a failed answer keeps the list. */
    @Test
    public void carMapNearbyRiders() throws Exception {
        CarMapFragment fragment = new CarMapFragment();
        host(fragment);
        fragment.parseNearbyPeople(new JSONObject("{\"code\":\"" + com.bralatix.util.AppConstants.SUCCESS_CODE
                + "\",\"data\":[{\"userId\":\"7\",\"userName\":\"rider\",\"latitude\":31.2,\"longitude\":121.4}]}"));
        assertEquals(1, fragment.nearbyUsers.size());
        fragment.parseNearbyPeople(new JSONObject("{\"code\":\"E0\",\"message\":\"x\"}"));
        assertEquals(1, fragment.nearbyUsers.size());
    }
}
