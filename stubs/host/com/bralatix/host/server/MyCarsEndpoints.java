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
 * My cars ([car-manage]): each account's bound cars (bind, list, rename, delete), the owner check
 * before a password reset, car activation, and the self-check log uploads. A car is a map in the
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
      if (a == null) a = call.store().register(call.str("phone"), call.str("password"));
      else if (!call.str("password").equals(a.password)) return fail("wrong password");
      String key = call.store().openSession(a);
      return ok(map("token", TokenEncoder.encode(a.userName + "@" + key)));
    });
    server.on(() -> ApiUrls.carLogUpload, call -> {
      call.user();
      synchronized (LOGS) {
        LOGS.putAll(call.files);
      }
      return call.files.isEmpty() ? fail("no file") : ok(null);
    });
  }
}
