package com.bralatix.Recordroute;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.bralatix.Find.PublishEventsActivity;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.MyCars.CarData;
import com.bralatix.Play.Geocode.GeoCodeBaiduActivity;
import com.bralatix.Recordroute.CalendarSelector.CalendarActivity;
import com.bralatix.ble.R;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.ble.RouteService;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.host.Device;
import com.bralatix.host.GeocoderShadow;
import com.bralatix.host.server.RoutesEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.NewCars.RecordReportActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Route recording, my routes, details, the ride report, public routes, the address picker. */
@RunWith(RobolectricTestRunner.class)
public class RoutesJobsTest {
    private static final String GPS = "[{\"latitude\":31.2300,\"longitude\":121.4700},{\"latitude\":31.2400,\"longitude\":121.4800}]";
    private Store.Account me;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        me = LoginTestSupport.newUserLoggedIn();
        AppConstants.currentUser.setUserName(me.userName);
        where(31.2300, 121.4700);
    }

    @After
    public void tearDown() {
        AppConstants.languageType = AppConstants.LanguageType.AUTO;
        AppConstants.useBaiduMap = true;
    }

    /** The device's GPS fix (what the location stand-ins read). */
    private void where(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** The recording service, bound when an activity binds it. */
    private RoadRecordService bindableService() {
        RoadRecordService service = Robolectric.buildService(RoadRecordService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, RoadRecordService.class));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, RoadRecordService.class), binder);
        return service;
    }

    private RouteInfoStore localRoutes() {
        return new RouteInfoStore(app, "route" + me.userId);
    }

    private long localRoute(String routeId) {
        RouteInfo route = new RouteInfo();
        route.setRouteGps(GPS);
        route.setRouteLength(1500d);
        route.setRideTime(300d);
        route.setAverageSpeed("18");
        route.setRecordTime("2017-05-01 12:30");
        route.setRouteId(routeId);
        return localRoutes().insertRoute(route);
    }

    private static Intent intent(Context c, Class<?> screen, Bundle extras) {
        Intent i = new Intent(c, screen);
        if (extras != null) i.putExtras(extras);
        return i;
    }

    /** Start, two fixes far enough apart, stop: the route is stored and the list opens; a stop at once is refused. */
    @Test
    public void recordsARouteOnTheMap() {
        bindableService();
        Device d = new Device();
        RecordActivity screen = (RecordActivity) d.start(intent(app, RecordActivity.class, null));
        d.settle(6000);
        assertNotNull("a fix arrived", screen.locationData);
        int before = localRoutes().routeInfoDao.loadAll().size();
        d.tap("@id/start").settle(200);
        d.tap("@id/start").settle(200);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.record_please_long_distance));
        assertEquals(before, localRoutes().routeInfoDao.loadAll().size());
        d.tap("@id/start").settle(200);
        where(31.2400, 121.4800);
        d.settle(6000);
        where(31.2500, 121.4900);
        d.settle(6000);
        d.tap("@id/start").settle(500);
        assertEquals(before + 1, localRoutes().routeInfoDao.loadAll().size());
        // the list opens (and at once opens the saved route's report or result screen over itself)
        assertTrue(d.stackNames().toString(), d.stackNames().contains(RecordListActivity.class.getName())
                && !d.stackNames().contains(RecordActivity.class.getName()));
    }

    /** Two recordings in one run: the service stays bound (the car tab's map page keeps it), so the second record screen's
     *  bind gets no onBind; the first recording's stop leaves the fixes coming and the second is saved too. */
    @Test
    public void recordsASecondRouteInOneRun() {
        bindableService();
        Device d = new Device();
        for (int run = 0; run < 2; run++) {
            RecordActivity screen = (RecordActivity) d.start(intent(app, RecordActivity.class, null));
            d.settle(6000);
            assertNotNull("a fix arrived on record screen " + (run + 1), screen.locationData);
            d.tap("@id/start").settle(200);
            where(31.24 + run * 0.02, 121.48);
            d.settle(6000);
            where(31.25 + run * 0.02, 121.49);
            d.settle(6000);
            d.tap("@id/start").settle(500);
        }
        assertEquals(2, localRoutes().routeInfoDao.loadAll().size());
    }

    /** The route just recorded (no server id yet): after its result screen, my routes' row opens its report. */
    @Test
    public void rowOfARouteJustRecordedOpensItsReport() {
        CarData car = new CarData();
        car.setSku("R1-01");
        MyApplicationLike.getInstance().setCarData(car);
        long id = localRoute(null);
        Device d = new Device();
        d.start(intent(app, RecordListActivity.class, null).putExtra("Id", id)); // as the record screen's save opens it
        d.settle(300).back(); // the result screen the list opened over itself
        d.tap(app.getString(R.string.inmotion_route) + "-" + id);
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordReportActivity);
    }

    /** My routes' row shows the route's ride time, 300 s as 00:05:00. */
    @Test
    public void rowShowsTheRideTime() {
        localRoute(null);
        Device d = new Device();
        d.start(intent(app, RecordListActivity.class, null));
        d.settle(300);
        assertNotNull(d.texts().toString(), d.find("00:05:00"));
    }

    /** Recording on the Google map (the recorder the route list opens when the device's language is not Chinese): the same
     *  recording; the list then shows the saved route on the Google result screen, whose "save" uploads it with the
     *  place of its start and opens its detail screen. */
    @Test
    @Config(qualifiers = "en-rUS", shadows = GeocoderShadow.class)
    public void recordsARouteOnTheGoogleMap() {
        Address home = place("Home", 31.2300, 121.4700);
        home.setAdminArea("Shanghai");
        GeocoderShadow.know(home);
        Device d = new Device();
        d.start(intent(app, RecordListActivity.class, null));
        d.tap("@id/sendemail").settle(300);
        d.answerPermission(true).settle(6000); // the map shows where the phone is once location is allowed
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordGoogleMapActivity);
        d.tap("@id/start").settle(200);
        d.tap("@id/start").settle(200);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.record_please_long_distance));
        assertEquals(0, localRoutes().routeInfoDao.loadAll().size());
        d.tap("@id/start").settle(200);
        where(31.2400, 121.4800);
        d.settle(6000);
        where(31.2500, 121.4900);
        d.settle(6000);
        d.tap("@id/start").settle(500);
        List<RouteInfo> saved = localRoutes().routeInfoDao.loadAll();
        assertEquals(1, saved.size());
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordResultGoogleMapActivity);
        String km = new java.text.DecimalFormat("#.##").format(saved.get(0).getRouteLength() / 1000);
        assertTrue(d.texts().toString(), saved.get(0).getRouteLength() > 1000 && d.texts().contains(km));

        d.tap("@id/start").waitFor(1500);
        assertTrue(d.stackNames().toString(), d.top() instanceof RouteFinishDetailActivity);
        String routeId = localRoutes().loadRoute(saved.get(0).getId()).getRouteId();
        assertTrue("uploaded", routeId != null && !routeId.isEmpty());
        assertEquals(me, RoutesEndpoints.all().stream().filter(r -> r.routeId.equals(routeId)).findFirst().get().owner);
    }

    /** The Google result and recorder screens show the phone's place on the map only once location is allowed: while
     *  the permission request waits their my-location layer stays off (a phone refuses to turn it on then), as does
     *  the Google address picker's without the permission. */
    @Test
    @Config(qualifiers = "en-rUS")
    public void googleMapsShowThePhoneOnlyOnceLocationIsAllowed() {
        Bundle b = new Bundle();
        b.putLong("id", localRoute(""));
        Device d = new Device();
        d.start(intent(app, RecordResultGoogleMapActivity.class, b));
        d.settle(1000);
        assertFalse(d.texts().toString(), d.texts().toString().contains("[map: me "));
        d.answerPermission(true).settle(1000);
        assertTrue(d.texts().toString(), d.texts().toString().contains("[map: me 31.23"));
        d.back();

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        d.start(intent(app, RecordListActivity.class, null));
        d.tap("@id/sendemail").settle(1000);
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordGoogleMapActivity);
        assertFalse(d.texts().toString(), d.texts().toString().contains("[map: me "));
        d.answerPermission(true).settle(1000);
        assertTrue(d.texts().toString(), d.texts().toString().contains("[map: me 31.23"));
        d.back();

        // the Google address picker asks for no permission: without it the map leaves the phone's place out
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        d.start(intent(app, com.bralatix.Play.Geocode.GeoCodeGoogleActivity.class, null));
        d.settle(1000);
        assertFalse(d.texts().toString(), d.texts().toString().contains("[map: me "));
    }

    /** The Google recorder moves its map to where the phone is, also when the recording service's fix comes first
     *  (while location is still being allowed). */
    @Test
    @Config(qualifiers = "en-rUS")
    public void googleRecorderShowsWhereThePhoneIs() {
        Device d = new Device();
        d.start(intent(app, RecordListActivity.class, null));
        d.tap("@id/sendemail").settle(6000);
        d.answerPermission(true).settle(6000);
        RecordGoogleMapActivity screen = (RecordGoogleMapActivity) d.top();
        assertEquals(31.23, screen.map.getCameraPosition().target.latitude, 0.01);
        assertEquals(121.47, screen.map.getCameraPosition().target.longitude, 0.01);
    }

    /** The service records through RouteService: state, points (near fixes are not kept), stop. */
    @Test
    public void backgroundRecordingThroughRouteService() throws Exception {
        RoadRecordService service = Robolectric.buildService(RoadRecordService.class).create().get();
        RouteService route = RouteService.Stub.asInterface(service.onBind(new Intent(app, RoadRecordService.class)));
        final List<Boolean> fixes = new ArrayList<>();
        route.registerListener(new RoadLocationListener.Stub() {
            @Override
            public void onRoadLocation(double latitude, double longitude, float radius, float direction, boolean isClick) {
                fixes.add(isClick);
            }
        });
        route.startRecord();
        assertEquals(RoadRecordService.STATE_RECORDING, route.getRecordState());
        assertTrue(route.getRecordData() > 0);
        new Device().settle(200);
        where(31.23001, 121.47001);
        new Device().settle(5100);
        where(31.2400, 121.4800);
        new Device().settle(5100);
        assertEquals(2, route.getRoutes().size());
        assertTrue(fixes.contains(false));
        route.stopRecord();
        assertEquals(RoadRecordService.STATE_PAUSED, route.getRecordState());
        assertEquals(0, route.getRecordData());
    }

    /** Over Wi-Fi the server's routes come back into the list; delete removes one. A route never uploaded
     *  stays local: its upload waits on Baidu's reverse geocoding, which answers "not found" on this host. */
    @Test
    public void myRoutesSyncAndDelete() {
        RoutesEndpoints.Route uploaded = RoutesEndpoints.addRoute(me, GPS, 0);
        localRoute(uploaded.routeId);
        RoutesEndpoints.Route serverOnly = RoutesEndpoints.addRoute(me, GPS, 0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Device d = new Device();
        RecordListActivity screen = (RecordListActivity) d.start(intent(app, RecordListActivity.class, null));
        d.waitFor(2500);
        List<String> ids = new ArrayList<>();
        for (RouteInfo r : localRoutes().routeInfoDao.loadAll()) {
            ids.add(r.getRouteId());
            if (r.getRouteId().equals(serverOnly.routeId)) { // the synced row's server time, read as a date
                assertTrue(r.getRecordTime(), r.getRecordTime().matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d"));
            }
        }
        assertTrue(ids.toString(), ids.contains(serverOnly.routeId) && ids.contains(uploaded.routeId));
        assertEquals(2, screen.routes.size());
        screen.deleteRoute(screen.routes.get(0));
        assertEquals(1, localRoutes().routeInfoDao.loadAll().size());

        long local = localRoute(null);
        d.start(intent(app, RecordListActivity.class, null));
        d.waitFor(500);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.record_get_position_fail));
        assertEquals(null, localRoutes().loadRoute(local).getRouteId());
    }

    /** A local route whose track holds no points has no start to place, so it stays local: the sync goes on past it
     *  and the server's routes still come into the list, and its "save" on the Google result screen leaves it so. */
    @Test
    public void syncGoesOnPastARouteWithNoPoints() {
        RoutesEndpoints.Route serverOnly = RoutesEndpoints.addRoute(me, GPS, 0);
        RouteInfo noPoints = new RouteInfo();
        noPoints.setRouteGps("[]");
        noPoints.setRouteLength(0d);
        noPoints.setRideTime(0d);
        noPoints.setAverageSpeed("0");
        noPoints.setRecordTime("2017-05-01 12:30");
        long local = localRoutes().insertRoute(noPoints);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Device d = new Device();
        d.start(intent(app, RecordListActivity.class, null));
        d.waitFor(2500);
        List<String> ids = new ArrayList<>();
        for (RouteInfo r : localRoutes().routeInfoDao.loadAll()) ids.add(r.getRouteId());
        assertTrue(ids.toString(), ids.contains(serverOnly.routeId));
        assertEquals(null, localRoutes().loadRoute(local).getRouteId());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Bundle b = new Bundle();
        b.putLong("id", local);
        d.start(intent(app, RecordResultGoogleMapActivity.class, b));
        d.tap("@id/start").settle(500); // its "save" on the Google result screen
        assertTrue(d.stackNames().toString(), d.top() instanceof RecordResultGoogleMapActivity);
        assertEquals(null, localRoutes().loadRoute(local).getRouteId());
    }

    /** A recorded route is shown; "save" of an uploaded route opens its detail screen, on the Baidu and the
     *  Google result screens. A route not yet uploaded stays local where the device's geocoder knows no place at its
     *  start ("not found" on this host). */
    @Test
    public void showsARecordedRouteAndSavesIt() {
        long id = localRoute("");
        Bundle b = new Bundle();
        b.putLong("id", id);
        Device d = new Device();
        d.start(intent(app, RecordResultActivity.class, b));
        d.tap("@id/start").waitFor(500);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.record_get_position_fail));
        assertTrue(localRoutes().loadRoute(id).getRouteId().isEmpty());
        assertTrue(d.top() instanceof RecordResultActivity);
        d.start(intent(app, RecordResultGoogleMapActivity.class, b));
        d.tap("@id/start").waitFor(500);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.record_get_position_fail));
        assertTrue(localRoutes().loadRoute(id).getRouteId().isEmpty());

        b.putLong("id", localRoute(RoutesEndpoints.addRoute(me, GPS, 0).routeId));
        d.start(intent(app, RecordResultActivity.class, b));
        d.tap("@id/start").waitFor(1000);
        assertTrue(d.stackNames().toString(), d.top() instanceof RouteFinishDetailActivity);
        d.start(intent(app, RecordResultGoogleMapActivity.class, b));
        d.tap("@id/start").settle(100);
        assertTrue(d.stackNames().toString(), d.top() instanceof RouteFinishDetailActivity);
    }

    /** The detail screen saves the name and publishes the route. */
    @Test
    public void editsAndPublishesRouteDetails() {
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(me, GPS, 0);
        long id = localRoute(r.routeId);
        Bundle b = new Bundle();
        b.putLong("id", id);
        Device d = new Device();
        d.start(intent(app, RouteFinishDetailActivity.class, b));
        d.waitFor(1500);
        d.type("@id/routename", "river ride");
        d.tap("@id/date").waitFor(2500);
        assertEquals("river ride", r.str("routeName"));
        assertEquals(1, r.publicStatus);
    }

    /** The ride report loads a route, takes ratings and saves the report. */
    @Test
    public void rideReportSaves() {
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(me, GPS, 0);
        MyApplicationLike.getInstance().setCarData(new CarData());
        Device d = new Device();
        d.start(new Intent(app, RecordReportActivity.class).putExtra("recordId", r.routeId));
        d.waitFor(1500);
        String title = ((TextView) d.top().findViewById(R.id.tv_record_title_time)).getText().toString();
        assertTrue(title, title.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")); // the server's record time as a clock, as a local route's
        d.tap("@id/iv_screen_star_3").tap("@id/iv_level_star_2");
        d.tap("@id/tv_report_commit").waitFor(2000);
        assertEquals("3", r.str("beautyCoefficient"));
        assertEquals("2", r.str("difficutyCoefficient"));
    }

    /** The public routes are listed; a private one is not. */
    @Test
    public void browsesPublicRoutes() {
        RoutesEndpoints.Route shown = RoutesEndpoints.addRoute(me, GPS, 1);
        RoutesEndpoints.Route hidden = RoutesEndpoints.addRoute(me, GPS, 0);
        Device d = new Device();
        RoutesActivity screen = (RoutesActivity) d.start(intent(app, RoutesActivity.class, null));
        d.waitFor(2000);
        List<String> ids = new ArrayList<>();
        for (com.bralatix.JavaBean.recordroute.RoutesInfo info : screen.routes) ids.add(info.getRouteId());
        assertTrue(ids.contains(shown.routeId));
        assertFalse(ids.contains(hidden.routeId));
    }

    /** The detail of a public route: like reaches the server; a tip without coins is refused. */
    @Test
    public void routeDetailLikeAndTip() {
        Store.Account author = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(author, GPS, 1);
        Bundle b = new Bundle();
        b.putString("routeId", r.routeId);
        Device d = new Device();
        RoutesDetailActivity screen = (RoutesDetailActivity) d.start(intent(app, RoutesDetailActivity.class, b));
        d.waitFor(1500);
        d.tap("@id/like").waitFor(1500);
        assertTrue(r.likes.contains(me.userId));
        RoutesDetailActivity.sendReward(screen, 5, r.routeId);
        d.waitFor(1500);
        assertTrue(r.rewards.isEmpty());
    }

    /** A public route opened from the public list is tipped from the like bar: the coins go to its author. */
    @Test
    public void tipsAPublicRouteFromTheLikeBar() {
        Store.Account author = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(author, GPS, 1);
        r.fields.addProperty("routeName", "tip" + r.routeId);
        int authorCoins = author.money;
        me.money = 10;
        Device d = new Device();
        d.start(intent(app, RoutesActivity.class, null));
        d.waitFor(2000);
        d.tap("tip" + r.routeId).waitFor(2000);
        d.tap("@id/llayout_reward").tap("5le_bi").tap("@id/bt_reward_send").waitFor(2000);
        assertEquals(5, me.money);
        assertEquals(authorCoins + 5, author.money);
        assertEquals(1, r.rewards.size());
    }

    /** The tippers of a route are listed. */
    @Test
    public void tippersList() {
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(me, GPS, 1);
        r.rewards.add(new Object[] {me, 5});
        Device d = new Device();
        d.start(new Intent(app, RoutesRewardListActivity.class).putExtra("id", r.routeId));
        d.waitFor(1500);
        assertTrue(d.texts().contains(me.userName));
    }

    /** The club ride calendar (started by intent) creates a ride on the chosen day. */
    @Test
    public void clubRideCalendar() {
        RoutesEndpoints.Route r = RoutesEndpoints.addRoute(me, GPS, 1);
        Bundle b = new Bundle();
        b.putParcelableArrayList("clubList", new ArrayList<ClubInfo>());
        b.putString("routeId", r.routeId);
        Device d = new Device();
        d.start(intent(app, CalendarActivity.class, b));
        d.tap("@id/add").waitFor(1500);
        assertEquals(1, r.clubs.size());
    }

    private static Address place(String name, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, name + ", Shanghai");
        a.setLocality("Shanghai");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** The Baidu address picker: the device's geocoder knows nothing at the fix ("not found"); a place searched by name moves the
     *  map there, and confirming returns it to the caller, whose address field shows it. */
    @Test
    @Config(shadows = GeocoderShadow.class)
    public void picksAnAddress() throws InterruptedException {
        GeocoderShadow.know(place("Lake Park", 31.2500, 121.5000));
        Device d = new Device();
        Activity caller = d.start(intent(app, PublishEventsActivity.class, null));
        d.tap("@id/positionTextView");
        Activity picker = d.top();
        assertTrue(picker instanceof GeoCodeBaiduActivity);
        LoginTestSupport.assertToastShown(d, app.getString(R.string.sorry_cannt_find_result));
        d.type("@id/edit", "lake");
        LoginTestSupport.tapGuarded(d, "@id/search");
        LoginTestSupport.tapGuarded(d, "@id/comfirm");
        assertSame(caller, d.top());
        assertEquals("Lake Park, Shanghai", ((TextView) caller.findViewById(R.id.positionEditText)).getText().toString());
        assertEquals(31.25, shadowOf(picker).getResultIntent().getDoubleExtra("latitude", 0), 1e-4);
        assertEquals("Shanghai", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    /** The Google address picker: the camera goes to the device's fix and the places there fill the list; the picked row goes back
     *  to the caller. */
    @Test
    @Config(shadows = GeocoderShadow.class)
    public void picksAPlaceOnGoogleMaps() throws InterruptedException {
        GeocoderShadow.know(place("Home", 31.2300, 121.4700), place("Corner Cafe", 31.2305, 121.4705));
        AppConstants.useBaiduMap = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION); // allowed on the record screen
        Device d = new Device();
        Activity caller = d.start(intent(app, PublishEventsActivity.class, null));
        d.tap("@id/positionTextView");
        Activity picker = d.top();
        d.tap("Corner Cafe");
        LoginTestSupport.tapGuarded(d, "@id/comfirm");
        assertSame(caller, d.top());
        assertEquals("Corner Cafe, ShanghaiCorner Cafe", ((TextView) caller.findViewById(R.id.positionEditText)).getText().toString());
        assertEquals(31.2305, shadowOf(picker).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
    }
}
