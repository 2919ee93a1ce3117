package com.bralatix.Play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mapapi.map.Overlay;
import com.bralatix.SCVFriends.CoachFragmentActivity;
import com.bralatix.SCVFriends.PlayActivity;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.DiscoverEndpoints;
import com.bralatix.host.server.PlayEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Cars.CheckForBActivity;
import com.bralatix.module.Cars.CheckForCActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.host.car.Car;
import com.bralatix.module.Cars.CarFragmentOld;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.PasswordInputDialog;
import android.support.v4.app.FragmentActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the older Play / SCV friends screens and the old car screens (cars.md G25-G30), each started by intent. */
@RunWith(RobolectricTestRunner.class)
public class PlayLegacyJobsTest {
    private Store.Account me;
    private Store.Account other;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        other = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
    }

    private static Device open(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    private DiscoverEndpoints.Task task(String name, double lat, double lng) {
        JsonObject data = new JsonObject();
        data.addProperty("taskName", name);
        data.addProperty("address", "Park");
        data.addProperty("description", "<p>ride</p>");
        data.addProperty("startTime", "2020-01-01 08:00:00");
        data.addProperty("endTime", "2099-01-01 08:00:00");
        data.addProperty("latitude", lat);
        data.addProperty("longitude", lng);
        data.addProperty("cost", 5); // its reward, as the publish screen sends it
        return DiscoverEndpoints.addTaskFor(other, data);
    }

    /** The device's location fix, as the location stand-in reads it (the app's listener hands it on as message 343). */
    private static void where(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        com.bralatix.host.Device.gpsFix(lat, lng);
    }

    /** Waits (up to 3 s) until the network answers have done what the test expects. */
    private static void until(Device d, BooleanSupplier done) {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) d.waitFor(100);
    }

    /** G25: the fun-task hub lists the tasks I joined under "my tasks", its tab chosen by its title. */
    @Test
    public void funTasksListMyJoinedTasks() {
        PlayEndpoints.join(task("Joined ride", 31.2, 121.4), me);
        Device d = open(PlayActivity.class, null).waitFor(1500);
        d.asUser = true; // only the showing page's rows
        d.tap(d.top().getString(R.string.play_mine)).run(1000); // the page slides in as the screen draws
        assertEquals(1, ((android.support.v4.view.ViewPager) d.find("@id/vp")).getCurrentItem());
        assertNotNull(d.find("Joined ride"));
    }

    /** G25: the fun-task hub's "all" tab lists the tasks others published. */
    @Test
    public void funTasksListAllTasks() {
        task("Open ride", 31.2, 121.4);
        Device d = open(PlayActivity.class, null);
        until(d, () -> d.find("Open ride") != null);
        assertNotNull(d.find("Open ride"));
    }

    /** G26: the task detail joins, quits, and finishes at the current position. */
    @Test
    public void taskDetailJoinsQuitsAndFinishes() {
        DiscoverEndpoints.Task t = task("Detail ride", 31.2, 121.4);
        Bundle b = new Bundle();
        b.putString("taskId", t.taskId);
        b.putString("taskName", "Detail ride");
        b.putString("money", "5");
        b.putString("startTime", "2020-01-01T08:00:00");
        b.putString("endTime", "2099-01-01T08:00:00");
        b.putString("address", "Park");
        b.putString("description", "<p>ride</p>");
        b.putString("isFinished", "0");
        Device d = open(TaskDetailActivity.class, b).waitFor(1000);
        TaskDetailActivity screen = (TaskDetailActivity) d.top();
        d.tap("@id/li_join");
        until(d, () -> screen.joinedFlag == 1);
        assertTrue(PlayEndpoints.joined(t, me));
        assertEquals(1, screen.joinedFlag);
        d.tap("@id/li_quit");
        until(d, () -> screen.joinedFlag == 0);
        assertFalse(PlayEndpoints.joined(t, me));
        d.tap("@id/li_join");
        until(d, () -> screen.joinedFlag == 1);
        where(31.2, 121.4);
        // clicked without letting the looper run: finishing first asks for a location fix
        screen.findViewById(R.id.li_join).performClick();
        assertEquals(1, screen.pendingAction);
        until(d, () -> screen.finishedFlag == 1);
        assertTrue(PlayEndpoints.finished(t, me));
        assertEquals(1, screen.finishedFlag);
    }

    /** G27: nearby friends lists the riders around my position. */
    @Test
    public void nearbyFriendsListRidersAround() {
        PlayEndpoints.place(other, 31.2001, 121.4001);
        Bundle b = new Bundle();
        b.putInt("maptype", 1);
        where(31.2, 121.4);
        Device d = open(NearbySCVfriendActivity.class, b).waitFor(1500);
        ListView list = (ListView) d.find("@id/listV");
        assertTrue(list.getAdapter().getCount() >= 1);
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            found |= other.userName.equals(((NearbyPeople) list.getAdapter().getItem(i)).getUserName());
        }
        assertTrue(found);
    }

    /** G28: the nearby map marks my position, the riders and the tasks around it. */
    @Test
    public void nearbyMapMarksPeopleAndTasks() {
        PlayEndpoints.place(other, 31.2001, 121.4001);
        task("Nearby ride", 31.201, 121.401);
        where(31.2, 121.4);
        Device d = open(NearbyActivity.class, null).waitFor(1500);
        int people = 0;
        int tasks = 0;
        for (Overlay o : ((NearbyActivity) d.top()).baiduMap.getOverlays()) {
            Bundle extra = o.getExtraInfo();
            if (extra != null && extra.getInt("type") == 1) people++;
            if (extra != null && extra.getInt("type") == 2) tasks++;
        }
        assertTrue(people >= 1);
        assertTrue(tasks >= 1);
    }

    /** G29: the coach showcase lists the coaches; "add" sends my coach application. */
    @Test
    public void coachShowcaseListsCoachesAndApplies() {
        Store.Account coach = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        PlayEndpoints.addTypedUser(3, coach);
        assertNotNull("declared in the manifest (an orphan started by intent)", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), CoachFragmentActivity.class), 0));
        Device d = open(CoachFragmentActivity.class, null).waitFor(1500);
        assertNotNull(d.find(coach.userName));
        d.tap("@id/addBtn").waitFor(1500);
        assertTrue(PlayEndpoints.applied(me));
    }

    /** G30: the old car tab (hosted as the old main screen's car tab) connects to the chosen car, asks the car's
     *  password and then shows the car's model and the speed it reports; the old B and C checks refuse to start
     *  without a connected car. */
    @Test
    public void oldCarTabShowsTheCar() {
        AppConstants.bluetoothSupported = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        Device b = open(CheckForBActivity.class, null);
        b.tap("@id/roundProgressBar");
        LoginTestSupport.assertToastShown(b, b.top().getString(R.string.bluetooth_no_connect));
        Device c = open(CheckForCActivity.class, null);
        c.tap("@id/roundProgressBar");
        LoginTestSupport.assertToastShown(b, c.top().getString(R.string.bluetooth_no_connect)); // toasts since b's check (c counts from none)

        AppConstants.carInfoReceived = true; // the car's first announcement in a process is taken (as the main screen does)
        ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
        Car car = new Car("BX000030", "00:11:22:33:44:30");
        car.speedKmh = 17.5;
        car.firmware = "1.3.0"; // the published release: no update prompt over the tab
        CarData data = new CarData();
        data.setSn(car.name);
        data.setCarType("1");
        data.setBleAddress(car.address);
        MyApplicationLike.getInstance().setCarData(data);
        Device d = new Device();
        FragmentActivity main = (FragmentActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        CarFragmentOld tab = new CarFragmentOld();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        try {
            until(d, () -> ShadowDialog.getLatestDialog() instanceof PasswordInputDialog && ShadowDialog.getLatestDialog().isShowing());
            d.type("@id/nameEt", car.password);
            d.tap("@id/confirmTv");
            until(d, () -> d.texts().contains("17."));
            assertTrue(car.authenticated);
            assertTrue(d.texts().toString(), d.texts().containsAll(java.util.Arrays.asList("R1S", "17.", "5", "80%")));
        } finally {
            main.finish(); // the tab leaves the link and the car's fast information mode
            d.settle(0);
            ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
            car.dropLink();
        }
    }
}
