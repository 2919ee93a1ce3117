package com.bralatix.module.NewCars;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.host.Device;
import com.bralatix.host.SurfaceShadow;
import com.bralatix.host.car.Car;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.module.Cars.CarFragment;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.Recordroute.RecordListActivity;
import com.bralatix.Recordroute.RoadRecordService;
import com.bralatix.Recordroute.RouteInfoStore;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.host.server.PlayEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab's pages. */
@RunWith(RobolectricTestRunner.class)
public class NewCarsJobsTest {

    private Device d;
    private Car car;
    private BleManager ble;
    private RoadRecordService service;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the car's first announcement in a process replaces the app's car data (the main screen then reads the
        // car's info into it): taken as done, so the car data each test sets is the one the screens read
        AppConstants.carInfoReceived = true;
        Device.dropCarLink();
        car = new Car("BX000004", "00:11:22:33:44:58");
        ble = BleManager.getInstance();
        d = new Device();
    }

    @After
    public void tearDown() {
        d.waitFor(1200); // the connect-wait thread (about 1.1 s) reports to these screens, not the next test's
        for (int i = 0; i < 10 && d.top() != null; i++) {
            d.top().finish();
            d.settle(0);
        }
        if (service != null) service.onDestroy();
        Device.dropCarLink();
        car.dropLink();
    }

    private void until(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) d.waitFor(100);
    }

    /** The car tab (which holds the power, speed and map pages), linked as a user links it: logged in, the car
     *  tapped in the tab's list, its password. */
    private CarFragment carTab() {
        LoginTestSupport.newUserLoggedIn();
        car.activated = true;
        return com.bralatix.fragment.CarLinkSteps.link(d, car).carFragment;
    }

    private static String text(android.support.v4.app.Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** The speedometer page shows the speed the car reports. */
    @Test
    public void speedometer() {
        car.speedKmh = 23.5;
        CarFragment tab = carTab();
        CarSpeedFragment page = tab.speedFragment;
        until(() -> "23.".equals(page.mTvSpeedInteger.getText().toString()), 5000);
        assertEquals("23.", page.mTvSpeedInteger.getText().toString());
        assertEquals("5", page.mTvSpeedDecimals.getText().toString());
    }

    /** The phone leant back past upright on the speed page shows the camera preview; a long press on it asks to
     *  capture the screen and, allowed, records for ten seconds and ends, toasting the recording's path; the phone
     *  tilted back hides the preview and brings back the main screen's tab bar (a tab opens). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SurfaceShadow.class) // the preview's surface, as on a phone
    public void speedPageCameraRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        CarSpeedFragment page = carTab().speedFragment;
        while (d.permissionAsked() != null) d.answerPermission(true); // the car tab's location ask
        d.tilt(-100, 0);
        assertEquals(View.VISIBLE, page.mSfvMovie.getVisibility());
        d.longPress("@id/sfv_movie", page.mSfvMovie.getWidth() / 2, page.mSfvMovie.getHeight() - 100);
        assertTrue("the screen capture consent", d.captureAsked());
        d.answerPermission(true);
        // the recording starts a second after the answer and its ten-second ring stops it, toasting the file's path
        until(() -> page.recordService.getOutputPath() != null && !page.recordService.isRecording(), 15000);
        assertEquals(View.GONE, page.mRtvRecordTime.getVisibility());
        LoginTestSupport.assertToastShown(d, page.recordService.getOutputPath());
        d.tilt(10, 0);
        assertEquals(View.INVISIBLE, page.mSfvMovie.getVisibility());
        d.asUser = true; // taps as the start's user: a hidden tab bar refuses them
        d.tap("dialog_cancel"); // the firmware update offer that shows after the link
        d.tap("@id/radio_my");
        assertTrue(d.texts().toString(), d.texts().contains("me_my_messages"));
    }

    /** The battery page's "+" tile (its first) closes the speed page's mode panel and opens it again, also after
     *  the tilt to the camera preview closed it. */
    @Test
    public void speedPagePlusTogglesModePanel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        CarSpeedFragment page = carTab().speedFragment;
        while (d.permissionAsked() != null) d.answerPermission(true);
        d.asUser = true;
        d.tap("@id/imageView").waitFor(600);
        assertEquals(View.GONE, page.recyclerViewFunction.getVisibility());
        d.tap("@id/imageView").waitFor(600);
        assertEquals(View.VISIBLE, page.recyclerViewFunction.getVisibility());
        d.tilt(-100, 0).waitFor(600).tilt(10, 0);
        assertEquals(View.GONE, page.recyclerViewFunction.getVisibility());
        d.tap("@id/imageView").waitFor(600);
        assertEquals(View.VISIBLE, page.recyclerViewFunction.getVisibility());
    }

    /** The energy/distance page shows the mileage the car reports. */
    @Test
    public void powerPageMileage() {
        car.odometerMeters = 42300;
        CarFragment tab = carTab();
        until(() -> "42.3".equals(text(tab.powerFragment, R.id.tv_mileage)), 5000);
        assertEquals("42.3", text(tab.powerFragment, R.id.tv_mileage));
    }

    /** An R1 (model 1, the 0 family): the power page shows the mileage the car reports in its own unit. */
    @Test
    public void powerPageMileageR1() {
        car.model = 1;
        car.odometerMeters = 42300;
        CarFragment tab = carTab();
        until(() -> "42.3".equals(text(tab.powerFragment, R.id.tv_mileage)), 5000);
        assertEquals("42.3", text(tab.powerFragment, R.id.tv_mileage));
    }

    /** The device's GPS fix (what the Baidu location stand-in reads). */
    private static void where(double lat, double lng) {
        com.bralatix.host.Device.gpsFix(lat, lng);
    }

    /** On the car tab's map page my fix centres the map, the page asks the server for the riders near me,
     *  the people button puts another rider the server knows on the map, and the routes button opens my routes. */
    @Test
    public void carMapNearbyRiders() {
        Store.Account me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        Store.Account rider = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        PlayEndpoints.place(rider, 31.2350, 121.4750);
        where(31.2300, 121.4700);
        CarMapFragment map = mapPage();
        until(() -> !map.nearbyUsers.isEmpty(), 5000);
        LatLng centre = map.baiduMap.getMapStatus().target;
        assertEquals(31.2300, centre.latitude, 0.01);
        assertEquals(121.4700, centre.longitude, 0.01);

        d.tap("@id/iv_people");
        until(() -> riderMarker(map, rider) != null, 3000);
        Marker marker = riderMarker(map, rider);
        assertTrue("a marker for the rider", marker != null);
        assertEquals(31.2350, marker.getPosition().latitude, 0.02);
        assertEquals(121.4750, marker.getPosition().longitude, 0.02);

        d.tap("@id/iv_car_route_list");
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordListActivity);
    }

    /** The speed dashboard page starts again after another screen was over it: it takes the app's car data. */
    @Test
    public void speedDashboardStartsAgain() {
        CarData data = new CarData();
        data.setCarType("10");
        MyApplicationLike.getInstance().setCarData(data);
        FragmentActivity activity = (FragmentActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        CarSpeedDataFragment page = new CarSpeedDataFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        d.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)); // another screen over it
        d.back();
        assertTrue(page.isResumed());
    }

    /** The car tab's map page, made as the main screen makes it, with the recording service bound. */
    private CarMapFragment mapPage() {
        service = Robolectric.buildService(RoadRecordService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), RoadRecordService.class), new ComponentName(RuntimeEnvironment.getApplication(), RoadRecordService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), RoadRecordService.class)));
        MyApplicationLike.getInstance().setCarData(new CarData());
        FragmentActivity activity = (FragmentActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        CarFragment tab = new CarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.mViewPaper.setCurrentItem(2);
        d.settle(100);
        CarMapFragment page = null;
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof CarMapFragment) page = (CarMapFragment) f;
        }
        return page;
    }

    /** A ride on the map page, made before the login (as the main screen is for a new user), is stored in the
     *  routes of the user logged in when it is saved: my routes lists it. */
    @Test
    public void carMapRideAfterLoginInMyRoutes() {
        LoginTestSupport.loggedOut();
        AppConstants.currentUser = new com.bralatix.JavaBean.UserData();
        where(31.2300, 121.4700);
        CarMapFragment map = mapPage();
        Store.Account me = LoginTestSupport.newUserLoggedIn();
        until(() -> map.myLocationData != null, 5000);
        map.start.performLongClick(); // the tab's search overlay (no car linked here) covers the page's centre
        where(31.2400, 121.4800);
        d.settle(6000);
        where(31.2500, 121.4900);
        d.settle(6000);
        map.start.performLongClick();
        until(() -> d.top() instanceof RecordListActivity, 5000); // the upload's answer opens my routes
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordListActivity);
        // the ride's own local row (a row synced from the server reads its time with two spaces)
        List<RouteInfo> mine = new RouteInfoStore(d.top(), "route" + me.userId).routeInfoDao.loadAll();
        assertEquals(1, mine.size());
        assertTrue(mine.get(0).getRecordTime(), mine.get(0).getRecordTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    private static Marker riderMarker(CarMapFragment map, Store.Account rider) {
        for (Overlay o : map.baiduMap.getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null && rider.userId.equals(o.getExtraInfo().getString("userId"))) {
                return (Marker) o;
            }
        }
        return null;
    }
}
