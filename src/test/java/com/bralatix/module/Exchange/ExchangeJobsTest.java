package com.bralatix.module.Exchange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.host.server.LightsMusicEndpoints;
import com.bralatix.module.Exchange.Publish.MyPublishActivity;
import com.bralatix.module.Exchange.Publish.PublishActivity;
import com.bralatix.module.School.ui.EditActivity;

import com.bralatix.host.Device;
import com.bralatix.host.SurfaceShadow;
import com.bralatix.host.server.ShopEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coin exchange: the exchange centre, items of a category with the car-type filter, exchange of goods, my records, publishing my light effect. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceShadow.class) // the marquee draws on a surface
@GraphicsMode(GraphicsMode.Mode.NATIVE) // and paces itself by its text's measured width
public class ExchangeJobsTest {
    private Store.Account me;
    private final Device d = new Device();
    private final List<ExchangeActivity> centres = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        me = LoginTestSupport.newUserLoggedIn();
        me.money = 500;
    }

    private void open(Class<?> screen, String extra, int value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) i.putExtra(extra, value);
        d.start(i);
        d.waitFor(1200);
        if (d.top() instanceof ExchangeActivity) centres.add((ExchangeActivity) d.top());
    }

    /** The centre's marquee thread stops when its surface goes, which the host never does: stop it as that would. */
    @After
    public void tearDown() {
        for (ExchangeActivity centre : centres) centre.tvMarquee.surfaceDestroyed(null);
    }

    @Test
    public void exchangeCentreShowsCategoriesGoodsAndNotice() {
        open(ExchangeActivity.class, null, 0);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains("goods"));
        assertTrue(texts.toString(), texts.contains("cap"));
        ExchangeActivity centre = (ExchangeActivity) d.top();
        assertEquals(android.view.View.VISIBLE, centre.llayoutMarquee.getVisibility());
        assertEquals("new goods every month", centre.announcements.get(0).getDescription());
        d.tap("cap").waitFor(1200); // a goods item opens from the centre
        assertTrue(d.stackNames().toString(), d.top() instanceof ExchangeDetailActivity);
    }

    @Test
    public void categoryListFollowsTheCarTypeChosen() {
        open(ExchangeActivity.class, null, 0);
        d.tap("@id/tv_category_more").waitFor(1200);
        ExchangeListActivity list = (ExchangeListActivity) d.top();
        assertEquals(1, list.goodsList.size());
        assertEquals("mug", list.goodsList.get(0).getItemName());
        d.tap("@id/tv_titlebar_right");
        list.carTypePopup.getContentView().findViewById(com.bralatix.ble.R.id.tv_question).performClick();
        d.waitFor(1200);
        assertEquals(1, list.goodsList.size());
        assertEquals("cap", list.goodsList.get(0).getItemName());
    }

    /** The items screen opened with a category's id (not the category): the car type chosen reloads the list of that category. */
    @Test
    public void listOpenedByCategoryIdFollowsTheCarTypeChosen() {
        open(ExchangeListActivity.class, "INTENT_EXTRA_GOODS_CATEGORY_ID", 8);
        ExchangeListActivity list = (ExchangeListActivity) d.top();
        d.tap("@id/tv_titlebar_right");
        list.carTypePopup.getContentView().findViewById(com.bralatix.ble.R.id.tv_question).performClick();
        d.waitFor(1200);
        assertEquals(1, list.goodsList.size());
        assertEquals("cap", list.goodsList.get(0).getItemName());
    }

    @Test
    public void goodsAreExchangedForCoinsToTheAddressGiven() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        open(ExchangeDetailActivity.class, "exchangeItemId", 201);
        d.tap("@id/btn_exchange").waitFor(1200);
        assertTrue(d.top() instanceof ExchangeGoodsActivity);
        d.tap("@id/btn_exchange").tap("@id/confirmTv").waitFor(1500);
        assertEquals(400, me.money);
        Map<String, Object> record = ShopEndpoints.recordsForTest(me).get(0);
        assertEquals("cap", record.get("itemName"));
        assertEquals("1 Road", record.get("address"));
        assertTrue(d.stackNames().toString(), d.top() instanceof ExchangeRecordActivity);
    }

    /** A new user, with the 5 coins of the first day's check-in, can exchange the cheapest function. */
    @Test
    public void aFunctionExchangedShowsInMyRecords() {
        me.money = 5;
        open(ExchangeDetailActivity.class, "exchangeItemId", 204);
        d.tap("@id/btn_exchange").tap("@id/confirmTv").waitFor(1500);
        assertEquals(0, me.money);
        assertTrue(d.stackNames().toString(), d.top() instanceof ExchangeRecordActivity);
        assertTrue(d.texts().toString(), d.texts().contains("horn"));
    }

    /** Opened with neither an item id nor goods, the detail screen opens, empty, and does not crash. */
    @Test
    public void detailOpensWithoutAnItem() {
        open(ExchangeDetailActivity.class, null, 0);
        assertTrue(d.stackNames().toString(), d.top() instanceof ExchangeDetailActivity);
    }

    /** Takes the intent the screen started from both start lists (the system, not the device, answers it). */
    private static Intent startedBy(Activity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** My light with a cropped cover, a description from the editor and a price is published and listed as mine. */
    @Test
    public void myLightEffectIsPublishedWithItsCoverAndListedAsMine() throws Exception {
        String lightId = "pub" + me.userId;
        synchronized (LightsMusicEndpoints.LIGHTS) {
            LightsMusicEndpoints.LIGHTS.put(lightId, new LightsMusicEndpoints.Light(lightId, "my glow", "", me.userName));
        }
        open(ExchangeActivity.class, null, 0);
        d.find("@id/llayout_publish").performClick(); // the placeholder layout leaves it no height to tap
        d.waitFor(800);
        d.tap("@id/tv_titlebar_right").waitFor(800);
        d.tap("my glow");
        PublishActivity publish = (PublishActivity) d.top();
        assertEquals("my glow", ((TextView) d.find("@id/edt_name")).getText().toString());
        d.tap("@id/btn_exchange");
        LoginTestSupport.assertToastShown(d, publish.getString(R.string.exchange_publish_picture_null));
        // The gallery answers a picture, the cropper writes its square to the output it was given.
        publish.findViewById(R.id.btn_add_picture).performClick();
        shadowOf(publish).receiveResult(startedBy(publish), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(publish.getCacheDir(), "picked.jpg"))));
        Intent crop = startedBy(publish);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        d.waitFor(800);
        assertEquals(8, ((ImageView) d.find("@id/iv_picture")).getDrawable().getIntrinsicWidth());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        d.tap("@id/tv_content_hint");
        ((EditActivity) d.top()).jsBridge.getHtmlContent("<p>bright</p>");
        d.settle(300).type("@id/edt_price", "30").tap("@id/btn_exchange").tap("@id/confirmTv").waitFor(1200);
        Map<String, Object> item = ShopEndpoints.publishedForTest(me).get(0);
        assertEquals("my glow", item.get("itemName"));
        assertEquals(30, item.get("price"));
        assertEquals("<p>bright</p>", item.get("description"));
        assertTrue(String.valueOf(item.get("cover")), String.valueOf(item.get("cover")).startsWith(ApiUrls.baseUrl + "covers/"));
        assertTrue(d.stackNames().toString(), d.top() instanceof MyPublishActivity);
        assertTrue(d.texts().toString(), d.texts().contains("my glow"));
        ImageView cover = (ImageView) d.find("@id/iv_picture");
        for (int i = 0; i < 30 && cover.getDrawable() == null; i++) d.waitFor(100);
        assertNotNull("the row shows its cover", cover.getDrawable());
        assertFalse("the row's unused car type section is hidden", d.top().findViewById(R.id.tv_car_type).isShown());
        d.tap("@id/btn_delete").tap("@id/confirmTv").waitFor(1200); // the row's delete, confirmed
        assertTrue(ShopEndpoints.publishedForTest(me).isEmpty());
        assertFalse(d.texts().contains("my glow"));
    }
}
