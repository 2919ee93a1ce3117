package com.bralatix.MyCars;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeForV8Activity;
import com.bralatix.MyCars.MusicSetting.MusicAlbumAdapter;
import com.bralatix.MyCars.MusicSetting.MusicAuditionActivity;
import com.bralatix.MyCars.MusicSetting.MusicItem2;
import com.bralatix.MyCars.MusicSetting.MusicSettingActivity;
import com.bralatix.MyCars.lightSettingForL8.AdjustColorForL8Activity;
import com.bralatix.MyCars.lightSettingForL8.LightModeSettingForL8Activity;
import com.bralatix.MyCars.lightSettingForL8.LightSettingForL8Activity;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.LightsMusicEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lights, lamp settings, car sounds, music packs and firmware through the app's own classes, the server and car stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LightsMusicJobsTest {
    private ApiServer server;
    private Store.Account me;
    private Car car;
    private BleManager ble;

    /** The next test (or class) makes its own Bluetooth manager: none is left with this test's screens listening. */
    @org.junit.After
    public void dropLink() {
        com.bralatix.host.Device.dropCarLink();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
        AppConstants.userName = me.userName;
        AppConstants.bluetoothSupported = true;
        // the car's first announcement in a process replaces the app's car data: taken as done, so the car data set
        // below is the one the screens read
        AppConstants.carInfoReceived = true;
        car = new Car("BX000001", "00:11:22:33:44:55");
        com.bralatix.host.Device.dropCarLink(); // a new process: no Bluetooth manager left from an earlier test
        ble = BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.application);
        car.connectApp(ble);
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
        }
        CarData data = new CarData();
        data.setSn(car.name);
        data.setCarName(car.name);
        data.setCarType("40");
        data.setBleAddress(car.address);
        MyApplicationLike.getInstance().setCarData(data);
    }

    /** Runs the main looper while background work (HTTP, BLE transfers) goes on, up to ms. */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private String diyLight(String name) {
        LightsMusicEndpoints.Light l = null;
        synchronized (LightsMusicEndpoints.LIGHTS) {
            String id = String.valueOf(500 + LightsMusicEndpoints.LIGHTS.size());
            LightsMusicEndpoints.LIGHTS.put(id, l = new LightsMusicEndpoints.Light(id, name,
                    "{\"timeInterval\":50.0,\"frames\":[{\"colors\":[" + colors(42) + "]}]}", me.userName));
        }
        return l.lightId;
    }

    private static String colors(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(i == 0 ? "" : ",").append(0xFFFF0000);
        return s.toString();
    }

    /** The library lists official and DIY lights and the car's lights; rename and delete reach the server. */
    @Test
    public void lightLibrary() throws Exception {
        String id = diyLight("mine");
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightListActivity.class).putExtra("carType", "40");
        BrightLightListActivity activity = Robolectric.buildActivity(BrightLightListActivity.class, intent).setup().get();
        idle(1500);
        int official = 0;
        synchronized (LightsMusicEndpoints.LIGHTS) {
            for (LightsMusicEndpoints.Light l : LightsMusicEndpoints.LIGHTS.values()) official += l.owner == null ? 1 : 0;
        }
        assertEquals(official, activity.officialLights.size());
        assertTrue(official >= 2);
        assertEquals(1, activity.diyLights.size());
        assertTrue(activity.selectedIds.containsAll(Arrays.asList(1, 2)));
        int row = activity.officialLights.size() + 2;
        BrightLightListActivity.renameLight(activity, row, "renamed");
        idle(800);
        assertEquals("renamed", LightsMusicEndpoints.LIGHTS.get(id).lightName);
        BrightLightListActivity.deleteLight(activity, row);
        idle(800);
        assertNull(LightsMusicEndpoints.LIGHTS.get(id));
        assertEquals(0, activity.diyLights.size());
    }

    /** A new user links the car (of this model) through the car tab and opens its settings page, which holds the
     *  car's function grid. */
    private com.bralatix.host.Device carFunctions(int model) {
        car.model = model;
        car.activated = true;
        Store.Account me = LoginTestSupport.newUserLoggedIn();
        // bound in my cars: the server answers the grid of the car's type (it knows no car the account has not bound)
        com.bralatix.host.server.MyCarsEndpoints.CARS.computeIfAbsent(me.userName, k -> new java.util.ArrayList<>()).add(ApiServer.map(
                "sn", car.name, "bleName", car.name, "carType", String.valueOf(model), "userCarId", "1", "carName", car.name));
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        d.tap("@id/iv_car_new_setting");
        for (int t = 0; t < 3000 && d.find("feature 7") == null; t += 100) d.waitFor(100); // the server's answer
        com.bralatix.fragment.CarLinkSteps.settingsRead(d);
        return d;
    }

    /** Closes the screens left open: their threads and receivers stop. */
    private static void closeScreens(com.bralatix.host.Device d) {
        for (int i = 0; i < 10 && d.top() != null; i++) {
            d.top().finish();
            d.settle(0);
        }
    }

    /** A V8 car linked through the car tab: the light tile of its function grid opens the library (the car's model as
     *  carType); a light the car holds is applied. */
    @Test
    public void applyALightFromTheList() throws Exception {
        com.bralatix.host.Device d = carFunctions(80);
        d.tap("feature 9");
        for (int t = 0; t < 3000 && d.find("official-2") == null; t += 100) d.waitFor(100);
        d.tap("official-2");
        assertTrue(d.stackNames().toString(), d.top() instanceof BrightLightsPreviewForV8Activity);
        d.waitFor(1000).tap("@id/applyBtn");
        for (int t = 0; t < 3000 && car.light != 2; t += 100) d.waitFor(100);
        assertEquals(2, car.light);
        closeScreens(d);
    }

    /** Taps a point of a view (finger down and up there), then the screen draws its next frames. */
    private static void tapAt(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        View screen = view.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static boolean holds(int[] colors, int color) {
        for (int c : colors) if (c == color) return true;
        return false;
    }

    /** A colour picked on the custom colour screen paints a lamp of the V8 editor; the frames go to the preview. */
    @Test
    public void editFrames() throws Exception {
        BrightLightsForV8Activity activity = Robolectric.buildActivity(BrightLightsForV8Activity.class).setup().get();
        activity.findViewById(R.id.add_edit_color).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        BrightLightsCustomEditColorActivity picker = Robolectric.buildActivity(BrightLightsCustomEditColorActivity.class, pick).setup().get();
        picker.findViewById(R.id.edit_color_3).performClick();
        picker.findViewById(R.id.tv_okButton).performClick();
        int chosen = picker.getResources().obtainTypedArray(R.array.custom_color_array).getColor(2, 0);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View lamps = activity.findViewById(R.id.bright_lights_view);
        float x = lamps.getWidth() * 0.0375f + 0.72f * (lamps.getWidth() - 80), y = lamps.getHeight() / 2f; // the middle lamp
        tapAt(lamps, x, y); // opens the colour row with the newest colour
        tapAt(lamps, x, y); // paints the lamp
        activity.findViewById(R.id.add_frame_icon).performClick();
        activity.findViewById(R.id.preViewBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrightLightsPreviewForV8Activity.class.getName(), next.getComponent().getClassName());
        ArrayList<FrameData> frames = next.getParcelableArrayListExtra("frameDataList");
        assertEquals(2, frames.size());
        assertTrue(holds(frames.get(0).getColors(), chosen));
        assertFalse(holds(frames.get(1).getColors(), chosen));
    }

    /** The V6 editor (its own code): a stored light is loaded for editing, a lamp painted from the colour row. */
    @Test
    public void editFramesV6() throws Exception {
        String id = diyLight("edit-me");
        BrightLightsForV6Activity activity = v6Editor(id, "edit-me");
        View lamps = activity.findViewById(R.id.bright_lights_view);
        float cell = lamps.getWidth() / 33f, gap = (lamps.getHeight() / cell - 7) / 8;
        tapAt(lamps, 2.9f * cell, (gap + 0.5f) * cell); // the first lamp: opens the colour row
        activity.findViewById(R.id.edit_color_4).performClick();
        tapAt(lamps, 2.9f * cell, (gap + 0.5f) * cell);
        activity.findViewById(R.id.confirm).performClick();
        activity.findViewById(R.id.preViewBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrightLightsPreviewForV6Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("lightId"));
        ArrayList<FrameData> frames = next.getParcelableArrayListExtra("frameDataList");
        assertEquals(1, frames.size());
        assertEquals(activity.colors[3], frames.get(0).getColors()[0]);
        assertEquals(0xFFFF0000, frames.get(0).getColors()[1]);
    }

    /** The V6 editor: a frame deleted before the selected one leaves that frame selected, the one edits go to. */
    @Test
    public void deleteFrameBeforeSelectedV6() throws Exception {
        BrightLightsForV6Activity activity = v6Editor(diyLight("three-frames"), "three-frames");
        activity.findViewById(R.id.add_frame_icon).performClick();
        activity.findViewById(R.id.add_frame_icon).performClick();
        BrightLightsForV6Activity.selectFrame(activity, 1);
        FrameData selected = activity.frames.get(1);
        new V6FrameDeleteListener(activity.frameAdapter, 0).onClick(null);
        assertTrue(selected == activity.frames.get(activity.selectedFrame));
    }

    /** The V6 editor opened on the stored light, after its load. */
    private BrightLightsForV6Activity v6Editor(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightsForV6Activity.class)
                .putExtra("lightId", id).putExtra("lightName", name);
        BrightLightsForV6Activity activity = Robolectric.buildActivity(BrightLightsForV6Activity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** A stored light is loaded, sent to the car frame by frame, and applied. */
    @Test
    public void previewSendApply() throws Exception {
        String id = diyLight("send-me");
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightsPreviewForV8Activity.class)
                .putExtra("lightId", id).putExtra("lightName", "send-me");
        BrightLightsPreviewForV8Activity activity = Robolectric.buildActivity(BrightLightsPreviewForV8Activity.class, intent).setup().get();
        idle(1000);
        assertEquals(1, activity.frameDataList.size());
        BrightLightsPreviewForV8Activity.buildLightData(activity);
        for (int t = 0; t < 8000 && (activity.sending || !car.lights.contains(Integer.parseInt(id))); t += 250) idle(250);
        assertTrue(car.lights.contains(Integer.parseInt(id)));
        assertFalse(activity.sending);
        activity.findViewById(R.id.applyBtn).performClick();
        idle(1500);
        assertEquals(Integer.parseInt(id), car.light);
    }

    /** The V6 preview opened on the stored light, not yet in the car (car status 1, sensor state shutdown), after its load. */
    private BrightLightsPreviewForV6Activity v6Preview(String id, String name) throws Exception {
        car.status = 1;
        MyApplicationLike.getInstance().getCarData().setSensorState(AppConstants.CarStatus.shutdown);
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightsPreviewForV6Activity.class)
                .putExtra("lightId", id).putExtra("lightName", name).putExtra("isHas", false);
        BrightLightsPreviewForV6Activity activity = Robolectric.buildActivity(BrightLightsPreviewForV6Activity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** The V6 preview (its own transfer): a stored light not yet in the car is loaded and sent to it; the car holds its frames. */
    @Test
    public void previewSendV6() throws Exception {
        String id = diyLight("send-v6");
        BrightLightsPreviewForV6Activity activity = v6Preview(id, "send-v6");
        assertEquals(1, activity.frames.size());
        activity.transBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.sendDialog.confirmView.performClick();
        for (int t = 0; t < 9000 && activity.applyBtn.getVisibility() != View.VISIBLE; t += 250) idle(250);
        assertTrue(car.lights.contains(Integer.parseInt(id)));
        byte[] stored = car.files.get("light-" + id);
        assertEquals(14 + 48 + 1, stored.length); // head, one frame of 16 lamps, checksum
        assertArrayEquals(new byte[] {(byte) 0xFF, 0, 0, (byte) 0xFF, 0, 0}, Arrays.copyOfRange(stored, 14, 20));
        assertFalse(activity.sending);
    }

    /** The official light read from the raw file is added on the server (orphan screen, by intent). */
    @Test
    public void addOfficialLight() throws Exception {
        AddOfficialLightForV8Activity activity = Robolectric.buildActivity(AddOfficialLightForV8Activity.class).setup().get();
        assertEquals(2, activity.frameList.size());
        int before = LightsMusicEndpoints.LIGHTS.size();
        AddOfficialLightForV8Activity.addOfficialLight(activity);
        idle(1000);
        assertEquals(before + 1, LightsMusicEndpoints.LIGHTS.size());
        assertTrue(activity.isFinishing());
    }

    /** The L8 lamp screen shows the car's mode; the atmosphere lamp is switched on, a mode chosen and its colour
     *  changed on the colour screen, and the car takes each. */
    @Test
    public void l8LampSettings() throws Exception {
        car.registers.put(AppConstants.lightModeCommandId, new byte[] {2, 0, 0, 0, 0, 0, 0, 0});
        org.robolectric.android.controller.ActivityController<LightSettingForL8Activity> lamp = Robolectric.buildActivity(LightSettingForL8Activity.class).setup();
        LightSettingForL8Activity activity = lamp.get();
        idle(1500);
        String[] modes = activity.getResources().getStringArray(R.array.SCV_light_setting_for_L8_atmosphere_lamp_modes);
        assertTrue(((TextView) activity.findViewById(R.id.tv_car_mode)).getText().toString().contains(modes[2]));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_view);
        rows.getChildAt(0).findViewById(R.id.toggleButton).performClick();
        idle(300);
        assertEquals(15, car.lastControl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        rows.getChildAt(2).findViewById(R.id.llayout_mode).performClick();
        LightModeSettingForL8Activity modeScreen = Robolectric.buildActivity(LightModeSettingForL8Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((RecyclerView) modeScreen.findViewById(R.id.recycler_view)).getChildAt(4).findViewById(R.id.llayout_mode).performClick();
        idle(300);
        assertEquals(4, car.registers.get(AppConstants.lightModeCommandId)[0]);
        AdjustColorForL8Activity colorScreen = Robolectric.buildActivity(AdjustColorForL8Activity.class,
                shadowOf(modeScreen).getNextStartedActivity()).setup().get();
        tapAt(colorScreen.findViewById(R.id.color_picker_view), 0, 0); // top left of the square: white
        idle(300);
        assertEquals(0xFFFFFF, (int) car.lampColors.get(4));
        lamp.pause().resume(); // back on the lamp screen: it asks the car again and shows the car while the lamp is on
        idle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_l8_car).getVisibility());
    }

    /** With the atmosphere lamp off the colour grid is hidden; a tap on the lamp screen leaves it open. */
    @Test
    public void l8TapWithLampOff() throws Exception {
        LightSettingForL8Activity activity = Robolectric.buildActivity(LightSettingForL8Activity.class).setup().get();
        idle(1500);
        int[] title = new int[2]; // the screen's title takes no touch: the screen reads it
        activity.findViewById(R.id.titleTv).getLocationInWindow(title);
        float x = title[0] + 5, y = title[1] + 5;
        for (int i = 0; i < 2; i++) { // the first visit's guide goes at the first tap
            long t = android.os.SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(300);
        }
        assertFalse(activity.isFinishing());
    }

    /** From the function grid of an L8 car: with the atmosphere lamp on, a swatch dragged onto the head lamp sets
     *  the mode's colour and onto the tail lamp the tail's (12); the car takes each. */
    @Test
    public void l8LampColoursByDrag() throws Exception {
        com.bralatix.host.Device d = carFunctions(62);
        d.asUser = true;
        d.tap("feature 9");
        String tips = d.top().getString(R.string.l8_swipe_tips);
        for (int t = 0; t < 20000 && d.find(tips) == null; t += 100) d.waitFor(100);
        d.tapAt("@id/rl_all", 1, 1); // the first visit's guide goes at a tap
        d.tap("@id/toggleButton"); // the lamp on: the swatches show
        for (int t = 0; t < 20000 && (d.find("@id/view_color") == null || !d.find("@id/view_color").isShown()); t += 100) d.waitFor(100);
        d.dragOnto("@id/view_color", "@id/iv_car_setting_head");
        for (int t = 0; t < 20000 && !Integer.valueOf(0xFA0000).equals(car.lampColors.get(0)); t += 100) d.waitFor(100);
        assertEquals(0xFA0000, (int) car.lampColors.get(0));
        d.dragOnto("@id/view_color", "@id/iv_car_setting_tail");
        for (int t = 0; t < 20000 && !Integer.valueOf(0xFA0000).equals(car.lampColors.get(12)); t += 100) d.waitFor(100);
        assertEquals(0xFA0000, (int) car.lampColors.get(12));
        closeScreens(d);
    }

    /** The car's sound slots are listed; a recorded sound is uploaded to the selected slot. */
    @Test
    public void carSounds() throws Exception {
        MusicSettingActivity activity = Robolectric.buildActivity(MusicSettingActivity.class).setup().get();
        idle(1500);
        assertEquals(4, com.bralatix.MyCars.MusicSetting.LightsMusicAccess.soundSlots(activity));
        File recording = new File(com.bralatix.MyCars.MusicSetting.RecordPopupWindow.adpcmWavPath);
        recording.getParentFile().mkdirs();
        byte[] sound = new byte[300];
        Arrays.fill(sound, (byte) 0x17);
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(sound);
        }
        com.bralatix.MyCars.MusicSetting.LightsMusicAccess.sendRecording(activity, 0);
        idle(3000);
        assertArrayEquals(sound, car.sounds.get(1));
    }

    /** From the function grid of an R1 car (model 1: its music tile opens the sound slots; an L8's grid has none)
     *  linked through the car tab: a sound recorded on the phone's microphone is uploaded to the first slot, and the
     *  second slot is selected on the car. */
    @Test
    public void recordASoundFromTheCarsGrid() throws Exception {
        File recording = new File(com.bralatix.MyCars.MusicSetting.RecordPopupWindow.adpcmWavPath);
        recording.delete(); // none left from an earlier test
        com.bralatix.host.Device d = carFunctions(1);
        d.tap("feature 8");
        for (int t = 0; t < 3000 && d.find("sound-2") == null; t += 100) d.waitFor(100);
        d.tap("@id/gotorecord"); // the first slot's record button: the recorder opens
        d.tap("@id/gotorecord").waitFor(500); // records half a second
        d.tap("@id/gotorecord"); // stops
        for (int t = 0; t < 20000 && !recording.exists(); t += 100) d.waitFor(100);
        LoginTestSupport.tapGuarded(d, "@id/comfirm");
        byte[] recorded = java.nio.file.Files.readAllBytes(recording.toPath());
        // the whole sound: a chunk the car answers late (1 s) makes the app end the transfer (the car keeps what came) and send it again
        for (int t = 0; t < 60000 && !Arrays.equals(recorded, car.sounds.get(1)); t += 250) d.waitFor(250);
        assertTrue(car.sounds.containsKey(1));
        assertArrayEquals(recorded, car.sounds.get(1));
        d.waitFor(500).tap("sound-2");
        for (int t = 0; t < 2000 && !car.registers.containsKey(AppConstants.CMD_SELECT_MUSIC); t += 100) d.waitFor(100);
        assertEquals(2, AppConstants.bytesToInt(0, car.registers.get(AppConstants.CMD_SELECT_MUSIC)));
        closeScreens(d);
    }

    /** A pack is bought with the account's coins; without enough coins it is refused. */
    @Test
    public void buyMusicPack() throws Exception {
        com.bralatix.MyCars.MusicSetting.MusicAlbumActivity activity =
                Robolectric.buildActivity(com.bralatix.MyCars.MusicSetting.MusicAlbumActivity.class).setup().get();
        ArrayList<MusicItem2> albums = new ArrayList<>();
        MusicItem2 pack = new MusicItem2();
        pack.setAlbum("2");
        pack.setDuration(50);
        albums.add(pack);
        MusicAlbumAdapter adapter = new MusicAlbumAdapter(activity, albums, new android.os.Handler(), null);
        me.money = 10;
        com.bralatix.MyCars.MusicSetting.LightsMusicAccess.buy(adapter, 0);
        idle(800);
        assertEquals(10, me.money);
        me.money = 80;
        com.bralatix.MyCars.MusicSetting.LightsMusicAccess.buy(adapter, 0);
        idle(800);
        assertEquals(30, me.money);
        assertTrue(LightsMusicEndpoints.BOUGHT.get(me.userName).contains("2"));
    }

    /** While the car does not answer, a tap on the album screen's sound switch returns at once (the screen is not
     *  held for the app's asking); once the car answers again, the next tap switches the car's sound on. */
    @Test
    public void soundSwitchWithSilentCar() throws Exception {
        com.bralatix.MyCars.MusicSetting.MusicAlbumActivity activity =
                Robolectric.buildActivity(com.bralatix.MyCars.MusicSetting.MusicAlbumActivity.class).setup().get();
        idle(1000);
        Runnable answering = MyCarsJobsTest.silenceCar(car);
        try {
            long start = System.currentTimeMillis();
            activity.findViewById(R.id.sound).performClick();
            long took = System.currentTimeMillis() - start;
            assertTrue("the tap held the screen " + took + " ms", took < 1000);
            idle(3500); // the unanswered asking ends
        } finally {
            answering.run();
        }
        activity.findViewById(R.id.sound).performClick();
        for (int t = 0; t < 3000 && !car.registers.containsKey(257229070); t += 100) idle(100);
        assertEquals(1, car.registers.get(257229070)[0]);
    }

    /** While the server fails each request, the audition screen asks for its clip list once and says the request
     *  failed (it asked again at once, without end). */
    @Test
    public void auditionListFailing() throws Exception {
        java.net.ServerSocket failing = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        new Thread(() -> {
            try { while (true) { failing.accept().close(); asked.incrementAndGet(); } } catch (java.io.IOException closed) { }
        }).start();
        String list = ApiUrls.MUSIC_LIST;
        ApiUrls.MUSIC_LIST = "http://127.0.0.1:" + failing.getLocalPort() + "/musicList"; // closes each request unanswered
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        try {
            d.start(new Intent(RuntimeEnvironment.application, MusicAuditionActivity.class).putExtra("name", "pack-1")
                    .putExtra("netpath", ApiUrls.baseUrl + "music/1.rmf").putExtra("hasdl", false));
            LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_requestfail));
            d.waitFor(1000);
        } finally {
            failing.close();
            ApiUrls.MUSIC_LIST = list; // for the tests after this one
            closeScreens(d);
        }
        assertTrue("asked " + asked.get() + " times", asked.get() < 5);
    }

    /** On a V8 (model 80) car linked through the car tab: the free pack downloaded from the store tab is sent to the car
     *  once the user confirms, and the row reads enabled (the send's confirmation was never asked for); the page tabs have their words. */
    @Test
    public void sendDownloadedPackToModel8() throws Exception {
        com.bralatix.host.Device d = carFunctions(80);
        d.tap("feature 8");
        String download = d.top().getString(R.string.src_dl), enable = d.top().getString(R.string.src_enable);
        for (int t = 0; t < 3000 && d.find(download) == null; t += 100) d.waitFor(100);
        d.tap(download);
        for (int t = 0; t < 5000 && d.find(enable) == null; t += 100) d.waitFor(100);
        d.tap(enable).waitFor(1500);
        d.tap("@id/confirmTv");
        for (int t = 0; t < 15000 && !car.files.containsKey("music-package"); t += 250) d.waitFor(250);
        d.waitFor(500);
        java.util.List<String> texts = d.texts();
        String enabled = d.top().getString(R.string.src_has_enable);
        String store = d.top().getString(R.string.music_album_store), local = d.top().getString(R.string.music_album_local);
        closeScreens(d);
        assertArrayEquals(LightsMusicEndpoints.PACKAGE_FILES.get("1"), car.files.get("music-package"));
        assertTrue(texts.toString(), texts.contains(enabled));
        assertTrue("the page tabs' words: " + texts, texts.contains(store) && texts.contains(local));
    }

    /** A pack served by the server is downloaded, its ADPCM clip decoded and the samples written to the audio track. */
    @Test
    public void auditionDecodes() throws Exception {
        java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener sink = (track, data, format) -> pcm.write(data, 0, data.length);
        ShadowAudioTrack.addAudioDataListener(sink);
        try {
            Intent intent = new Intent(RuntimeEnvironment.application, MusicAuditionActivity.class).putExtra("name", "pack-1")
                    .putExtra("netpath", ApiUrls.baseUrl + "music/1.rmf").putExtra("hasdl", false);
            MusicAuditionActivity activity = Robolectric.buildActivity(MusicAuditionActivity.class, intent).setup().get();
            idle(1500);
            ListView list = (ListView) activity.findViewById(R.id.listV);
            list.performItemClick(list.getChildAt(0), 0, 0);
            for (int t = 0; t < 3000 && pcm.size() < 3200; t += 100) idle(100);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(sink);
        }
        java.nio.ShortBuffer samples = java.nio.ByteBuffer.wrap(pcm.toByteArray()).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        assertEquals(1600, samples.remaining()); // two 16-bit samples per ADPCM byte
        short[] got = new short[1600];
        samples.get(got);
        // IMA ADPCM, low nibble first, of the stand-in's bytes (i * 31)
        assertArrayEquals(new short[] {0, 0, -11, -5, -27, -6, -36, 10, -46, 66, -47, -90}, Arrays.copyOf(got, 12));
        assertArrayEquals(new short[] {32767, 17379, 25773, 2880}, Arrays.copyOfRange(got, 1596, 1600));
    }

    /** Runs the firmware upgrade on a screen: the version from the server is shown, a tap downloads fw.bin and sends it
     *  to the car, which ends flashed with the image; the screen reports success. */
    private void upgradeFirmware(Class<? extends android.app.Activity> screen) throws Exception {
        new GameDataPreferences(RuntimeEnvironment.application, AppConstants.userName).setVersion(car.name, "1.2.3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle(1000);
        assertTrue(((TextView) activity.findViewById(R.id.versionTextView)).getText().toString().contains("130"));
        activity.findViewById(R.id.upgradeLinearLayout).performClick();
        for (int t = 0; t < 8000 && car.flashedFirmware == null; t += 250) idle(250);
        idle(250);
        assertArrayEquals(LightsMusicEndpoints.firmwareImage, car.flashedFirmware);
        assertEquals(activity.getString(R.string.src_updatesuccess),
                ((TextView) activity.findViewById(R.id.upgradeTextView)).getText().toString());
    }

    /** From the linked car's settings page (the car locked), the upgrade screen offers the server's release over
     *  the version the car reported; a tap downloads fw.bin and sends it to the car, which ends flashed with it. */
    @Test
    public void firmwareUpgradeV6() throws Exception {
        car.status = 2; // locked: the settings page lets the upgrade start
        car.activated = true;
        LoginTestSupport.newUserLoggedIn();
        com.bralatix.host.Device d = new com.bralatix.host.Device();
        com.bralatix.fragment.CarLinkSteps.link(d, car);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        d.tap("@id/iv_car_new_setting");
        // the page's own row (the screen also holds a bare copy of the page's layout under it)
        com.bralatix.fragment.CarLinkSteps.settingsRead(d).findViewById(R.id.firmwareUpgradeLinearLayout).performClick();
        d.settle(300);
        assertTrue(d.stackNames().toString(), d.top() instanceof FirmwareUpgradeActivity);
        android.app.Activity activity = d.top();
        for (int i = 0; i < 30 && !((TextView) activity.findViewById(R.id.versionTextView)).getText().toString().contains("130"); i++) d.waitFor(100);
        assertTrue(((TextView) activity.findViewById(R.id.currentversion)).getText().toString().contains("123"));
        d.tap("@id/upgradeLinearLayout");
        for (int t = 0; t < 8000 && car.flashedFirmware == null; t += 250) d.waitFor(250);
        assertArrayEquals(LightsMusicEndpoints.firmwareImage, car.flashedFirmware);
        TextView result = (TextView) activity.findViewById(R.id.upgradeTextView); // the screen's report ends the upgrade: none comes
        for (int i = 0; i < 40 && !activity.getString(R.string.src_updatesuccess).contentEquals(result.getText()); i++) d.waitFor(100); // in the next test
        for (int i = 0; i < 10 && d.top() != null; i++) { // close the screens: their threads and receivers stop
            d.top().finish();
            d.settle(0);
        }
    }

    /** Firmware upgrade on the V8 screen (its own code). */
    @Test
    public void firmwareUpgradeV8() throws Exception {
        upgradeFirmware(FirmwareUpgradeForV8Activity.class);
    }

    /** On a V8 (model 80) car linked through the car tab: the pack's row gives its id to the send it starts; the phone
     *  turned while the pack goes to the car makes the screen anew, and the old screen's send ends (it does not go on
     *  writing to the car). */
    @Test
    public void sendPackTurnedMidway() throws Exception {
        forgetDownloads(); // the pack is new on the phone: an earlier test's download is gone
        com.bralatix.host.Device d = carFunctions(80);
        d.tap("feature 8");
        String download = d.top().getString(R.string.src_dl), enable = d.top().getString(R.string.src_enable);
        for (int t = 0; t < 3000 && d.find(download) == null; t += 100) d.waitFor(100);
        d.tap(download);
        for (int t = 0; t < 5000 && d.find(enable) == null; t += 100) d.waitFor(100);
        d.tap(enable).waitFor(1500);
        com.bralatix.MyCars.MusicSetting.MusicAlbumActivity screen = (com.bralatix.MyCars.MusicSetting.MusicAlbumActivity) d.top();
        d.tap("@id/confirmTv");
        String id = com.bralatix.MyCars.MusicSetting.LightsMusicAccess.sendingId(screen);
        for (int t = 0; t < 8000 && !sendingMusic(); t += 5) d.waitFor(5);
        assertTrue("the pack goes to the car", sendingMusic());
        d.turn(true);
        for (int t = 0; t < 5000 && sendingMusic(); t += 100) d.waitFor(100);
        boolean left = sendingMusic();
        closeScreens(d);
        forgetDownloads();
        assertNotNull("the row's id reaches the send", id);
        assertFalse("the old screen's send goes on", left);
    }

    private static void forgetDownloads() {
        com.xckevin.download.DownloadManager downloads = com.xckevin.download.DownloadManager.getInstance();
        for (com.xckevin.download.DownloadTask task : new ArrayList<>(downloads.getAllTasks())) downloads.delete(task);
    }

    /** Whether a thread is sending a music pack to the car (MusicAlbumActivity.sendMusicData). */
    private static boolean sendingMusic() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                if (f.getClassName().endsWith("MusicAlbumActivity") && f.getMethodName().equals("sendMusicData")) return true;
            }
        }
        return false;
    }

    /** Taps the frame row at the position in an editor's frame list. */
    private static void tapFrame(android.app.Activity editor, int position) {
        ((android.view.ViewGroup) editor.findViewById(R.id.horizontal_list_view)).getChildAt(position).performClick();
    }

    /** In the V6 and V8 editors, an earlier frame selected and painted keeps its lamp when a frame is added; the
     *  frame added before it stays as it was. */
    @Test
    public void addFrameAfterEditingAnEarlierOne() throws Exception {
        BrightLightsForV6Activity v6 = v6Editor(diyLight("two-frames"), "two-frames");
        v6.findViewById(R.id.add_frame_icon).performClick();
        tapFrame(v6, 0);
        View lamps = v6.findViewById(R.id.bright_lights_view);
        float cell = lamps.getWidth() / 33f, gap = (lamps.getHeight() / cell - 7) / 8;
        tapAt(lamps, 2.9f * cell, (gap + 0.5f) * cell); // the first lamp: opens the colour row
        v6.findViewById(R.id.edit_color_4).performClick();
        tapAt(lamps, 2.9f * cell, (gap + 0.5f) * cell);
        v6.findViewById(R.id.add_frame_icon).performClick();
        assertEquals(3, v6.frames.size());
        assertEquals(v6.colors[3], v6.frames.get(0).getColors()[0]);
        assertFalse(holds(v6.frames.get(1).getColors(), v6.colors[3]));

        BrightLightsForV8Activity v8 = Robolectric.buildActivity(BrightLightsForV8Activity.class).setup().get();
        v8.findViewById(R.id.add_frame_icon).performClick();
        tapFrame(v8, 0);
        lamps = v8.findViewById(R.id.bright_lights_view);
        float x = lamps.getWidth() * 0.0375f + 0.72f * (lamps.getWidth() - 80), y = lamps.getHeight() / 2f; // the middle lamp
        tapAt(lamps, x, y); // opens the colour row with the newest colour
        tapAt(lamps, x, y);
        v8.findViewById(R.id.add_frame_icon).performClick();
        assertEquals(3, v8.frames.size());
        assertTrue(holds(v8.frames.get(0).getColors(), v8.colors[1]));
        assertFalse(holds(v8.frames.get(1).getColors(), v8.colors[1]));
    }

    /** The preview opened on the intent, its wait for the car's ready report run on another thread, then the preview
     *  left: the wait has ended, and what it returned. */
    private static <T extends android.app.Activity> int readyWhenLeft(Class<T> screen, Intent intent,
            java.util.function.ToIntFunction<T> wait) throws Exception {
        org.robolectric.android.controller.ActivityController<T> preview = Robolectric.buildActivity(screen, intent).setup();
        idle(1000);
        int[] ready = {-1};
        Thread waiting = new Thread(() -> ready[0] = wait.applyAsInt(preview.get()));
        waiting.setDaemon(true);
        waiting.start();
        idle(500);
        preview.pause().stop().destroy();
        waiting.join(8000);
        assertFalse(waiting.isAlive());
        return ready[0];
    }

    /** The wait for the car to report the sent light ready (as the send thread ends a transfer) ends when the user
     *  leaves the V6 or V8 preview while the car has not reported it (this car received nothing): not ready. */
    @Test
    public void readyWaitEndsWithThePreview() throws Exception {
        String id = diyLight("never-ready");
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightsPreviewForV6Activity.class)
                .putExtra("lightId", id).putExtra("lightName", "never-ready");
        assertEquals(0, readyWhenLeft(BrightLightsPreviewForV6Activity.class, intent, BrightLightsPreviewForV6Activity::queryReady));
        intent.setClass(RuntimeEnvironment.application, BrightLightsPreviewForV8Activity.class);
        assertEquals(0, readyWhenLeft(BrightLightsPreviewForV8Activity.class, intent, BrightLightsPreviewForV8Activity::checkLightReady));
    }

    /** The V6 preview's send layer: its cancel button closes it before the transfer starts, and confirming the quit
     *  while chunks go out closes it too. */
    @Test
    public void closeTheSendLayerV6() throws Exception {
        String id = diyLight("close-v6");
        BrightLightsPreviewForV6Activity activity = v6Preview(id, "close-v6");
        activity.transBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.sendDialog.confirmView.performClick();
        assertEquals(View.VISIBLE, activity.sendProgressLayout.getVisibility());
        activity.findViewById(R.id.light_closesend).performClick(); // before the car is asked how far it got
        assertEquals(View.GONE, activity.sendProgressLayout.getVisibility());
        for (int t = 0; t < 9000 && activity.applyBtn.getVisibility() != View.VISIBLE; t += 250) idle(250);
        assertTrue(car.lights.contains(Integer.parseInt(id)));

        activity.sendProgressLayout.setVisibility(View.VISIBLE);
        activity.sending = true; // as the send thread leaves it while the chunks go out
        activity.findViewById(R.id.light_closesend).performClick();
        activity.quitDialog.confirmView.performClick();
        assertFalse(activity.sending);
        assertEquals(View.GONE, activity.sendProgressLayout.getVisibility());
    }

    /** Both upgrade screens keep the downloaded image in the app's own files, where no other app can replace it before
     *  it is sent to the car; none is left on shared storage. */
    @Test
    public void firmwareKeptInAppFiles() throws Exception {
        File shared = new File(android.os.Environment.getExternalStorageDirectory(), "fw.bin");
        File own = new File(RuntimeEnvironment.application.getFilesDir(), "fw.bin");
        // the V8 screen first: the car keeps the transfer, which the other screen's resume then finds whole
        for (Class<? extends android.app.Activity> screen : Arrays.asList(FirmwareUpgradeForV8Activity.class, FirmwareUpgradeActivity.class)) {
            shared.delete();
            own.delete();
            car.flashedFirmware = null;
            upgradeFirmware(screen);
            assertArrayEquals(screen.getSimpleName(), LightsMusicEndpoints.firmwareImage, java.nio.file.Files.readAllBytes(own.toPath()));
            assertFalse(screen.getSimpleName(), shared.exists());
        }
    }

    /** A successful upgrade forgets the version the car had (the car reports its new one when it links again): the
     *  screen opened again does not offer the release just flashed. */
    @Test
    public void firmwareUpgradeForgetsOldVersion() throws Exception {
        // the V8 screen first: the car keeps the transfer, which the other screen's resume then finds whole
        for (Class<? extends android.app.Activity> screen : Arrays.asList(FirmwareUpgradeForV8Activity.class, FirmwareUpgradeActivity.class)) {
            car.flashedFirmware = null;
            upgradeFirmware(screen);
            assertEquals(screen.getSimpleName(), "", new GameDataPreferences(RuntimeEnvironment.application, AppConstants.userName).getVersion(car.name));
            android.app.Activity again = Robolectric.buildActivity(screen).setup().get();
            idle(1000);
            assertFalse(screen.getSimpleName(), again.getString(R.string.src_clicktoupdate).contentEquals(
                    ((TextView) again.findViewById(R.id.upgradeProgressBarTextView)).getText()));
        }
    }

    /** On a phone without Bluetooth (the app's manager found none), the apply button of the V6 and V8 previews of a
     *  light the car holds says the car is not connected; the screen stays open. */
    @Test
    public void applyWithoutBluetooth() throws Exception {
        String id = diyLight("no-bluetooth");
        AppConstants.bluetoothSupported = false;
        try {
            for (Class<? extends android.app.Activity> screen : Arrays.asList(BrightLightsPreviewForV6Activity.class,
                    BrightLightsPreviewForV8Activity.class)) {
                Intent intent = new Intent(RuntimeEnvironment.application, screen)
                        .putExtra("lightId", id).putExtra("lightName", "no-bluetooth").putExtra("isHas", true);
                android.app.Activity preview = Robolectric.buildActivity(screen, intent).setup().get();
                idle(500);
                preview.findViewById(R.id.applyBtn).performClick();
                assertEquals(screen.getSimpleName(), preview.getString(R.string.bluetooth_connect_break),
                        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                assertFalse(screen.getSimpleName(), preview.isFinishing());
            }
        } finally {
            AppConstants.bluetoothSupported = true;
        }
    }

    /** Opens an upgrade screen on the server's release, the version the car had known. */
    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> upgradeScreen(
            Class<T> screen) throws Exception {
        new GameDataPreferences(RuntimeEnvironment.application, AppConstants.userName).setVersion(car.name, "1.2.3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<T> activity = Robolectric.buildActivity(screen).setup();
        idle(1000);
        return activity;
    }

    /** The V8 upgrade's wait for the car to confirm the flashed image ends when the user leaves the screen while the
     *  car does not confirm it (this car received no image): not confirmed. */
    @Test
    public void firmwareVerifyWaitEndsWithTheScreenV8() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, FirmwareUpgradeForV8Activity.class);
        assertEquals(0, readyWhenLeft(FirmwareUpgradeForV8Activity.class, intent,
                a -> org.robolectric.util.ReflectionHelpers.<Integer>callInstanceMethod(a, "waitForVerify")));
    }

    /** Whether a thread is sending a firmware image to the car (FirmwareUpgradeForV8Activity.sendFirmware). */
    private static boolean sendingFirmware() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                if (f.getClassName().endsWith("FirmwareUpgradeForV8Activity") && f.getMethodName().equals("sendFirmware")) return true;
            }
        }
        return false;
    }

    /** The V8 upgrade: the car leaves range while the image goes to it, then the screen is closed (as the system does
     *  with a screen in the background): its send ends, it does not go on trying the car for ever. */
    @Test
    public void firmwareSendEndsWithTheScreenV8() throws Exception {
        byte[] image = LightsMusicEndpoints.firmwareImage;
        byte[] big = new byte[64 * 1024]; // long enough to be on its way when the car leaves
        for (int i = 0; i < big.length - 1; i++) {
            big[i] = (byte) (i * 7);
            big[big.length - 1] ^= big[i];
        }
        LightsMusicEndpoints.firmwareImage = big;
        try {
            org.robolectric.android.controller.ActivityController<FirmwareUpgradeForV8Activity> screen =
                    upgradeScreen(FirmwareUpgradeForV8Activity.class);
            screen.get().findViewById(R.id.upgradeLinearLayout).performClick();
            for (int t = 0; t < 8000 && !sendingFirmware(); t += 25) idle(25);
            assertTrue("the image goes to the car", sendingFirmware());
            car.dropLink();
            idle(500);
            screen.pause().stop().destroy();
            for (int t = 0; t < 3000 && sendingFirmware(); t += 100) idle(100);
            assertFalse("the closed screen's send goes on", sendingFirmware());
        } finally {
            LightsMusicEndpoints.firmwareImage = image;
        }
    }

    /** On both upgrade screens, a download that fails (the phone's storage cannot take fw.bin) says the firmware
     *  download failed and offers the upgrade again, instead of showing the download going on for ever. */
    @Test
    public void firmwareDownloadFails() throws Exception {
        File own = new File(RuntimeEnvironment.application.getFilesDir(), "fw.bin");
        own.delete();
        assertTrue(own.mkdirs()); // not a file that can be written
        try {
            for (Class<? extends android.app.Activity> screen : Arrays.asList(FirmwareUpgradeForV8Activity.class, FirmwareUpgradeActivity.class)) {
                android.app.Activity activity = upgradeScreen(screen).get();
                activity.findViewById(R.id.upgradeLinearLayout).performClick();
                idle(1500);
                assertEquals(screen.getSimpleName(), activity.getString(R.string.src_fwdlfail),
                        ((TextView) activity.findViewById(R.id.upgradeProgressBarTextView)).getText().toString());
                assertEquals(screen.getSimpleName(), activity.getString(R.string.layout_update),
                        ((TextView) activity.findViewById(R.id.upgradeTextView)).getText().toString());
            }
        } finally {
            own.delete();
        }
    }

    /** On both upgrade screens, a downloaded image that fails its check says the download failed and offers the
     *  upgrade again (the screen no longer stays on "updating"); the car is sent nothing. */
    @Test
    public void firmwareFailingItsCheck() throws Exception {
        byte[] image = LightsMusicEndpoints.firmwareImage;
        LightsMusicEndpoints.firmwareImage = new byte[] {1, 2, 4}; // its last byte is not the others' XOR
        try {
            for (Class<? extends android.app.Activity> screen : Arrays.asList(FirmwareUpgradeForV8Activity.class, FirmwareUpgradeActivity.class)) {
                android.app.Activity activity = upgradeScreen(screen).get();
                activity.findViewById(R.id.upgradeLinearLayout).performClick();
                idle(1500);
                assertEquals(screen.getSimpleName(), activity.getString(R.string.src_fwdlfail),
                        ((TextView) activity.findViewById(R.id.upgradeProgressBarTextView)).getText().toString());
                assertEquals(screen.getSimpleName(), activity.getString(R.string.layout_update),
                        ((TextView) activity.findViewById(R.id.upgradeTextView)).getText().toString());
                assertNull(car.flashedFirmware);
            }
        } finally {
            LightsMusicEndpoints.firmwareImage = image;
        }
    }
}
