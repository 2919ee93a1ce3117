package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The shop (goods, categories, goods detail, coupon check, orders; the old campus shop serves the same goods) and the coin exchange (categories,
 * items, detail, exchange for coins, my records, announcement; the old exchange's categories, and its car features: list,
 * detail, buy, log), and the address book. In memory; shapes
 * as ShopFragment, CampusGoodDetailCallback, OrderSubmitCallback, OrderListActivity, AddressActivity
 * (HttpResponse of Address) and the Exchange beans read them. Orders are created unpaid (payStatus 0):
 * nothing here takes a payment; only a test may mark an order paid with {@link #markPaid}.
 */
public final class ShopEndpoints {
  private ShopEndpoints() {}

  /** Goods type 1: cars, 2: accessories and other goods (ShopFragment.GOODS_TYPE_*). */
  static final List<Map<String, Object>> GOODS = new ArrayList<>();
  static final List<Map<String, Object>> CATEGORIES = new ArrayList<>();
  static final List<Map<String, Object>> EXCHANGE_CATEGORIES = new ArrayList<>();
  static final List<Map<String, Object>> EXCHANGE_ITEMS = new ArrayList<>();
  static final List<Map<String, Object>> ANNOUNCEMENTS = new ArrayList<>();
  /** Uploaded covers, by file name. */
  static final Map<String, byte[]> COVERS = new LinkedHashMap<>();
  /** Valid S-codes (coupon codes). */
  static final List<String> COUPONS = new ArrayList<>(Arrays.asList("S0001"));

  static final class Shopper {
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    /** The car features bought (the old exchange's log), newest first. */
    final List<Map<String, Object>> features = new ArrayList<>();
  }

  private static final Map<Store.Account, Shopper> SHOPPERS = new WeakHashMap<>();
  private static int nextId = 1;

  static synchronized Shopper shopper(Store.Account a) {
    return SHOPPERS.computeIfAbsent(a, k -> new Shopper());
  }

  static {
    CATEGORIES.add(map("goodsCategoryId", "11", "categoryName", "wheels"));
    CATEGORIES.add(map("goodsCategoryId", "12", "categoryName", "lights"));
    CATEGORIES.add(map("goodsCategoryId", "13", "categoryName", "other"));
    GOODS.add(goods("101", "car", 1, "", "1999.00", 1, 1));
    GOODS.add(goods("102", "wheel", 2, "11", "99.00", 1, 0));
    GOODS.add(goods("103", "lamp", 2, "12", "49.00", 0, 1));
    GOODS.add(goods("104", "sticker", 2, "13", "9.90", 0, 0));
    EXCHANGE_CATEGORIES.add(map("exchangeItemCategoryId", 8, "categoryName", "goods"));
    EXCHANGE_CATEGORIES.add(map("exchangeItemCategoryId", 2, "categoryName", "functions"));
    EXCHANGE_ITEMS.add(item("201", 8, "cap", 1, 100, 999, "30"));
    EXCHANGE_ITEMS.add(item("203", 8, "mug", 1, 60, 999, "80"));
    EXCHANGE_ITEMS.add(item("202", 2, "light effect", 2, 50, 99, "30"));
    EXCHANGE_ITEMS.add(item("204", 2, "horn", 2, 5, 99, "80")); // within a new user's 5 coins
    EXCHANGE_CATEGORIES.add(map("exchangeItemCategoryId", 10, "categoryName", "light effects"));
    ANNOUNCEMENTS.add(map("description", "new goods every month"));
  }

  private static Map<String, Object> goods(String id, String name, int type, String categoryId, String price,
      int supportCoupon, int supportCurrency) {
    Map<String, Object> g = map("goodsInfoId", id, "goodsName", name, "image", "", "price", price,
        "discountPrice", price, "count", 100, "isSupportCoupon", supportCoupon,
        "isSupportVirtualCurrency", supportCurrency, "description", name);
    g.put("goodsType", type);
    g.put("goodsCategoryId", categoryId);
    g.put("goodsStockList", new ArrayList<>(Arrays.asList(
        map("attributeName", "standard", "attributeType", 1, "goodsStockId", id + "1", "count", 100))));
    g.put("goodsImageList", new ArrayList<>());
    g.put("maxVirtualCurrency", supportCurrency == 1 ? 100 : 0);
    g.put("maxCurrencyDiscount", supportCurrency == 1 ? "1" : "0");
    return g;
  }

  /** type 1: physical goods (needs an address), 2: a car function. */
  private static Map<String, Object> item(String id, int categoryId, String name, int type, int price, int stock,
      String carType) {
    Map<String, Object> i = map("exchangeItemId", id, "exchangeItemCategoryId", categoryId, "itemName", name,
        "type", type, "price", price, "stock", stock, "carType", carType, "cover", "", "description", name);
    i.put("pictureList", new ArrayList<>());
    i.put("isPublishOwner", 0);
    i.put("userName", "");
    i.put("avatar", "");
    return i;
  }

  /** The page {pageIndex} (1 when not given) of a list, {pageSize} a page (size when not given). */
  static List<Map<String, Object>> page(List<Map<String, Object>> list, Call call, int size) {
    size = parseInt(call.str("pageSize"), size);
    int from = Math.max(0, Math.min(list.size(), (parseInt(call.str("pageIndex"), 1) - 1) * size));
    return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
  }

  static synchronized Map<String, Object> findIn(List<Map<String, Object>> list, String key, String value) {
    for (Map<String, Object> m : list) if (value.equals(String.valueOf(m.get(key)))) return m;
    return null;
  }

  /** A test's own call: marks an order paid on this server (no run of the app can). */
  public static synchronized boolean markPaid(String goodsOrderId) {
    for (Shopper s : SHOPPERS.values()) {
      Map<String, Object> o = findIn(s.orders, "goodsOrderId", goodsOrderId);
      if (o != null) {
        o.put("payStatus", 2);
        return true;
      }
    }
    return false;
  }

  /** The first goods with a stock (for tests). */
  public static synchronized Map<String, Object> goodsForTest() {
    return GOODS.get(0);
  }

  /** The goods of this id (for tests). */
  public static synchronized Map<String, Object> goodsForTest(String goodsInfoId) {
    return findIn(GOODS, "goodsInfoId", goodsInfoId);
  }

  /** Adds a default address to an account (for tests, as addUserExpressAddress does). */
  public static synchronized void addAddressForTest(Store.Account a, String recipient, String phone, String address) {
    Map<String, Object> ad = map("userExpressAddressId", String.valueOf(nextId++), "recipient", recipient, "phone", phone,
        "province", "", "city", "", "area", "", "address", address, "isDefault", 1);
    shopper(a).addresses.add(ad);
  }

  /** The account's address book (for tests). */
  public static synchronized List<Map<String, Object>> addressesForTest(Store.Account a) {
    return new ArrayList<>(shopper(a).addresses);
  }

  /** The account's orders, newest first (for tests). */
  public static synchronized List<Map<String, Object>> ordersForTest(Store.Account a) {
    return new ArrayList<>(shopper(a).orders);
  }

  static void register(ApiServer server) {
    // ShopFragment TokenRequestCallback: data = [{goodsCategoryId, categoryName}]
    server.on(() -> ApiUrls.goodsCategoryListUrl, call -> ok(CATEGORIES));

    // ShopFragment onGoodsResponse: data.data = [goods]; {goodsType, goodsCategoryId, pageIndex, pageSize}
    server.on(() -> ApiUrls.goodsListUrl, call -> {
      String type = call.str("goodsType");
      String category = call.str("goodsCategoryId");
      List<Map<String, Object>> all = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> g : GOODS) {
          if (!type.isEmpty() && !type.equals(String.valueOf(g.get("goodsType")))) continue;
          if (!category.isEmpty() && !category.equals(g.get("goodsCategoryId"))) continue;
          all.add(g);
        }
      }
      return ok(map("data", page(all, call, 100)));
    });

    // CampusGoodDetailCallback: data = the goods with goodsStockList and goodsImageList
    server.on(() -> ApiUrls.CAMPUS_GOODS_DETAIL_URL, call -> {
      Map<String, Object> g = findIn(GOODS, "goodsInfoId", call.str("goodsInfoId"));
      return g == null ? fail("no such goods") : ok(g);
    });

    // CouponCheckCallback: data = 1 valid, 0 not
    server.on(() -> ApiUrls.checkCouponCodeUrl, call -> ok(COUPONS.contains(call.str("couponCode")) ? 1 : 0));

    // OrderSubmitCallback: {remark, virtualCurrencyCount|couponCode, count, userExpressAddressId, goodsStockId}
    server.on(() -> ApiUrls.submitGoodsOrderUrl, call -> {
      Store.Account a = call.user();
      return order(a, call.str("goodsStockId"), parseInt(call.str("count"), 0),
          findIn(shopper(a).addresses, "userExpressAddressId", call.str("userExpressAddressId")), call.str("couponCode"),
          parseInt(call.str("virtualCurrencyCount"), 0), call.str("remark"));
    });

    // The old campus shop (CampusOnly): CategoryListCallback data = [categories]; CampusOnlyDataCallback data.data
    server.on(() -> ApiUrls.CAMPUS_GOODS_CATEGORY_URL, call -> {
      call.user();
      return ok(CATEGORIES);
    });
    server.on(() -> ApiUrls.CAMPUS_GOODS_LIST_URL, call -> {
      call.user();
      String category = call.str("goodsCategoryId");
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> g : GOODS) if (category.isEmpty() || category.equals(g.get("goodsCategoryId"))) out.add(g);
      }
      return ok(map("data", out));
    });
    // campus ShoppingPageActivity: PageLoadCallback reads only the answer (a live session); coupon check 1 valid, 0 not
    server.on(() -> ApiUrls.campusPageInfo, call -> {
      call.user();
      return ok(null);
    });
    server.on(() -> ApiUrls.campusCheckCoupon, call -> {
      call.user();
      return ok(COUPONS.contains(call.str("couponCode")) ? 1 : 0);
    });
    // campus SubmitCallback: the order with its address given inline {recipient, phone, province, city, area, address}
    server.on(() -> ApiUrls.campusSubmitOrder, call -> {
      Map<String, Object> address = new LinkedHashMap<>();
      for (String k : new String[] {"province", "city", "area", "recipient", "phone", "address"}) address.put(k, call.str(k));
      if (call.str("recipient").isEmpty() || call.str("phone").isEmpty() || call.str("address").isEmpty()) address = null;
      return order(call.user(), call.str("goodsStockId"), parseInt(call.str("count"), 0), address, call.str("couponCode"), 0,
          call.str("remark"));
    });

    // OrderListActivity: data.data = [orders]
    server.on(() -> ApiUrls.CAMPUS_ORDER_LIST, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        return ok(map("data", new ArrayList<>(shopper(a).orders)));
      }
    });
    // ListCancelOrderCallback / DetailCancelOrderCallback: {goodsOrderId}; only an unpaid order
    server.on(() -> ApiUrls.CANCEL_ORDER, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        Map<String, Object> o = findIn(shopper(a).orders, "goodsOrderId", call.str("goodsOrderId"));
        if (o == null) return fail("no such order");
        if (((Number) o.get("payStatus")).intValue() != 0) return fail("order already paid");
        shopper(a).orders.remove(o);
      }
      return ok(null);
    });
    // ListConfirmReceiptCallback / DetailConfirmReceiptCallback: {goodsOrderId}; only a paid order
    server.on(() -> ApiUrls.CONFIRM_RECEIPT, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        Map<String, Object> o = findIn(shopper(a).orders, "goodsOrderId", call.str("goodsOrderId"));
        if (o == null) return fail("no such order");
        if (((Number) o.get("payStatus")).intValue() != 2) return fail("order not paid");
        o.put("receiveStatus", 1);
      }
      return ok(null);
    });
    // PayStatusCallback: {payStatus, payMoney} as stored (unpaid unless a test marked it paid)
    server.on(() -> ApiUrls.payStatusUrl, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> o : shopper(a).orders) {
          if (o.get("goodsOrderId").equals(call.str("goodsOrderId")) || o.get("orderNumber").equals(call.str("orderNumber"))) {
            return ok(map("payStatus", o.get("payStatus"), "payMoney", o.get("payMoney")));
          }
        }
      }
      return fail("no such order");
    });
    // PayParamsCallback: the order string handed to the Alipay client (unsigned: no merchant key here, so it never pays)
    server.on(() -> ApiUrls.zhifubaoPayUrl, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        Map<String, Object> o = findIn(shopper(a).orders, "orderNumber", call.str("orderNumber"));
        if (o == null) return fail("no such order");
        if (((Number) o.get("payStatus")).intValue() != 0) return fail("order already paid");
        return ok(map("params", "out_trade_no=" + o.get("orderNumber") + "&total_amount=" + o.get("payMoney") + "&subject=" + o.get("goodsName")));
      }
    });
    // WeChat Pay: no payment service behind this server
    server.on(() -> ApiUrls.wechatPayUrl, call -> fail("payment not available"));

    // ShopApi (Retrofit, query "data"): the address book; HttpResponse<ArrayList<Address>> / <Address>
    server.on(() -> ApiUrls.serverUrl + "getUserExpressAddressList", call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        return ok(new ArrayList<>(shopper(a).addresses));
      }
    });
    server.on(() -> ApiUrls.serverUrl + "addUserExpressAddress", call -> {
      Store.Account a = call.user();
      if (call.str("recipient").isEmpty() || call.str("phone").isEmpty() || call.str("address").isEmpty()) {
        return fail("address incomplete");
      }
      synchronized (ShopEndpoints.class) {
        Shopper s = shopper(a);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("userExpressAddressId", String.valueOf(nextId++));
        fill(ad, call);
        if (s.addresses.isEmpty()) ad.put("isDefault", 1);
        if (((Number) ad.get("isDefault")).intValue() == 1) for (Map<String, Object> o : s.addresses) o.put("isDefault", 0);
        s.addresses.add(ad);
        return ok(ad);
      }
    });
    server.on(() -> ApiUrls.serverUrl + "editUserExpressAddress", call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        Shopper s = shopper(a);
        Map<String, Object> ad = findIn(s.addresses, "userExpressAddressId", call.str("userExpressAddressId"));
        if (ad == null) return fail("no such address");
        fill(ad, call);
        if (((Number) ad.get("isDefault")).intValue() == 1) for (Map<String, Object> o : s.addresses) if (o != ad) o.put("isDefault", 0);
        return ok(ad);
      }
    });
    server.on(() -> ApiUrls.serverUrl + "deleteUserExpressAddress", call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        Shopper s = shopper(a);
        Map<String, Object> ad = findIn(s.addresses, "userExpressAddressId", call.str("userExpressAddressId"));
        if (ad == null) return fail("no such address");
        s.addresses.remove(ad);
      }
      return ok(null);
    });

    // ExchangeApi (Retrofit): the coin exchange
    server.on(() -> ApiUrls.serverUrl + "getAnnouncement", call -> ok(new ArrayList<>(ANNOUNCEMENTS)));
    server.on(() -> ApiUrls.serverUrl + "getExchangeItemByCategory", call -> {
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> c : EXCHANGE_CATEGORIES) {
          Map<String, Object> row = new LinkedHashMap<>(c);
          List<Map<String, Object>> items = new ArrayList<>();
          for (Map<String, Object> i : EXCHANGE_ITEMS) if (i.get("exchangeItemCategoryId").equals(c.get("exchangeItemCategoryId"))) items.add(i);
          row.put("exchangeItemInfo", items);
          out.add(row);
        }
      }
      return ok(out);
    });
    server.on(() -> ApiUrls.serverUrl + "getExchangeItemListByCategory", call -> {
      int category = parseInt(call.str("exchangeItemCategoryId"), 0);
      String carType = call.str("carType");
      List<Map<String, Object>> all = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> i : EXCHANGE_ITEMS) {
          if (category != 0 && category != ((Number) i.get("exchangeItemCategoryId")).intValue()) continue;
          if (!carType.isEmpty() && !carType.equals(i.get("carType"))) continue;
          all.add(i);
        }
      }
      return ok(map("data", page(all, call, 30)));
    });
    server.on(() -> ApiUrls.serverUrl + "getExchangeItemDetail", call -> {
      Map<String, Object> i = findIn(EXCHANGE_ITEMS, "exchangeItemId", call.str("exchangeItemId"));
      if (i == null) return fail("no such item");
      Map<String, Object> shown = new LinkedHashMap<>(i);
      Store.Account a = call.store().sessionUser(ApiServer.loginTokenOf(call.params.get("token")));
      shown.put("isPublishOwner", a != null && a.userName.equals(i.get("owner")) ? 1 : 0);
      return ok(shown);
    });
    // exchangeGoods: coins only; physical goods (type 1) need an address
    server.on(() -> ApiUrls.serverUrl + "buyExchangeItem", ShopEndpoints::buy);
    // the old exchange (MyInformation/exchange): BuyActivity {exchangeItemId, userExpressAddressId}
    server.on(() -> ApiUrls.EXCHANGE_BUY, ShopEndpoints::buy);
    // old ExchangeListActivity: data.data = items of a category {exchangeItemCategoryId}, 30 a page {pageIndex}
    server.on(() -> ApiUrls.EXCHANGE_ITEM_LIST_URL, call -> {
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> i : EXCHANGE_ITEMS) {
          if (call.str("exchangeItemCategoryId").equals(String.valueOf(i.get("exchangeItemCategoryId")))) out.add(i);
        }
      }
      return ok(map("data", page(out, call, 30)));
    });
    // old ExchangeLogActivity (goods tab): data.data = my records of goods, 30 a page {pageIndex}
    server.on(() -> ApiUrls.EXCHANGE_ITEM_LOG_URL, call -> {
      Store.Account a = call.user();
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> r : shopper(a).records) if (((Number) r.get("type")).intValue() == 1) out.add(r);
      }
      return ok(map("data", page(out, call, 30)));
    });
    // old ExchangeActivity: data = [{exchangeItemCategoryId, categoryName}], 30 a page {pageIndex}
    server.on(() -> ApiUrls.EXCHANGE_CATEGORY_LIST, call -> {
      call.user();
      synchronized (ShopEndpoints.class) {
        return ok(page(EXCHANGE_CATEGORIES, call, 30));
      }
    });
    // the old exchange's car features are the old functions hub's (MyCarsEndpoints, codes 1-8); the app reads and sends
    // a feature's code under the blank key: {"": code}. The list and a feature's detail {carFeatureCode}:
    server.on(() -> ApiUrls.EXCHANGE_FEATURE_LIST_URL, call -> {
      Store.Account a = call.user();
      List<Object> out = new ArrayList<>();
      for (int code = 1; code <= 8; code++) out.add(feature(a, code));
      return ok(out);
    });
    server.on(() -> ApiUrls.featureDetailUrl, ShopEndpoints::featureDetail);
    server.on(() -> ApiUrls.CAR_FEATURE_DETAIL, ShopEndpoints::featureDetail);
    // buying one with coins: ItemDetailActivity, BuyActivity, the list's buy button
    server.on(() -> ApiUrls.featureBuyUrl, call -> buyFeature(call.user(), call.str("")));
    server.on(() -> ApiUrls.CAR_FEATURE_BUY, call -> buyFeature(call.user(), call.str("")));
    server.on(() -> ApiUrls.buyGoodsUrl, call -> buyFeature(call.user(), call.str("")));
    // old ExchangeLogActivity (functions tab): data = [{createTime, "": code, featureName, price}]
    server.on(() -> ApiUrls.EXCHANGE_FEATURE_LOG_URL, call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        return ok(new ArrayList<>(shopper(a).features));
      }
    });
    // Publish (module/Exchange/Publish): my light effects offered for exchange, in category 10
    server.on(() -> ApiUrls.serverUrl + "getMyPublishCarLightList", call -> {
      Store.Account a = call.user();
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> i : EXCHANGE_ITEMS) if (a.userName.equals(i.get("owner"))) out.add(i);
      }
      return ok(out);
    });
    // MyCarLightActivity: the account's DIY lights of the light library (GetLightListBean)
    server.on(() -> ApiUrls.serverUrl + "getLightList", call -> {
      Store.Account a = call.user();
      List<Object> diy = new ArrayList<>();
      synchronized (LightsMusicEndpoints.LIGHTS) {
        for (LightsMusicEndpoints.Light l : LightsMusicEndpoints.LIGHTS.values()) {
          if (a.userName.equals(l.owner)) diy.add(map("lightId", l.lightId, "lightName", l.lightName));
        }
      }
      return ok(map("official", new ArrayList<>(), "diy", diy, "buy", new ArrayList<>()));
    });
    // uploadCover (multipart "cover"): data = the address the cover is served at
    server.on(() -> ApiUrls.serverUrl + "uploadCover", call -> {
      call.user();
      byte[] file = call.files.get("cover");
      if (file == null || file.length == 0) return fail("no cover");
      synchronized (ShopEndpoints.class) {
        String name = "cover" + (nextId++) + ".jpg";
        COVERS.put(name, file);
        server.on(() -> ApiUrls.baseUrl + "covers/" + name, c -> COVERS.get(name)); // the cover is served where the answer says
        return ok(ApiUrls.baseUrl + "covers/" + name);
      }
    });
    server.on(() -> ApiUrls.serverUrl + "publishCarLight", call -> {
      Store.Account a = call.user();
      LightsMusicEndpoints.Light light = LightsMusicEndpoints.LIGHTS.get(call.str("lightId"));
      if (light == null || !a.userName.equals(light.owner)) return fail("no such light of yours");
      int price = parseInt(call.str("price"), -1);
      if (call.str("itemName").isEmpty() || call.str("cover").isEmpty() || price < 0) return fail("item incomplete");
      synchronized (ShopEndpoints.class) {
        Map<String, Object> i = item(String.valueOf(1000 + nextId++), 10, call.str("itemName"), 2, price, 999, "80");
        i.put("cover", call.str("cover"));
        i.put("description", call.str("description"));
        i.put("lightId", light.lightId);
        i.put("owner", a.userName);
        i.put("userName", a.userName);
        EXCHANGE_ITEMS.add(i);
      }
      return ok(null);
    });
    // deletePublishCarLight {exchangeItemId}: the owner takes an item of theirs off the exchange
    server.on(() -> ApiUrls.serverUrl + "deletePublishCarLight", call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        for (Map<String, Object> i : EXCHANGE_ITEMS) {
          if (a.userName.equals(i.get("owner")) && call.str("exchangeItemId").equals(String.valueOf(i.get("exchangeItemId")))) {
            EXCHANGE_ITEMS.remove(i);
            return ok(null);
          }
        }
      }
      return fail("no such item of yours");
    });
    server.on(() -> ApiUrls.serverUrl + "getMyExchangeItemList", call -> {
      Store.Account a = call.user();
      synchronized (ShopEndpoints.class) {
        return ok(map("data", new ArrayList<>(shopper(a).records)));
      }
    });
  }

  /** An order of the account, as submitGoodsOrderUrl makes it (unpaid). */
  static Map<String, Object> order(Store.Account a, String stockId, int count, Map<String, Object> address, String coupon,
      int coins, String remark) {
      if (count < 1) return fail("count must be at least 1");
      synchronized (ShopEndpoints.class) {
        Shopper s = shopper(a);
        if (address == null) return fail("no such address");
        Map<String, Object> goods = null;
        Map<String, Object> stock = null;
        for (Map<String, Object> g : GOODS) {
          @SuppressWarnings("unchecked")
          List<Map<String, Object>> stocks = (List<Map<String, Object>>) g.get("goodsStockList");
          for (Map<String, Object> st : stocks) if (stockId.equals(st.get("goodsStockId"))) { goods = g; stock = st; }
        }
        if (goods == null) return fail("no such goods stock");
        if (!coupon.isEmpty() && !COUPONS.contains(coupon)) return fail("invalid coupon code");
        if (coins > a.money || coins > ((Number) goods.get("maxVirtualCurrency")).intValue()) return fail("too many coins");
        double price = Double.parseDouble((String) goods.get("price"));
        double money = price * count;
        double couponMoney = coins / 100.0;
        String id = String.valueOf(nextId++);
        Map<String, Object> o = map("goodsOrderId", id, "orderNumber", "NO" + (100000 + Integer.parseInt(id)),
            "goodsInfoId", goods.get("goodsInfoId"), "goodsName", goods.get("goodsName"), "image", goods.get("image"),
            "attributeName", stock.get("attributeName"), "attributeType", String.valueOf(stock.get("attributeType")),
            "attributeValue", stock.get("attributeName"), "price", price, "count", count, "money", money,
            "couponMoney", couponMoney, "payMoney", money - couponMoney, "payStatus", 0, "payType", 0,
            "dispatchStatus", 0, "receiveStatus", 0, "expressCompany", "", "expressNumber", "",
            "remark", remark, "createTime", MeEndpoints.now());
        for (String k : new String[] {"province", "city", "area", "recipient", "phone", "address"}) o.put(k, address.get(k));
        s.orders.add(0, o);
        a.money -= coins;
        return ok(o);
      }
  }

  /** An order of the account for the first goods, to its first address (for tests, as submitGoodsOrderUrl does). */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> orderForTest(Store.Account a) {
    String stockId = (String) ((List<Map<String, Object>>) GOODS.get(0).get("goodsStockList")).get(0).get("goodsStockId");
    return order(a, stockId, 1, shopper(a).addresses.get(0), "", 0, "");
  }

  /** exchangeGoods / the old EXCHANGE_BUY: coins only; physical goods (type 1) need an address. */
  static Object buy(Call call) {
    return buy(call.user(), call.str("exchangeItemId"), call.str("userExpressAddressId"), call.str("remark"));
  }

  /** An exchange of the account (for tests, as buyExchangeItem does). */
  public static Map<String, Object> exchangeForTest(Store.Account a, String itemId) {
    List<Map<String, Object>> addresses = shopper(a).addresses;
    return buy(a, itemId, addresses.isEmpty() ? "" : String.valueOf(addresses.get(0).get("userExpressAddressId")), "");
  }

  /** The items the account has published for exchange (for tests). */
  public static synchronized List<Map<String, Object>> publishedForTest(Store.Account a) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> i : EXCHANGE_ITEMS) if (a.userName.equals(i.get("owner"))) out.add(i);
    return out;
  }

  /** The account's exchange records, newest first (for tests). */
  public static synchronized List<Map<String, Object>> recordsForTest(Store.Account a) {
    return new ArrayList<>(shopper(a).records);
  }

  static Map<String, Object> buy(Store.Account a, String itemId, String addressId, String remark) {
      synchronized (ShopEndpoints.class) {
        Map<String, Object> i = findIn(EXCHANGE_ITEMS, "exchangeItemId", itemId);
        if (i == null) return fail("no such item");
        int price = ((Number) i.get("price")).intValue();
        int stock = ((Number) i.get("stock")).intValue();
        if (stock <= 0) return fail("sold out");
        if (a.money < price) return fail("not enough coins");
        Shopper s = shopper(a);
        Map<String, Object> address = null;
        if (((Number) i.get("type")).intValue() == 1) {
          address = findIn(s.addresses, "userExpressAddressId", addressId);
          if (address == null) return fail("an address is needed");
        }
        a.money -= price;
        i.put("stock", stock - 1);
        Map<String, Object> r = map("itemName", i.get("itemName"), "cover", i.get("cover"), "price", price,
            "type", i.get("type"), "dispatchStatus", 0, "expressCompany", "", "expressNumber", "",
            "remark", remark, "parseTime", MeEndpoints.now());
        r.put("exchangeItemId", i.get("exchangeItemId"));
        r.put("createTime", r.get("parseTime"));
        for (String k : new String[] {"province", "city", "area", "recipient", "phone", "address"}) {
          r.put(k, address == null ? "" : address.get(k));
        }
        s.records.add(0, r);
        MainEndpoints.finishKind(a, "TASK_EXCHANGE_FIRST");
        return ok(null);
      }
  }

  static Map<String, Object> feature(Store.Account a, int code) {
    boolean bought;
    synchronized (MyCarsEndpoints.FEATURES) {
      bought = MyCarsEndpoints.FEATURES.computeIfAbsent(a.userName, k -> new ArrayList<>()).contains(code);
    }
    return map("", String.valueOf(code), "featureName", "feature " + code, "description", "", "userLevel", 0,
        "supportCarTypes", "30|80", "price", MyCarsEndpoints.FEATURE_PRICE, "isPurchased", bought ? 1 : 0);
  }

  static Object featureDetail(Call call) {
    String code = call.str("carFeatureCode");
    return code.matches("[1-8]") ? ok(feature(call.user(), Integer.parseInt(code))) : fail("no such feature");
  }

  /** A car feature bought once with the account's coins (the old functions hub and the old exchange), logged. */
  static Map<String, Object> buyFeature(Store.Account a, String code) {
    if (!code.matches("[1-8]")) return fail("no such feature");
    synchronized (MyCarsEndpoints.FEATURES) {
      List<Integer> bought = MyCarsEndpoints.FEATURES.computeIfAbsent(a.userName, k -> new ArrayList<>());
      if (bought.contains(Integer.valueOf(code))) return fail("already bought");
      if (a.money < MyCarsEndpoints.FEATURE_PRICE) return fail("not enough coins");
      a.money -= MyCarsEndpoints.FEATURE_PRICE;
      bought.add(Integer.valueOf(code));
    }
    synchronized (ShopEndpoints.class) {
      shopper(a).features.add(0, map("createTime", MeEndpoints.now(), "", code, "featureName", "feature " + code,
          "price", MyCarsEndpoints.FEATURE_PRICE));
    }
    MainEndpoints.finishKind(a, "TASK_EXCHANGE_FIRST");
    return ok(null);
  }

  private static void fill(Map<String, Object> ad, Call call) {
    for (String k : new String[] {"recipient", "phone", "province", "city", "area", "address"}) {
      if (!ad.containsKey(k) || !call.str(k).isEmpty()) ad.put(k, call.str(k));
    }
    ad.put("isDefault", parseInt(call.str("isDefault"), ad.containsKey("isDefault") ? ((Number) ad.get("isDefault")).intValue() : 0));
  }

  static int parseInt(String s, int fallback) {
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }
}
