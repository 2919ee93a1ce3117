package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;
import static com.bralatix.util.AppConstants.isModel;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The car tab's endpoints: firmware check, car statistics and phone GPS uploads, the
 * model's feature list (CarDataApi), car info updates, and nearby riders (the car map page). It
 * keeps the last position and the uploads of each account.
 */
public final class CarEndpoints {
  private CarEndpoints() {}

  static final Map<String, double[]> POSITIONS = new LinkedHashMap<>();
  public static final List<JsonObject> STATISTICS = new ArrayList<>();
  static final List<JsonObject> GPS = new ArrayList<>();
  static final Map<String, JsonObject> CAR_INFO = new LinkedHashMap<>();

  /** The functions of a car type, as the app's own list has them (CarFunctionAdapter.loadFunctions, first match). */
  static int[] features(String type) {
    if ("11".equals(type)) return new int[] {2, 7};
    if (isModel(type, "1") || isModel(type, "5")) return new int[] {2, 7, 8};
    if (isModel(type, "10") || isModel(type, "14")) return new int[] {2, 7, 8, 9, 10};
    if ("30".equals(type) || isModel(type, "8")) return new int[] {2, 7, 8, 9};
    if ("62".equals(type) || "64".equals(type)) return new int[] {2, 7, 9};
    if (isModel(type, "6")) return new int[] {2, 7};
    if ("70".equals(type) || "150".equals(type) || "160".equals(type)) return new int[] {7};
    if ("130".equals(type) || "121".equals(type)) return new int[] {2, 7, 9};
    if ("170".equals(type)) return new int[] {2};
    if ("0".equals(type)) return new int[] {1, 2, 5, 6, 7, 8};
    return new int[] {1, 2, 3, 4, 5, 6, 7, 8};
  }

  static void register(ApiServer server) {
    // the published firmware release (LightsMusicEndpoints.FIRMWARE, what the firmware page offers); a car reporting
    // a lower version is asked to update
    server.on(() -> ApiUrls.serverUrl + "updateFirmware", call -> {
      call.user();
      synchronized (LightsMusicEndpoints.FIRMWARE) {
        return ok(new LinkedHashMap<>(LightsMusicEndpoints.FIRMWARE));
      }
    });
    server.on(() -> ApiUrls.serverUrl + "addCarStatistics", call -> {
      synchronized (STATISTICS) { STATISTICS.add(call.data()); }
      return ok(null);
    });
    server.on(() -> ApiUrls.serverUrl + "addBatchPhoneGPS", call -> {
      synchronized (GPS) { GPS.add(call.data()); }
      return ok(null);
    });
    // CarFunction beans: the function grid's codes of the car the request names (its SN, under the key ""), by the
    // type the caller's binding gave (my cars' bind); a car the caller has not bound is not known
    server.on(() -> ApiUrls.serverUrl + "getCurrentCarFeatureList", call -> {
      List<Map<String, Object>> cars = MyCarsEndpoints.carsOf(call.user());
      String type = null;
      synchronized (MyCarsEndpoints.CARS) {
        for (Map<String, Object> car : cars) if (call.str("").equals(car.get("sn"))) type = String.valueOf(car.get("carType"));
      }
      if (type == null) return fail("no such car");
      List<Object> list = new ArrayList<>();
      for (int code : features(type)) {
        list.add(map("carFeatureId", code, "featureName", "feature " + code, "carFeatureCode", code, "icon", "", "available", 1));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.updateCarInfo, call -> {
      synchronized (CAR_INFO) { CAR_INFO.put(call.user().userId, call.data()); }
      return ok(null);
    });
    // nearPeople: stores the caller's position, answers the other accounts' last positions
    server.on(() -> ApiUrls.nearPeopleUrl, call -> {
      Store.Account me = call.user();
      JsonObject data = call.data();
      double lat = data.get("latitude").getAsDouble();
      double lng = data.get("longitude").getAsDouble();
      List<Object> people = new ArrayList<>();
      synchronized (POSITIONS) {
        POSITIONS.put(me.userName, new double[] {lat, lng});
        for (Map.Entry<String, double[]> e : POSITIONS.entrySet()) {
          if (e.getKey().equals(me.userName)) continue;
          Store.Account a = call.store().account(e.getKey());
          if (a == null) continue;
          double[] p = e.getValue();
          double km = Math.hypot(p[0] - lat, (p[1] - lng) * Math.cos(Math.toRadians(lat))) * 111.0;
          people.add(map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "latitude", p[0], "longitude", p[1],
              "distance", String.format("%.2f", km), "age", 0, "sex", 0, "lastTime", "", "userType", a.userType));
        }
      }
      return ok(people);
    });
  }
}
