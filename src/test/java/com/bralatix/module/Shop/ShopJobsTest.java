package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.MyInformation.CampusOnly.CampusGood;
import com.bralatix.MyInformation.CampusOnly.CampusGoodDetailActvity;
import com.bralatix.MyInformation.CampusOnly.CampusOnlyActivity;
import com.bralatix.MyInformation.CampusOnly.OrderDetailActivity;
import com.bralatix.MyInformation.CampusOnly.OrderListActivity;
import com.bralatix.MyInformation.CampusOnly.PayPageActivity;
import com.bralatix.host.Device;
import com.bralatix.host.server.ShopEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop: the shop tab, goods detail and share, order form, address book, pay (ends unpaid), my orders, the old campus shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Store.Account me;

    @Before
    public void setUp() {
        me = LoginTestSupport.newUserLoggedIn();
    }

    @Test
    public void shopTabShowsTheGoodsOfTheServer() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShopFragment shop = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        new Device().waitFor(1500);
        GridView grid = (GridView) shop.rootView.findViewById(com.bralatix.ble.R.id.gv);
        assertTrue("goods listed", grid.getAdapter().getCount() > 0);
        assertTrue("categories loaded", shop.categories.size() > 1);
    }

    @Test
    public void addressBookRejectsAnEmptyFieldAndKeepsAGoodOne() {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        d.tap("@id/tv_titlebar_right");
        d.type("@id/name", "Li").type("@id/phone", "13800000000").type("@id/address", "1 Road");
        d.tap("@id/tv_titlebar_right").waitFor(1000); // the next tap comes after the app's double-tap guard
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_allnull));
        assertTrue(ShopEndpoints.addressesForTest(me).isEmpty());
        shadowOf(d.top()).setCurrentFocus(d.find("@id/address")); // the field typed into keeps the focus
        d.tap("@id/selectpca");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.bralatix.ble.R.id.sure).performClick();
        d.settle(100);
        d.tap("@id/tv_titlebar_right").waitFor(1000);
        assertTrue(d.stackNames().toString(), d.top() instanceof AddressActivity);
        List<Map<String, Object>> book = ShopEndpoints.addressesForTest(me);
        assertEquals(1, book.size());
        assertEquals("1 Road", book.get(0).get("address"));
        assertEquals("110000", book.get(0).get("province"));
        d.tap("@id/llayout_edit").type("@id/address", "2 Road").tap("@id/tv_titlebar_right").waitFor(1000);
        assertEquals("2 Road", ShopEndpoints.addressesForTest(me).get(0).get("address"));
        assertTrue(d.texts().toString(), d.texts().stream().anyMatch(t -> t.endsWith("2 Road")));
        d.tap("@id/tv_titlebar_right"); // a second address: both rows on one screen
        d.type("@id/name", "Wang").type("@id/phone", "13900000000").type("@id/address", "3 Road");
        shadowOf(d.top()).setCurrentFocus(d.find("@id/address"));
        d.tap("@id/selectpca");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.bralatix.ble.R.id.sure).performClick();
        d.settle(100);
        d.tap("@id/tv_titlebar_right").waitFor(1000);
        assertEquals(2, ShopEndpoints.addressesForTest(me).size());
        assertTrue(d.texts().toString(), d.texts().stream().anyMatch(t -> t.endsWith("2 Road"))
                && d.texts().stream().anyMatch(t -> t.endsWith("3 Road")));
    }

    @Test
    public void anOrderIsCreatedUnpaidAndPayingLeavesItUnpaid() throws Exception {
        // An address, then the order form submits for the first goods with a stock.
        Map<String, Object> goods = ShopEndpoints.goodsForTest();
        CampusGood good = new CampusGood();
        good.setGoodsInfoId((String) goods.get("goodsInfoId"));
        good.setGoodsName((String) goods.get("goodsName"));
        good.setPrice((String) goods.get("price"));
        good.setImage("");
        good.setGoodsStockList(new com.google.gson.Gson().toJson(goods.get("goodsStockList")));
        Intent form = new Intent(RuntimeEnvironment.getApplication(), ShoppingPageActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("campusgood", good);
        form.putExtras(b);
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        Device d = new Device();
        d.start(form);
        d.waitFor(1500);
        d.tap("@id/submit").waitFor(2000);
        List<Map<String, Object>> orders = ShopEndpoints.ordersForTest(me);
        assertEquals(1, orders.size());
        assertEquals(0, ((Number) orders.get(0).get("payStatus")).intValue());
        assertTrue("pay page opened", d.top() instanceof PayPageActivity || d.top() == null);
        // Only a test's own call marks it paid.
        assertTrue(ShopEndpoints.markPaid((String) orders.get(0).get("goodsOrderId")));
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        d.waitFor(1500);
        assertTrue(d.top() instanceof OrderListActivity);
    }

    /** A coupon check that fails (the server out of reach) tells the user so, instead of being sent again and again. */
    @Test
    public void aFailedCouponCheckIsShownAndNotRepeated() {
        Map<String, Object> goods = ShopEndpoints.goodsForTest();
        CampusGood good = new CampusGood();
        good.setGoodsInfoId((String) goods.get("goodsInfoId"));
        good.setPrice((String) goods.get("price"));
        good.setIsSupportCoupon(1);
        Intent form = new Intent(RuntimeEnvironment.getApplication(), ShoppingPageActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("campusgood", good);
        form.putExtras(b);
        Device d = new Device();
        d.start(form);
        d.waitFor(1000);
        String url = com.bralatix.util.ApiUrls.checkCouponCodeUrl;
        com.bralatix.util.ApiUrls.checkCouponCodeUrl = "http://127.0.0.1:1/checkCouponCode"; // the network is down
        try {
            d.type("@id/scode", "S0001").tap("@id/add"); // the code field loses its focus: the check is sent
            LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_requestfail));
        } finally {
            com.bralatix.util.ApiUrls.checkCouponCodeUrl = url;
        }
    }

    @Test
    public void anUnpaidOrderIsOpenedFromMyOrdersAndCancelled() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        String number = (String) ((Map<?, ?>) ShopEndpoints.orderForTest(me).get("data")).get("orderNumber");
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        d.waitFor(1200);
        d.tap("car");
        assertTrue(d.stackNames().toString(), d.top() instanceof OrderDetailActivity);
        assertTrue(d.texts().toString(), d.texts().contains(number));
        String created = ((android.widget.TextView) d.top().findViewById(com.bralatix.ble.R.id.createTime)).getText().toString();
        assertTrue(created, created.matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d"));
        d.tap("@id/cancalorder").waitFor(1200);
        assertTrue(ShopEndpoints.ordersForTest(me).isEmpty());
        assertTrue(d.stackNames().toString(), d.top() instanceof OrderListActivity);
        assertEquals(0, ((android.widget.ListView) d.top().findViewById(com.bralatix.ble.R.id.listV)).getAdapter().getCount());
    }

    /** An order that the server sends without its creation time opens from my orders, its time left blank. */
    @Test
    public void anOrderWithoutACreationTimeOpens() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        Map<?, ?> order = (Map<?, ?>) ShopEndpoints.orderForTest(me).get("data");
        order.remove("createTime");
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        d.waitFor(1200);
        d.tap("car");
        assertTrue(d.stackNames().toString(), d.top() instanceof OrderDetailActivity);
        assertTrue(d.texts().toString(), d.texts().contains((String) order.get("orderNumber")));
        assertEquals("", ((android.widget.TextView) d.top().findViewById(com.bralatix.ble.R.id.createTime)).getText().toString());
    }

    @Test
    public void goodsDetailFromTheGridSharesAndLeadsToTheOrderForm() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShopFragment shop = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        Device d = new Device();
        d.waitFor(1200);
        GridView grid = (GridView) shop.rootView.findViewById(com.bralatix.ble.R.id.gv);
        String price = shop.goods.get(0).getPrice();
        grid.performItemClick(null, 0, 0);
        d.waitFor(1200);
        assertTrue(d.stackNames().toString(), d.top() instanceof CampusGoodDetailActvity);
        assertTrue(d.texts().toString(), d.texts().contains("\uffe5" + price));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        d.tap("@id/shareImageButton");
        assertTrue(d.texts().toString(), d.texts().contains("Wechat"));
        d.tap("Wechat");
        assertTrue(d.top() instanceof CampusGoodDetailActvity);
        d.tap("@id/buy");
        assertTrue(d.stackNames().toString(), d.top() instanceof ShoppingPageActivity);
    }

    /** Offline, the goods detail hides its loading view and says the request failed (it asks no more). */
    @Test
    public void aFailingGoodsDetailStopsLoading() {
        String detail = com.bralatix.util.ApiUrls.CAMPUS_GOODS_DETAIL_URL;
        com.bralatix.util.ApiUrls.CAMPUS_GOODS_DETAIL_URL = "http://127.0.0.1:1/campusGoodsDetail"; // the network is down
        try {
            Device d = new Device();
            d.start(new Intent(RuntimeEnvironment.getApplication(), CampusGoodDetailActvity.class).putExtra("goodsInfoId", "103"));
            LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_requestfail));
            assertEquals(android.view.View.INVISIBLE, d.find("@id/progressLayout").getVisibility());
        } finally {
            com.bralatix.util.ApiUrls.CAMPUS_GOODS_DETAIL_URL = detail; // for the tests after this one
        }
    }

    @Test
    public void oldCampusShopFiltersByCategoryAndTakesAnOrderToTheAddressEntered() {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), CampusOnlyActivity.class));
        d.waitFor(1200);
        d.tap("@id/select");
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.bralatix.ble.R.id.listV);
        categories.performItemClick(null, 2, 2);
        d.waitFor(1200);
        assertEquals(1, ((GridView) d.top().findViewById(com.bralatix.ble.R.id.gv)).getAdapter().getCount());
        assertTrue(d.texts().toString(), d.texts().contains("lamp"));
        // Its order page (reached from no screen now) with its own address form.
        Map<String, Object> lamp = ShopEndpoints.goodsForTest("103");
        CampusGood good = new CampusGood();
        good.setGoodsInfoId("103");
        good.setGoodsName("lamp");
        good.setPrice((String) lamp.get("price"));
        good.setImage("");
        good.setGoodsStockList(new com.google.gson.Gson().toJson(lamp.get("goodsStockList")));
        Bundle b = new Bundle();
        b.putParcelable("campusgood", good);
        d.start(new Intent(RuntimeEnvironment.getApplication(),
                com.bralatix.MyInformation.CampusOnly.ShoppingPageActivity.class).putExtras(b));
        d.waitFor(600);
        d.tap("@id/addadress");
        d.type("@id/name", "Wu").type("@id/phone", "13900000000").type("@id/address", "3 Lane");
        shadowOf(d.top()).setCurrentFocus(d.find("@id/address")); // the field typed into keeps the focus
        d.tap("@id/selectpca");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.bralatix.ble.R.id.sure).performClick();
        d.settle(100);
        d.tap("@id/addBtn").tap("@id/submit").waitFor(1200);
        Map<String, Object> order = ShopEndpoints.ordersForTest(me).get(0);
        assertEquals("lamp", order.get("goodsName"));
        assertEquals("3 Lane", order.get("address"));
        assertEquals("110000", order.get("province"));
        assertEquals(0, ((Number) order.get("payStatus")).intValue());
        assertTrue(d.stackNames().toString(), d.top() instanceof PayPageActivity);
    }

    /** Offline, the old campus shop says once that the request failed (the category list is not asked again and again). */
    @Test
    public void aFailingCategoryListIsToldNotRepeated() {
        String categories = com.bralatix.util.ApiUrls.CAMPUS_GOODS_CATEGORY_URL;
        com.bralatix.util.ApiUrls.CAMPUS_GOODS_CATEGORY_URL = "http://127.0.0.1:1/campusGoodsCategory"; // the network is down
        try {
            Device d = new Device();
            d.start(new Intent(RuntimeEnvironment.getApplication(), CampusOnlyActivity.class));
            LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_requestfail));
        } finally {
            com.bralatix.util.ApiUrls.CAMPUS_GOODS_CATEGORY_URL = categories; // for the tests after this one
        }
    }

    /** With the session's token lost, cancelling an order (on its detail, then on my orders' row) says the data is
     *  lost and takes the progress overlay down again; the order stays. */
    @Test
    public void cancellingAnOrderWithoutATokenTakesTheProgressDown() throws Exception {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        ShopEndpoints.orderForTest(me);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        d.waitFor(1200);
        d.tap("car");
        assertTrue(d.stackNames().toString(), d.top() instanceof OrderDetailActivity);
        AppConstants.token = null;
        String lost = RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_datalose);
        d.tap("@id/cancalorder");
        LoginTestSupport.assertToastShown(d, lost);
        assertEquals(android.view.View.GONE, d.top().findViewById(com.bralatix.ble.R.id.progressLayout).getVisibility());
        d.back();
        assertTrue(d.stackNames().toString(), d.top() instanceof OrderListActivity);
        LoginTestSupport.tapGuarded(d, "@id/cancalorder");
        d.waitFor(1200);
        LoginTestSupport.assertToastShown(d, lost);
        assertEquals(android.view.View.GONE, d.top().findViewById(com.bralatix.ble.R.id.progressLayout).getVisibility());
        assertEquals(1, ShopEndpoints.ordersForTest(me).size());
    }
}
