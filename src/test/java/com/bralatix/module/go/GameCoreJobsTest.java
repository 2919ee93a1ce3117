package com.bralatix.module.go;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.JavaBean.game.GameBuildingData;
import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.CampEndpoints;
import com.bralatix.host.server.GameEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The land-grab game: the manor, building, base, engine, hardware base
 * and store screens against the game endpoints of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCoreJobsTest {
    private ApiServer server;
    private Store.Account me;

    @Before
    public void login() {
        server = ApiServer.start();
        com.bralatix.host.server.ChatSocketServer.start(); // the game socket, on which the app pays for its buildings
        me = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(me);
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

    /** Loads the player (user data and materials) as the game's loading screen does before these screens open. */
    private static void loadPlayer() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<GameLoadingActivity> screen = Robolectric.buildActivity(GameLoadingActivity.class).setup();
        GameLoadingActivity loading = screen.get();
        for (int i = 0; i < 40 && !(loading.userDataLoaded && loading.materialDataLoaded && loading.roleLevelDataLoaded); i++) {
            idle();
        }
        assertTrue(loading.userDataLoaded && loading.materialDataLoaded && loading.roleLevelDataLoaded);
        // the screen the loading one goes on to is not wanted here
        screen.pause().stop().destroy();
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.application).getNextStartedActivity() != null
                | org.robolectric.Shadows.shadowOf(loading).getNextStartedActivityForResult() != null) { }
    }

    /** Enters the game: its loading, then its map (which keeps the material changes not yet synced on the game socket
     *  when the game is left: the loading of the next entry takes them into the counts). */
    private static org.robolectric.android.controller.ActivityController<GameMapActivity> enterGame() throws Exception {
        loadPlayer();
        org.robolectric.android.controller.ActivityController<GameMapActivity> map = Robolectric.buildActivity(GameMapActivity.class).setup();
        idle();
        return map;
    }

    /** Opens the manor screen of the land at a point, as the game map does on a tap. */
    private static Device openManor(double latitude, double longitude) {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.application, ManorActivity.class)
                .putExtra("mLatLng", "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}").putExtra("isInDistance", true));
        d.waitFor(600);
        return d;
    }

    /** Opens the engine page of slot 1 on the land at a point, which the player holds. */
    private Device openOwnEngine(double latitude, double longitude) throws InterruptedException {
        GameEndpoints.occupy(me, latitude, longitude);
        loadPlayer();
        Device d = openManor(latitude, longitude);
        d.tap("@id/autoRelativeLayout_1").waitFor(600);
        return d;
    }

    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Occupying a free land takes one material 7 and shows the player's engine in its first slot. */
    @Test
    public void occupyFreeLand() throws Exception {
        loadPlayer();
        Device d = openManor(22.501, 113.901);
        d.tap("@id/bt_manor_engine_occupy").waitFor(600);
        assertEquals(me.userId, String.valueOf(GameEndpoints.land(22.501, 113.901).get("userId")));
        assertEquals(9, (int) GameEndpoints.materials(me).get(7));
        assertEquals(View.GONE, d.find("@id/bt_manor_engine_occupy").getVisibility());
        assertTrue(text(d, "@id/tv_item_manor_engine_value_1").endsWith(":1"));
    }

    /** On the land just occupied the land screen's building slot opens the choice; the chosen building is put up. */
    @Test
    public void buildOnTheOccupiedLand() throws Exception {
        loadPlayer();
        Device d = openManor(22.507, 113.907);
        d.tap("@id/bt_manor_engine_occupy").waitFor(600);
        d.tap("@id/iv_manor_update_building").waitFor(600);
        assertTrue(d.top() instanceof BuildingChooseActivity);
        d.tap("building 2").tap("@id/bt_game_build_use").waitFor(600);
        Map<?, ?> building = (Map<?, ?>) GameEndpoints.land(22.507, 113.907).get("userBuildingInfo");
        assertEquals(2, building.get("buildingCategoryId"));
        // paid by the app: its coins, the change queued for the game socket (the map sends it)
        assertEquals(800, com.bralatix.module.go.helper.MaterialUtil.getTotalQuantity(com.bralatix.module.go.helper.MaterialUtil.getMaterialById(8)));
    }

    /** The building categories of the server fill the choice list. */
    @Test
    public void buildingCategories() throws Exception {
        loadPlayer();
        Intent intent = new Intent(RuntimeEnvironment.application, BuildingChooseActivity.class).putExtra("userLandId", 1);
        BuildingChooseActivity activity = Robolectric.buildActivity(BuildingChooseActivity.class, intent).setup().get();
        idle();
        GameBuildingData data = activity.buildingData;
        assertEquals(2, data.getData().getBuildingCategory().size());
    }

    /** The building of the player's land is upgraded on the server, paid in coins, and shown one level up. */
    @Test
    public void upgradeBuilding() throws Exception {
        GameEndpoints.occupy(me, 22.503, 113.903);
        GameEndpoints.build(me, 22.503, 113.903, 1);
        loadPlayer();
        Device d = openManor(22.503, 113.903);
        d.tap("@id/iv_manor_update_building");
        assertTrue(d.top() instanceof BuildingUpdateActivity);
        d.tap("@id/bt_game_build_update");
        assertEquals("100", text(d, "@id/tv_game_build_need_money"));
        d.tap("@id/bt_game_build_use").waitFor(600);
        Map<?, ?> building = (Map<?, ?>) GameEndpoints.land(22.503, 113.903).get("userBuildingInfo");
        assertEquals(2, building.get("buildingLevel"));
        assertEquals(900, com.bralatix.module.go.helper.MaterialUtil.getTotalQuantity(com.bralatix.module.go.helper.MaterialUtil.getMaterialById(8)));
        assertTrue(text(d, "@id/tv_building_update_income_level").startsWith("20"));
        // the server's date as the screen formats it, and its back button back to the land
        assertTrue(text(d, "@id/tv_building_update_income_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        d.tap("@id/iv_game_manor_building_back").waitFor(300);
        assertTrue(d.top() instanceof ManorActivity);
    }

    /** A building put up and then upgraded costs its price once each (the app pays it as a material change on
     *  the game socket): the coins read back on entering the game again are 100 less for the building and 100 less
     *  for its upgrade, and the server's count with the change still to sync comes to the same. */
    @Test
    public void placeAndUpgradePaidOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<GameMapActivity> map = enterGame();
        Device d = openManor(22.513, 113.913);
        d.tap("@id/bt_manor_engine_occupy").waitFor(600);
        d.tap("@id/iv_manor_update_building").waitFor(600);
        d.tap("building 1").tap("@id/bt_game_build_use").waitFor(600);
        assertTrue(d.top() instanceof ManorActivity);
        map.pause().stop().destroy(); // the game left
        map = enterGame();
        assertEquals(900, com.bralatix.module.go.helper.MaterialUtil.getTotalQuantity(com.bralatix.module.go.helper.MaterialUtil.getMaterialById(8)));
        d = openManor(22.513, 113.913);
        d.tap("@id/iv_manor_update_building");
        assertTrue(d.top() instanceof BuildingUpdateActivity);
        d.tap("@id/bt_game_build_update");
        assertEquals("100", text(d, "@id/tv_game_build_need_money"));
        d.tap("@id/bt_game_build_use").waitFor(600);
        assertEquals(2, ((Map<?, ?>) GameEndpoints.land(22.513, 113.913).get("userBuildingInfo")).get("buildingLevel"));
        map.pause().stop().destroy();
        map = enterGame();
        com.bralatix.JavaBean.game.GameMaterialData coins = com.bralatix.module.go.helper.MaterialUtil.getMaterialById(8);
        assertEquals(800, com.bralatix.module.go.helper.MaterialUtil.getTotalQuantity(coins));
        assertEquals(800, GameEndpoints.materials(me).get(8) + coins.getQuantitySyn());
        map.pause().stop().destroy();
    }

    /** The base levels of the server reach the base upgrade screen. */
    @Test
    public void baseLevels() throws Exception {
        loadPlayer();
        BaseUpdateActivity activity = Robolectric.buildActivity(BaseUpdateActivity.class).setup().get();
        idle();
        GameGetUpgradeLand levels = activity.upgradeLand;
        assertEquals(10, levels.getData().size());
    }

    /** On my land's base screen the first level is chosen on its row (its left half) and confirmed: the land's level
     *  on the server, paid in material 7. */
    @Test
    public void chooseBaseLevel() throws Exception {
        GameEndpoints.occupy(me, 22.509, 113.909);
        loadPlayer();
        Device d = openManor(22.509, 113.909);
        d.tap("@id/tv_manor_camp_name").waitFor(600).tap("@id/ll_game_base_update_left");
        d.tap(RuntimeEnvironment.application.getString(R.string.sure)).waitFor(600);
        assertEquals(1, GameEndpoints.land(22.509, 113.909).get("levelNumber"));
        assertEquals(8, (int) GameEndpoints.materials(me).get(7));
    }

    /** On another camp's engine, holding the fire button shoots until the engine's energy is gone; the result reaches the server. */
    @Test
    public void attackEngine() throws Exception {
        Store.Account other = server.store().register(LoginTestSupport.newPhone(), "pw");
        CampEndpoints.createCamp(other, "other camp");
        GameEndpoints.occupy(other, 22.505, 113.905);
        loadPlayer();
        Device d = openManor(22.505, 113.905);
        d.tap("@id/autoRelativeLayout_1").waitFor(600);
        assertTrue(d.top() instanceof AttackEngineActivity);
        View fire = d.find("@id/bt_game_engine_fire");
        fire.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        d.settle(700);
        fire.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 0, 0, 0));
        d.settle(300);
        assertTrue(Device.textsOf(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(RuntimeEnvironment.application.getString(R.string.dialog_game_victory)));
        d.back().waitFor(800);
        assertTrue(d.top() instanceof ManorActivity);
        assertTrue(((List<?>) GameEndpoints.land(22.505, 113.905).get("userDefenseInfo")).isEmpty());
        assertEquals(View.GONE, d.find("@id/tv_item_manor_engine_value_1").getVisibility());
    }

    /** On the player's own engine, energy put in from an energy item is saved on the server and shown. */
    @Test
    public void chargeOwnEngine() throws Exception {
        Device d = openOwnEngine(22.506, 113.906);
        assertTrue(d.top() instanceof UpdateEngineActivity);
        d.tap("@id/bt_game_engine_input").tap("@id/bt_game_engine_update").waitFor(800);
        assertTrue(d.top() instanceof ManorActivity);
        Map<?, ?> engine = (Map<?, ?>) ((List<?>) GameEndpoints.land(22.506, 113.906).get("userDefenseInfo")).get(0);
        assertEquals(2, engine.get("energyValue"));
        assertTrue(text(d, "@id/tv_item_manor_engine_value_1").endsWith(":2"));
    }

    /** A volume key on the engine page saves nothing and leaves the page open. */
    @Test
    public void volumeKeyOnEngine() throws Exception {
        Device d = openOwnEngine(22.512, 113.912);
        d.tap("@id/bt_game_engine_input");
        d.top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        d.waitFor(800);
        assertTrue(d.top() instanceof UpdateEngineActivity);
        Map<?, ?> engine = (Map<?, ?>) ((List<?>) GameEndpoints.land(22.512, 113.912).get("userDefenseInfo")).get(0);
        assertEquals(1, engine.get("energyValue"));
    }

    /** The land's free engine slot 2 gets an engine with the energy put in, on the server. */
    @Test
    public void fillEngineSlot2() throws Exception {
        GameEndpoints.occupy(me, 22.508, 113.908);
        loadPlayer();
        Device d = openManor(22.508, 113.908);
        d.tap("@id/autoRelativeLayout_2").waitFor(600);
        assertTrue(d.top() instanceof UpdateEngineActivity);
        d.tap("@id/bt_game_engine_input").tap("@id/bt_game_engine_update").waitFor(800);
        List<?> engines = (List<?>) GameEndpoints.land(22.508, 113.908).get("userDefenseInfo");
        assertEquals(2, engines.size());
        assertEquals(2, ((Map<?, ?>) engines.get(1)).get("number"));
    }

    /** The hardware base lists the player's three bases. */
    @Test
    public void hardBase() throws Exception {
        loadPlayer();
        GameHardBaseActivity activity = Robolectric.buildActivity(GameHardBaseActivity.class).setup().get();
        idle();
        assertEquals(3, activity.userBase.getData().size());
    }

    /** The long-range weapon's button tapped before the bases have come does nothing; the bases then show. */
    @Test
    public void hardBaseLongRangeBeforeBases() throws Exception {
        loadPlayer();
        com.bralatix.module.go.helper.MaterialUtil.claimOnce(RuntimeEnvironment.application, "GameHardBaseActivity"); // its guide seen
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.application, GameHardBaseActivity.class));
        d.tap("@id/bt_game_long_distance_weapon_submit").waitFor(600);
        assertEquals(3, ((GameHardBaseActivity) d.top()).userBase.getData().size());
    }

    /** A hard base's building offers production; producing spends its material on the server, which then produces. */
    @Test
    public void hardBaseProduction() throws Exception {
        loadPlayer();
        com.bralatix.module.go.helper.MaterialUtil.claimOnce(RuntimeEnvironment.application, "GameHardBaseActivity"); // its guide seen
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.application, GameHardBaseActivity.class));
        d.waitFor(600);
        assertEquals(RuntimeEnvironment.application.getString(R.string.product), text(d, "@id/bt_game_weapon_submit"));
        // the dialog's button puts the material in, then produces
        d.tap("@id/bt_game_weapon_submit");
        assertEquals("base 1", text(d, "@id/tv_game_base_product_title")); // the dialog shows the base it puts in
        assertTrue(d.find("@id/tv_game_base_product_title").getHeight() > 0);
        d.tap("@id/bt_game_base_product_element").tap("@id/bt_game_base_product_element").waitFor(600);
        assertEquals(0, (int) GameEndpoints.materials(me).get(63));
        assertTrue(text(d, "@id/bt_game_weapon_submit").startsWith(RuntimeEnvironment.application.getString(R.string.producting)));
    }

    /** Repairing the second base adds its own repair material to material 35, not the first base's. */
    @Test
    public void hardBaseRepairSecondBase() throws Exception {
        loadPlayer();
        com.bralatix.JavaBean.game.GameMaterialData parts = new com.bralatix.JavaBean.game.GameMaterialData();
        parts.setMaterialId(35);
        com.bralatix.util.MyApplicationLike.getInstance().getGameUserData().getGameMaterialDataArrayList().add(parts);
        GameHardBaseActivity activity = Robolectric.buildActivity(GameHardBaseActivity.class).setup().get();
        idle();
        activity.userBase.getData().get(1).setRepairMaterial(3);
        activity.postBaseAction(1);
        idle();
        assertEquals(3, parts.getQuantity());
    }

    /** The store opened by a loaded player, material 7's buy dialog showing. */
    private static Device storeItem7() throws InterruptedException {
        loadPlayer();
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.application, GameStoreActivity.class));
        for (int i = 0; i < 50 && d.find("material 7") == null; i++) d.waitFor(100); // the list comes from the server
        return d.tap("material 7");
    }

    /** Buying one of an item in the store (its dialog's "buy") is paid in coins (material 8) on the server, the dialog
     *  closes and the coins shown drop. */
    @Test
    public void storeBuy() throws Exception {
        Device d = storeItem7();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.tap("buy").waitFor(600);
        assertFalse(dialog.isShowing());
        assertEquals(950, (int) GameEndpoints.materials(me).get(8));
        assertEquals(11, (int) GameEndpoints.materials(me).get(7));
        assertEquals("950", text(d, "@id/tv_game_store_user_money"));
    }

    /** A count typed past what the coins pay for is cut to the most they pay (1000 coins, 50 each: 20), with the
     *  warning, and the price follows. */
    @Test
    public void storeCountCappedByCoins() throws Exception {
        Device d = storeItem7().type("@id/et_shopping_count", "999");
        assertEquals("20", text(d, "@id/et_shopping_count"));
        assertEquals("1000", text(d, "@id/tv_shopping_need_pay"));
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.application.getString(R.string.game_money_not_enough));
    }
}
