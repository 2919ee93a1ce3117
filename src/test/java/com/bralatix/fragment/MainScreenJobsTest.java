package com.bralatix.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import com.bralatix.MyCars.ActivateActivity;
import com.bralatix.ble.R;
import com.bralatix.eventbus.scv.CarStatistics;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.MainEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher through the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private Store store;
    private Store.Account account;
    private Device d;
    private boolean carConnected;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        store = LoginTestSupport.store();
        account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(account);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        d = new Device();
        // a fresh process: no Bluetooth manager left from an earlier test's application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
    }

    @After
    public void tearDown() {
        store.release.clear();
        if (carConnected) d.waitFor(1200); // the connect-wait thread (about 1.1 s) reports to these screens, not the next test's
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: they leave the event bus
            d.top().finish();
            d.settle(0);
        }
        // the process ends with the test: the next test's app makes its own Bluetooth manager (on its own device)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
    }

    /** Launcher -> guide -> splash -> main screen, with the tabs made. */
    private MainActivity openMain() {
        d.launch();
        for (int i = 0; i < 120 && !(d.top() instanceof MainActivity); i++) d.waitFor(100);
        assertTrue("main screen reached: " + d.stackNames(), d.top() instanceof MainActivity);
        MainActivity main = (MainActivity) d.top();
        d.waitFor(800);
        return main;
    }

    /** Five tab slots (shop hidden), the car tab selected, each tab shows its fragment. */
    @Test
    public void tabs() {
        MainActivity main = openMain();
        assertEquals(5, main.fragmentList.size());
        assertEquals(5, main.tabGroup.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.radio_shop).getVisibility());
        assertEquals(4, main.tabSlotCount);
        assertEquals(2, main.selectedTab);
        assertTrue(main.carFragment.isAdded());

        d.tap("@id/radio_discover");
        assertTrue(main.fragmentList.get(1).isAdded());
        assertFalse(main.fragmentList.get(1).isHidden());
        assertTrue(main.carFragment.isHidden());
        assertEquals(1, main.selectedTab);

        d.tap("@id/radio_my");
        assertTrue(main.fragmentList.get(4).isAdded());
        assertFalse(main.fragmentList.get(4).isHidden());
        assertEquals(3, main.selectedTab); // slot 4 is the 4th visible tab

        d.tap("@id/radio_moment");
        assertTrue(main.fragmentList.get(0).isAdded());
        assertEquals(0, main.selectedTab);
    }

    /** Landscape shows the passion dashboard over the car tab; portrait removes it. */
    @Test
    public void landscapePassion() {
        MainActivity main = openMain();
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.onConfigurationChanged(land);
        d.settle(300);
        assertNotNull(main.passionFragment);
        assertTrue(main.passionFragment.isAdded());
        assertEquals(View.GONE, main.mainContainer.getVisibility());

        Configuration portrait = new Configuration(land);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        main.onConfigurationChanged(portrait);
        d.settle(300);
        assertNull(main.passionFragment);
        assertEquals(View.VISIBLE, main.mainContainer.getVisibility());
    }

    /** Bluetooth on, location permission, LE scan lists the car, connect, activation check. */
    @Test
    public void scanConnectActivationCheck() {
        Car car = Car.start();
        car.activated = false;
        // the app holds the car's password (the prompt is linkActivatedCarWithPassword's): a wrong one drops the link as
        // the car tab checks it, and that may cut off the activation query sent at the same time
        new com.bralatix.util.GameDataPreferences(RuntimeEnvironment.getApplication(), AppConstants.userName)
                .setPassword(car.name, Integer.parseInt(car.password));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        carConnected = true;
        MainActivity main = openMain();
        for (int i = 0; i < 30 && (main.scannedDevices == null || main.scannedDevices.isEmpty()); i++) d.waitFor(100);
        assertFalse(main.scannedDevices.isEmpty());
        assertEquals(car.name, main.scannedDevices.get(0).device.getName());

        d.tap("@id/ll_all"); // the first row of the device list
        assertEquals(car.address, main.selectedDevice.getAddress());
        for (int i = 0; i < 150 && !d.stackNames().contains(ActivateActivity.class.getName()); i++) d.waitFor(100);
        assertTrue(d.stackNames().toString(), d.stackNames().contains(ActivateActivity.class.getName()));
    }

    /** An activated car: the car in the car tab's list; the app asks for the password (a wrong one asks
     *  again); the right one links: the speed page shows the car's speed and the car is stored. */
    @Test
    public void linkActivatedCarWithPassword() {
        Car car = Car.start();
        car.activated = true;
        car.password = "246810";
        car.speedKmh = 12.5;
        carConnected = true;
        MainActivity main = CarLinkSteps.openMain(d);
        for (int i = 0; i < 50 && d.find(car.name) == null; i++) d.waitFor(100);
        d.tap(car.name);
        for (int i = 0; i < 50 && d.find("@id/nameEt") == null; i++) d.waitFor(100);
        LoginTestSupport.assertToastShown(d, main.getString(R.string.bluetooth_password_error));
        d.type("@id/nameEt", "135790");
        d.tap("@id/confirmTv");
        for (int i = 0; i < 50 && d.find("@id/nameEt") == null; i++) d.waitFor(100);
        assertNotNull("asked again", d.find("@id/nameEt"));
        assertFalse(car.authenticated);

        CarLinkSteps.link(d, car);
        View speed = main.carFragment.getView().findViewById(R.id.tv_speed_integer);
        for (int i = 0; i < 50 && !"12.".equals(((android.widget.TextView) speed).getText().toString()); i++) d.waitFor(100);
        assertEquals("12.", ((android.widget.TextView) speed).getText().toString());
        com.bralatix.DBManager.CarDataStore.getInstance(main).loadCars();
        boolean stored = false;
        for (com.bralatix.MyCars.CarData c : com.bralatix.util.MyApplicationLike.getInstance().getCarDataArrayList()) {
            stored |= car.name.equals(c.getCarName());
        }
        assertTrue("the car is stored", stored);
    }

    /** The update dialog when the server offers a newer version; none when it offers none. */
    @Test
    public void updateDialog() {
        store.release.put("versionCode", "99.0");
        store.release.put("url", "http://127.0.0.1/app.apk");
        store.release.put("description", "<span>fixes</span>");
        MainActivity main = openMain();
        assertEquals("http://127.0.0.1/app.apk", main.checkUpdateUrl);
        assertTrue(main.updateChecker.isShowing());
        d.tap("@id/cancleTv");
        assertFalse(main.updateChecker.isShowing());
    }

    /** Mission-complete panel, honour and task lists on resume; check-in and unread counts on restart. */
    @Test
    public void missionPanelCheckInUnread() {
        MainEndpoints.addTask(account, "ride", 10);
        MainEndpoints.finishTask(account, "ride");
        MainEndpoints.addTask(account, "climb", 5);
        MainEndpoints.addHonor(account, "h7", "first ride", true);
        AppConstants.userTaskList = null;
        AppConstants.userHonorList = null;
        MainActivity main = openMain();
        d.waitFor(500);
        assertEquals(View.VISIBLE, main.missionDonePanel.getVisibility());
        assertTrue(main.missionTaskNames.getText().toString().contains("ride"));
        assertTrue(main.missionDoneButton.getText().toString().endsWith("+10"));
        assertEquals("the coins shown, with the award, are the server's", account.money, AppConstants.currentUser.getMoney());
        assertEquals("ride", AppConstants.userTaskList.data.get(0).taskName);
        assertEquals("1", AppConstants.userTaskList.data.get(0).isFinished);
        assertEquals("climb", AppConstants.userTaskList.data.get(1).taskName);
        assertEquals("0", AppConstants.userTaskList.data.get(1).isFinished);
        assertEquals("first ride", AppConstants.userHonorList.data.get(0).honorName);
        assertEquals("1", AppConstants.userHonorList.data.get(0).isOwned);
        d.tap("@id/bt_main_misson_done");
        d.settle(500);
        assertEquals(View.GONE, main.missionDonePanel.getVisibility());

        account.messageCount = 3;
        int money = account.money;
        d.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), Activity.class.getName()));
        d.back();
        d.waitFor(1000);
        assertTrue(d.top() == main);
        assertEquals(3, main.userData.getNoteNum());
        assertEquals(View.VISIBLE, main.noteImage.getVisibility());
        assertTrue(account.money > money); // checked in
    }

    /** Car statistics upload on the event; the keep-alive service; back once warns, then resets; back twice
     *  stops the service, goes home and ends the process (System.exit, refused here so the test JVM lives on). */
    @Test
    public void statisticsServiceBack() throws Exception {
        MainActivity main = openMain();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stat.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("speed,1".getBytes("UTF-8"));
        }
        EventBus.getDefault().post(new CarStatistics(file.getPath(), "BX000001"));
        for (int i = 0; i < 30 && file.exists(); i++) d.waitFor(100);
        assertFalse(file.exists()); // deleted once the server took it
        assertFalse(MainEndpoints.statistics(account).isEmpty()); // (a main screen left by an earlier test of this class may upload it too)

        assertEquals(Service.START_STICKY,
                Robolectric.buildService(CarDataService.class).create().get().onStartCommand(new Intent(), 0, 1));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isExitPending);
        LoginTestSupport.assertToastShown(d, main.getString(R.string.src_quitapp));
        d.settle(2100);
        assertFalse(main.isExitPending);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back ends the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(CarDataService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
