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
 * The older "Play" screens (Play, SCVFriends): my fun tasks (joined / finished, from the activities that
 * DiscoverEndpoints keeps; task detail, join, quit and finish are served there), nearby friends and nearby
 * tasks around a position and the coach list (users of a type; the coach's info, ADD_URL, is SchoolEndpoints'). In memory.
 */
public final class PlayEndpoints {
  /** Users listed by type (typeUserList), userType -> accounts, as a test or an approval puts them. */
  private static final Map<Integer, List<Store.Account>> TYPED = new LinkedHashMap<>();

  private PlayEndpoints() {
  }

  /** Lists an account among the users of a type (3: coaches). */
  public static synchronized void addTypedUser(int userType, Store.Account a) {
    TYPED.computeIfAbsent(userType, k -> new ArrayList<>()).add(a);
  }

  /** The account joins a task (as joinTask does). */
  public static void join(DiscoverEndpoints.Task t, Store.Account a) {
    DiscoverEndpoints.join(t, a, new JsonObject());
  }

  public static boolean joined(DiscoverEndpoints.Task t, Store.Account a) {
    synchronized (DiscoverEndpoints.class) {
      return t.members.containsKey(a.userId);
    }
  }

  public static boolean finished(DiscoverEndpoints.Task t, Store.Account a) {
    synchronized (DiscoverEndpoints.class) {
      return t.finishedBy.contains(a.userId);
    }
  }

  /** Puts an account at a position (as the car map page and the nearby screens report it). */
  public static void place(Store.Account a, double lat, double lng) {
    synchronized (CarEndpoints.POSITIONS) {
      CarEndpoints.POSITIONS.put(a.userName, new double[] {lat, lng});
    }
  }

  /** A task row as the old task lists (the play page's, the events list v1) and the nearby-task map read it (every
   *  field present). */
  static Map<String, Object> taskRow(DiscoverEndpoints.Task t, Store.Account viewer) {
    Map<String, Object> m = DiscoverEndpoints.taskJson(t, viewer, false);
    for (String f : new String[] {"taskName", "description", "startTime", "endTime", "address"}) m.putIfAbsent(f, "");
    m.putIfAbsent("latitude", 0);
    m.putIfAbsent("longitude", 0);
    String cost = String.valueOf(m.getOrDefault("cost", 0)); // the reward: whole coins of the cost set (TaskData reads an int)
    m.put("money", cost.matches("\\d+(\\.0*)?") ? new java.math.BigDecimal(cost).intValue() : 0);
    return m;
  }

  static double km(double lat, double lng, double lat2, double lng2) {
    return Math.hypot(lat2 - lat, (lng2 - lng) * Math.cos(Math.toRadians(lat))) * 111.0;
  }

  public static void register(ApiServer server) {
    // my tasks: finishStatus 0 = joined and not finished, 1 = finished
    server.on(() -> ApiUrls.myTaskListUrl, call -> {
      Store.Account a = call.user();
      JsonObject data = call.data();
      int finishStatus = data.has("finishStatus") ? data.get("finishStatus").getAsInt() : 0;
      List<Map<String, Object>> rows = new ArrayList<>();
      for (DiscoverEndpoints.Task t : DiscoverEndpoints.tasks()) {
        boolean joined;
        boolean finished;
        synchronized (DiscoverEndpoints.class) {
          joined = t.members.containsKey(a.userId) || t.owner.userId.equals(a.userId);
          finished = t.finishedBy.contains(a.userId);
        }
        if (joined && finished == (finishStatus == 1)) rows.add(taskRow(t, a));
      }
      return ok(DiscoverEndpoints.page(rows, data));
    });
    // nearby tasks around the position sent (within 50 km); their times as the nearby screens' task popups read them,
    // "yyyy-MM-dd HH:mm:ss" (a time published in seconds, as the events' publish screen sends it, given so)
    server.on(() -> ApiUrls.NEARBY_TASKS, call -> {
      Store.Account a = call.user();
      JsonObject data = call.data();
      double lat = data.get("latitude").getAsDouble();
      double lng = data.get("longitude").getAsDouble();
      List<Map<String, Object>> rows = new ArrayList<>();
      for (DiscoverEndpoints.Task t : DiscoverEndpoints.tasks()) {
        Map<String, Object> row = taskRow(t, a);
        double tlat = Double.parseDouble(String.valueOf(row.get("latitude")));
        double tlng = Double.parseDouble(String.valueOf(row.get("longitude")));
        for (String f : new String[] {"startTime", "endTime"}) {
          String time = String.valueOf(row.get(f));
          if (time.matches("\\d+")) row.put(f, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
              .format(new java.util.Date(Long.parseLong(time) * 1000)));
        }
        if (km(lat, lng, tlat, tlng) <= 50) rows.add(row);
      }
      return ok(rows);
    });
    // nearby friends: stores the caller's position (shared with the car map page) and lists the others
    server.on(() -> ApiUrls.nearbyUsersUrl, call -> {
      Store.Account me = call.user();
      JsonObject data = call.data();
      double lat = data.get("latitude").getAsDouble();
      double lng = data.get("longitude").getAsDouble();
      List<Object> people = new ArrayList<>();
      synchronized (CarEndpoints.POSITIONS) {
        CarEndpoints.POSITIONS.put(me.userName, new double[] {lat, lng});
        for (Map.Entry<String, double[]> e : CarEndpoints.POSITIONS.entrySet()) {
          if (e.getKey().equals(me.userName)) continue;
          Store.Account a = call.store().account(e.getKey());
          if (a == null) continue;
          double[] p = e.getValue();
          people.add(map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "latitude", p[0],
              "longitude", p[1], "distance", String.format("%.2f", km(lat, lng, p[0], p[1]) * 1000), "age", 0,
              "lastTime", MomentsEndpoints.now(), "userType", a.userType));
        }
      }
      return ok(people);
    });
    // users of a type (TypeUserListResponse: data.data[] of avatar, userId, userLevel, userName)
    server.on(() -> ApiUrls.TYPE_USER_LIST_URL, call -> {
      call.user();
      JsonObject data = call.data();
      int type = data.has("userType") ? data.get("userType").getAsInt() : 0;
      List<Map<String, Object>> rows = new ArrayList<>();
      synchronized (PlayEndpoints.class) {
        for (Store.Account a : TYPED.getOrDefault(type, new ArrayList<>())) {
          rows.add(map("avatar", a.avatar, "userId", a.userId, "userLevel", a.userLevel, "userName", a.userName));
        }
      }
      return ok(DiscoverEndpoints.page(rows, data));
    });
  }
}
