package com.bralatix.module.Robot;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.JavaBean.Robot.ActionData;
import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.car.Car;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.RobotEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.module.Robot.ActionList.ActionFileAdapter;
import com.bralatix.module.Robot.ActionList.DownloadActionListFragmentActivity;
import com.bralatix.module.Robot.ActionList.MyActionListFragment;
import com.bralatix.module.Robot.ActionList.MyActionListFragmentActivity;
import com.bralatix.module.Robot.RobotAction.ActionCombinationActivity;
import com.bralatix.module.Robot.RobotAction.MusicListActivity;
import com.bralatix.module.Robot.storage.ActionStorage;
import com.bralatix.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The robot screens through the app's own classes, the server and car stand-ins (the robot answers over the car's link). */
@RunWith(RobolectricTestRunner.class)
public class RobotJobsTest {
    private Car car;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ApiServer server = ApiServer.start();
        Store.Account me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
        AppConstants.userName = me.userName;
        AppConstants.bluetoothSupported = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true); // the phone has Bluetooth LE
        Device.freeEventBus();
        BleManager ble = BleManager.getInstance();
        // the app's Bluetooth manager outlives earlier tests' screens: it lets go of their listeners, replies and link
        ble.setConnectionListener(null);
        ble.setDataListener(null);
        ble.clearResponseSlots();
        ble.disconnect();
        ble.close();
        // and a phone without Bluetooth LE may have made it: this test's phone makes its own (as in MainScreenJobsTest)
        ReflectionHelpers.setStaticField(BleManager.class, "instance", null);
        ble = BleManager.getInstance();
        car = new Car("BX000001", "00:11:22:33:44:55");
        ble.initAdapter(RuntimeEnvironment.getApplication());
        car.connectApp(ble);
        for (int i = 0; i < 60 && !ble.isConnected(); i++) {
            idle(50);
        }
        assertTrue(ble.isConnected());
        ActionStorage.ensureDirectories();
    }

    /** The screens are closed (they leave the event bus and stop their heartbeat) and the robot is switched off,
     *  so nothing of this test reaches the screens of later tests. */
    @After
    public void switchOff() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        idle(100);
        car.dropLink();
        idle(200);
    }

    /** Runs the main looper while background work (HTTP, BLE transfers) goes on, up to ms. */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps the confirm button of the dialog on top, after typing name into its input when given. */
    private static void confirmDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.nameEt)).setText(name);
        }
        dialog.findViewById(R.id.confirmTv).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a screen in one go, as the device launches it: what the car and the server answer waits behind
     *  the launch (a sync barrier on the main queue) and reaches the screen after its first layout. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Device.launching(() -> {
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
            screens.add(controller);
            return controller.setup().get();
        });
    }

    private static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The robot home opens dance, story, my actions, compose and settings; the action folder is made. */
    @Test
    public void robotHome() throws Exception {
        RobotActivity activity = open(RobotActivity.class, null);
        assertTrue(new File(ActionStorage.robotDir).isDirectory());
        activity.findViewById(R.id.llayout_dance).performClick();
        Intent dance = next(activity);
        assertEquals(DownloadActionListFragmentActivity.class.getName(), dance.getComponent().getClassName());
        assertEquals("Dance", dance.getStringExtra("Type"));
        activity.findViewById(R.id.llayout_story).performClick();
        assertEquals("Story", next(activity).getStringExtra("Type"));
        activity.findViewById(R.id.llayout_show).performClick();
        assertEquals(MyActionListFragmentActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.llayout_teach).performClick();
        assertEquals(ActionCombinationActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.settingImageButton).performClick();
        assertEquals(RobotSettingActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Volume read and set, the about list, and a firmware upgrade downloaded from the server and sent to the robot. */
    @Test
    public void settingsAboutFirmware() throws Exception {
        car.robotVolume = 40;
        RobotSettingActivity settings = open(RobotSettingActivity.class, null);
        idle(1000);
        SeekBar volume = (SeekBar) settings.findViewById(R.id.seekbar_volume);
        assertEquals(40, volume.getProgress());
        volume.setProgress(70);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        idle(800);
        assertEquals(70, car.robotVolume);

        AboutRobotActivity about = open(AboutRobotActivity.class, null);
        idle(1500);
        ListView list = (ListView) about.findViewById(R.id.listview_about_SCV);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView data = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textview_data);
            texts.append(data.getText()).append('|');
        }
        assertTrue(texts.toString(), texts.toString().contains(car.robotFirmware));
        assertTrue(texts.toString(), texts.toString().startsWith("8.0 GB|6.0 GB|")); // total, then free

        RobotFirmwareUpgradeActivity upgrade = open(RobotFirmwareUpgradeActivity.class, null);
        idle(1500);
        assertTrue(upgrade.versionText.getText().toString().contains(RobotEndpoints.firmwareVersion));
        assertTrue(upgrade.canUpgrade);
        upgrade.findViewById(R.id.upgradeLinearLayout).performClick();
        confirmDialog(null);
        idle(6000);
        assertArrayEquals(RobotEndpoints.firmwareImage, car.files.get("update.bin"));
    }

    /** The dance tab lists the official dances; one is downloaded and transferred to the robot. */
    @Test
    public void downloadOfficialAction() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActionListFragmentActivity.class).putExtra("Type", "Dance");
        DownloadActionListFragmentActivity activity = open(DownloadActionListFragmentActivity.class, intent);
        idle(1500);
        RecyclerView official = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertEquals(2, official.getAdapter().getItemCount());
        official.measure(0, 0);
        official.layout(0, 0, 480, 800);
        official.getChildAt(0).findViewById(R.id.rlayout_download).performClick();
        confirmDialog(null);
        idle(5000);
        assertArrayEquals(RobotEndpoints.ACTIONS.get("21").file, car.files.get("dance-1.act"));
        assertEquals("d_20", car.robotFiles.get("dance-1.act"));
    }

    /** My actions merge the local and robot lists; play, rename (a taken name is refused) and delete reach the robot. */
    @Test
    public void myActions() throws Exception {
        ActionFile local = new ActionFile();
        local.setDuration(12000);
        new ActionStorage("MyAcion").saveAction("wave.act", local);
        car.robotFiles.put("wave.act", "0_12");
        car.robotFiles.put("hello.act", "0_5");
        MyActionListFragmentActivity activity = open(MyActionListFragmentActivity.class, null);
        idle(1500);
        MyActionListFragment mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyActionListFragment && f.getUserVisibleHint()) {
                mine = (MyActionListFragment) f;
                break;
            }
        }
        assertNotNull(mine);
        ArrayList<String> names = new ArrayList<>();
        for (ActionFile f : mine.getActionFiles()) {
            names.add(f.getName() + ":" + f.getStatus());
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("wave.act:2", "hello.act:1")));

        ActionFileAdapter adapter = (ActionFileAdapter) ((RecyclerView) mine.getView().findViewById(R.id.recyclerview)).getAdapter();
        adapter.listener.onPlay("wave.act");
        idle(2500);
        assertEquals("wave.act", car.robotPlaying);
        assertEquals("wave", ((TextView) activity.findViewById(R.id.tv_play_name)).getText().toString());

        adapter.listener.onRename("hello.act");
        confirmDialog("wave");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.robot_action_rename_exist))); // shown, whatever a leftover thread of an earlier test toasts after it
        confirmDialog("hi");
        idle(2000);
        assertTrue(car.robotFiles.containsKey("hi.act"));
        assertFalse(car.robotFiles.containsKey("hello.act"));

        adapter.listener.onDelete("hi.act");
        confirmDialog(null);
        idle(2000);
        assertFalse(car.robotFiles.containsKey("hi.act"));
    }

    /** A combination is previewed on the robot, given music from the robot's list and saved under a name. */
    @Test
    public void composeWithMusic() throws Exception {
        ActionCombinationActivity activity = open(ActionCombinationActivity.class, null);
        ActionData frame = new ActionData();
        frame.setLeftAngle(new short[] {9000, 9000, 0});
        ((com.bralatix.Widget.ScaleView.HorizontalScaleScrollView) activity.findViewById(R.id.view_scale))
                .setActions(new ArrayList<>(Arrays.asList(frame)));

        activity.findViewById(R.id.btn_preview).performClick();
        confirmDialog(null);
        idle(3000);
        assertNotNull(car.files.get("preview_temporary.act"));
        assertEquals("preview_temporary.act", car.robotPlaying);

        activity.findViewById(R.id.tv_titlebar_right).performClick();
        confirmDialog(null);
        Intent pick = next(activity);
        assertEquals(MusicListActivity.class.getName(), pick.getComponent().getClassName());
        MusicListActivity music = open(MusicListActivity.class, pick);
        idle(1500);
        assertEquals(car.robotMusic.size(), ((RecyclerView) music.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        music.findViewById(R.id.btn_save).performClick();
        assertEquals(9, shadowOf(music).getResultCode());
        shadowOf(activity).receiveResult(pick, 9, shadowOf(music).getResultIntent());
        confirmDialog("combo");
        byte[] saved = new ActionStorage("MyAcion").readAction("combo.act");
        assertNotNull(saved);
        assertTrue(new String(saved, Charset.forName("US-ASCII")).contains(car.robotMusic.get(0)));
        assertEquals(MyActionListFragmentActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** An action pressed and let go before the long press (700 ms) shows no delete menu. */
    @Test
    public void aShortPressOnAnActionShowsNoDeleteMenu() throws Exception {
        ActionCombinationActivity activity = open(ActionCombinationActivity.class, null);
        ActionData frame = new ActionData();
        frame.setTime((short) 1000);
        com.bralatix.Widget.ScaleView.HorizontalScaleScrollView scale = activity.findViewById(R.id.view_scale);
        scale.setActions(new ArrayList<>(Arrays.asList(frame)));
        float x = com.bralatix.util.DisplayUtil.dpToPx(10), y = com.bralatix.util.DisplayUtil.dpToPx(90); // on the action's left-hand track
        long t = android.os.SystemClock.uptimeMillis();
        scale.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(400); // the view times the press by the wall clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        scale.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The robot's upgrade keeps the downloaded image in the app's own files, where no other app can replace it
     *  before it is sent to the robot; none is left on shared storage. */
    @Test
    public void robotFirmwareKeptInAppFiles() throws Exception {
        File shared = new File(android.os.Environment.getExternalStorageDirectory(), "update.bin");
        shared.delete();
        RobotFirmwareUpgradeActivity upgrade = open(RobotFirmwareUpgradeActivity.class, null);
        idle(1500);
        upgrade.findViewById(R.id.upgradeLinearLayout).performClick();
        confirmDialog(null);
        idle(6000);
        assertArrayEquals(RobotEndpoints.firmwareImage, car.files.get("update.bin"));
        assertArrayEquals(RobotEndpoints.firmwareImage,
                java.nio.file.Files.readAllBytes(new File(upgrade.getFilesDir(), "update.bin").toPath()));
        assertFalse(shared.exists());
    }
}
