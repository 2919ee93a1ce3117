package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.TokenEncoder;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My cars: each account's bound cars (bind, list, rename, delete), the owner check
 * before a password reset, car activation, the self-check log uploads, and the features of the old
 * functions hub bought with coins. A car is a map in the
 * field names the app's car list parser reads (CarListHandler2 / util.CarListCallback).
 */
public final class MyCarsEndpoints {
  private MyCarsEndpoints() {}

  /** userName -> that account's cars, in bind order. */
  public static final Map<String, List<Map<String, Object>>> CARS = new LinkedHashMap<>();
  /** SN -> activation request data. */
  public static final Map<String, JsonObject> ACTIVATIONS = new LinkedHashMap<>();
  /** Uploaded car logs: file name -> bytes. */
  public static final Map<String, byte[]> LOGS = new LinkedHashMap<>();
  private static int nextCarId = 1;
  /** userName -> codes of the old functions hub's features (1-8) the account bought. */
  public static final Map<String, List<Integer>> FEATURES = new LinkedHashMap<>();
  /** Price in coins of one feature of the old functions hub. */
  public static final int FEATURE_PRICE = 10;

  static List<Map<String, Object>> carsOf(Store.Account account) {
    synchronized (CARS) {
      List<Map<String, Object>> cars = CARS.get(account.userName);
      if (cars == null) CARS.put(account.userName, cars = new ArrayList<>());
      return cars;
    }
  }

  static Map<String, Object> find(List<Map<String, Object>> cars, String carId) {
    for (Map<String, Object> car : cars) if (carId.equals(car.get("userCarId"))) return car;
    return null;
  }

  static void register(ApiServer server) {
    server.on(() -> ApiUrls.carListUrl, call -> {
      List<Map<String, Object>> cars = carsOf(call.user());
      synchronized (CARS) {
        return cars.isEmpty() ? ok(null) : ok(new ArrayList<>(cars));
      }
    });
    // the owner check before a password reset answers the same list (CarOwnerCallback compares SNs)
    server.on(() -> ApiUrls.tokenRequestUrl, call -> {
      List<Map<String, Object>> cars = carsOf(call.user());
      synchronized (CARS) {
        return ok(new ArrayList<>(cars));
      }
    });
    server.on(() -> ApiUrls.carBindUrl, call -> {
      Store.Account me = call.user();
      String sn = call.str("sn");
      if (sn.isEmpty()) return fail("no sn");
      List<Map<String, Object>> cars = carsOf(me);
      synchronized (CARS) {
        for (List<Map<String, Object>> list : CARS.values()) {
          for (Map<String, Object> car : list) {
            if (sn.equals(car.get("sn"))) return fail("car already bound");
          }
        }
        String carId = String.valueOf(nextCarId++);
        String name = call.str("bleName").isEmpty() ? sn : call.str("bleName");
        cars.add(map("sn", sn, "bleName", name, "bleAddress", call.str("bleAddress"),
            "carType", call.str("carType"), "userCarId", carId, "carName", name,
            "carTypeName", "", "connectType", call.str("connectType"), "isLock", "0",
            "warningType", "0", "userId", me.userId, "lockRange", "", "isRangeLock", "0",
            "isCarOwner", "1", "batteryType", call.str("batteryType")));
        return ok(map("carId", carId));
      }
    });
    server.on(() -> ApiUrls.renameCarUrl, call -> {
      List<Map<String, Object>> cars = carsOf(call.user());
      synchronized (CARS) {
        Map<String, Object> car = find(cars, call.str("carId"));
        if (car == null) return fail("no such car");
        if (call.str("carName").isEmpty()) return fail("empty name");
        car.put("carName", call.str("carName"));
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.deleteCarUrl, call -> {
      List<Map<String, Object>> cars = carsOf(call.user());
      synchronized (CARS) {
        Map<String, Object> car = find(cars, call.str("carId"));
        if (car == null) return fail("no such car");
        cars.remove(car);
        return ok(null);
      }
    });
    // ActivateCarRequest: a guest gives phone and password and gets an account (token
    // "userName@loginToken", encoded), a signed-in user only activates
    server.on(() -> ApiUrls.activateCar, call -> {
      JsonObject data = call.data();
      String sn = call.str("sn");
      if (sn.isEmpty()) return fail("no sn");
      synchronized (ACTIVATIONS) {
        ACTIVATIONS.put(sn, data);
      }
      if (call.str("phone").isEmpty()) {
        call.user();
        return ok(null);
      }
      Store.Account a = call.store().accountByPhone(call.str("phone"));
      if (a == null) {
        a = call.store().register(call.str("phone"), call.str("password"));
        MainEndpoints.newUserTasks(a);
      } else if (!call.str("password").equals(a.password)) return fail("wrong password");
      String key = call.store().openSession(a);
      return ok(map("token", TokenEncoder.encode(a.userName + "@" + key)));
    });
    // the old functions hub (MyCarFunctionActivity): features 1-8, each bought once with the account's coins
    server.on(() -> ApiUrls.carFeaturesUrl, call -> {
      List<Object> list = new ArrayList<>();
      synchronized (FEATURES) {
        List<Integer> bought = FEATURES.computeIfAbsent(call.user().userName, k -> new ArrayList<>());
        for (int code = 1; code <= 8; code++) list.add(map("carFeatureCode", code, "available", bought.contains(code) ? 1 : 0));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.featureRequestUrl, call -> {
      call.user();
      String code = call.str("");
      if (!code.matches("[1-8]")) return fail("no such feature");
      return ok(map("featureName", "feature " + code, "description", "", "price", FEATURE_PRICE));
    });
    server.on(() -> ApiUrls.buyFeatureUrl, call -> ShopEndpoints.buyFeature(call.user(), call.str("carFeatureCode")));
    ApiServer.Endpoint logUpload = call -> {
      call.user();
      synchronized (LOGS) {
        LOGS.putAll(call.files);
      }
      return call.files.isEmpty() ? fail("no file") : ok(null);
    };
    server.on(() -> ApiUrls.carLogUpload, logUpload);
    server.on(() -> ApiUrls.uploadCarLogUrl, logUpload); // the V3 check screen's upload (CheckV3Activity)
  }
}
