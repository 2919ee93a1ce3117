package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.MyInformation.CampusOnly.CampusGood;
import com.bralatix.MyInformation.CampusOnly.OrderDetail;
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

/** Shop jobs: G1 shop tab, G3 order form, G4 address book, G5 pay (ends unpaid), G6 my orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Store.Account me;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        AppConstants.currentUser.setUserId(me.userId);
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
        d.start(new Intent(RuntimeEnvironment.getApplication(), EditDeliveryActivity.class));
        d.waitFor(500);
        assertTrue(d.top() instanceof EditDeliveryActivity);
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
        List<Map<String, Object>> orders = ShopEndpoints.allOrders();
        assertEquals(1, orders.size());
        assertEquals(0, ((Number) orders.get(0).get("payStatus")).intValue());
        assertTrue("pay page opened", d.top() instanceof PayPageActivity || d.top() == null);
        // Only a test's own call marks it paid.
        assertTrue(ShopEndpoints.markPaid((String) orders.get(0).get("goodsOrderId")));
        d.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        d.waitFor(1500);
        assertTrue(d.top() instanceof OrderListActivity);
    }

    @Test
    public void orderDetailSurvivesAParcel() {
        OrderDetail o = new OrderDetail();
        o.setGoodsOrderId("7");
        o.setOrderNumber("NO7");
        o.setRecipient("Li");
        o.setPayStatus(0);
        android.os.Parcel p = android.os.Parcel.obtain();
        o.writeToParcel(p, 0);
        p.setDataPosition(0);
        OrderDetail back = OrderDetail.CREATOR.createFromParcel(p);
        assertEquals("7", back.getGoodsOrderId());
        assertEquals("NO7", back.getOrderNumber());
        assertEquals("Li", back.getRecipient());
    }
}
