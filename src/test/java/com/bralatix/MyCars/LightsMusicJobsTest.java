package com.bralatix.MyCars;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeForV8Activity;
import com.bralatix.MyCars.MusicSetting.MusicAlbumAdapter;
import com.bralatix.MyCars.MusicSetting.MusicAuditionActivity;
import com.bralatix.MyCars.MusicSetting.MusicItem2;
import com.bralatix.MyCars.MusicSetting.MusicSettingActivity;
import com.bralatix.MyCars.lightSettingForL8.LightSettingForL8Activity;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.LightsMusicEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** lights-music jobs (mycars.md D1-D5, F1-F5) through the app's own classes, the server and car stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LightsMusicJobsTest {
    private ApiServer server;
    private Store.Account me;
    private Car car;
    private BleManager ble;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
        AppConstants.userName = me.userName;
        AppConstants.bluetoothSupported = true;
        car = new Car("BX000001", "00:11:22:33:44:55");
        ble = BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.application);
        ble.setScanning(true);
        car.advertise();
        ble.setScanning(false);
        ble.setDeviceAddress(car.address);
        ble.connect(car.device());
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            Thread.sleep(50);
        }
        CarData data = new CarData();
        data.setSn(car.name);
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

    /** D1: the library lists official and DIY lights and the car's lights; rename and delete reach the server. */
    @Test
    public void d1_lightLibrary() throws Exception {
        String id = diyLight("mine");
        Intent intent = new Intent(RuntimeEnvironment.application, BrightLightListActivity.class).putExtra("", "40");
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

    /** D2: the V8 editor adds a frame and hands the frames to the preview. */
    @Test
    public void d2_editFrames() throws Exception {
        BrightLightsForV8Activity activity = Robolectric.buildActivity(BrightLightsForV8Activity.class).setup().get();
        activity.findViewById(R.id.add_frame_icon).performClick();
        assertEquals(2, activity.frames.size());
        activity.findViewById(R.id.preViewBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrightLightsPreviewForV8Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getParcelableArrayListExtra("frameDataList").size());
    }

    /** D3: a stored light is loaded, sent to the car frame by frame, and applied. */
    @Test
    public void d3_previewSendApply() throws Exception {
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

    /** D4: the official light read from the raw file is added on the server (orphan screen, by intent). */
    @Test
    public void d4_addOfficialLight() throws Exception {
        AddOfficialLightForV8Activity activity = Robolectric.buildActivity(AddOfficialLightForV8Activity.class).setup().get();
        assertEquals(2, activity.frameList.size());
        int before = LightsMusicEndpoints.LIGHTS.size();
        AddOfficialLightForV8Activity.addOfficialLight(activity);
        idle(1000);
        assertEquals(before + 1, LightsMusicEndpoints.LIGHTS.size());
        assertTrue(activity.isFinishing());
    }

    /** D5: the L8 lamp screen reads the mode and its colours from the car. */
    @Test
    public void d5_l8LampSettings() throws Exception {
        car.lampColors.put(0, 0x00FF00);
        LightSettingForL8Activity activity = Robolectric.buildActivity(LightSettingForL8Activity.class).setup().get();
        idle(1500);
        String label = activity.getResources().getStringArray(R.array.SCV_light_setting_for_L8_atmosphere_lamp_modes)[0];
        assertTrue(((TextView) activity.findViewById(R.id.tv_car_mode)).getText().toString().contains(label));
    }

    /** F1: the car's sound slots are listed; a recorded sound is uploaded to the selected slot. */
    @Test
    public void f1_carSounds() throws Exception {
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

    /** F2: a pack is bought with the account's coins; without enough coins it is refused. */
    @Test
    public void f2_buyMusicPack() throws Exception {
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

    /** F3: a downloaded pack is decoded into its ADPCM clips for preview. */
    @Test
    public void f3_auditionDecodes() throws Exception {
        MusicAuditionActivity activity = Robolectric.buildActivity(MusicAuditionActivity.class).setup().get();
        File file = new File(Environment.getExternalStorageDirectory() + "/inmotion/audition.rmf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(LightsMusicEndpoints.PACKAGE_FILES.get("1"));
        }
        activity.loadAudio(file.getPath(), "");
        activity.playClip(0);
        idle(500);
        assertNotNull(com.bralatix.MyCars.MusicSetting.LightsMusicAccess.audioTrack(activity));
    }

    /** F5 (F4 is the same flow on the V6 screen): version check, fw.bin download, transfer and verify on the car. */
    @Test
    public void f4f5_firmwareUpgrade() throws Exception {
        new GameDataPreferences(RuntimeEnvironment.application, AppConstants.userName).setVersion(car.name, "1.2.3");
        FirmwareUpgradeForV8Activity activity = Robolectric.buildActivity(FirmwareUpgradeForV8Activity.class).setup().get();
        idle(1500);
        assertTrue(((TextView) activity.findViewById(R.id.versionTextView)).getText().toString().contains("1.3.0"));
        com.bralatix.MyCars.FirmwareUpgrade.LightsMusicAccess.download(activity);
        idle(500);
        activity.startUpgradeThread();
        for (int t = 0; t < 8000 && car.flashedFirmware == null; t += 250) idle(250);
        assertArrayEquals(LightsMusicEndpoints.firmwareImage, car.flashedFirmware);
    }
}
