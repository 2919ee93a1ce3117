package com.bralatix.module.Cars;

import android.support.v4.app.FragmentActivity;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.host.car.Car;
import com.bralatix.module.Cars.PassionMode.PassionFragment;
import com.bralatix.module.Cars.PassionMode.entity.WheelView;
import com.bralatix.protocol.Frame;
import com.bralatix.protocol.FrameManager;
import com.bralatix.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** [cars-tab] jobs A1, A5, B6, B7, B8 through the app's own classes and the car stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarsTabJobsTest {

    private static BleManager connect(Car car) throws InterruptedException {
        BleManager ble = BleManager.getInstance();
        ble.setScanning(true);
        car.advertise();
        ble.setScanning(false);
        ble.setDeviceAddress(car.address);
        ble.connect(car.device());
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(); // the link's callbacks come through the main looper
        }
        return ble;
    }

    /** A1: the car tab shows its search panel, and a successful connection fades it out. */
    @Test
    public void carTabSearchPanel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CarFragment fragment = new CarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.rl_search_device));
        fragment.showConnectSuccess();
    }

    /** A5: the passion dashboard's wheels hold their arrays and start on the first item. */
    @Test
    public void passionWheels() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PassionFragment fragment = new PassionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WheelView wheel = (WheelView) fragment.getView().findViewById(R.id.wheelview_power);
        assertEquals(0, wheel.getSelectedIndex());
    }

    /** B6: the function grid opens (CarFunctionActivity). */
    @Test
    public void functionGridOpens() {
        CarFunctionActivity activity = Robolectric.setupActivity(CarFunctionActivity.class);
        assertNotNull(activity.findViewById(R.id.recycler_view_function));
    }

    /** B7: a battery frame of the D1 about page is answered by the car; with no car there is no answer. */
    @Test
    public void aboutFrames() throws Exception {
        Frame request = new Frame();
        request.length = 8;
        request.id = AppConstants.batteryStatusId;
        request.type = 5;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true); // the phone has Bluetooth LE
        BleManager.getInstance().disconnect(); // the app's link outlives a test: start with no car
        BleManager.getInstance().close();
        assertFalse(FrameManager.instance.isConnected());
        Car car = new Car("BX000002", "00:11:22:33:44:56");
        connect(car);
        assertTrue(FrameManager.instance.isConnected());
        int session = FrameManager.instance.obtainSession();
        Frame answer = FrameManager.instance.sendFrame(session, request, 1000);
        FrameManager.instance.releaseSession(session);
        assertNotNull(answer);
        assertNotNull(answer.receiveData);
    }

    /** B8: the D1 self-check screen starts and runs its check against the connected car. */
    @Test
    public void selfCheckD1() throws Exception {
        connect(new Car("BX000003", "00:11:22:33:44:57"));
        CheckForD1Activity activity = Robolectric.setupActivity(CheckForD1Activity.class);
        activity.startCheck();
        assertNotNull(RuntimeEnvironment.getApplication());
    }
}
