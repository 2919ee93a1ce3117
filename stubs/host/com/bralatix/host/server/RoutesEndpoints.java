package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The routes part's endpoints: my routes (add, list, delete), route details (edit, publish,
 * cover and pictures), public routes by city, likes, rewards (tips) and their list, the ride report,
 * nearby riders of the report, and the club rides of a route (calendar). Routes are kept in memory.
 */
public final class RoutesEndpoints {
  private RoutesEndpoints() {}

  public static final class Route {
    public final String routeId;
    public final Store.Account owner;
    final String createTime;
    /** The fields the app sent (AddRouteRequest, EditRouteRequest, the report), as sent. */
    public final JsonObject fields = new JsonObject();
    public int publicStatus;
    String cover = "";
    final List<Map<String, Object>> pictures = new ArrayList<>();
    public final Set<String> likes = new LinkedHashSet<>();
    /** The tips: who tipped, and how many coins. */
    public final List<Object[]> rewards = new ArrayList<>();
    public final List<Club> clubs = new ArrayList<>();

    Route(String routeId, Store.Account owner) {
      this.routeId = routeId;
      this.owner = owner;
      this.createTime = iso(new Date());
    }

    public String str(String name) {
      JsonElement e = fields.get(name);
      return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    double num(String name) {
      try {
        return Double.parseDouble(str(name));
      } catch (NumberFormatException e) {
        return 0;
      }
    }
  }

  public static final class Club {
    public final String clubId;
    public final String routeId;
    public final String activityTime;
    public final List<Store.Account> members = new ArrayList<>();

    Club(String clubId, String routeId, String activityTime) {
      this.clubId = clubId;
      this.routeId = routeId;
      this.activityTime = activityTime;
    }
  }

  static final Map<String, Route> ROUTES = new LinkedHashMap<>();
  static final Map<String, Club> CLUBS = new LinkedHashMap<>();
  private static int nextId = 1;

  static String iso(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
  }

  /** A route of the account, as the app adds it (gps as the app encodes it), public or not. */
  public static Route addRoute(Store.Account owner, String routeGps, int publicStatus) {
    Route r = new Route(newId(), owner);
    r.fields.addProperty("routeGps", routeGps);
    r.fields.addProperty("routeLength", 1500);
    r.fields.addProperty("rideTime", 300);
    r.fields.addProperty("averageSpeed", "18");
    r.fields.addProperty("recordTime", String.valueOf(System.currentTimeMillis() / 1000));
    r.fields.addProperty("city", "3101");
    r.fields.addProperty("address", "city");
    r.publicStatus = publicStatus;
    synchronized (ROUTES) { ROUTES.put(r.routeId, r); }
    return r;
  }

  /** The routes kept, oldest first. */
  public static List<Route> all() {
    synchronized (ROUTES) {
      return new ArrayList<>(ROUTES.values());
    }
  }

  private static synchronized String newId() {
    return String.valueOf(nextId++);
  }

  private static Route route(Call call, String routeId) {
    call.user();
    synchronized (ROUTES) {
      return ROUTES.get(routeId);
    }
  }

  private static Route ownRoute(Call call, String routeId) {
    Route r = route(call, routeId);
    return r != null && r.owner == call.user() ? r : null;
  }

  /** A route as the local route table (RouteInfo) stores it: no pictures, clubs or local id. */
  static Map<String, Object> routeRow(Route r) {
    Map<String, Object> m = map("routeId", r.routeId, "routeName", r.str("routeName"), "description", r.str("description"),
        "routeGps", r.str("routeGps"), "cover", r.cover, "likeCount", r.likes.size(), "mapImage", "",
        "routeLength", r.num("routeLength"), "rideTime", r.num("rideTime"), "requireMileage", r.str("requireMileage"),
        "averageSpeed", r.str("averageSpeed"), "country", r.str("country"), "province", r.str("province"), "city", r.str("city"),
        "recordTime", iso(new Date((long) (r.num("recordTime") * 1000))), "address", r.str("address"),
        "beautyCoefficient", r.num("beautyCoefficient"), "difficutyCoefficient", r.num("difficutyCoefficient"),
        "startAddress", r.str("startAddress"), "startBusInfo", r.str("startBusInfo"), "startMetroInfo", r.str("startMetroInfo"),
        "endAddress", r.str("endAddress"), "endBusInfo", r.str("endBusInfo"), "endMetroInfo", r.str("endMetroInfo"),
        "userName", r.owner.userName, "userId", r.owner.userId, "avatar", r.owner.avatar, "createTime", r.createTime);
    return m;
  }

  /** A route's detail (RoutesInfo and the report's RouteInfoBean.DataBean read the same reply). */
  static Map<String, Object> routeDetail(Route r, Store.Account viewer) {
    Map<String, Object> m = routeRow(r);
    m.put("publicStatus", r.publicStatus);
    m.put("isLike", viewer != null && r.likes.contains(viewer.userId) ? 1 : 0);
    m.put("pictureList", r.pictures);
    List<Object> rewardUsers = new ArrayList<>();
    boolean rewarded = false;
    for (Object[] reward : r.rewards) {
      rewardUsers.add(map("avatar", ((Store.Account) reward[0]).avatar));
      rewarded |= reward[0] == viewer;
    }
    m.put("rewardUserInfo", rewardUsers);
    m.put("rewardCount", r.rewards.size());
    m.put("isRewarded", rewarded ? 1 : 0);
    List<Object> clubs = new ArrayList<>();
    for (Club c : r.clubs) clubs.add(club(c));
    m.put("clubList", clubs);
    for (String name : new String[] {"carTypeName", "carSpeeds", "carPowers", "weather", "temperature", "weatherImageUrl"}) {
      m.put(name, r.str(name));
    }
    for (String name : new String[] {"carAveragePower", "carMaxPower", "carRouteLength", "carAverageSpeed", "carMaxSpeed"}) {
      m.put(name, r.num(name));
    }
    List<Object> partners = new ArrayList<>();
    for (String userId : r.str("partners").split(",")) {
      if (!userId.trim().isEmpty()) partners.add(map("userId", userId.trim(), "avatar", ""));
    }
    m.put("partnersInfo", partners);
    return m;
  }

  static Map<String, Object> club(Club c) {
    return map("clubId", c.clubId, "clubName", "", "clubType", 2, "activityTime", c.activityTime, "memberCount", c.members.size(),
        "isMember", 0, "userName", c.members.isEmpty() ? "" : c.members.get(0).userName);
  }

  static Map<String, Object> member(Store.Account a, int reward, boolean manager) {
    return map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "age", 0, "sex", 0, "userType", a.userType,
        "reward", reward, "isManager", manager ? 1 : 0, "clubMemberId", a.userId, "positionType", manager ? 1 : 0);
  }

  private static void copy(JsonObject from, JsonObject to) {
    for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
  }

  static void register(ApiServer server) {
    // my routes
    server.on(() -> ApiUrls.addRouteUrl, call -> {
      Route r = new Route(newId(), call.user());
      copy(call.data(), r.fields);
      synchronized (ROUTES) { ROUTES.put(r.routeId, r); }
      MainEndpoints.finishKind(r.owner, "TASK_ROUTE_FIRST");
      return ok(r.routeId);
    });
    server.on(() -> ApiUrls.getMyRouteListUrl, call -> {
      Store.Account me = call.user();
      List<Object> list = new ArrayList<>();
      synchronized (ROUTES) {
        for (Route r : ROUTES.values()) if (r.owner == me) list.add(routeRow(r));
      }
      return ok(map("data", list));
    });
    server.on(() -> ApiUrls.deleteRouteUrl, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      synchronized (ROUTES) { ROUTES.remove(r.routeId); }
      return ok(null);
    });
    // details: edit, publish, cover and pictures
    server.on(() -> ApiUrls.editRouteUrl, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      copy(call.data(), r.fields);
      return ok(null);
    });
    server.on(() -> ApiUrls.changeStateUrl, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      r.publicStatus = call.data().has("publicStatus") ? call.data().get("publicStatus").getAsInt() : 0;
      return ok(null);
    });
    server.on(() -> ApiUrls.uploadCoverUrl, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      if (!call.files.containsKey("cover")) return fail("no file");
      r.cover = ApiUrls.baseUrl + "upload/route" + r.routeId + "_cover.jpg";
      return ok(r.cover);
    });
    server.on(() -> ApiUrls.uploadPicUrl, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      if (!call.files.containsKey("picture")) return fail("no file");
      String id = newId();
      String url = ApiUrls.baseUrl + "upload/route" + r.routeId + "_" + id + ".jpg";
      synchronized (r.pictures) {
        r.pictures.add(map("routePictureId", Integer.parseInt(id), "url", url, "thumbImage", url, "width", 200, "height", 200));
      }
      return ok(id);
    });
    ApiServer.Endpoint deletePicture = call -> {
      String id = call.str("routePictureId");
      synchronized (ROUTES) {
        for (Route r : ROUTES.values()) {
          if (r.owner != call.user()) continue;
          if (r.pictures.removeIf(p -> String.valueOf(p.get("routePictureId")).equals(id))) return ok(null);
        }
      }
      return fail("no such picture");
    };
    server.on(() -> ApiUrls.deletePicUrl, deletePicture);
    server.on(() -> ApiUrls.DELETE_ROUTE_PICTURE, deletePicture);
    // detail (both the route detail screens and the ride report)
    ApiServer.Endpoint detail = call -> {
      Route r = route(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      return ok(routeDetail(r, call.user()));
    };
    server.on(() -> ApiUrls.routeInfoUrl, detail);
    server.on(() -> ApiUrls.GET_ROUTE_INFO, detail);
    server.on(() -> ApiUrls.SAVE_ROUTE_REPORT, call -> {
      Route r = ownRoute(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      copy(call.data(), r.fields);
      return ok(null);
    });
    // public routes: the cities that have some, and the routes (30 a page, newest first)
    server.on(() -> ApiUrls.GET_ROUTE_CITIES, call -> {
      Map<String, Object> cities = new LinkedHashMap<>();
      synchronized (ROUTES) {
        for (Route r : ROUTES.values()) {
          if (r.publicStatus == 1 && !r.str("city").isEmpty()) cities.put(r.str("city"), map("code", r.str("city"), "city", r.str("address")));
        }
      }
      return ok(new ArrayList<>(cities.values()));
    });
    server.on(() -> ApiUrls.GET_ROUTES, call -> {
      Store.Account me = call.user();
      String city = call.str("city");
      int page = call.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.str("pageIndex"));
      List<Route> all = new ArrayList<>();
      synchronized (ROUTES) {
        for (Route r : ROUTES.values()) if (r.publicStatus == 1 && (city.isEmpty() || city.equals(r.str("city")))) all.add(0, r);
      }
      List<Object> list = new ArrayList<>();
      for (int i = (page - 1) * 30; i < Math.min(all.size(), page * 30); i++) list.add(routeDetail(all.get(i), me));
      return ok(map("data", list));
    });
    // likes (the like request reuses the delete request body: routeId)
    server.on(() -> ApiUrls.likeRouteUrl, call -> {
      Route r = route(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      synchronized (r.likes) { r.likes.add(call.user().userId); }
      return ok(null);
    });
    server.on(() -> ApiUrls.cancelLikeRouteUrl, call -> {
      Route r = route(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      synchronized (r.likes) { r.likes.remove(call.user().userId); }
      return ok(null);
    });
    // rewards (tips) of a route, rewardType 2: paid from the tipper's coins
    server.on(() -> ApiUrls.rewardUrl, call -> {
      if (!call.str("courseId").isEmpty()) return SchoolEndpoints.reward(call);
      Store.Account me = call.user();
      if (!"2".equals(call.str("rewardType"))) return fail("no such reward type");
      Route r = route(call, call.str("id"));
      if (r == null) return fail("no such route");
      int money;
      try {
        money = Integer.parseInt(call.str("reward"));
      } catch (NumberFormatException e) {
        return fail("no amount");
      }
      synchronized (call.store()) {
        if (money <= 0 || me.money < money) return fail("not enough coins");
        me.money -= money;
        r.owner.money += money;
      }
      synchronized (r.rewards) { r.rewards.add(new Object[] {me, money}); }
      return ok(null);
    });
    // the tippers of a route (the route id is sent under the key "" as the app sends it), 30 a page
    server.on(() -> ApiUrls.ROUTE_REWARD_LIST, call -> {
      call.user();
      Route r = route(call, call.str(""));
      if (r == null) return fail("no such route");
      int page = call.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.str("pageIndex"));
      Map<Store.Account, Integer> byUser = new LinkedHashMap<>();
      synchronized (r.rewards) {
        for (Object[] reward : r.rewards) byUser.merge((Store.Account) reward[0], (Integer) reward[1], Integer::sum);
      }
      List<Object> list = new ArrayList<>();
      List<Store.Account> users = new ArrayList<>(byUser.keySet());
      for (int i = (page - 1) * 30; i < Math.min(users.size(), page * 30); i++) {
        list.add(member(users.get(i), byUser.get(users.get(i)), false));
      }
      return ok(map("data", list));
    });
    // nearby riders of the ride report: the positions the car map page stores (CarEndpoints), around the position
    // sent, else (the game map sends none) around the caller's own last stored one; the distance in metres, as the
    // nearby screens' rider popups read it (Play/NearbyActivity, GoogleMap/NearbyActivityWithGoogle)
    server.on(() -> ApiUrls.NEARBY_PEOPLE, call -> {
      Store.Account me = call.user();
      JsonObject data = call.data();
      double[] here;
      synchronized (CarEndpoints.POSITIONS) {
        here = data.has("latitude") ? new double[] {data.get("latitude").getAsDouble(), data.get("longitude").getAsDouble()}
            : CarEndpoints.POSITIONS.get(me.userName);
      }
      List<Object> people = new ArrayList<>();
      if (here == null) return ok(people);
      double lat = here[0];
      double lng = here[1];
      synchronized (CarEndpoints.POSITIONS) {
        for (Map.Entry<String, double[]> e : CarEndpoints.POSITIONS.entrySet()) {
          if (e.getKey().equals(me.userName)) continue;
          Store.Account a = call.store().account(e.getKey());
          if (a == null) continue;
          double[] p = e.getValue();
          double km = Math.hypot(p[0] - lat, (p[1] - lng) * Math.cos(Math.toRadians(lat))) * 111.0;
          people.add(map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "latitude", p[0], "longitude", p[1],
              "distance", String.format("%.2f", km * 1000), "age", 0, "sex", 0, "lastTime", "", "userType", a.userType));
        }
      }
      return ok(people);
    });
    // club rides of a route (calendar): create on a day, join, members
    server.on(() -> ApiUrls.createClubUrl, call -> {
      Store.Account me = call.user();
      Route r = route(call, call.str("routeId"));
      if (r == null) return fail("no such route");
      long seconds = call.data().get("activityTime").getAsLong();
      Club c = new Club(ClubEndpoints.newClubId(), r.routeId, iso(new Date(seconds * 1000)));
      c.members.add(me);
      synchronized (CLUBS) { CLUBS.put(c.clubId, c); }
      synchronized (r.clubs) { r.clubs.add(c); }
      return ok(c.clubId);
    });
  }
}
