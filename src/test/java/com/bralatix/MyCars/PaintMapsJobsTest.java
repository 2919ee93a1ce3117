package com.bralatix.MyCars;

import android.content.Intent;

import com.bralatix.login.LoginTestSupport;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.MyCars.ActionRecorder.ActionRecorderActivity;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderPlayActivity;
import com.bralatix.MyCars.GoogleMap.ElectronicfenceActivityWithGoogle;
import com.bralatix.MyCars.GoogleMap.FindCarActivityWithGoogle;
import com.bralatix.MyCars.GoogleMap.NearbyActivityWithGoogle;
import com.bralatix.MyCars.Map.ElectronicfenceActivity;
import com.bralatix.MyCars.Map.FindCarActivity;
import com.bralatix.MyCars.Map.MyrouteActivity;
import com.bralatix.MyCars.Paint.PaintActivity;
import com.bralatix.MyCars.Paint.PaintListviewActivity;
import com.bralatix.MyCars.Paint.PaintPlayActivity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.host.SurfaceShadow;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.MyCarsEndpoints;
import com.bralatix.host.server.PaintMapsEndpoints;
import com.bralatix.host.server.PlayEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The paint, action-recorder and car map screens through the app's own classes and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceShadow.class)
@SuppressWarnings("unchecked")
public class PaintMapsJobsTest {
    private ApiServer server;
    private Store.Account me;
    private Map<String, Object> serverCar;
    private CarData car;

    @Before
    public void setUp() {
        server = ApiServer.start();
        me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
        AppConstants.userName = me.userName;
        List<Map<String, Object>> cars = new ArrayList<>();
        serverCar = ApiServer.map("sn", "PM" + me.userId, "bleName", "pm", "carType", "1", "userCarId", "5" + me.userId,
            "carName", "pm", "isLock", "0", "isRangeLock", "0", "lockRange", "", "warningType", "0");
        cars.add(serverCar);
        MyCarsEndpoints.CARS.put(me.userName, cars);
        car = new CarData();
        car.setSn((String) serverCar.get("sn"));
        car.setUserCarId((String) serverCar.get("userCarId"));
        car.setIsLock("0");
        car.setIsRangeLock("0");
        MyApplicationLike.getInstance().setCarData(car);
        MyApplicationLike.getInstance().clearCarDataArrayList();
        MyApplicationLike.getInstance().getCarDataArrayList().add(car);
    }

    /** Switches the car stand-in on and links the app to it (as the connect screens do); the app's car stays the test's. */
    private static Car linkCar() throws InterruptedException {
        return linkCar("BX000001");
    }

    private static Car linkCar(String name) throws InterruptedException {
        AppConstants.bluetoothSupported = true;
        Car car = new Car(name, "00:11:22:33:44:55");
        BleManager ble = BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.application);
        AppConstants.carInfoReceived = false; // a new process: no car info heard (an earlier test's would end the wait below at once)
        car.connectApp(ble);
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 400 && !AppConstants.carInfoReceived; i++) {
            Thread.sleep(25);
        }
        idle();
        return car;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A field of the app's screen (package-private there). */
    private static Object get(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Calls a package-private method of the app's screen: static ones take the screen as first argument. */
    private static void call(Class<?> type, String name, Object target, Object... args) throws Exception {
        for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
            if (!m.getName().equals(name)) continue;
            m.setAccessible(true);
            boolean isStatic = java.lang.reflect.Modifier.isStatic(m.getModifiers());
            Object[] all = args;
            if (isStatic) {
                all = new Object[args.length + 1];
                all[0] = target;
                System.arraycopy(args, 0, all, 1, args.length);
            }
            if (m.getParameterTypes().length == all.length) {
                m.invoke(isStatic ? null : target, all);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static List<Map<String, Object>> rows(Map<String, List<Map<String, Object>>> all, Store.Account a) {
        List<Map<String, Object>> list = all.get(a.userName);
        if (list == null) all.put(a.userName, list = new ArrayList<>());
        return list;
    }

    /** The paint list of one drawing ("first", p1), which the server lists with the given creation time. */
    private PaintListviewActivity paintListOfOne(String createTime) throws InterruptedException {
        rows(PaintMapsEndpoints.PAINTS, me).add(ApiServer.map("handDrawId", "p1", "drawName", "first", "drawCommand", "0,0;1,1",
            "image", "", "createTime", createTime));
        PaintListviewActivity activity = Robolectric.buildActivity(PaintListviewActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The paint list comes from the server; a rename and a delete are stored there. */
    @Test
    public void paintListRenameDelete() throws Exception {
        PaintListviewActivity activity = paintListOfOne("2024-01-01 10:00:00");
        assertEquals(1, ((List<?>) get(activity, "paintList")).size());
        assertEquals("first", ((List<com.bralatix.MyCars.Paint.PaintItem>) get(activity, "paintList")).get(0).getName());
        call(PaintListviewActivity.class, "renamePaint", activity, "second", "p1");
        idle();
        assertEquals("second", rows(PaintMapsEndpoints.PAINTS, me).get(0).get("drawName"));
        // a harmless mistake: a drawing that is not there is refused, nothing changes
        call(PaintListviewActivity.class, "deletePaint", activity, "nope");
        idle();
        assertEquals(1, rows(PaintMapsEndpoints.PAINTS, me).size());
        call(PaintListviewActivity.class, "deletePaint", activity, "p1");
        idle();
        assertTrue(rows(PaintMapsEndpoints.PAINTS, me).isEmpty());
        assertEquals(0, ((List<?>) get(activity, "paintList")).size());
    }

    /** A drawing the server lists without a creation time still shows in the list. */
    @Test
    public void paintListWithoutTime() throws Exception {
        PaintListviewActivity activity = paintListOfOne("");
        android.widget.ListView list = (android.widget.ListView) get(activity, "listView");
        assertEquals(1, list.getChildCount());
    }

    /** A path drawn to the right of its start is played to the car as a right turn, and is saved on the server. */
    @Test
    public void drawnPathDrivesTheCar() throws Exception {
        Car carLink = linkCar();
        MyApplicationLike.getInstance().setCarData(car);
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        View board = (View) get(activity, "paintView");
        touch(board, MotionEvent.ACTION_DOWN, 300, 500);
        touch(board, MotionEvent.ACTION_MOVE, 400, 500);
        touch(board, MotionEvent.ACTION_UP, 400, 500);
        activity.findViewById(R.id.playButton).performClick();
        byte[] drive = null;
        for (int i = 0; i < 40 && (drive == null || drive[4] == 0); i++) {
            Thread.sleep(25);
            drive = carLink.registers.get(0x0F550804);
        }
        activity.findViewById(R.id.playButton).performClick();
        assertNotNull(drive);
        assertEquals(1, drive[0]);
        assertEquals(1906, AppConstants.readShort(2, drive)); // half the turn limit: a quarter turn to the right
        assertEquals(3812, AppConstants.bytesToInt(4, drive));
        activity.findViewById(R.id.saveButton).performClick();
        ((View) get(get(activity, "saveDialog"), "confirmView")).performClick();
        idle();
        assertEquals(1, rows(PaintMapsEndpoints.PAINTS, me).size());
        assertTrue(((String) rows(PaintMapsEndpoints.PAINTS, me).get(0).get("drawCommand")).split("\\|").length == 2);
    }

    /** A saved path played from the list: steered by the car's own wheel reports, the car drives up the path, turns
     *  right along its last leg to its end, and is stopped there. */
    @Test
    public void replayDrawingFromTheList() throws Exception {
        Car carLink = linkCar();
        MyApplicationLike.getInstance().setCarData(car);
        rows(PaintMapsEndpoints.PAINTS, me).add(ApiServer.map("handDrawId", "p1", "drawName", "up, right",
            "drawCommand", "0.5,0.5|0.5,0.42|0.58,0.34|", "image", "", "createTime", "2024-01-01 10:00:00"));
        PaintListviewActivity list = Robolectric.buildActivity(PaintListviewActivity.class).setup().get();
        idle();
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.listview);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.playBtn).performClick();
        PaintPlayActivity play = Robolectric.buildActivity(PaintPlayActivity.class,
            org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        android.widget.TextView state = (android.widget.TextView) play.findViewById(R.id.playTextView);
        play.findViewById(R.id.playButton).performClick();
        assertEquals(play.getString(R.string.mycar_paint_stop), state.getText().toString());
        for (int i = 0; i < 320 && !state.getText().toString().equals(play.getString(R.string.mycar_paint_play)); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(play.getString(R.string.mycar_paint_play), state.getText().toString()); // the replay ended by itself
        assertEquals(0, carLink.status); // and released the car
        // the last point is 0.08 and 0.16 screen widths (320 px, 100 px a metre on the view) right of and above the
        // start: the car stopped within the view's reach of it (16 px) plus what it drove until the stop came
        assertEquals(0.256, carLink.x, 0.25);
        assertEquals(0.512, carLink.y, 0.25);
        assertTrue(carLink.heading > 0.3);
    }

    /** The car's wheel speeds are recorded while the car drives, then uploaded as a trajectory. */
    @Test
    public void recordAndUpload() throws Exception {
        Car carLink = linkCar();
        MyApplicationLike.getInstance().setCarData(car);
        carLink.speedKmh = 2;
        ActionRecorderActivity activity = Robolectric.buildActivity(ActionRecorderActivity.class).setup().get();
        View start = activity.findViewById(R.id.startButton);
        start.performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        start.performClick();
        ((View) get(activity, "confirmTv")).performClick();
        idle();
        List<Map<String, Object>> saved = rows(PaintMapsEndpoints.ACTIONS, me);
        assertEquals(1, saved.size());
        String[] first = ((String) saved.get(0).get("action")).split("\\|")[0].split(",");
        assertTrue(Float.parseFloat(first[0]) > 0);
        assertEquals(first[0], first[1]); // both wheels at the car's speed: straight ahead
    }

    /** A trajectory played from the list drives the car as recorded (straight on, then bearing right) and stops it. */
    @Test
    public void replayTrajectoryFromTheList() throws Exception {
        Car carLink = linkCar();
        MyApplicationLike.getInstance().setCarData(car);
        rows(PaintMapsEndpoints.ACTIONS, me).add(ApiServer.map("carActionId", "a1", "actionName", "run",
            "action", "0.03,0.03|0.03,0.03|0.04,0.02|0.04,0.02|0.04,0.02|", "image", "", "timespan", "0.1", "runTime", "1",
            "distance", "0.15", "createTime", "2024-01-01 10:00:00"));
        ActionRecorderListviewActivity list = Robolectric.buildActivity(ActionRecorderListviewActivity.class).setup().get();
        idle();
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.listview);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.playBtn).performClick();
        ActionRecorderPlayActivity play = Robolectric.buildActivity(ActionRecorderPlayActivity.class,
            org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        play.findViewById(R.id.startButton).performClick();
        for (int i = 0; i < 200 && (Boolean) get(play, "running"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("00:00", ((android.widget.TextView) play.findViewById(R.id.timeTv)).getText().toString());
        assertEquals(false, get(play, "running")); // the replay ended by itself
        for (int i = 0; i < 40 && carLink.status != 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, carLink.status); // and released the car
        // the recording drives 0.15 m (a little more: each pair lasts its 100 ms plus the send) and turns 0.17 rad right
        assertTrue(carLink.y > 0.12);
        assertTrue(carLink.x > 0);
        assertTrue(carLink.heading > 0.12);
    }

    /** Saved trajectories are listed from the server and deleted there. */
    @Test
    public void actionListAndDelete() throws Exception {
        rows(PaintMapsEndpoints.ACTIONS, me).add(ApiServer.map("carActionId", "a1", "actionName", "run", "action", "0,0;2,2",
            "image", "", "timespan", "0.1", "runTime", "3", "distance", "1.5", "createTime", "2024-01-01 10:00:00"));
        ActionRecorderListviewActivity activity = Robolectric.buildActivity(ActionRecorderListviewActivity.class).setup().get();
        idle();
        assertEquals(1, ((List<?>) get(activity, "actions")).size());
        assertEquals("run", ((List<com.bralatix.MyCars.ActionRecorder.ActionRecord>) get(activity, "actions")).get(0).getName());
        call(ActionRecorderListviewActivity.class, "deleteAction", activity, "a1");
        idle();
        assertTrue(rows(PaintMapsEndpoints.ACTIONS, me).isEmpty());
    }

    /** The car's reported position is found; the remote lock is stored for the car. */
    @Test
    public void findCarAndLock() throws Exception {
        PaintMapsEndpoints.reportPosition(car.getCarName(), System.currentTimeMillis(), 22.5, 113.9);
        Intent intent = new Intent().putExtra(AppConstants.CAR_DATA, car);
        FindCarActivity activity = Robolectric.buildActivity(FindCarActivity.class, intent).setup().get();
        idle();
        com.baidu.mapapi.model.LatLng shown = ((com.baidu.mapapi.map.BaiduMap) get(activity, "baiduMap")).getMapStatus().target;
        assertEquals(22.5, shown.latitude, 0.02); // the reported position, in the map's (Baidu) coordinates
        assertEquals(113.9, shown.longitude, 0.02);
        activity.findViewById(com.bralatix.ble.R.id.lock).performClick();
        idle();
        ((android.view.View) get(activity, "confirmText")).performClick(); // the lock dialog's confirm
        idle();
        assertEquals("1", serverCar.get("isLock"));
    }

    /** A fence dragged on the map is saved for the car, comes back at the same corners, and is switched off. */
    @Test
    public void fenceSavedReadBackAndSwitchedOff() throws Exception {
        PaintMapsEndpoints.reportPosition(car.getCarName(), System.currentTimeMillis(), -33.92, 18.42);
        ElectronicfenceActivityWithGoogle first = Robolectric.buildActivity(ElectronicfenceActivityWithGoogle.class).setup().get();
        idle();
        first.findViewById(com.bralatix.ble.R.id.lock).performClick();
        idle();
        assertEquals("1", serverCar.get("isRangeLock"));
        LatLng saved1 = (LatLng) get(first, "corner1");
        LatLng saved2 = (LatLng) get(first, "corner2");
        car.setIsRangeLock("1");
        car.setFenceRange((String) serverCar.get("lockRange"));
        ElectronicfenceActivityWithGoogle again = Robolectric.buildActivity(ElectronicfenceActivityWithGoogle.class).setup().get();
        idle();
        LatLng read1 = (LatLng) get(again, "corner1");
        LatLng read2 = (LatLng) get(again, "corner2");
        assertEquals(saved1.latitude, read1.latitude, 1e-5);
        assertEquals(saved1.longitude, read1.longitude, 1e-5);
        assertEquals(saved2.latitude, read2.latitude, 1e-5);
        assertEquals(saved2.longitude, read2.longitude, 1e-5);
        again.findViewById(com.bralatix.ble.R.id.lock).performClick();
        idle();
        assertEquals("0", serverCar.get("isRangeLock"));
    }

    /** The fence box, dragged narrower by a finger on the map, is saved around the car's position. */
    @Test
    public void fenceBoxDraggedOnTheMap() throws Exception {
        PaintMapsEndpoints.reportPosition(car.getCarName(), System.currentTimeMillis(), 31.23, 121.47);
        ElectronicfenceActivity activity = Robolectric.buildActivity(ElectronicfenceActivity.class).setup().get();
        idle();
        View box = activity.findViewById(R.id.ds), window = activity.getWindow().getDecorView();
        int width = box.getWidth();
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + width - 10, y = at[1] + box.getHeight() / 2f; // on the box's right edge
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_MOVE, x - width / 3f, y);
        touch(window, MotionEvent.ACTION_UP, x - width / 3f, y);
        assertTrue(box.getWidth() < width);
        activity.findViewById(R.id.lock).performClick();
        idle();
        String[] range = ((String) serverCar.get("lockRange")).split(","); // west, north, east, south (1e-5 degrees)
        double[] edge = new double[4];
        for (int i = 0; i < 4; i++) edge[i] = Integer.parseInt(range[i].replaceAll("\\D", "")) / 1e5;
        assertTrue(edge[0] < 121.47 && 121.47 < edge[2] && edge[3] < 31.23 && 31.23 < edge[1]);
    }

    /** The route screen loads the track of the day that the account's car, linked, reported as it rode (the
     *  device's GPS fixes). */
    @Test
    public void routeHistory() throws Exception {
        Car ridden = linkCar(car.getCarName());
        MyApplicationLike.getInstance().setCarData(car); // the account's car, whose announcement replaced the app's data
        com.bralatix.host.Device.gpsFix(22.50, 113.90);
        com.bralatix.host.Device.gpsFix(22.51, 113.91);
        idle(); // (a second: the screen asks up to now, in whole seconds)
        MyrouteActivity activity = Robolectric.buildActivity(MyrouteActivity.class).setup().get();
        idle();
        List<com.baidu.mapapi.model.LatLng> route = (List<com.baidu.mapapi.model.LatLng>) get(activity, "routePoints");
        assertEquals(2, route.size());
        assertEquals(22.50, route.get(0).latitude, 0.02);
        assertEquals(113.91, route.get(1).longitude, 0.02);
        ridden.dropLink(); // the car rides off: no link left for the next tests
    }

    /** From my position the nearby map marks the other riders the server knows around it. */
    @Test
    public void nearby() throws Exception {
        Store.Account other = server.store().register(LoginTestSupport.newPhone(), "pw");
        PlayEndpoints.place(other, -33.9201, 18.4201);
        android.location.LocationManager lm = (android.location.LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.92);
        here.setLongitude(18.42);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(here);
        NearbyActivityWithGoogle activity = Robolectric.buildActivity(NearbyActivityWithGoogle.class).setup().get();
        idle();
        boolean marked = false;
        for (android.os.Bundle b : ((Map<String, android.os.Bundle>) get(activity, "markerBundles")).values()) {
            marked |= b.getInt("type") == 1 && other.userName.equals(b.getString("name"));
        }
        assertTrue(marked);
    }

    /** The Google find-car screen, turned (recreated), still knows its car: the lock is stored for it. */
    @Test
    public void findCarWithGoogleTurnedLocks() throws Exception {
        PaintMapsEndpoints.reportPosition(car.getCarName(), System.currentTimeMillis(), -33.92, 18.42);
        Intent intent = new Intent().putExtra(AppConstants.CAR_DATA, car);
        org.robolectric.android.controller.ActivityController<FindCarActivityWithGoogle> screen =
            Robolectric.buildActivity(FindCarActivityWithGoogle.class, intent).setup();
        idle();
        FindCarActivityWithGoogle activity = screen.recreate().get();
        idle();
        activity.findViewById(R.id.lock).performClick();
        idle();
        assertNotNull("the lock dialog shows", get(activity, "lockDialog"));
        ((View) get(activity, "confirmText")).performClick(); // the lock dialog's confirm
        idle();
        assertEquals("1", serverCar.get("isLock"));
    }

    /** The find-car screen opened on the car, its lock tapped and the lock dialog confirmed. */
    private static <T extends android.app.Activity> T lockConfirmed(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        activity.findViewById(R.id.lock).performClick();
        idle();
        ((View) get(activity, "confirmText")).performClick();
        idle();
        return activity;
    }

    /** A lock the server refuses (a car the account no longer has there) leaves both find-car screens unlocked. */
    @Test
    public void refusedLockChangesNothing() throws Exception {
        CarData gone = new CarData();
        gone.setSn("GONE" + me.userId);
        gone.setUserCarId("9" + me.userId);
        gone.setIsLock("0");
        MyApplicationLike.getInstance().setCarData(gone);
        Intent intent = new Intent().putExtra(AppConstants.CAR_DATA, gone);
        FindCarActivity baidu = lockConfirmed(FindCarActivity.class, intent);
        assertEquals(false, get(baidu, "locked"));
        FindCarActivityWithGoogle google = lockConfirmed(FindCarActivityWithGoogle.class, intent);
        assertEquals(false, get(google, "isLocked"));
        assertEquals("0", gone.getIsLock());
    }
}
