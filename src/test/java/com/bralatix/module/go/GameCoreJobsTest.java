package com.bralatix.module.go;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bralatix.login.LoginTestSupport;
import com.bralatix.JavaBean.game.GameBuildingData;
import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.JavaBean.game.ShoppingBean;
import com.bralatix.ble.R;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.Store;
import com.bralatix.module.go.view.RepeatingButton;
import com.bralatix.util.AppConstants;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs C1-C6, E1, E2 of the land-grab game (go.md): the manor, building, base, engine, hardware base
 * and store screens against the game endpoints of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCoreJobsTest {
    private ApiServer server;

    @Before
    public void login() {
        server = ApiServer.start();
        Store.Account a = server.store().register(LoginTestSupport.newPhone(), "pw");
        AppConstants.token = server.store().openSession(a);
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
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class).setup().get();
        for (int i = 0; i < 40 && !(loading.userDataLoaded && loading.materialDataLoaded); i++) {
            idle();
        }
        assertTrue(loading.userDataLoaded && loading.materialDataLoaded);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** C1: the manor screen of an unowned land shows the occupy button. */
    @Test
    public void c1_manorOfFreeLand() throws Exception {
        loadPlayer();
        Intent intent = new Intent(RuntimeEnvironment.application, ManorActivity.class)
                .putExtra("mLatLng", "{\"latitude\":22.5,\"longitude\":113.9}").putExtra("isInDistance", true);
        ManorActivity activity = Robolectric.buildActivity(ManorActivity.class, intent).setup().get();
        idle();
        assertNotNull(activity.findViewById(R.id.bt_manor_engine_occupy));
    }

    /** C2: the building categories of the server fill the choice list. */
    @Test
    public void c2_buildingCategories() throws Exception {
        loadPlayer();
        Intent intent = new Intent(RuntimeEnvironment.application, BuildingChooseActivity.class).putExtra("userLandId", 1);
        BuildingChooseActivity activity = Robolectric.buildActivity(BuildingChooseActivity.class, intent).setup().get();
        idle();
        GameBuildingData data = activity.buildingData;
        assertEquals(2, data.getData().getBuildingCategory().size());
    }

    /** C3: the upgrade button opens the upgrade dialog with the building's price. */
    @Test
    public void c3_upgradeDialog() throws Exception {
        loadPlayer();
        String info = "{\"buildingName\":\"b\",\"buildingLevel\":1,\"price\":100,\"income\":\"10\",\"recordTime\":\"2020-01-01T00:00:00+0000\",\"landBuildingId\":1,\"userLandId\":1}";
        Intent intent = new Intent(RuntimeEnvironment.application, BuildingUpdateActivity.class).putExtra("buildingInfo", info);
        BuildingUpdateActivity activity = Robolectric.buildActivity(BuildingUpdateActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_game_build_update).performClick();
        assertTrue(activity.upgradeDialog.isShowing());
        assertEquals("100", ((TextView) activity.upgradeDialog.findViewById(R.id.tv_game_build_need_money)).getText().toString());
    }

    /** C4: the base levels of the server reach the base upgrade screen. */
    @Test
    public void c4_baseLevels() throws Exception {
        loadPlayer();
        BaseUpdateActivity activity = Robolectric.buildActivity(BaseUpdateActivity.class).setup().get();
        idle();
        GameGetUpgradeLand levels = activity.upgradeLand;
        assertEquals(10, levels.getData().size());
    }

    /** C5 and C6: holding the repeating button fires its listener again and again. */
    @Test
    public void c5c6_repeatingButton() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RepeatingButton button = new RepeatingButton(screen);
        screen.setContentView(button);
        final AtomicInteger count = new AtomicInteger();
        button.setRepeatListener(new RepeatingButton.RepeatListener() {
            @Override
            public void onRepeat() {
                count.incrementAndGet();
            }
        });
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        int held = count.get();
        assertTrue(held >= 3);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(held, count.get());
    }

    /** E1: the hardware base lists the player's three bases. */
    @Test
    public void e1_hardBase() throws Exception {
        loadPlayer();
        GameHardBaseActivity activity = Robolectric.buildActivity(GameHardBaseActivity.class).setup().get();
        idle();
        assertEquals(3, activity.userBase.getData().size());
    }

    /** E2: buying in the store is paid in coins (material 8); too large a purchase is refused. */
    @Test
    public void e2_storeBuy() throws Exception {
        loadPlayer();
        GameStoreActivity activity = Robolectric.buildActivity(GameStoreActivity.class).setup().get();
        idle();
        assertEquals(2, activity.materialList.data.size());
        String reply = new okhttp3Free().post("GAME_BUY_MATERIAL", "{\"materialId\":7,\"quantity\":2}");
        ShoppingBean bean = new Gson().fromJson(reply, ShoppingBean.class);
        assertEquals(900, bean.getData().getCoinAmount());
        assertTrue(new okhttp3Free().post("GAME_BUY_MATERIAL", "{\"materialId\":7,\"quantity\":1000}")
                .contains(AppConstants.CODE_FAILURE));
    }

    /** Posts to the stand-in as the app's HttpUtil does (form: token, data). */
    static final class okhttp3Free {
        String post(String apiUrlField, String data) throws Exception {
            String url = (String) com.bralatix.util.ApiUrls.class.getField(apiUrlField).get(null);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setDoOutput(true);
            String token = com.bralatix.util.TokenEncoder.encode(AppConstants.token + com.bralatix.util.TimeUtil.getTimestamp());
            String body = "token=" + java.net.URLEncoder.encode(token, "UTF-8") + "&data=" + java.net.URLEncoder.encode(data, "UTF-8");
            c.getOutputStream().write(body.getBytes("UTF-8"));
            java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }
}
