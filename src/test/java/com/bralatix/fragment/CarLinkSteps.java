package com.bralatix.fragment;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's way to the car link: from the launcher to the main screen, the car in the car tab's list tapped,
 *  the password typed when the app asks for it, until the car tab shows the car connected and stored. */
public final class CarLinkSteps {
    private CarLinkSteps() {
    }

    /** Location allowed and on, as the car tab's scan needs. */
    public static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Launches the app as a new process and opens the main screen (the user is logged in). */
    public static MainActivity openMain(Device d) {
        locationOn();
        // a new process: no Bluetooth manager yet, no car info heard,
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        // nor a car store holding an earlier process's car list
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.DBManager.CarDataStore.class, "instance", null);
        com.bralatix.util.AppConstants.carInfoReceived = false;
        com.bralatix.util.AppConstants.secondaryInfoReceived = false;
        com.bralatix.util.ByteUtils.atmosphereState = 0; // nor an L8 atmosphere lamp an earlier test switched on (a lost answer would keep it)
        d.launch();
        for (int i = 0; i < 120 && !(d.top() instanceof MainActivity); i++) d.waitFor(100);
        assertTrue("main screen reached: " + d.stackNames(), d.top() instanceof MainActivity);
        return (MainActivity) d.top();
    }

    /** Taps the car in the car tab's list; answers the password prompt with the car's password; waits for the link. */
    public static MainActivity link(Device d, Car car) {
        MainActivity main;
        if (d.top() instanceof MainActivity) {
            main = (MainActivity) d.top();
        } else { // the car is switched on once the app is up (a scan answered before the car tab is made finds no
            car.advertising = false; // tab to list it in)
            main = openMain(d);
            d.waitFor(500);
            car.advertising = true;
        }
        if (d.find("@id/nameEt") == null) { // not asked for the password yet: the car is tapped in the list
            for (int i = 0; i < 50 && d.find(car.name) == null; i++) d.waitFor(100);
            d.tap(car.name);
        }
        for (int i = 0; i < 100 && !linked(main, car); i++) {
            View prompt = d.find("@id/nameEt");
            if (prompt != null && prompt.isShown()) {
                d.type("@id/nameEt", car.password);
                d.tap("@id/confirmTv");
            }
            d.waitFor(100);
        }
        assertTrue("linked to the car: " + d.texts(), linked(main, car));
        return main;
    }

    /** Waits until the car settings page (CarFunctionActivity's settings fragment) has ended its opening read of the
     *  car, as it has when a user taps on it: the read holds a reply slot, and the app's reply slots go by index, so a
     *  screen opened from the page meanwhile has its own slots moved when the read gives its one back. Returns the page. */
    public static View settingsRead(Device d) {
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentActivity) d.top())
                .getSupportFragmentManager().findFragmentById(R.id.flayout_car_setting);
        java.util.concurrent.ThreadPoolExecutor reads = org.robolectric.util.ReflectionHelpers.getField(page, "executor");
        for (int t = 0; t < 5000 && (reads.getCompletedTaskCount() == 0 || reads.getActiveCount() > 0); t += 50) d.waitFor(50);
        assertTrue("the settings page read the car", reads.getCompletedTaskCount() > 0 && reads.getActiveCount() == 0);
        d.settle(0); // the read's answer shown
        return page.getView();
    }

    private static boolean linked(MainActivity main, Car car) {
        return car.authenticated && main.bleManager.isConnected()
                && main.carFragment.getView().findViewById(R.id.rl_search_device).getVisibility() == View.GONE
                && stored(car); // the panel fades as the connect wait starts: the link ends when the sync stored the car
    }

    private static boolean stored(Car car) {
        for (com.bralatix.MyCars.CarData c : com.bralatix.util.MyApplicationLike.getInstance().getCarDataArrayList()) {
            if (car.name.equals(c.getCarName())) return true;
        }
        return false;
    }
}
