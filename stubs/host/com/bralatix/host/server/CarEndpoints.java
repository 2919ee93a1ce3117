package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The car tab's endpoints ([cars-tab]): firmware check, car statistics and phone GPS uploads, the
 * model's feature list (CarDataApi), car info updates, and nearby riders (the car map page). It
 * keeps the last position and the uploads of each account.
 */
public final class CarEndpoints {
  private CarEndpoints() {}

  static final Map<String, double[]> POSITIONS = new LinkedHashMap<>();
  public static final List<JsonObject> STATISTICS = new ArrayList<>();
  static final List<JsonObject> GPS = new ArrayList<>();
  static final Map<String, JsonObject> CAR_INFO = new LinkedHashMap<>();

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
    // CarFunction beans: codes 1..10 of the function grid, all available
    server.on(() -> ApiUrls.serverUrl + "getCurrentCarFeatureList", call -> {
      List<Object> list = new ArrayList<>();
      for (int code = 1; code <= 10; code++) {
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
