package com.bralatix.Play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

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

/** The older Play / SCV friends screens and the old car screens, each started by intent. */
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

    /** The fun-task hub lists the tasks I joined under "my tasks", its tab chosen by its title. */
    @Test
    public void funTasksListMyJoinedTasks() {
        PlayEndpoints.join(task("Joined ride", 31.2, 121.4), me);
        Device d = open(PlayActivity.class, null).waitFor(1500);
        d.asUser = true; // only the showing page's rows
        d.tap(d.top().getString(R.string.play_mine)).run(1000); // the page slides in as the screen draws
        assertEquals(1, ((android.support.v4.view.ViewPager) d.find("@id/vp")).getCurrentItem());
        assertNotNull(d.find("Joined ride"));
    }

    /** The fun-task hub's "all" tab lists the tasks others published. */
    @Test
    public void funTasksListAllTasks() {
        task("Open ride", 31.2, 121.4);
        Device d = open(PlayActivity.class, null);
        until(d, () -> d.find("Open ride") != null);
        assertNotNull(d.find("Open ride"));
    }

    /** A stored place whose area code the city picker left empty: the hub opens on "all" places. */
    @Test
    public void funTasksOpenOnAllPlacesWhenTheStoredPlaceIsIncomplete() {
        new com.bralatix.util.AppPreferences(RuntimeEnvironment.getApplication())
                .setRegion("中国", "广东省", "深圳市", "全部", "86", "440000", "440300", "");
        Device d = open(PlayActivity.class, null);
        assertTrue(d.top() instanceof PlayActivity);
        assertEquals(d.top().getString(R.string.src_all), ((android.widget.TextView) d.find("@id/place")).getText().toString());
    }

    /** The hub's "all" list is asked for the province and area stored last, not for the area code in both places. */
    @Test
    public void funTasksAllListAsksForTheStoredProvince() {
        new com.bralatix.util.AppPreferences(RuntimeEnvironment.getApplication())
                .setRegion("中国", "广东省", "全部", "全部", "86", "440000", "000000", "000000");
        Device d = open(PlayActivity.class, null);
        Object all = ReflectionHelpers.getField(d.top(), "allFragment");
        assertEquals("440000", ReflectionHelpers.getField(all, "province"));
        assertEquals("广东省", ((android.widget.TextView) d.find("@id/place")).getText().toString());
    }

    /** The task detail joins, quits, and finishes at the current position. */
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

    /** Nearby friends (its map type: 1 Baidu's, 2 Google's) opened at my position, the other rider placed beside it. */
    private Device nearbyFriends(int maptype) {
        PlayEndpoints.place(other, 31.2001, 121.4001);
        Bundle b = new Bundle();
        b.putInt("maptype", maptype);
        where(31.2, 121.4);
        return open(NearbySCVfriendActivity.class, b).waitFor(1500);
    }

    /** Nearby friends lists the riders around my position on its list page; a tap on a row opens the rider. */
    @Test
    public void nearbyFriendsListRidersAround() {
        Device d = nearbyFriends(1);
        d.asUser = true; // the rows the list page shows (earlier tests' riders too: a finger scrolls to his)
        for (int i = 0; i < 10 && d.find(other.userName) == null; i++) d.swipeVertical(true, "@id/listV");
        d.tap(other.userName);
        assertEquals(com.bralatix.MyInformation.useralbum.AlbumActivity.class, d.top().getClass());
        assertEquals(other.userId, d.top().getIntent().getStringExtra("userId"));
    }

    /** The nearby riders on Google's map (maptype 2): its map page shows the map with the rider on it. */
    @Test
    public void nearbyFriendsGoogleMap() {
        Device d = nearbyFriends(2).tap("@id/addBtn");
        assertTrue(d.find("@id/map").getHeight() > 0);
        assertTrue(d.texts().toString(), d.texts().toString().contains("markers: #1"));
    }

    /** The nearby map marks my position, the riders and the tasks around it. */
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

    /** The "#N" a tap names the marker of a type (1 a rider, 2 a task) with the name (the rider's or the task's) on the
     *  nearby map (its markers are untitled), or null. */
    private static String marker(NearbyActivity screen, int type, String name) {
        int n = 0;
        for (Overlay o : screen.baiduMap.getOverlays()) {
            if (!(o instanceof com.baidu.mapapi.map.Marker)) continue;
            n++;
            Bundle b = o.getExtraInfo();
            if (b != null && b.getInt("type") == type && name.equals(b.getString(type == 1 ? "name" : "taskName"))) return "#" + n;
        }
        return null;
    }

    /** A task published as the events' publish screen sends its times (seconds), ending in three hours and five minutes. */
    private DiscoverEndpoints.Task taskEndingSoon(String name, double lat, double lng) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("taskName", name);
        data.addProperty("address", "Park");
        data.addProperty("description", "<p>ride</p>");
        data.addProperty("startTime", String.valueOf(now));
        data.addProperty("endTime", String.valueOf(now + 3 * 3600 + 300));
        data.addProperty("latitude", lat);
        data.addProperty("longitude", lng);
        data.addProperty("cost", 5);
        return DiscoverEndpoints.addTaskFor(other, data);
    }

    /** On the nearby map a task's marker opens its popup with the time left; a rider's, with the metres to him. */
    @Test
    public void nearbyMapPopupsShowTimeLeftAndMetres() {
        // the point the screen reports as mine: its location fix (GCJ-02, the location client's default type) converted
        // back as though it were Baidu's (CoordinateUtils), some 900 m off the fix
        com.baidu.mapapi.model.LatLng sent = com.bralatix.MyCars.Map.CoordinateUtils.toGpsCoordinate(
                com.baidu.mapapi.utils.CoordinateConverter.wgs84ToGcj02(new com.baidu.mapapi.model.LatLng(31.2, 121.4)));
        PlayEndpoints.place(other, sent.latitude + 0.002, sent.longitude); // about 220 m north of it
        taskEndingSoon("Soon ride", 31.205, 121.41);
        where(31.2, 121.4);
        Device d = open(NearbyActivity.class, null).waitFor(1500);
        NearbyActivity screen = (NearbyActivity) d.top();
        until(d, () -> marker(screen, 1, other.userName) != null && marker(screen, 2, "Soon ride") != null);
        d.tap(marker(screen, 2, "Soon ride")).waitFor(300);
        assertNotNull("the task's popup", d.find("Soon ride"));
        assertEquals(screen.getString(R.string.beforetaskfinish) + "3" + screen.getString(R.string.hour), screen.taskTimeView.getText().toString());
        d.back().tap(marker(screen, 1, other.userName)).waitFor(300);
        assertNotNull("the rider's popup", d.find(other.userName));
        String metres = null;
        for (Overlay o : screen.baiduMap.getOverlays()) {
            Bundle b = o.getExtraInfo();
            if (b != null && b.getInt("type") == 1 && other.userName.equals(b.getString("name"))) metres = b.getString("distance");
        }
        double m = Double.parseDouble(metres);
        assertEquals("the rider's metres", 222, m, 2);
        assertEquals(screen.getString(R.string.src_distanceme) + (int) m + screen.getString(R.string.src_meter),
                screen.peopleTaskView.getText().toString());
    }

    /** Google's nearby map: a task's marker opens its popup with its days, from its start to its end. */
    @Test
    public void nearbyGoogleMapTaskPopupShowsItsDays() {
        DiscoverEndpoints.Task t = taskEndingSoon("Soon ride", 31.25, 121.4);
        where(31.2, 121.4);
        Device d = open(com.bralatix.MyCars.GoogleMap.NearbyActivityWithGoogle.class, null).waitFor(1500);
        android.app.Activity screen = d.top();
        java.util.Map<String, Bundle> bundles = ReflectionHelpers.getField(screen, "markerBundles");
        until(d, () -> bundles.size() >= 1);
        int n = 0;
        String task = null;
        for (Object o : (java.util.List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "map"), "items")) {
            if (!(o instanceof com.google.android.gms.maps.model.Marker)) continue;
            n++;
            Bundle b = bundles.get(((com.google.android.gms.maps.model.Marker) o).getId());
            if (b != null && b.getInt("type") == 2 && t.taskId.equals(b.getString("taskId"))) task = "#" + n; // its own (an earlier test's tasks may lie near)
        }
        assertNotNull("the task's marker", task);
        d.tap(task).waitFor(300);
        assertNotNull("the task's popup", d.find("Soon ride"));
        String days = "";
        for (String f : new String[] {"startTime", "endTime"}) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(String.valueOf(t.fields.get(f))) * 1000);
            days += (days.isEmpty() ? "" : "-") + c.get(java.util.Calendar.YEAR) + screen.getString(R.string.src_year) + (c.get(java.util.Calendar.MONTH) + 1)
                    + screen.getString(R.string.src_month) + c.get(java.util.Calendar.DAY_OF_MONTH) + screen.getString(R.string.src_day);
        }
        assertNotNull("its days: " + days, d.find(days));
    }

    /** The coach showcase lists the coaches; "add" asks for my coach info: with no application yet, its intro opens. */
    @Test
    public void coachShowcaseListsCoachesAndApplies() {
        Store.Account coach = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        PlayEndpoints.addTypedUser(3, coach);
        assertNotNull("declared in the manifest (an orphan started by intent)", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), CoachFragmentActivity.class), 0));
        Device d = open(CoachFragmentActivity.class, null).waitFor(1500);
        assertNotNull(d.find(coach.userName));
        d.tap("@id/addBtn").waitFor(1500);
        assertTrue(d.top() instanceof com.bralatix.MyInformation.IamCoach.CoachApplicationIntroduceActivity);
    }

    /** The old car tab (hosted as the old main screen's car tab) connects to the chosen car, asks the car's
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
        data.setCarType("10");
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
            assertTrue(d.texts().toString(), d.texts().containsAll(java.util.Arrays.asList("V3", "17.", "5", "80%")));
        } finally {
            main.finish(); // the tab leaves the link and the car's fast information mode
            d.settle(0);
            ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
            car.dropLink();
        }
    }
}
