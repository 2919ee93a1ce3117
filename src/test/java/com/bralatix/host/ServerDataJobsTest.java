package com.bralatix.host;

import android.content.Intent;

import com.bralatix.ble.R;
import com.bralatix.login.LoginTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs that stood on what the server and location stand-ins hold, each through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GeocoderShadow.class) // the phone the start plays
public class ServerDataJobsTest {
    private final Device d = new Device();
    private com.bralatix.host.car.Car car;

    @After
    public void closeScreens() {
        d.waitFor(1200); // a connect-wait thread reports to these screens, not the next test's
        for (int i = 0; i < 8 && d.top() != null; i++) {
            d.top().finish();
            d.settle(0);
        }
        ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        if (car != null) {
            Device.dropCarLink();
            car.dropLink();
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) d.waitFor(100);
    }

    /** The main screen as the launcher leaves a logged-in user (its own Bluetooth manager, as a fresh process). */
    private void openMain() {
        ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device.freeEventBus();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.fragment.MainActivity.class));
        d.waitFor(500);
    }

    /** A user who registers gets the tasks the app's task screens handle; the me tab lists
     *  them and the first-activity task's accept opens the events list. */
    @Test
    public void aRegisteredUsersTasksOpenTheirScreens() throws Exception {
        LoginTestSupport.loggedOut();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.login.LoginActivity.class));
        d.tap("@id/regist");
        String phone = LoginTestSupport.newPhone();
        d.type("@id/phoneEditText", phone);
        LoginTestSupport.tapGuarded(d, "@id/verificationButton");
        d.waitFor(1000);
        d.type("@id/verificationEditText", LoginTestSupport.store().smsCode(phone, "register"));
        d.type("@id/passwordEditText", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/registerButton");
        d.waitFor(1500);
        openMain();
        d.tap("@id/radio_my");
        until(() -> d.find("first exchange") != null);
        assertNotNull(d.texts().toString(), d.find("first route"));
        assertNotNull(d.find("first activity"));
        d.tap(text(R.string.me_my_tasks)).waitFor(500);
        android.view.View row = (android.view.View) d.find("first activity").getParent();
        row.findViewById(R.id.tv_finish).performClick();
        d.tap("@id/bt_mission_accept").waitFor(500);
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.Find.EventsListBaiduFragmentActivity);
    }

    /** Linked from the car tab, a car at firmware 1.2.3 (it reports 123) is offered the server's published
     *  release (130): the update prompt shows. */
    @Test
    public void theFirmwarePromptShowsAtTheCarTabsLink() {
        LoginTestSupport.newUserLoggedIn();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        Device.dropCarLink();
        car = new com.bralatix.host.car.Car("BX000007", "00:11:22:33:44:57");
        car.activated = true;
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        until(() -> d.find(text(R.string.firmware_checkUpdate_title)) != null);
        assertNotNull(d.texts().toString(), d.find(text(R.string.firmware_checkUpdate_title)));
    }

    /** My cars: a new car found from my cars is activated with the address the location service gives for the
     *  GPS fix (a place the phone's geocoder knows), and my cars then lists it from the server. */
    @Test
    public void aNewCarIsActivatedAtAKnownPlaceAndListed() {
        LoginTestSupport.newUserLoggedIn();
        com.bralatix.util.AppConstants.useBaiduLocation = true; // the app's own setting (the Baidu location client)
        com.bralatix.util.AppConstants.carActivated = false;
        com.bralatix.util.AppConstants.carDataLoaded = false;
        Device.dropCarLink();
        car = new com.bralatix.host.car.Car("BX000008", "00:11:22:33:44:58");
        android.location.Address bund = new android.location.Address(java.util.Locale.CHINA);
        bund.setAddressLine(0, "Bund");
        bund.setLatitude(31.23);
        bund.setLongitude(121.47);
        GeocoderShadow.know(bund);
        com.bralatix.fragment.CarLinkSteps.locationOn();
        Device.gpsFix(31.23, 121.47);
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyCars.CarManagerActivity.class));
        d.tap("@id/searchBtn");
        until(() -> d.find(car.name) != null);
        d.tap(car.name);
        until(() -> d.find("@id/nameEt") != null);
        d.type("@id/nameEt", car.password).tap("@id/confirmTv");
        until(() -> d.find("Bund") != null);
        assertNotNull("the fix's address: " + d.texts(), d.find("Bund"));
        d.tap("@id/confirmButton");
        for (int i = 0; i < 3; i++) until(() -> d.top() instanceof com.bralatix.MyCars.CarManagerActivity && d.find(car.name) != null);
        assertTrue(car.activated);
        assertNotNull("my cars lists the car: " + d.texts(), d.find(car.name));
    }
}
