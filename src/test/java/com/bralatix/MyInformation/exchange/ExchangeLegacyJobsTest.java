package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.host.Device;
import com.bralatix.host.server.ShopEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The old exchange: list and log, buy an item with coins (ItemDetailActivity, BuyActivity). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeLegacyJobsTest {
    private Store.Account me;
    private final Device d = new Device();

    @Before
    public void setUp() {
        me = LoginTestSupport.newUserLoggedIn();
        me.money = 500;
    }

    /** As the "first exchange" task opens it. */
    private void openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("exchangeItemCategoryId", "8");
        intent.putExtras(bundle);
        d.start(intent);
        d.waitFor(1200);
    }

    @Test
    public void listShowsTheItemsAndTheLogMyExchanges() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        ShopEndpoints.exchangeForTest(me, "203");
        openList();
        assertTrue(d.texts().toString(), d.texts().contains("cap"));
        d.tap("@id/addBtn").waitFor(300);
        assertTrue(d.top() instanceof ExchangeLogActivity);
        d.tap("@id/goodBtn").waitFor(1200);
        assertTrue(d.texts().toString(), d.texts().contains("mug"));
    }

    /** A category with more than two full pages (30) of items: pulling up at the list's end loads each next page of it. */
    @Test
    public void aCategoryOfMoreThanTwoPagesLoadsEachNextOnPullingUp() {
        List<Map<String, Object>> items = org.robolectric.util.ReflectionHelpers.getStaticField(ShopEndpoints.class, "EXCHANGE_ITEMS");
        List<Map<String, Object>> added = new ArrayList<>();
        synchronized (ShopEndpoints.class) {
            for (int i = 1; i <= 61; i++) added.add(com.bralatix.host.server.ApiServer.map("exchangeItemId", String.valueOf(1000 + i),
                    "exchangeItemCategoryId", 8, "itemName", "item " + i, "price", 1, "description", ""));
            items.addAll(added);
        }
        try {
            openList();
            for (int i = 0; i < 80 && d.find("item 61") == null; i++) d.swipeVertical(true, "@id/listV").waitFor(400);
            assertNotNull("the third page's item", d.find("item 61"));
        } finally {
            synchronized (ShopEndpoints.class) {
                items.removeAll(added);
            }
        }
    }

    /** A car feature of the functions list is bought with coins and shows in the log's functions tab. */
    @Test
    public void aFeatureIsBoughtAndLogged() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeListActivity.class);
        intent.putExtra("type", 2);
        d.start(intent);
        d.waitFor(1200);
        d.tap("feature 3").waitFor(300);
        assertTrue(d.top() instanceof ItemDetailActivity);
        d.tap("@id/buy").waitFor(1200);
        assertEquals(490, me.money);
        assertTrue(d.top() instanceof ExchangeListActivity);
        d.tap("@id/addBtn").waitFor(1200);
        assertTrue(d.texts().toString(), d.texts().contains("feature 3"));
    }

    /** More than two full pages (30) of goods records: pulling up at the goods tab's end loads each next page of them. */
    @Test
    public void theGoodsLogOfMoreThanTwoPagesLoadsEachNextOnPullingUp() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        List<Map<String, Object>> items = org.robolectric.util.ReflectionHelpers.getStaticField(ShopEndpoints.class, "EXCHANGE_ITEMS");
        List<Map<String, Object>> added = new ArrayList<>();
        synchronized (ShopEndpoints.class) {
            for (int i = 1; i <= 61; i++) added.add(com.bralatix.host.server.ApiServer.map("exchangeItemId", String.valueOf(1100 + i),
                    "exchangeItemCategoryId", 99, "itemName", "good " + i, "type", 1, "price", 1, "stock", 1, "cover", ""));
            items.addAll(added);
        }
        try {
            for (Map<String, Object> i : added) ShopEndpoints.exchangeForTest(me, (String) i.get("exchangeItemId"));
            openList();
            d.tap("@id/addBtn").waitFor(1200);
            d.tap("@id/goodBtn").waitFor(1200);
            for (int i = 0; i < 80 && d.find("good 1") == null; i++) d.swipeVertical(true, "@id/listV").waitFor(400);
            assertNotNull("the third page's record", d.find("good 1"));
        } finally {
            synchronized (ShopEndpoints.class) {
                items.removeAll(added);
            }
        }
    }

    /** A goods record whose time the server left empty shows in the goods tab, without a time. */
    @Test
    public void aGoodsRecordWithoutATimeShowsInTheLog() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        ShopEndpoints.exchangeForTest(me, "203");
        ShopEndpoints.recordsForTest(me).get(0).put("createTime", "");
        openList();
        d.tap("@id/addBtn").waitFor(1200);
        d.tap("@id/goodBtn").waitFor(1200);
        assertTrue(d.texts().toString(), d.texts().contains("mug"));
    }

    /** The goods tab's answer that comes while the user is back on the functions tab goes to the goods list. */
    @Test
    public void aTabsAnswerAfterTheUserSwitchedBackKeepsBothLists() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        ShopEndpoints.exchangeForTest(me, "203");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeListActivity.class);
        intent.putExtra("type", 2);
        d.start(intent);
        d.waitFor(1200);
        d.tap("feature 3").waitFor(300);
        d.tap("@id/buy").waitFor(1200);
        d.tap("@id/addBtn").waitFor(1200);
        ExchangeLogActivity log = (ExchangeLogActivity) d.top();
        d.tap("@id/goodBtn").tap("@id/functionBtn").waitFor(1200);
        assertEquals(1, log.adapter.getCount());
        assertTrue(d.texts().toString(), d.texts().contains("feature 3"));
        d.tap("@id/goodBtn");
        assertTrue(d.texts().toString(), d.texts().contains("mug"));
    }

    @Test
    public void anItemIsBoughtWithCoinsToMyAddress() {
        ShopEndpoints.addAddressForTest(me, "Li", "13800000000", "1 Road");
        openList();
        d.tap("cap").waitFor(300);
        assertTrue(d.top() instanceof ItemDetailActivity);
        d.tap("@id/buy").waitFor(1200);
        assertTrue(d.top() instanceof BuyActivity);
        d.tap("@id/submit").tap("@id/confirmTv").waitFor(1500);
        assertEquals(400, me.money);
        Map<String, Object> record = ShopEndpoints.recordsForTest(me).get(0);
        assertEquals("cap", record.get("itemName"));
        assertEquals("1 Road", record.get("address"));
        assertFalse(d.stackNames().toString(), d.top() instanceof BuyActivity || d.top() instanceof ItemDetailActivity);
    }

    /** Each category below the log entry shows its own name: the second one too. */
    @Test
    public void theCategoriesPageShowsEachCategorysName() {
        d.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        d.waitFor(1200);
        assertTrue(d.texts().toString(), d.texts().containsAll(java.util.Arrays.asList("goods", "functions", "light effects")));
    }

    /** The categories page with a full first page (30) from the server: pulling up at its end loads the next page. */
    @Test
    public void aFullPageOfCategoriesLoadsTheNextOnPullingUp() {
        List<Map<String, Object>> categories = org.robolectric.util.ReflectionHelpers.getStaticField(ShopEndpoints.class, "EXCHANGE_CATEGORIES");
        List<Map<String, Object>> added = new ArrayList<>();
        synchronized (ShopEndpoints.class) {
            for (int i = categories.size() + 1; i <= 31; i++) added.add(com.bralatix.host.server.ApiServer.map("exchangeItemCategoryId", 100 + i, "categoryName", "category " + i));
            categories.addAll(added);
        }
        try {
            d.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
            d.waitFor(1200);
            for (int i = 0; i < 15 && d.find("category 31") == null; i++) d.swipeVertical(true, "@id/listV").waitFor(1500);
            assertNotNull("the second page's category", d.find("category 31"));
        } finally {
            synchronized (ShopEndpoints.class) {
                categories.removeAll(added);
            }
        }
    }
}
