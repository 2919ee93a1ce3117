package com.bralatix.ble.Notification;

import com.bralatix.fragment.CarLinkSteps;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;
import com.bralatix.login.LoginTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The link the car tab makes starts the car-control notification; its lock button locks the car the app
 *  linked and stored. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLockTest {
    private final Device d = new Device();

    @After
    public void tearDown() {
        d.waitFor(1200); // the connect-wait thread (about 1.1 s) reports to these screens, not the next test's
        for (int i = 0; i < 10 && d.top() != null; i++) {
            d.top().finish();
            d.settle(0);
        }
        Device.dropCarLink(); // the next test's app makes its own Bluetooth manager
    }

    @Test
    public void lockButtonLocksTheCar() {
        LoginTestSupport.newUserLoggedIn();
        Car car = Car.start();
        car.activated = true;
        car.model = 60; // an L6: the notification shows its lock for this model
        CarLinkSteps.link(d, car);
        d.tapNotification("@id/l6lockImageButton");
        for (int i = 0; i < 40 && car.lastControl != 3; i++) d.waitFor(50);
        assertEquals(3, car.lastControl);
        assertEquals(2, car.status); // locked
        // its label follows the car's frames: unlock offered while locked, lock again once the button unlocked it
        String unlock = d.top().getString(com.bralatix.ble.R.string.mycar_main_unlock);
        for (int i = 0; i < 40 && !Device.textsOf(d.notification()).contains(unlock); i++) d.waitFor(100);
        assertTrue(Device.textsOf(d.notification()).toString(), Device.textsOf(d.notification()).contains(unlock));
        d.tapNotification("@id/l6lockImageButton");
        String lock = d.top().getString(com.bralatix.ble.R.string.mycar_main_lock);
        for (int i = 0; i < 40 && !Device.textsOf(d.notification()).contains(lock); i++) d.waitFor(100);
        assertEquals(4, car.lastControl);
        assertTrue(Device.textsOf(d.notification()).toString(), Device.textsOf(d.notification()).contains(lock));
    }

    /** On a V10 (the 14 family, whose light button is the V5's): its label follows the light it switched. */
    @Test
    public void lightLabelFollowsItsButton() {
        LoginTestSupport.newUserLoggedIn();
        Car car = Car.start();
        car.activated = true;
        car.model = 140;
        CarLinkSteps.link(d, car);
        d.tapNotification("@id/lightImageButton");
        String off = d.top().getString(com.bralatix.ble.R.string.turn_off_light);
        for (int i = 0; i < 40 && !Device.textsOf(d.notification()).contains(off); i++) d.waitFor(100);
        assertTrue(Device.textsOf(d.notification()).toString(), Device.textsOf(d.notification()).contains(off));
    }

    /** The notification's battery reads as the car tab's (both from the car's realtime frames). */
    @Test
    public void batteryReadsAsTheCarTabs() {
        LoginTestSupport.newUserLoggedIn();
        Car car = Car.start();
        car.activated = true;
        car.model = 21; // an R2 (20 has no name; both take the same branches)
        android.widget.TextView tab = CarLinkSteps.link(d, car).carFragment.speedFragment.batteryFragment.mTvCarBatteryNumber;
        for (int i = 0; i < 40 && !(Device.textsOf(d.notification()).contains("89%") && "89%".equals(tab.getText().toString())); i++) d.waitFor(100);
        assertEquals("89%", tab.getText().toString());
        assertTrue(Device.textsOf(d.notification()).toString(), Device.textsOf(d.notification()).contains("89%"));
    }

    /** On the car tab's link: the notification reads connected; its connect button then ends that link (it
     *  scanned for the car again, and read connecting, before it heard of the app's link). */
    @Test
    public void connectButtonReadsTheCarTabsLink() {
        LoginTestSupport.newUserLoggedIn();
        Car car = Car.start();
        car.activated = true;
        com.bralatix.fragment.MainActivity main = CarLinkSteps.link(d, car);
        String connected = main.getString(com.bralatix.ble.R.string.mycar_main_connected);
        for (int i = 0; i < 20 && !Device.textsOf(d.notification()).contains(connected); i++) d.waitFor(100);
        assertTrue(Device.textsOf(d.notification()).toString(), Device.textsOf(d.notification()).contains(connected));
        d.tapNotification("@id/connectImageButton");
        assertFalse(com.bralatix.bluetooth.BleManager.getInstance().isConnected());
        assertFalse(Device.textsOf(d.notification()).contains(main.getString(com.bralatix.ble.R.string.mycar_main_connecting)));
    }
}
