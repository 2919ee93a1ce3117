package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paint and maps: the saved drawings of the paint screen (save with a snapshot,
 * list, rename, delete) and the action-recorder trajectories (save, list, delete), per account;
 * and, for the account's bound cars (MyCarsEndpoints.CARS), the car's position, remote lock, the
 * electronic fence (set / switch) and the route history. Positions are what the car reports
 * (reportPosition, as a GPS car does to its server: the car stand-in, linked, reports the device's GPS fixes), else
 * the owner's last phone position. The car
 * requests name the car under the key "" (the app's blanked key, the same on both sides): its
 * userCarId (lock, fence) or its SN (position, route). Positions go out as the app's parsers read
 * them: degree-minute values (ddmm.mmmm) with a hemisphere string that is "" for north/east.
 */
public final class PaintMapsEndpoints {
  private PaintMapsEndpoints() {}

  /** userName -> saved drawings (handDrawId, drawName, drawCommand, image, createTime, carType). */
  public static final Map<String, List<Map<String, Object>>> PAINTS = new LinkedHashMap<>();
  /** userName -> saved trajectories (carActionId, actionName, action, image, timespan, runTime, distance, createTime). */
  public static final Map<String, List<Map<String, Object>>> ACTIONS = new LinkedHashMap<>();
  /** car SN -> reported positions {time ms, latitude, longitude}, oldest first. */
  public static final Map<String, List<double[]>> TRACKS = new LinkedHashMap<>();
  /** Uploaded snapshots served under upload/. */
  static final Map<String, byte[]> IMAGES = new LinkedHashMap<>();
  private static int nextId = 1;

  /** A position the car reports (decimal degrees) at a time (ms). */
  public static void reportPosition(String sn, long time, double latitude, double longitude) {
    synchronized (TRACKS) {
      TRACKS.computeIfAbsent(sn, k -> new ArrayList<>()).add(new double[] {time, latitude, longitude});
    }
  }

  static String time(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
  }

  private static List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> all, Store.Account a) {
    synchronized (all) {
      return all.computeIfAbsent(a.userName, k -> new ArrayList<>());
    }
  }

  private static Map<String, Object> find(List<Map<String, Object>> list, String key, String id) {
    for (Map<String, Object> row : list) if (id.equals(String.valueOf(row.get(key)))) return row;
    return null;
  }

  /** Stores an uploaded file and serves it at upload/name; "" when the request has none. */
  private static String image(ApiServer server, Call call, String part, String name) {
    byte[] bytes = call.files.get(part);
    if (bytes == null) return "";
    synchronized (IMAGES) {
      IMAGES.put(name, bytes);
    }
    server.on(() -> ApiUrls.baseUrl + "upload/" + name, c -> IMAGES.get(name));
    return ApiUrls.baseUrl + "upload/" + name;
  }

  /** The caller's car that the request names under "" (userCarId or SN); null when none. */
  private static Map<String, Object> car(Call call) {
    String id = call.str("");
    List<Map<String, Object>> cars = MyCarsEndpoints.carsOf(call.user());
    synchronized (MyCarsEndpoints.CARS) {
      for (Map<String, Object> car : cars) {
        if (id.equals(car.get("userCarId")) || id.equals(car.get("sn"))) return car;
      }
    }
    return null;
  }

  /** A point as the map callbacks read it. */
  static Map<String, Object> point(long time, double latitude, double longitude) {
    return map("longitude", dm(Math.abs(longitude)), "latitude", dm(Math.abs(latitude)),
        "longitudeDir", longitude >= 0 ? "E" : "W", "latitudeDir", latitude >= 0 ? "N" : "S",
        "createTime", time(time));
  }

  /** Decimal degrees to degree-minutes (ddmm.mmmm), what CoordinateUtils.dmsToDegrees reads. */
  static double dm(double degrees) {
    int d = (int) degrees;
    return d * 100 + (degrees - d) * 60;
  }

  /** The car's last position: its own report, else its owner's last phone position. */
  private static Map<String, Object> position(Call call, Map<String, Object> car) {
    synchronized (TRACKS) {
      List<double[]> track = TRACKS.get(String.valueOf(car.get("sn")));
      if (track != null && !track.isEmpty()) {
        double[] p = track.get(track.size() - 1);
        return point((long) p[0], p[1], p[2]);
      }
    }
    synchronized (CarEndpoints.POSITIONS) {
      double[] p = CarEndpoints.POSITIONS.get(call.user().userName);
      if (p != null) return point(System.currentTimeMillis(), p[0], p[1]);
    }
    return null;
  }

  /** A request time: seconds or ms since 1970, or a date text; -1 when none is given or readable. */
  static long when(String text) {
    if (text.isEmpty()) return -1;
    try {
      double v = Double.parseDouble(text);
      return v > 1e11 ? (long) v : (long) (v * 1000);
    } catch (NumberFormatException e) {
      // a date text
    }
    for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
      try {
        return new SimpleDateFormat(pattern).parse(text).getTime();
      } catch (ParseException e) {
        // next pattern
      }
    }
    return -1;
  }

  static void register(ApiServer server) {
    // ---- paint ----
    server.on(() -> ApiUrls.SAVE_PAINT, call -> {
      Store.Account me = call.user();
      if (call.str("drawName").isEmpty()) return fail("empty name");
      if (call.str("drawCommand").isEmpty()) return fail("empty drawing");
      List<Map<String, Object>> paints = listOf(PAINTS, me);
      synchronized (PAINTS) {
        String id = String.valueOf(nextId++);
        paints.add(0, map("handDrawId", id, "drawName", call.str("drawName"), "drawCommand", call.str("drawCommand"),
            "carType", call.str("carType"), "image", image(server, call, "image", "paint" + id + ".png"),
            "createTime", time(System.currentTimeMillis())));
        return ok(map("handDrawId", id));
      }
    });
    server.on(() -> ApiUrls.GET_PAINT_LIST, call -> {
      List<Map<String, Object>> paints = listOf(PAINTS, call.user());
      synchronized (PAINTS) {
        return ok(new ArrayList<>(paints));
      }
    });
    server.on(() -> ApiUrls.UPDATE_PAINT_NAME, call -> {
      List<Map<String, Object>> paints = listOf(PAINTS, call.user());
      synchronized (PAINTS) {
        Map<String, Object> paint = find(paints, "handDrawId", call.str("handDrawId"));
        if (paint == null) return fail("no such drawing");
        if (call.str("drawName").isEmpty()) return fail("empty name");
        paint.put("drawName", call.str("drawName"));
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.DELETE_PAINT, call -> {
      List<Map<String, Object>> paints = listOf(PAINTS, call.user());
      synchronized (PAINTS) {
        Map<String, Object> paint = find(paints, "handDrawId", call.str("handDrawId"));
        if (paint == null) return fail("no such drawing");
        paints.remove(paint);
        return ok(null);
      }
    });

    // ---- action recorder ----
    server.on(() -> ApiUrls.UPLOAD_ACTION, call -> {
      Store.Account me = call.user();
      if (call.str("actionName").isEmpty()) return fail("empty name");
      if (call.str("action").isEmpty()) return fail("empty trajectory");
      List<Map<String, Object>> actions = listOf(ACTIONS, me);
      synchronized (ACTIONS) {
        String id = String.valueOf(nextId++);
        actions.add(0, map("carActionId", id, "actionName", call.str("actionName"), "action", call.str("action"),
            "carType", call.str("carType"), "carId", call.str("carId"), "timespan", call.str("timespan"),
            "runTime", call.str("runTime"), "distance", call.str("distance"),
            "image", image(server, call, "actionImage", "action" + id + ".png"),
            "createTime", time(System.currentTimeMillis())));
        return ok(map("carActionId", id));
      }
    });
    server.on(() -> ApiUrls.ACTION_LIST, call -> {
      List<Map<String, Object>> actions = listOf(ACTIONS, call.user());
      synchronized (ACTIONS) {
        return ok(new ArrayList<>(actions));
      }
    });
    server.on(() -> ApiUrls.ACTION_DELETE, call -> {
      List<Map<String, Object>> actions = listOf(ACTIONS, call.user());
      synchronized (ACTIONS) {
        Map<String, Object> action = find(actions, "carActionId", call.str("carActionId"));
        if (action == null) return fail("no such trajectory");
        actions.remove(action);
        return ok(null);
      }
    });

    // ---- car position (find car, fence screens: Baidu FIND_CAR / CAR_POSITION, Google carInfo) ----
    ApiServer.Endpoint position = call -> {
      Map<String, Object> car = car(call);
      if (car == null) return fail("no such car");
      Map<String, Object> p = position(call, car);
      return p == null ? fail("no position") : ok(p);
    };
    server.on(() -> ApiUrls.FIND_CAR, position);
    server.on(() -> ApiUrls.CAR_POSITION, position);
    server.on(() -> ApiUrls.carInfo, position);

    // ---- remote lock ----
    server.on(() -> ApiUrls.lockCar, call -> {
      Map<String, Object> car = car(call);
      if (car == null) return fail("no such car");
      String lock = call.str("isLock");
      if (!lock.equals("0") && !lock.equals("1")) return fail("bad isLock");
      synchronized (MyCarsEndpoints.CARS) {
        car.put("isLock", lock);
      }
      return ok(map("isLock", lock));
    });

    // ---- electronic fence: set the rectangle and switch it on/off (Baidu SET_FENCE, Google setLockRange) ----
    ApiServer.Endpoint fence = call -> {
      Map<String, Object> car = car(call);
      if (car == null) return fail("no such car");
      String on = call.str("isRangeLock");
      String range = call.str("lockRange");
      if (on.equals("1") && range.split(",").length != 4) return fail("bad lockRange");
      synchronized (MyCarsEndpoints.CARS) {
        car.put("isRangeLock", on.equals("1") ? "1" : "0");
        if (!range.isEmpty()) car.put("lockRange", range);
        if (!call.str("warningType").isEmpty()) car.put("warningType", call.str("warningType"));
      }
      return ok(map("isRangeLock", car.get("isRangeLock"), "lockRange", car.get("lockRange")));
    };
    server.on(() -> ApiUrls.SET_FENCE, fence);
    server.on(() -> ApiUrls.setLockRange, fence);

    // ---- route history: the car's reported positions between startTime and endTime ----
    ApiServer.Endpoint route = call -> {
      Map<String, Object> car = car(call);
      if (car == null) return fail("no such car");
      long from = when(call.str("startTime"));
      long to = when(call.str("endTime"));
      // an end at a day's start (a date) takes in that whole day
      if (to >= 0 && time(to).endsWith(" 00:00:00")) to += 86400000L - 1;
      List<Object> points = new ArrayList<>();
      synchronized (TRACKS) {
        List<double[]> track = TRACKS.get(String.valueOf(car.get("sn")));
        if (track != null) {
          for (double[] p : track) {
            long t = (long) p[0];
            if ((from < 0 || t >= from) && (to < 0 || t <= to)) {
              points.add(point(t, p[1], p[2]));
            }
          }
        }
      }
      return ok(points);
    };
    server.on(() -> ApiUrls.QUERY_ROUTE, route);
    server.on(() -> ApiUrls.MY_ROUTE, route);
  }
}
