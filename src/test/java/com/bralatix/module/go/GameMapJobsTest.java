package com.bralatix.module.go;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameMonsterBossInfo;
import com.bralatix.host.Device;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.GameEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.module.go.helper.DeviceChecker;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The land-grab game's entry, loading, map hub and bosses, and the screens of the other version, against the game
 * endpoints of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMapJobsTest {
    private ApiServer server;
    private Store.Account account;

    @Before
    public void login() {
        server = ApiServer.start();
        com.bralatix.host.server.ChatSocketServer.start(); // the game socket
        account = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(account);
        AppConstants.currentUser.setUserId(account.userId);
        Device.freeEventBus();
        // ButterKnife's click debounce re-enables itself in a main-looper post; a test that ends before that post
        // runs (Robolectric then drops the looper's queue) would leave every later bound click ignored
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the test left queued (layout passes, popups) while its application still exists. */
    @org.junit.After
    public void drainMainLooper() {
        ShadowLooper.idleMainLooper();
        // the test's screens end with it: none left on the (static) event bus acts on a later test's player
        for (Object s : new java.util.ArrayList<>(((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(
                org.greenrobot.eventbus.EventBus.getDefault(), "typesBySubscriber")).keySet())) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(s);
        }
        // its windows close with it: a late answer to one of its views lays out no window in the next test's set-up
        android.view.WindowManagerGlobal.getInstance().closeAll(null, null, null);
        ShadowLooper.idleMainLooper();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The map openMap opened last. */
    private org.robolectric.android.controller.ActivityController<GameMapActivity> mapScreen;

    /** Loads the player as GameLoadingActivity does and opens the map at a fixed point. */
    private GameMapActivity openMap() throws Exception {
        Object before = gameConnection();
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class).setup().get();
        for (int i = 0; i < 40 && !(loading.userDataLoaded && loading.monsterDataLoaded && loading.roleLevelDataLoaded
                && loading.materialDataLoaded); i++) {
            idle();
        }
        for (int i = 0; i < 200 && (gameConnection() == before || !loggedIn(gameConnection())); i++) {
            Thread.sleep(25); // the socket the loading connects anew: a frame the map sends before its login is lost
        }
        loading.mLoadingTextView.setOnTypeListener(null); // the map opens here, not from its typewriter
        while (shadowOf(loading).getNextStartedActivity() != null | shadowOf(loading).getNextStartedActivityForResult() != null) {
            // what its typewriter started already (Robolectric logs a start on both lists: one left, a Device takes it)
        }
        mapScreen = Robolectric.buildActivity(GameMapActivity.class).setup();
        GameMapActivity map = mapScreen.get();
        map.currentLatLng = new LatLng(22.543, 114.057);
        return map;
    }

    /** The player leaves the map and enters the game again, three times, each time at once, with no element grown back
     *  while away (one grown at the fix would be collected as the map starts, before its goods bar is laid out): the
     *  material's count stays, shown and at the server (what the server has not taken in yet goes to it again). */
    private void assertKeptOverEntries(int materialId, int count) throws Exception {
        for (int entry = 0; entry < 3; entry++) {
            mapScreen.pause().stop().destroy();
            com.bralatix.JavaBean.game.GameUserData player = MyApplicationLike.getInstance().getGameUserData();
            new com.bralatix.util.GameDataPreferences(RuntimeEnvironment.getApplication(), player.getUserName())
                    .saveLastTime(player.getUserId(), -1);
            openMap();
            for (int i = 0; i < 20 && GameEndpoints.materials(account).getOrDefault(materialId, 100) != count; i++) {
                idle();
            }
            assertEquals(count, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(materialId)));
            assertEquals(count, (int) GameEndpoints.materials(account).getOrDefault(materialId, 100));
        }
    }

    /** The game socket's connection (the app replaces it on each connect). */
    private static Object gameConnection() {
        Object client = MyApplicationLike.getInstance().getSocketClientGame();
        return client == null ? null : org.robolectric.util.ReflectionHelpers.getField(client, "connection");
    }

    /** Whether the server has taken the login of this connection of the app. */
    private static boolean loggedIn(Object connection) {
        java.net.Socket socket = connection == null ? null : org.robolectric.util.ReflectionHelpers.getField(connection, "socket");
        if (socket == null) return false; // closed
        int port = socket.getLocalPort();
        for (com.bralatix.host.server.ChatSocketServer.Client c : org.robolectric.util.ReflectionHelpers
                .<java.util.List<com.bralatix.host.server.ChatSocketServer.Client>>getField(
                        com.bralatix.host.server.ChatSocketServer.start(), "clients")) {
            if (c.account != null && org.robolectric.util.ReflectionHelpers.<java.net.Socket>getField(c, "socket").getPort() == port) {
                return true;
            }
        }
        return false;
    }

    /** The game's entry (a game push opening the discover page, or its lands icon, with the location and phone
     *  permissions): while mock locations are allowed the game is refused; with them off the game starts loading. */
    @Test
    public void entryGate() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        com.bralatix.JavaBean.game.NotificationMessageBean push = new com.bralatix.JavaBean.game.NotificationMessageBean();
        push.setMessageFrom(101);
        MyApplicationLike.getInstance().notificationMessageBean = push;
        Device d = new Device();
        android.support.v4.app.FragmentActivity host = (android.support.v4.app.FragmentActivity) d.start(
                new Intent(app, android.support.v4.app.FragmentActivity.class));
        com.bralatix.Find.FindFragment page = new com.bralatix.Find.FindFragment();
        try {
            android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 1);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertEquals(null, shadowOf(host).getNextStartedActivity());
            android.app.Dialog refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString().contains("模拟位置"));
            refused.dismiss();
        } finally {
            MyApplicationLike.getInstance().notificationMessageBean = null;
        }
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        d.waitFor(1500).tap("Lands"); // the page's function icons come from the server
        Activity loading = d.top();
        assertEquals(GameLoadingActivity.class, loading.getClass());
        loading.finish();
        d.waitFor(300); // the page's and the loading's own requests, so none reaches the next test
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    /** Loading fetches the player, monsters, levels, parameters and materials and moves on. */
    @Test
    public void loading() throws Exception {
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class).setup().get();
        for (int i = 0; i < 40 && !(loading.userDataLoaded && loading.monsterDataLoaded && loading.roleLevelDataLoaded
                && loading.materialDataLoaded); i++) {
            idle();
        }
        idle(); // the answers still in flight, so none reaches the next test
        assertTrue(loading.userDataLoaded && loading.resourcesLoaded && loading.materialDataLoaded);
        assertNotNull(MyApplicationLike.getInstance().getGameUserData());
        assertEquals(4, com.bralatix.DBManager.GameDataManager.getInstance().getMonsterList().size());
    }

    /** The loading's typewriter types its text and the result to their end and the game goes on; there its timer
     *  stops (it ticked on every 20 ms for as long as the screen lived), and text given after the end is typed still. */
    @Test
    public void loadingTypewriterStopsAtItsEnd() throws Exception {
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class).setup().get();
        for (int i = 0; i < 20 && !loading.isFinishing(); i++) {
            idle();
        }
        assertTrue(loading.isFinishing()); // typed out with the game loaded: on to the game
        String typed = loading.mLoadingTextView.getText().toString();
        assertTrue(typed, typed.endsWith("唤醒成功"));
        org.junit.Assert.assertNull(org.robolectric.util.ReflectionHelpers.getField(loading.mLoadingTextView, "timer"));
        loading.mLoadingTextView.setOnTypeListener(null);
        loading.mLoadingTextView.appendText("!"); // as the loading's result when it comes after the text's end
        idle();
        assertEquals(typed + "!", loading.mLoadingTextView.getText().toString());
        org.junit.Assert.assertNull(org.robolectric.util.ReflectionHelpers.getField(loading.mLoadingTextView, "timer"));
        while (shadowOf(loading).getNextStartedActivity() != null | shadowOf(loading).getNextStartedActivityForResult() != null) {
            // the game's screen it started (Robolectric logs a start on both lists)
        }
    }

    /** The introduction shows the story of the server. */
    @Test
    public void description() throws Exception {
        GameDescriptionActivity activity = Robolectric.buildActivity(GameDescriptionActivity.class).setup().get();
        idle();
        assertEquals("story", activity.mTvGameInfo.getText().toString());
    }

    /** The map follows the GPS: my position is where the fix puts me and moves with the next fix; my land around
     *  comes from the server and is drawn; the map's refresh reaches the server with my session. */
    @Test
    public void liveMap() throws Exception {
        // a land of this test's own: the server stand-in keeps every test's lands, and the income tests take others
        LatLng corner = MaterialUtil.correctLatLng(new LatLng(22.5375, 114.0515));
        GameEndpoints.occupy(account, corner.latitude, corner.longitude);
        openMap();
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class).setup().get();
        Device.gpsFix(22.543, 114.057); // after the screen's first layout, as a fix comes on a phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the next scan takes the fix
        java.lang.reflect.Field here = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("locationData");
        here.setAccessible(true);
        com.baidu.mapapi.map.MyLocationData first = (com.baidu.mapapi.map.MyLocationData) here.get(map.baiduMap);
        assertEquals(22.543, first.latitude, 0.01);
        assertEquals(114.057, first.longitude, 0.01);
        Device.gpsFix(22.545, 114.057);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the next scan
        com.baidu.mapapi.map.MyLocationData second = (com.baidu.mapapi.map.MyLocationData) here.get(map.baiduMap);
        assertEquals(0.002, second.latitude - first.latitude, 0.0002);
        com.baidu.mapapi.map.Polygon mine = null;
        for (int i = 0; i < 20 && mine == null; i++) {
            idle();
            for (com.baidu.mapapi.map.Overlay o : map.baiduMap.getOverlays()) {
                LatLng p = o instanceof com.baidu.mapapi.map.Polygon ? ((com.baidu.mapapi.map.Polygon) o).getPoints().get(0) : null;
                if (p != null && p.latitude == corner.latitude && p.longitude == corner.longitude) {
                    mine = (com.baidu.mapapi.map.Polygon) o;
                }
            }
        }
        assertNotNull("my land is drawn", mine);
        assertNotNull("the first fix's nearby observatory is marked", marker(map, "monster 4"));
        assertTrue(GameEndpoints.refreshed(account) > 0);
    }

    /** A spawn tick puts elements on the map; collected metal is synced to the server's count. */
    @Test
    public void spawn() throws Exception {
        GameMapActivity map = openMap();
        map.spawnMonstersTick(true);
        assertTrue(map.materialMarkers.size() + map.activeMonsters > 0);
        for (int i = 0; i < 10; i++) { // two syncs of five; the first goes out when the second is queued
            Marker metal = (Marker) map.baiduMap.addOverlay(new MarkerOptions().position(map.currentLatLng)
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.back_btn)));
            metal.setTitle("ivGameMapMetal");
            new MarkerClickListener(map).onMarkerClick(metal);
            Thread.sleep(5);
        }
        for (int i = 0; i < 20 && GameEndpoints.materials(account).getOrDefault(1, 100) != 110; i++) {
            idle();
        }
        assertEquals(110, (int) GameEndpoints.materials(account).get(1));
        assertEquals(110, MaterialUtil.getMaterialById(1).getQuantity());
    }

    /** The element pictures the loading fetched mark the elements; one spawned in my range is put on the map with its
     *  picture and collected into my counts. */
    @Test
    public void elementMarkerCollected() throws Exception {
        GameMapActivity map = openMap();
        assertNotNull(AppConstants.metalBitmap);
        int before = 0;
        for (int m = 1; m <= 5; m++) before += MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(m));
        map.spawnMonstersTick(true);
        int after = 0;
        for (int m = 1; m <= 5; m++) after += MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(m));
        assertEquals(before + 1, after);
    }

    /** The marker with a title the map puts up on the location button (the lands around come over the game socket). */
    private static Marker marker(GameMapActivity map, String title) throws InterruptedException {
        return marker(map, title, null);
    }

    /** The marker with a title, within 20 m of a point when one is given (other tests' lands ripen too). */
    private static Marker marker(GameMapActivity map, String title, LatLng near) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            for (com.baidu.mapapi.map.Overlay o : map.baiduMap.getOverlays()) {
                if (o instanceof Marker && title.equals(((Marker) o).getTitle())
                        && (near == null || com.baidu.mapapi.utils.DistanceUtil.getDistance(near, ((Marker) o).getPosition()) < 20)) {
                    return (Marker) o;
                }
            }
            map.findViewById(R.id.ibt_game_map_location).performClick();
            idle();
        }
        throw new AssertionError("no " + title + " marker");
    }

    /** The player at the land at the corner taps its income marker. */
    private static void tapIncome(GameMapActivity map, LatLng corner) throws InterruptedException {
        Marker ripe = marker(map, "manorIncome", income(corner)); // its search may tap the location button: the player moves
        map.currentLatLng = corner;
        new MarkerClickListener(map).onMarkerClick(ripe);
    }

    /** Taps the income marker of the land at the corner and a button of its dialog, then waits until the answer came. */
    private static void answerIncome(GameMapActivity map, LatLng corner, int button) throws InterruptedException {
        tapIncome(map, corner);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
        for (int i = 0; i < 20 && map.mProgressLayout.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
    }

    /** Where the map marks a land's ripe income (the middle of the land at its corner). */
    private static LatLng income(LatLng corner) {
        return new LatLng(corner.latitude - GameMapActivity.gridStep / 2, corner.longitude + GameMapActivity.gridStep / 2);
    }

    /** A land of the account at a corner of the grid with a building whose income has ripened. */
    private static LatLng ripeLand(Store.Account owner, double latitude, double longitude) {
        LatLng corner = MaterialUtil.correctLatLng(new LatLng(latitude, longitude));
        GameEndpoints.occupy(owner, corner.latitude, corner.longitude);
        GameEndpoints.build(owner, corner.latitude, corner.longitude, 1);
        GameEndpoints.ripen(owner, corner.latitude, corner.longitude, 30);
        return corner;
    }

    /** The ripe income of my building on the map is collected: the server empties it, my coins take it in. */
    @Test
    public void landIncome() throws Exception {
        LatLng corner = ripeLand(account, 22.5405, 114.0545);
        GameMapActivity map = openMap();
        tapIncome(map, corner);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_steal_after).performClick();
        java.util.Map<?, ?> income = (java.util.Map<?, ?>) GameEndpoints.land(corner.latitude, corner.longitude).get("userIncomeInfo");
        for (int i = 0; i < 20 && !Integer.valueOf(0).equals(income.get("restAmount")); i++) {
            idle();
        }
        idle();
        assertEquals(0, income.get("restAmount"));
        assertEquals(30, MyApplicationLike.getInstance().syncMaterialDataHashMap.values().iterator().next().quantity);
        assertEquals(1030, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8)));
    }

    /** The ripe income of a metal building (the last unit, the rest stolen) is split over the five elements, none lost. */
    @Test
    @SuppressWarnings("unchecked")
    public void landIncomeSplitOverTheElements() throws Exception {
        LatLng corner = ripeLand(account, 22.5435, 114.0575);
        java.util.Map<String, Object> land = GameEndpoints.land(corner.latitude, corner.longitude);
        ((java.util.Map<String, Object>) land.get("userBuildingInfo")).put("materialId", 1);
        land.put("stolen", 29);
        GameMapActivity map = openMap();
        answerIncome(map, corner, R.id.bt_dialog_steal_after);
        // the toast names each element's share: they add up to the one unit collected
        String shares = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        int credited = 0;
        for (java.util.regex.Matcher m = java.util.regex.Pattern.compile(": (\\d+)").matcher(shares); m.find(); ) {
            credited += Integer.parseInt(m.group(1));
        }
        assertEquals(shares, 1, credited);
    }

    /** The big-scan item of the items bar is used: one is spent (queued for the server), the scan range widens while its
     *  timer runs, and when the timer ends the range is back and the timer gone. */
    @Test
    public void useItem() throws Exception {
        GameMapActivity map = openMap();
        int range = map.scanRange;
        int row = -1;
        for (int i = 0; i < map.visibleGoods.size(); i++) {
            if (map.visibleGoods.get(i).getMaterialId() == 12) row = i;
        }
        // the bar's cell of the item (its grid does not scroll, and the stand-in's player holds more items than it shows)
        new GoodsItemClickListener((GameMapActivity.GoodsRecycleAdapter) map.mRvGameMapGoods.getAdapter(), row).onClick(null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_game_use).performClick();
        assertTrue(map.scanRange > range);
        assertEquals(1, map.skillList.size());
        com.bralatix.JavaBean.game.GameSocketMaterialData spent = MyApplicationLike.getInstance().syncMaterialDataHashMap
                .values().iterator().next(); // queued for the game socket's sync
        assertEquals(12, spent.materialId);
        assertEquals(-1, spent.quantity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121)); // the item's 120 s
        assertEquals(range, map.scanRange);
        assertEquals(0, map.skillList.size());
        assertEquals(0, map.mGlGameMapCountTime.getChildCount());
    }

    /** The shake lottery dialog opens and the lottery finishes it. */
    @Test
    public void shake() throws Exception {
        GameMapActivity map = openMap();
        int coins = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8));
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) map.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        map.startShake();
        assertTrue(map.shakeDialog.isShowing());
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {20f, 0f, 9.8f}).build());
        for (int i = 0; i < 20 && map.isShaking; i++) {
            idle();
        }
        // the award is added to the coins and queued for the game socket's sync
        assertEquals(coins + 10, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8)));
        com.bralatix.JavaBean.game.GameSocketMaterialData queued = MyApplicationLike.getInstance().syncMaterialDataHashMap
                .values().iterator().next();
        assertEquals(8, queued.materialId);
        assertEquals(10, queued.quantity);
        android.app.Dialog award = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("x10", ((TextView) award.findViewById(R.id.tv_game_goods_count)).getText().toString());
    }

    /** While the shake waits for a slow lottery answer, the app's other background tasks (AsyncTask's default,
     *  serial executor) still run. */
    @Test
    public void shakeWaitingLeavesOtherTasksRunning() throws Exception {
        GameMapActivity map = openMap();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) map.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        map.startShake();
        String lottery = com.bralatix.util.ApiUrls.shakeLottery;
        java.net.ServerSocket slow = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()); // takes the request, answers none
        com.bralatix.util.ApiUrls.shakeLottery = "http://" + slow.getInetAddress().getHostAddress() + ":" + slow.getLocalPort() + "/lottery";
        try {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {20f, 0f, 9.8f}).build());
            idle(); // the shake's wait has begun
            java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
            android.os.AsyncTask.execute(ran::countDown);
            assertTrue(ran.await(3, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            slow.close(); // the lottery fails: the shake ends
            com.bralatix.util.ApiUrls.shakeLottery = lottery; // for the tests after this one
        }
        for (int i = 0; i < 20 && map.isShaking; i++) {
            idle();
        }
    }

    /** A new player's first fix shows the server's new-player gift (already in the player's counts there); closing it
     *  opens the day's shake lottery, not yet drawn. */
    @Test
    public void newPlayerGift() throws Exception {
        GameMapActivity map = openMap(); // the first fix comes as the map starts
        android.app.Dialog gift = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof com.bralatix.module.go.view.ShakeAwardDialog && gift.isShowing());
        assertTrue(Device.textsOf(gift.getWindow().getDecorView()).contains("x2"));
        assertEquals(3, (int) GameEndpoints.materials(account).get(13));
        gift.dismiss();
        idle(); // its closing animation
        assertTrue(map.shakeDialog.isShowing());
    }

    /** My steal from another player's land shows in that player's messages with my name. */
    @Test
    public void messages() throws Exception {
        Store.Account owner = server.store().register(LoginTestSupport.newPhone(), "pw");
        LatLng corner = ripeLand(owner, 22.5465, 114.0605);
        GameMapActivity map = openMap();
        answerIncome(map, corner, R.id.bt_dialog_steal_steal);
        for (int i = 0; i < 20 && GameEndpoints.steals(owner).isEmpty(); i++) {
            idle(); // the steal's message at the server
        }
        // the thief leaves the map (off the bus: the owner's loading below must reach no map of the thief's)
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(map)) org.greenrobot.eventbus.EventBus.getDefault().unregister(map);
        map.finish();
        // the owner opens the map and its messages
        AppConstants.token = server.store().openSession(owner);
        AppConstants.currentUser.setUserId(owner.userId);
        GameMapActivity ownerMap = openMap();
        for (int i = 0; i < 20 && (ownerMap.stealMessageData.getData() == null || ownerMap.stealMessageData.getData().isEmpty()
                || ownerMap.attackMessageData.getData() == null); i++) {
            idle(); // the messages the map asks for on opening
        }
        ownerMap.findViewById(R.id.rl_game_map_message).performClick();
        assertTrue(ownerMap.messagePopup.isShowing());
        View row = ownerMap.missionAdapter.getView(0, null, ownerMap.messageViewHolder.mLvMissionDialog);
        String text = ((TextView) row.findViewById(R.id.item_game_message)).getText().toString();
        assertTrue(text, text.startsWith("1. " + account.userName + " "));
    }

    /** A failed steal takes the coins the steal dialog announces from the thief and gives them to the land's owner;
     *  both stay so, at the server too, each time the thief enters the game again. */
    @Test
    @SuppressWarnings("unchecked")
    public void failedStealPaysTheOwner() throws Exception {
        Store.Account owner = server.store().register(LoginTestSupport.newPhone(), "pw");
        LatLng corner = ripeLand(owner, 22.5525, 114.0665);
        ((java.util.Map<String, Object>) GameEndpoints.land(corner.latitude, corner.longitude).get("userBuildingInfo"))
                .put("stealPercentage", -1); // a building nobody steals from: the steal fails
        int ownerCoins = GameEndpoints.materials(owner).get(8);
        GameMapActivity map = openMap();
        int coins = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8));
        tapIncome(map, corner);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String announced = ((TextView) dialog.findViewById(R.id.tv_dialog_steal_punish)).getText().toString();
        dialog.findViewById(R.id.bt_dialog_steal_steal).performClick();
        for (int i = 0; i < 20 && map.mProgressLayout.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        int penalty = coins - MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8));
        assertEquals(announced, penalty + "金币");
        for (int i = 0; i < 20 && GameEndpoints.materials(owner).get(8) != ownerCoins + penalty; i++) {
            idle();
        }
        assertEquals(ownerCoins + penalty, (int) GameEndpoints.materials(owner).get(8));
        assertKeptOverEntries(8, coins - penalty); // the thief leaves the game and enters it again: the coins stay paid
    }

    /** A fix inside a land of another camp's player pays the toll to the land's owner; the payer keeps the lowered
     *  count, at the server too, each time it enters the game again. */
    @Test
    public void tollPaysTheOwner() throws Exception {
        Store.Account owner = server.store().register(LoginTestSupport.newPhone(), "pw");
        com.bralatix.host.server.CampEndpoints.createCamp(owner, "toll camp " + owner.userId);
        LatLng corner = MaterialUtil.correctLatLng(com.baidu.mapapi.utils.CoordinateConverter.wgs84ToGcj02(new LatLng(22.5615, 114.0755)));
        GameEndpoints.occupy(owner, corner.latitude, corner.longitude); // the land the fix below falls in (the map's fix is gcj02)
        // the payer's earth is its largest element, the one the toll takes, and over the 200 most (elementMax): none is
        // collected on the map, so its count moves by the toll alone
        org.robolectric.util.ReflectionHelpers.<java.util.Map<Integer, Integer>>getField(org.robolectric.util.ReflectionHelpers
                .callStaticMethod(GameEndpoints.class, "player", org.robolectric.util.ReflectionHelpers.ClassParameter
                        .from(Store.Account.class, account)), "materials").put(5, 250);
        GameMapActivity map = openMap();
        for (int i = 0; i < 20 && !map.userLandByKey.containsKey("" + corner.latitude + corner.longitude); i++) {
            idle(); // the lands around
        }
        Device.gpsFix(22.5615, 114.0755);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the next scan takes the fix: the toll
        int toll = (int) map.userData.getToll();
        for (int i = 0; i < 20 && GameEndpoints.materials(owner).getOrDefault(5, 100) != 100 + toll; i++) {
            idle();
        }
        assertEquals(100 + toll, (int) GameEndpoints.materials(owner).getOrDefault(5, 100));
        assertEquals(250 - toll, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(5)));
        shadowOf((android.location.LocationManager) map.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(false); // the entries below take no fix
        assertKeptOverEntries(5, 250 - toll); // the payer leaves the game and enters it again: the toll stays paid
    }

    /** The names in the ranking popup's rows, each bound by the list's adapter (the popup shows only its first rows). */
    private static java.util.List<String> rankNames(GameMapActivity map) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.support.v7.widget.RecyclerView list = map.rankListHolder.mRlRankList;
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_item_game_rank_name)).getText().toString());
        }
        return names;
    }

    /** The ranking popup opens on the camps the server ranks (mine among them), its experience tab lists the player. */
    @Test
    public void ranking() throws Exception {
        String camp = "camp " + account.userId;
        com.bralatix.host.server.CampEndpoints.createCamp(account, camp);
        GameMapActivity map = openMap();
        idle(); // the rankings the map asks for on opening
        map.findViewById(R.id.ll_game_map_rank_list).performClick();
        assertTrue(rankNames(map).toString(), rankNames(map).contains(camp));
        map.rankListHolder.mTvGameMapExperience.performClick();
        assertTrue(rankNames(map).toString(), rankNames(map).contains(account.userName));
    }

    /** The ranking popup's tabs read their words, so a player whose first tab (the camps) is empty sees the others
     *  to pick (the ranking test shows what they list). */
    @Test
    public void rankingTabsRead() throws Exception {
        GameMapActivity map = openMap();
        idle();
        map.findViewById(R.id.ll_game_map_rank_list).performClick();
        assertEquals(map.getString(R.string.game_contribution), map.rankListHolder.mTvGameCampContribution.getText().toString());
        assertEquals(map.getString(R.string.game_experience), map.rankListHolder.mTvGameMapExperience.getText().toString());
        assertEquals(map.getString(R.string.game_manor), map.rankListHolder.mTvGameMapManorLand.getText().toString());
    }

    /** The player card opens on the avatar. */
    @Test
    public void playerCard() throws Exception {
        GameMapActivity map = openMap();
        GameEndpoints.occupy(account, 22.5345, 114.0485); // a land of its own (the stand-in keeps every test's lands)
        map.findViewById(R.id.iv_game_map_head).performClick();
        assertTrue(map.informationDialog.isShowing());
        // the card's figures come from the game socket's answer about the player
        TextView land = (TextView) map.informationDialog.findViewById(R.id.tv_information_land);
        for (int i = 0; i < 20 && land.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("1", land.getText().toString());
        assertTrue(((TextView) map.informationDialog.findViewById(R.id.tv_information_rank_land)).getText().toString().matches("[1-9][0-9]*"));
        assertEquals("0", ((TextView) map.informationDialog.findViewById(R.id.tv_information_experience)).getText().toString());
        View edit = map.informationDialog.findViewById(R.id.tv_information_edit);
        edit.performClick();
        ((TextView) map.informationDialog.findViewById(R.id.et_information_name)).setText("renamed");
        edit.performClick();
        for (int i = 0; i < 20 && !"renamed".equals(GameEndpoints.gameName(account)); i++) {
            idle();
        }
        idle();
        assertEquals("renamed", GameEndpoints.gameName(account));
        assertEquals("renamed", ((TextView) map.informationDialog.findViewById(R.id.tv_information_name)).getText().toString());
    }

    /** A player the server has near me shows on my map where they are, once I show the players; tapping them
     *  opens their card. */
    @Test
    public void nearbyPlayers() throws Exception {
        Store.Account peer = server.store().register(LoginTestSupport.newPhone(), "pw");
        Device.gpsFix(22.543, 114.057);
        Device d = new Device(); // the game as a player enters it: its loading, its story, then the map
        Device.phone();
        d.start(new Intent(RuntimeEnvironment.getApplication(), GameLoadingActivity.class));
        for (int i = 0; i < 60 && !(d.top() instanceof GameDescriptionActivity); i++) {
            d.waitFor(250);
        }
        MaterialUtil.claimOnce(RuntimeEnvironment.getApplication(), "GameMapActivity"); // a player back: the map's tour was seen
        d.tap("@id/bt_game_go_select_came");
        GameMapActivity map = (GameMapActivity) d.top();
        for (int i = 0; i < 20 && map.baiduMap.getMapStatus().zoom < 20; i++) { // the first fix zooms the map to me
            idle();
        }
        d.tap("@id/bt_game_commit").waitFor(1000).shake().waitFor(1000).tap("@id/bt_game_commit"); // a new player's gift, the day's draw
        // the player 5 m from where my map shows me; my next report of my place lists them
        LatLng near = new LatLng(map.baiduMap.getMapStatus().target.latitude + 0.00005, map.baiduMap.getMapStatus().target.longitude + 0.00005);
        com.bralatix.host.server.PlayEndpoints.place(peer, near.latitude, near.longitude);
        map.reportLocation();
        for (int i = 0; i < 20 && map.nearbyPeople.stream().noneMatch(p -> peer.userName.equals(p.getUserName())); i++) {
            idle();
        }
        map.findViewById(R.id.ibt_game_map_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ibt_game_map_people).performClick();
        Marker people = null;
        for (int i = 0; i < 20 && people == null; i++) {
            idle();
            for (com.baidu.mapapi.map.Overlay o : map.baiduMap.getOverlays()) {
                if (o instanceof Marker && "people".equals(((Marker) o).getTitle()) // the peer's (earlier tests' players may show too)
                        && peer.userName.equals(map.nearbyPeople.get(((Marker) o).getExtraInfo().getInt("index")).getUserName())) people = (Marker) o;
            }
        }
        assertNotNull("the player is on the map", people);
        assertEquals(near.latitude, people.getPosition().latitude, 1e-9);
        assertEquals(near.longitude, people.getPosition().longitude, 1e-9);
        android.graphics.Point at = map.baiduMap.getProjection().toScreenLocation(people.getPosition());
        android.graphics.Bitmap icon = people.getIcon().getBitmap(); // its picture stands with its anchor on its point
        float ax = org.robolectric.util.ReflectionHelpers.getField(people, "anchorX"), ay = org.robolectric.util.ReflectionHelpers.getField(people, "anchorY");
        d.tapAt("@id/game_map", (int) (at.x - icon.getWidth() * ax) + icon.getWidth() / 2,
                (int) (at.y - icon.getHeight() * ay) + icon.getHeight() / 2).waitFor(1000); // a finger on their picture
        for (int i = 0; i < 20 && map.informationDialog == null; i++) {
            idle(); // their card, after the server's answer
        }
        assertEquals(peer.userName, ((TextView) map.informationDialog.findViewById(R.id.tv_information_name)).getText().toString());
    }

    /** The host's renderer: one frame of a window (the fight's animations advance as it is drawn). */
    private static void draw(View window) {
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A fight against a small monster runs to its end: the monster leaves the map, its blood is paid in
     *  elements, its coins are won and the award shows them. */
    @Test
    public void monsterFight() throws Exception {
        GameMapActivity map = openMap();
        Marker marker = (Marker) map.baiduMap.addOverlay(new MarkerOptions().position(new LatLng(22.5431, 114.057))
                .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.back_btn)));
        marker.setTitle("" + map.monsterDataList.get(0).getMonsterLevel());
        marker.setPeriod(1);
        int metal = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(1));
        int coins = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8));
        new MarkerClickListener(map).onMarkerClick(marker);
        com.bralatix.module.go.Battle.SmallBossBattleDialog fight = map.battleDialog;
        View window = fight.getWindow().getDecorView();
        ShadowLooper.idleMainLooper(); // the dialog's window is attached
        draw(window);
        window.findViewById(R.id.rlayout_confirm).performClick();
        for (int i = 0; i < 150 && fight.isShowing(); i++) { // ten ticks of 100 ms on the fight's own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw(window);
        }
        assertFalse(fight.isShowing());
        assertFalse(map.baiduMap.getOverlays().contains(marker));
        int left = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(1));
        // the fight takes 10 metal; an element the map spawns next to me meanwhile is collected at once (+1)
        assertTrue(metal + " -> " + left, left == metal - 10 || left == metal - 9);
        assertEquals(coins + 5, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8)));
        android.app.Dialog award = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(award instanceof com.bralatix.module.go.Battle.SmallBossAwardDialog && award.isShowing());
        assertEquals("x5", ((TextView) award.findViewById(R.id.textview_quantity_coin)).getText().toString());
    }

    /** A note sent from the game's notes chat shows there and in the other player's chat, from the server. */
    @Test
    public void notes() {
        Store.Account peer = server.store().register(LoginTestSupport.newPhone(), "pw");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Device d = new Device();
        // the peer has been in its notes chat, so the server knows it
        AppConstants.token = server.store().openSession(peer);
        MaterialUtil.startNoteDialogue(host, account.userId, "", account.userName);
        d.start(shadowOf(host).getNextStartedActivity());
        d.waitFor(300);
        AppConstants.token = server.store().openSession(account);
        MaterialUtil.startNoteDialogue(host, peer.userId, "", peer.userName);
        d.start(shadowOf(host).getNextStartedActivity());
        d.waitFor(300).type("@id/dialogueEt", "hello").tap("@id/sendBtn");
        for (int i = 0; i < 20 && d.find("hello") == null; i++) {
            d.waitFor(100);
        }
        assertNotNull("shows in the chat", d.find("hello"));
        AppConstants.token = server.store().openSession(peer);
        MaterialUtil.startNoteDialogue(host, account.userId, "", account.userName);
        GameNoteDialogueActivity chat = (GameNoteDialogueActivity) d.start(shadowOf(host).getNextStartedActivity());
        for (int i = 0; i < 20 && d.find("hello") == null; i++) {
            d.waitFor(100);
        }
        assertNotNull("the peer reads it", d.find("hello"));
        assertEquals(account.userId, chat.noteList.get(chat.noteList.size() - 1).getSenderId());
    }

    /** The boss reply opens the pre-fight screen for that observatory. */
    @Test
    public void bossIn() throws Exception {
        GameMapActivity map = openMap();
        // the player stands at the observatory (the server gives it in GPS coordinates)
        map.currentLatLng = new com.baidu.mapapi.utils.CoordinateConverter().from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(22.543, 114.057)).convert();
        map.onEventMainThread(new GameMonsterBossInfo("{\"latitude\":22.543,\"longitude\":114.057,\"address\":\"a\","
                + "\"monsterPositionId\":1,\"monsterStatus\":1}"));
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(GameBossInActivity.class.getName(), started.getComponent().getClassName());
        GameBossInActivity in = Robolectric.buildActivity(GameBossInActivity.class, started).setup().get();
        in.findViewById(R.id.tv_game_relic_inbreake).performClick();
        Intent fight = null;
        for (int i = 0; i < 20 && (fight == null || !fight.getComponent().getClassName().endsWith("BossBattleActivity")); i++) {
            idle();
            fight = shadowOf(in).getNextStartedActivity();
        }
        assertEquals(BossBattleActivity.class.getName(), fight.getComponent().getClassName());
        assertTrue(((java.util.List<?>) GameEndpoints.bossFight(1).get("members")).contains(account));
        assertEquals(0, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(6)));
    }

    /** The observatory marker asks the game socket for its boss; the server's boss of my area opens the pre-fight
     *  screen with its place and full blood. */
    @Test
    public void bossFromServer() throws Exception {
        GameMapActivity map = openMap();
        new MarkerClickListener(map).onMarkerClick(marker(map, "monster 4"));
        Intent started = null;
        for (int i = 0; i < 20 && started == null; i++) {
            idle();
            started = shadowOf(map).getNextStartedActivity();
        }
        assertEquals(GameBossInActivity.class.getName(), started.getComponent().getClassName());
        int position = map.nearbyBoss.data.get(0).monsterPositionId;
        assertEquals(position, started.getIntExtra("monsterPositionId", -1));
        assertEquals("observatory " + position, started.getStringExtra("address"));
        assertTrue(started.getStringExtra("BossBlood"), started.getStringExtra("BossBlood").contains("\"quantity\":40"));
    }

    /** An element flicked at the boss on the screen takes its blood on the server, and the screen shows what is left. */
    @Test
    public void bossFight() throws Exception {
        openMap();
        MyApplicationLike.getInstance().getSocketClientGame().send(com.bralatix.MyInformation.message.SocketMessages
                .buildBattleJoinMessage(Long.parseLong(account.userId), 2));
        // the extras GameBossInActivity starts the fight with: the boss's blood and the fighters who joined
        Intent intent = new Intent(RuntimeEnvironment.application, BossBattleActivity.class).putExtra("monsterPositionId", 2)
                .putExtra("BossBlood", "{\"data\":[{\"materialId\":1,\"quantity\":10}]}")
                .putExtra("MemberDataArrayList", new java.util.ArrayList<com.bralatix.JavaBean.game.GameBattleMemberData>());
        Device d = new Device();
        BossBattleActivity activity = (BossBattleActivity) d.start(intent);
        draw(activity.getWindow().getDecorView()); // its element rings draw the elements' pictures
        for (int i = 0; i < 20 && GameEndpoints.bossFight(2) == null; i++) {
            idle();
        }
        View metal = activity.evBattlePlayerMetal;
        float x = metal.getLeft() + metal.getWidth() / 2f;
        float y = metal.getTop() + metal.getHeight() / 2f;
        d.drag("@id/rl_animation", new float[] {x, y, x, y - 200}); // a finger flicks the metal up, on the screen
        Object left = null;
        for (int i = 0; i < 20 && !String.valueOf(left).equals(activity.tvBattleBossMetal.getText().toString()); i++) {
            idle();
            left = ((java.util.Map<?, ?>) GameEndpoints.bossFight(2).get("blood")).get(1);
        }
        assertTrue((Integer) left < 40);
        assertEquals(String.valueOf(left), activity.tvBattleBossMetal.getText().toString());
    }

    /** The first flick on the fight screen, from off the elements, spends no metal while the boss has no metal left. */
    @Test
    public void bossFightBlockedMetalIsNotSpent() throws Exception {
        openMap();
        Intent intent = new Intent(RuntimeEnvironment.application, BossBattleActivity.class).putExtra("monsterPositionId", 2)
                .putExtra("BossBlood", "{\"data\":[{\"materialId\":1,\"quantity\":0},{\"materialId\":2,\"quantity\":10}]}")
                .putExtra("MemberDataArrayList", new java.util.ArrayList<com.bralatix.JavaBean.game.GameBattleMemberData>());
        Device d = new Device();
        BossBattleActivity activity = (BossBattleActivity) d.start(intent);
        draw(activity.getWindow().getDecorView());
        String metalLeft = activity.tvBattlePlayerMetal.getText().toString();
        View metal = activity.evBattlePlayerMetal;
        float x = metal.getLeft() + metal.getWidth() / 2f;
        float y = metal.getTop() - 3 * metal.getHeight(); // above every element's touch area
        d.drag("@id/rl_animation", new float[] {x, y, x, y - 200});
        idle();
        assertEquals(metalLeft, activity.tvBattlePlayerMetal.getText().toString());
    }

    /** A boss building declared at my place reaches the server with the picked region. */
    @Test
    public void bossBuilding() throws Exception {
        openMap();
        CommitBossBuildingActivity activity = Robolectric.buildActivity(CommitBossBuildingActivity.class).setup().get();
        idle(); // the first location fix
        activity.findViewById(R.id.ll_game_commit_select_place).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        idle();
        activity.findViewById(R.id.bt_game_commit).performClick();
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            idle();
        }
        java.util.Map<String, Object> declared = GameEndpoints.bossBuildings().get(GameEndpoints.bossBuildings().size() - 1);
        assertEquals(account.userId, declared.get("userId"));
        assertEquals(activity.province, declared.get("province"));
        assertTrue(activity.isFinishing());
    }

    /** The tabbed game screen, opened after the game's entry has loaded the player and the materials. */
    private GamerActivity openGamer() throws Exception {
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class).setup().get();
        for (int i = 0; i < 40 && !(loading.userDataLoaded && loading.materialDataLoaded); i++) {
            idle();
        }
        loading.mLoadingTextView.setOnTypeListener(null); // the screen opens here, not from its typewriter (nor in a later test)
        gamerScreen = Robolectric.buildActivity(GamerActivity.class).setup().visible();
        return gamerScreen.get();
    }

    /** The tabbed screen openGamer opened last. */
    private org.robolectric.android.controller.ActivityController<GamerActivity> gamerScreen;

    /** The tabbed game screen turned (recreated): its tabs act on the pages it shows, those the fragment manager restored. */
    @Test
    public void tabbedScreenTurned() throws Exception {
        openGamer();
        GamerActivity gamer = gamerScreen.recreate().get();
        idle();
        assertTrue(gamer.mapFragment.isAdded() && gamer.personalFragment.isAdded());
        assertTrue(gamer.mapFragment.mMapView.getHeight() > 0);
    }

    /** The tabbed game screen recreated when the app holds no game player (its process restored) closes at once. */
    @Test
    public void tabbedScreenRestoredWithoutPlayer() throws Exception {
        openGamer();
        android.os.Bundle state = new android.os.Bundle();
        gamerScreen.pause().saveInstanceState(state).stop(); // in the background, where its process ends
        MyApplicationLike.getInstance().setGameUserData(null);
        // started again from its saved state (a finished screen is not resumed)
        GamerActivity gamer = Robolectric.buildActivity(GamerActivity.class).create(state).start().get();
        assertTrue(gamer.isFinishing());
    }

    /** The tabbed game screen shows its map and its tabs' titles, the server's goods and my coins in its store tab, and me in its land ranking. */
    @Test
    public void tabbedScreen() throws Exception {
        GamerActivity gamer = openGamer();
        android.support.v7.widget.RecyclerView goods = (android.support.v7.widget.RecyclerView) gamer.findViewById(R.id.rv_game_store_good);
        gamer.findViewById(R.id.tv_game_information_store).performClick();
        for (long end = System.currentTimeMillis() + 60000; goods.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, gamer.vpGameInformation.getCurrentItem());
        assertTrue(gamer.mapFragment.mMapView.getHeight() > 0); // the map tab shows its map, each tab its title
        assertEquals("game_map game_store", gamer.tvGameInformationMap.getText() + " " + gamer.mTvGameInformationStore.getText());
        assertEquals("1000", ((TextView) gamer.findViewById(R.id.tv_game_store_user_money)).getText().toString());
        View item = goods.getChildAt(0);
        assertEquals("material 7", ((TextView) item.findViewById(R.id.tv_item_gv_name)).getText().toString());
        assertEquals("50" + gamer.getString(R.string.game_jinbi), ((TextView) item.findViewById(R.id.tv_item_gv_price)).getText().toString());
        ShadowLooper.idleMainLooper(); // the tabs' click debounce
        gamer.findViewById(R.id.tv_game_information_rank).performClick();
        assertEquals(3, gamer.vpGameInformation.getCurrentItem());
        android.widget.ListView ranks = ((com.handmark.pulltorefresh.library.PullToRefreshListView) gamer.findViewById(R.id.lv_game_rank)).getRefreshableView();
        for (long end = System.currentTimeMillis() + 60000; ranks.getAdapter().getCount() <= ranks.getHeaderViewsCount() + ranks.getFooterViewsCount()
                && System.currentTimeMillis() < end; ) { // a row besides the list's header and footer
            idle();
        }
        java.util.List<String> names = new java.util.ArrayList<>(); // every player the server holds is ranked
        for (int i = ranks.getHeaderViewsCount(); i < ranks.getAdapter().getCount() - ranks.getFooterViewsCount(); i++) {
            names.add(((TextView) ranks.getAdapter().getView(i, null, ranks).findViewById(R.id.tv_item_game_rank_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains(account.userName));
    }

    /** The tabbed game screen's map draws the day's lottery when the phone is shaken; the award joins my coins. */
    @Test
    public void tabbedScreenLottery() throws Exception {
        GamerActivity gamer = openGamer();
        int coins = MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8));
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) gamer.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        gamer.mapFragment.startShakeDetection(); // as after its guide and gift, the day's lottery not drawn
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {20f, 0f, 9.8f}).build());
        for (int i = 0; i < 20 && gamer.mapFragment.isShakeRequested; i++) {
            idle();
        }
        assertEquals(coins + 10, MaterialUtil.getTotalQuantity(MaterialUtil.getMaterialById(8)));
        android.app.Dialog award = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("x10", ((TextView) award.findViewById(R.id.tv_game_goods_count)).getText().toString());
    }

    /** A lottery that cannot reach the server leaves the map free again: no progress over it, and a new shake may draw. */
    @Test
    public void tabbedScreenLotteryUnreachable() throws Exception {
        GamerActivity gamer = openGamer();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) gamer.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        gamer.mapFragment.startShakeDetection();
        String lottery = com.bralatix.util.ApiUrls.LOTTERY;
        com.bralatix.util.ApiUrls.LOTTERY = "http://127.0.0.1:1/lottery"; // the network is down
        try {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {20f, 0f, 9.8f}).build());
            for (int i = 0; i < 20 && gamer.mapFragment.isShakeRequested; i++) {
                idle();
            }
        } finally {
            com.bralatix.util.ApiUrls.LOTTERY = lottery; // for the tests after this one
        }
        assertFalse(gamer.mapFragment.isShakeRequested);
        assertEquals(View.GONE, gamer.mapFragment.mProgressLayout.getVisibility());
    }

    /** The factions of the server show; choosing the empire makes it my camp on the server and opens the map. */
    @Test
    public void chooseFaction() throws Exception {
        openMap(); // the game's entry has loaded the player, as before the screen opens
        Device d = new Device();
        d.asUser = true; // the panels are tapped where a user sees them
        GameCampChooseActivity activity = (GameCampChooseActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), GameCampChooseActivity.class));
        for (int i = 0; i < 20 && activity.mProgressLayout.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals("league", activity.mTvGameCampeLeagueName.getText().toString());
        d.tap("empire").tap(activity.getString(R.string.sure));
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            d.waitFor(100);
        }
        assertEquals(1, GameEndpoints.faction(account));
        assertTrue(d.stackNames().toString(), d.top() instanceof GameMapActivity);
        assertTrue(activity.isFinishing());
    }

    /** The static prototypes show their content: the manor opens the defence grid (slot 1 locked, slot 2 to add),
     *  the attack grid locks its slot 1, and the old hard base opens its upgrade dialog. */
    @Test
    public void prototypes() {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), GameManorNewActivity.class));
        d.tap("@id/bt_game_manor_new_inside");
        DefenseArrangeActivity defense = (DefenseArrangeActivity) d.top();
        android.support.v7.widget.RecyclerView grid = defense.mRvDefenseArrange;
        assertEquals(9, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_item_defense_arrange_lock).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_item_defense_arrange_add).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_item_defense_arrange_lock).getVisibility());
        grid.getChildAt(3).findViewById(R.id.rl_item_defense_arrange).performClick();
        LoginTestSupport.assertToastShown(d, "3");
        AttackArrangeActivity attack = (AttackArrangeActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), AttackArrangeActivity.class));
        d.settle(100);
        assertEquals(9, attack.mRvAttackArrange.getChildCount());
        assertEquals(View.VISIBLE, attack.mRvAttackArrange.getChildAt(1).findViewById(R.id.iv_item_defense_arrange_lock).getVisibility());
        assertEquals(View.GONE, attack.mRvDefenseArrange.getChildAt(2).findViewById(R.id.iv_item_attack_arrange_soldier_type).getVisibility());
        d.start(new Intent(RuntimeEnvironment.getApplication(), GameHardBaseOldActivity.class));
        d.tap("@id/tv_hard_base_update");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.bralatix.module.go.view.GameHardBaseUpdateDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A note push arriving while a notes chat is open alerts (notification 1) and is forwarded as the
     *  note-dialogue broadcast, which reaches the note push receiver registered for it. */
    @Test
    public void noteReceiver() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        NoteDialoguePushReceiver receiver = new NoteDialoguePushReceiver();
        app.registerReceiver(receiver, new android.content.IntentFilter("com.bralatix.ble.push.note.dialogue"));
        int page = AppConstants.currentPage;
        AppConstants.currentPage = 2; // the notes chat is open
        try {
            app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                    .putExtra("message", "{\"title\":\"peer\",\"description\":\"hello\",\"custom_content\":{\"messageFrom\":1}}"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppConstants.currentPage = page;
        }
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1));
        Intent forwarded = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.bralatix.ble.push.note.dialogue".equals(sent.getAction())) forwarded = sent;
        }
        assertNotNull(forwarded);
        assertTrue(shadowOf(app).getReceiversForIntent(forwarded).contains(receiver));
    }

    /** A logout closes the game connection with the chat's: what the server pushes to the first account reaches no next one. */
    @Test
    public void logoutClosesGameConnection() throws Exception {
        GameMapActivity map = openMap();
        com.bralatix.MyInformation.message.SocketClient game = MyApplicationLike.getInstance().getSocketClientGame();
        for (int i = 0; i < 20 && !game.isConnected(); i++) {
            idle();
        }
        assertTrue(game.isConnected());
        com.bralatix.util.LogoutHelper.logout(map);
        for (int i = 0; i < 20 && game.isConnected(); i++) {
            idle();
        }
        assertFalse(game.isConnected());
    }
}
