package com.bralatix.module.NewCars;

import android.support.v4.app.FragmentActivity;

import com.bralatix.ble.R;
import com.bralatix.module.Cars.CarFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** [cars-tab] jobs A2, A3, A4 (the car tab's pages). */
@RunWith(RobolectricTestRunner.class)
public class NewCarsJobsTest {

    private static FragmentActivity host(android.support.v4.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** A2: the speedometer page binds its views and hosts the info and battery pages. */
    @Test
    public void speedometer() {
        CarSpeedFragment fragment = new CarSpeedFragment(new CarFragment());
        host(fragment);
        assertNotNull(fragment.mVpSpeedInfo);
        assertEquals(1, fragment.mVpSpeedInfo.getCurrentItem());
    }

    /** A3: the energy/distance chart page binds its chart. */
    @Test
    public void powerChart() {
        CarPowerFragment fragment = new CarPowerFragment();
        host(fragment);
        assertNotNull(fragment.getView().findViewById(R.id.chart1));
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
