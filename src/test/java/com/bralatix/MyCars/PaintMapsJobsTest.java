package com.bralatix.MyCars;

import android.content.Intent;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity;
import com.bralatix.MyCars.GoogleMap.ElectronicfenceActivityWithGoogle;
import com.bralatix.MyCars.GoogleMap.NearbyActivityWithGoogle;
import com.bralatix.MyCars.Map.FindCarActivity;
import com.bralatix.MyCars.Map.MyrouteActivity;
import com.bralatix.MyCars.Paint.PaintListviewActivity;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.MyCarsEndpoints;
import com.bralatix.host.server.PaintMapsEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** paint-maps jobs (mycars.md G1-G2, E1-E4) through the app's own classes and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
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

    /** G1: the paint list comes from the server; a rename and a delete are stored there. */
    @Test
    public void g1_paintListRenameDelete() throws Exception {
        rows(PaintMapsEndpoints.PAINTS, me).add(ApiServer.map("handDrawId", "p1", "drawName", "first", "drawCommand", "0,0;1,1",
            "image", "", "createTime", "2024-01-01 10:00:00"));
        PaintListviewActivity activity = Robolectric.buildActivity(PaintListviewActivity.class).setup().get();
        idle();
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

    /** G2: saved trajectories are listed from the server and deleted there. */
    @Test
    public void g2_actionListAndDelete() throws Exception {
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

    /** E1: the car's reported position is found; the remote lock is stored for the car. */
    @Test
    public void e1_findCarAndLock() throws Exception {
        PaintMapsEndpoints.reportPosition(car.getCarName(), System.currentTimeMillis(), 22.5, 113.9);
        Intent intent = new Intent().putExtra(AppConstants.CAR_DATA, car);
        FindCarActivity activity = Robolectric.buildActivity(FindCarActivity.class, intent).setup().get();
        idle();
        activity.findViewById(com.bralatix.ble.R.id.lock).performClick();
        idle();
        ((android.view.View) get(activity, "confirmText")).performClick(); // the lock dialog's confirm
        idle();
        assertEquals("1", serverCar.get("isLock"));
    }

    /** E2: a fence dragged on the map is saved for the car, comes back at the same corners, and is switched off. */
    @Test
    public void e2_fenceSavedReadBackAndSwitchedOff() throws Exception {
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

    /** E3: the route screen loads the car's reported track of the day. */
    @Test
    public void e3_routeHistory() throws Exception {
        long now = System.currentTimeMillis();
        PaintMapsEndpoints.reportPosition(car.getCarName(), now - 60000, 22.50, 113.90);
        PaintMapsEndpoints.reportPosition(car.getCarName(), now - 30000, 22.51, 113.91);
        MyrouteActivity activity = Robolectric.buildActivity(MyrouteActivity.class).setup().get();
        idle();
        assertFalse(activity.isFinishing());
    }

    /** E4: the nearby screen asks the server for nearby people without failing. */
    @Test
    public void e4_nearby() throws Exception {
        NearbyActivityWithGoogle activity = Robolectric.buildActivity(NearbyActivityWithGoogle.class).setup().get();
        activity.requestNearby(true);
        idle();
        assertFalse(activity.isFinishing());
    }
}
