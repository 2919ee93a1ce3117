package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The land-grab game's HTTP endpoints used by the manor, building, base, engine and store screens
 * (module/go): each player's state (coins = material 8, materials, lands keyed by their corner, the
 * building on a land, base levels, car base) kept in memory and returned in the shapes the beans of
 * JavaBean/game read. A building's income ripens with the clock (the stand-in's game day is a minute:
 * see DAY_MS); a hard base's production takes its time; a new player gets the gift and one lottery
 * draw a day; each area has its observatory (boss).
 */
public final class GameEndpoints {
  private GameEndpoints() {}

  // ---- seeding and reading (for tests) ----

  /** The account's material counts (8 = coins). */
  public static synchronized Map<Integer, Integer> materials(Store.Account a) {
    return new LinkedHashMap<>(player(a).materials);
  }

  /** When the account's map last refreshed its monsters (0: never). */
  public static synchronized long refreshed(Store.Account a) {
    return player(a).refreshed;
  }

  /** The player's name in the game (the account's until renamed). */
  public static synchronized String gameName(Store.Account a) {
    String name = player(a).gameName;
    return name == null ? a.userName : name;
  }

  /** The faction the player chose on GameCampChooseActivity (1 empire, 2 league), or 0. */
  public static synchronized int faction(Store.Account a) {
    return player(a).faction;
  }

  /** The map's messages of steals from the account's lands, newest first. */
  public static synchronized List<Object> steals(Store.Account a) {
    return new ArrayList<>(player(a).steals);
  }

  /** The land at a point as stored (owner, building, engines), or null. */
  public static synchronized Map<String, Object> land(double latitude, double longitude) {
    Map.Entry<Store.Account, Map<String, Object>> e = landAt(latitude + "," + longitude);
    if (e != null) ripenByClock(e.getValue());
    return e == null ? null : e.getValue();
  }

  /** Occupies the land at a point for the account, as occupyLand does; null when taken or unpaid. */
  public static synchronized Map<String, Object> occupy(Store.Account a, double latitude, double longitude) {
    Player p = player(a);
    String k = latitude + "," + longitude;
    if (landAt(k) != null || p.materials.getOrDefault(7, 0) < 1) return null;
    p.materials.put(7, p.materials.get(7) - 1);
    int id = nextLandId++;
    int campId = CampEndpoints.campOf(a);
    List<Object> defense = new ArrayList<>();
    defense.add(map("landDefenseId", id * 10 + 1, "userId", Integer.parseInt(a.userId), "userLandId", id, "number", 1,
        "campId", campId, "userName", a.userName, "avatar", a.avatar, "energyValue", 1));
    Map<String, Object> land = map("userLandId", id, "userId", Integer.parseInt(a.userId), "campId", campId,
        "levelNumber", 0, "energyMax", 10, "isLocking", 0, "hide", 0, "latitude", latitude, "longitude", longitude,
        "userDefenseInfo", defense);
    p.lands.put(k, land);
    return land;
  }

  /** Puts a level 1 building of a category on the account's land at a point, as addLandBuilding does unpaid. */
  public static synchronized void build(Store.Account a, double latitude, double longitude, int categoryId) {
    Map<String, Object> land = player(a).lands.get(latitude + "," + longitude);
    putBuilding(land, building(categoryId, 1, (Integer) land.get("userLandId")));
  }

  /** Lets the building on the account's land at a point ripen an amount of income, as that much time does on the server. */
  public static synchronized void ripen(Store.Account a, double latitude, double longitude, int amount) {
    Map<String, Object> land = player(a).lands.get(latitude + "," + longitude);
    int income = Integer.parseInt((String) building(land).get("income"));
    land.put("ripeFrom", System.currentTimeMillis() - (long) Math.ceil((double) amount / income) * DAY_MS);
    land.put("stolen", 0);
    ripenByClock(land);
  }

  /** A game day of the stand-in, short so that a run sees a building's income ripen: its daily income each minute. */
  static final long DAY_MS = 60_000;
  /** The most income a land holds uncollected (the parameters' capacity). */
  static final int CAPACITY = 100;

  @SuppressWarnings("unchecked")
  static Map<String, Object> building(Map<String, Object> land) {
    return (Map<String, Object>) land.get("userBuildingInfo");
  }

  /** The land's income as ripened since its building went up or was last collected (up to the capacity), less what was stolen. */
  static void ripenByClock(Map<String, Object> land) {
    Object from = land.get("ripeFrom");
    if (building(land) == null || from == null) return;
    long days = (System.currentTimeMillis() - (Long) from) / DAY_MS;
    int total = (int) Math.min(CAPACITY, Integer.parseInt((String) building(land).get("income")) * days);
    @SuppressWarnings("unchecked")
    Map<String, Object> income = (Map<String, Object>) land.computeIfAbsent("userIncomeInfo", k -> new LinkedHashMap<>());
    income.putAll(map("restAmount", Math.max(0, total - (Integer) land.get("stolen")), "totalAmount", total,
        "recordTime", iso((Long) from)));
  }

  /** A building put up on a land: its income starts ripening now. */
  static void putBuilding(Map<String, Object> land, Map<String, Object> building) {
    land.put("userBuildingInfo", building);
    land.put("ripeFrom", System.currentTimeMillis());
    land.put("stolen", 0);
  }

  /** The boss fight at an observatory as the server keeps it: "members" (accounts) and "blood" (material id to amount left), or null. */
  public static synchronized Map<String, Object> bossFight(int monsterPositionId) {
    Map<String, Object> f = BOSS_FIGHTS.get(monsterPositionId);
    return f == null ? null : map("members", new ArrayList<>(fighters(f)), "blood", new LinkedHashMap<>((Map<?, ?>) f.get("blood")));
  }

  /** The boss buildings declared (CommitBossBuildingActivity), as sent. */
  public static synchronized List<Map<String, Object>> bossBuildings() {
    return new ArrayList<>(BOSS_BUILDINGS);
  }

  static String now() {
    return iso(System.currentTimeMillis());
  }

  /** A time as the game's beans carry it (MaterialUtil.createIsoDateFormat). */
  static String iso(long millis) {
    return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date(millis));
  }

  /** The owner and land with a userLandId. */
  static synchronized Map.Entry<Store.Account, Map<String, Object>> landById(int landId) {
    for (Map.Entry<Store.Account, Player> e : PLAYERS.entrySet()) {
      for (Map<String, Object> land : e.getValue().lands.values()) {
        if (((Integer) land.get("userLandId")) == landId) return new java.util.AbstractMap.SimpleEntry<>(e.getKey(), land);
      }
    }
    return null;
  }

  /** The owner and land at a point key, whoever owns it. */
  static synchronized Map.Entry<Store.Account, Map<String, Object>> landAt(String k) {
    for (Map.Entry<Store.Account, Player> e : PLAYERS.entrySet()) {
      Map<String, Object> land = e.getValue().lands.get(k);
      if (land != null) return new java.util.AbstractMap.SimpleEntry<>(e.getKey(), land);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  static List<Map<String, Object>> defense(Map<String, Object> land) {
    return (List<Map<String, Object>>) land.get("userDefenseInfo");
  }

  /** The owner and land holding an engine. */
  @SuppressWarnings("unchecked")
  static synchronized Map.Entry<Store.Account, Map<String, Object>> landOfDefense(int landDefenseId) {
    for (Map.Entry<Store.Account, Player> e : PLAYERS.entrySet()) {
      for (Map<String, Object> land : e.getValue().lands.values()) {
        for (Map<String, Object> d : defense(land)) {
          if (((Integer) d.get("landDefenseId")) == landDefenseId) return new java.util.AbstractMap.SimpleEntry<>(e.getKey(), land);
        }
      }
    }
    return null;
  }

  /** One player's game state. */
  static final class Player {
    final Map<Integer, Integer> materials = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> lands = new LinkedHashMap<>();
    int experience;
    String gameName;
    int faction;
    long refreshed;
    /** Whether the new player's gift was given; the day (yyyy-MM-dd) of the last lottery draw. */
    boolean gifted;
    String drawn;
    /** The hard base's three buildings (weapon, energy, long-range weapon), made on first listing. */
    List<Map<String, Object>> bases;
    Map<String, Object> carBase;
    /** The map's messages: steals from and attacks on this player's lands, newest first. */
    final List<Object> steals = new ArrayList<>();
    final List<Object> attacks = new ArrayList<>();
    /** The syncIds of the material changes taken in (the app sends a change again until its answer comes). */
    final java.util.Set<Integer> synced = new java.util.HashSet<>();

    Player() {
      materials.put(7, 10);   // build material
      materials.put(8, 1000); // coins
      materials.put(62, 1);   // land lock
    }
  }

  private static final Map<Store.Account, Player> PLAYERS = new WeakHashMap<>();
  private static int nextLandId = 1;
  private static final Map<Integer, Map<String, Object>> BOSS_FIGHTS = new java.util.HashMap<>();
  private static final List<Map<String, Object>> BOSS_BUILDINGS = new ArrayList<>();

  static synchronized Player player(Store.Account a) {
    Player p = PLAYERS.get(a);
    if (p == null) PLAYERS.put(a, p = new Player());
    return p;
  }

  static String key(JsonObject data) {
    return data.get("latitude").getAsDouble() + "," + data.get("longitude").getAsDouble();
  }

  static final Object[][] CATEGORIES = {
      {1, "building 1", "building 1", 100, 10}, {2, "building 2", "building 2", 200, 20}};

  static Map<String, Object> building(int categoryId, int level, int landId) {
    Object[] c = CATEGORIES[categoryId == 2 ? 1 : 0];
    return map("buildingCategoryId", c[0], "buildingName", c[1], "buildingLevel", level, "image", image(),
        "income", String.valueOf((Integer) c[4] * level), "landBuildingId", landId, "nextDescription", c[2],
        "price", level >= 5 ? -1 : (Integer) c[3] * level, "recordTime", now(), "userLandId", landId,
        "materialId", 8, "materialName", "coin", "materialImage", image(), "stealPercentage", 20);
  }

  static Map<String, Object> landDetail(Store.Account a, Map<String, Object> land) {
    if (land == null) return map("userId", 0, "userDefenseInfo", new ArrayList<>(), "landAwardInfo", new ArrayList<>());
    ripenByClock(land);
    Map<String, Object> d = new LinkedHashMap<>(land);
    d.put("userName", a.userName);
    d.put("avatar", a.avatar);
    d.put("landAwardInfo", new ArrayList<>());
    return d;
  }

  /** The picture the game's beans name (materials, monsters, buildings, bases, the activity): a 1x1 PNG. */
  static String image() {
    return ApiUrls.baseUrl + "upload/game.png";
  }

  /** A material count as the player has it (elements start at 100, other unlisted materials at 1). */
  static int count(Player p, int id) {
    return p.materials.getOrDefault(id, id <= 5 ? 100 : 1);
  }

  /**
   * Called by ChatSocketServer.start(): the game socket's material sync. 200001 with a syncId adds the
   * pending amount to the count (once: the same syncId sent again adds nothing) and answers 200002 {syncId, userId, materialId, quantity: the new count,
   * newquantity: the amount taken in}; without a syncId the quantity is paid to the player its userId names (a failed
   * steal's penalty, a toll: the payer's own count goes down by its sync).
   */
  static void registerChat(ChatSocketServer chat) {
    registerMapChat(chat);
    // 200003 {userId}: the player card's data of that player (GameSocketUserData), answered to the one who asked
    chat.on(200003, (server, from, frame) -> {
      String userId = frame.getAsJsonObject("data").get("userId").getAsString();
      Map<String, Object> data = null;
      synchronized (GameEndpoints.class) {
        for (Store.Account a : PLAYERS.keySet()) if (a.userId.equals(userId)) data = userData(a);
      }
      if (data != null) from.send(ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 200003, "data", data)));
    });
    chat.on(200001, (server, from, frame) -> {
      JsonObject d = frame.getAsJsonObject("data");
      int id = d.get("materialId").getAsInt();
      int amount = (int) d.get("quantity").getAsFloat();
      boolean sync = d.has("syncId");
      int total;
      synchronized (GameEndpoints.class) {
        if (!sync) {
          for (Store.Account a : PLAYERS.keySet()) {
            if (a.userId.equals(d.get("userId").getAsString())) player(a).materials.put(id, count(player(a), id) + amount);
          }
          return;
        }
        Player p = player(from.account);
        total = count(p, id) + (p.synced.add(d.get("syncId").getAsInt()) ? amount : 0);
        p.materials.put(id, total);
      }
      from.send(ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 200002, "data", map("syncId",
          d.get("syncId").getAsInt(), "userId", Long.parseLong(from.account.userId), "materialId", id, "quantity", total,
          "newquantity", amount))));
    });
  }

  /**
   * Called by ChatSocketServer.start(): the map's land list (220003 answered with every land, as
   * GameUserLandList) and the boss fight at an observatory: 210001 joins it (every member gets 210004 with
   * the members), 210003 hits the boss's blood of a material by the quantity (members get 210005 with the
   * blood left; at none, 210006 with the award and the fight ends), 210002 leaves it; 210007 asks for the boss
   * of an observatory (its place, state and blood left).
   */
  static void registerMapChat(ChatSocketServer chat) {
    chat.on(220003, (server, from, frame) -> from.send(ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 220003,
        "data", allLands()))));
    chat.on(210001, (server, from, frame) -> {
      int position = frame.getAsJsonObject("data").get("monsterPositionId").getAsInt();
      List<Object> members = new ArrayList<>();
      List<Store.Account> in;
      synchronized (GameEndpoints.class) {
        Map<String, Object> f = BOSS_FIGHTS.get(position);
        if (f == null) {
          Map<Integer, Integer> blood = new LinkedHashMap<>();
          for (int m = 1; m <= 5; m++) blood.put(m, BOSS_BLOOD);
          BOSS_FIGHTS.put(position, f = map("members", new ArrayList<Store.Account>(), "blood", blood));
        }
        in = fighters(f);
        if (!in.contains(from.account)) in.add(from.account);
        in = new ArrayList<>(in);
        for (Store.Account a : in) {
          members.add(map("userId", Integer.parseInt(a.userId), "userName", gameName(a), "avatar", a.avatar));
        }
      }
      String json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 210004, "data", members));
      for (Store.Account a : in) server.sendToGame(a, json);
    });
    chat.on(210003, (server, from, frame) -> {
      JsonObject d = frame.getAsJsonObject("data");
      int position = d.get("monsterPositionId").getAsInt();
      List<Object> left = new ArrayList<>();
      List<Store.Account> in;
      boolean beaten = true;
      synchronized (GameEndpoints.class) {
        Map<String, Object> f = BOSS_FIGHTS.get(position);
        if (f == null) return;
        @SuppressWarnings("unchecked")
        Map<Integer, Integer> blood = (Map<Integer, Integer>) f.get("blood");
        blood.computeIfPresent(d.get("materialId").getAsInt(), (m, q) -> Math.max(0, q - d.get("quantity").getAsInt()));
        for (Map.Entry<Integer, Integer> b : blood.entrySet()) {
          left.add(map("materialId", b.getKey(), "quantity", b.getValue()));
          beaten &= b.getValue() == 0;
        }
        in = new ArrayList<>(fighters(f));
        if (beaten) BOSS_FIGHTS.remove(position);
      }
      String json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 210005, "data", left));
      for (Store.Account a : in) server.sendToGame(a, json);
      if (!beaten) return;
      List<Object> award = new ArrayList<>();
      award.add(map("materialId", 8, "quantity", 50));
      json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 210006, "data", award));
      for (Store.Account a : in) server.sendToGame(a, json);
    });
    // 210007 {monsterPositionId}: the boss of that observatory (an unknown one: no place, the app says so)
    chat.on(210007, (server, from, frame) -> from.send(ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 210007,
        "data", bossInfo(frame.getAsJsonObject("data").get("monsterPositionId").getAsInt())))));
    chat.on(210002, (server, from, frame) -> {
      synchronized (GameEndpoints.class) {
        Map<String, Object> f = BOSS_FIGHTS.get(frame.getAsJsonObject("data").get("monsterPositionId").getAsInt());
        if (f != null) fighters(f).remove(from.account);
      }
    });
  }

  /** A boss's blood of each element at the start of a fight. */
  static final int BOSS_BLOOD = 40;

  @SuppressWarnings("unchecked")
  static List<Store.Account> fighters(Map<String, Object> fight) {
    return (List<Store.Account>) fight.get("members");
  }

  static void register(ApiServer server) {
    registerMap(server);
    // the game's pictures (the app loads them into icons: MaterialImageListener, GameImageLoadCallback)
    server.on(GameEndpoints::image, call -> java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
    // ManorActivity: GameAllLandDetail of the land at (latitude, longitude); userId 0 when nobody owns it
    server.on(() -> ApiUrls.landDetailUrl, call -> {
      Map.Entry<Store.Account, Map<String, Object>> e = landAt(key(call.data()));
      return ok(e == null ? landDetail(call.user(), null) : landDetail(e.getKey(), e.getValue()));
    });

    // ManorLandLoadCallback: occupying costs one material 7
    server.on(() -> ApiUrls.occupyLandUrl, call -> {
      Store.Account a = call.user();
      Map<String, Object> land = occupy(a, call.data().get("latitude").getAsDouble(), call.data().get("longitude").getAsDouble());
      if (land == null) return fail(landAt(key(call.data())) != null ? "land already occupied" : "not enough material");
      return ok(landDetail(a, land));
    });

    // MaterialUseCallback: locks the land with one material 62
    server.on(() -> ApiUrls.lockLandUrl, call -> {
      Player p = player(call.user());
      int landId = call.data().get("userLandId").getAsInt();
      for (Map<String, Object> land : p.lands.values()) {
        if (((Integer) land.get("userLandId")) == landId) {
          if (p.materials.getOrDefault(62, 0) < 1) return fail("not enough material");
          p.materials.put(62, p.materials.get(62) - 1);
          land.put("isLocking", 1);
          return ok(map("isLocking", 1));
        }
      }
      return fail("no such land");
    });

    // BuildingCategoryCallback: GameBuildingData {data: {buildingCategory: [...]}}
    server.on(() -> ApiUrls.GET_BUILDING_CATEGORY, call -> {
      List<Object> list = new ArrayList<>();
      for (Object[] c : CATEGORIES) {
        list.add(map("buildingCategoryId", c[0], "categoryName", c[1], "cateImage", image(), "description", c[2],
            "price", c[3], "income", c[4]));
      }
      return ok(map("buildingCategory", list));
    });

    // AddLandBuildingCallback / EditLandBuildingCallback: GameLandBuildingData {data: UserBuildingInfoBean}
    ApiServer.Endpoint place = call -> {
      Player p = player(call.user());
      int landId = call.data().get("userLandId").getAsInt();
      int category = call.data().get("buildingCategoryId").getAsInt();
      for (Map<String, Object> land : p.lands.values()) {
        if (((Integer) land.get("userLandId")) == landId) {
          int price = (Integer) CATEGORIES[category == 2 ? 1 : 0][3];
          // the app pays the price itself, as a material change on the game socket (AddLandBuildingCallback)
          if (p.materials.getOrDefault(8, 0) < price) return fail("not enough coins");
          Map<String, Object> b = building(category, 1, landId);
          putBuilding(land, b);
          return ok(b);
        }
      }
      return fail("no such land");
    };
    server.on(() -> ApiUrls.ADD_LAND_BUILDING, place);
    server.on(() -> ApiUrls.EDIT_LAND_BUILDING, place);

    // BuildingUpdateDataCallback: the building one level up, paid in coins
    server.on(() -> ApiUrls.UPGRADE_LAND_BUILDING, call -> {
      Player p = player(call.user());
      int landId = call.data().get("landBuildingId").getAsInt();
      for (Map<String, Object> land : p.lands.values()) {
        @SuppressWarnings("unchecked")
        Map<String, Object> b = (Map<String, Object>) land.get("userBuildingInfo");
        if (b != null && ((Integer) b.get("landBuildingId")) == landId) {
          int price = (Integer) b.get("price");
          if (price < 0) return fail("building at its highest level");
          // paid by the app as a material change on the game socket (BuildingUpdateDataCallback)
          if (p.materials.getOrDefault(8, 0) < price) return fail("not enough coins");
          Map<String, Object> nb = building((Integer) b.get("buildingCategoryId"), (Integer) b.get("buildingLevel") + 1, landId);
          land.put("userBuildingInfo", nb);
          return ok(nb);
        }
      }
      return fail("no such building");
    });

    // BaseUpdateLoadCallback: GameGetUpgradeLand {data: [...]}, two attributes per level
    server.on(() -> ApiUrls.GET_BASE_UPDATE, call -> {
      call.user();
      Map.Entry<Store.Account, Map<String, Object>> land = landAt(key(call.data()));
      int landLevel = land == null ? 0 : (Integer) land.getValue().get("levelNumber");
      List<Object> list = new ArrayList<>();
      for (int level = 1; level <= 5; level++) {
        for (int side = 0; side < 2; side++) {
          list.add(map("landCategoryAttributeId", level * 10 + side, "attributeName", side == 0 ? "attack" : "defence",
              "flag", side == 0 ? "ATTR_101" : "ATTR_102", "quantity", level * 5, "levelNumber", level,
              "materialAmount", level, "isChoose", level <= landLevel));
        }
      }
      return ok(list);
    });

    // BaseUpdateMaterialCallback: the land's next level, paid with materialAmount of material 7; ManorActivity reads the
    // reply as the land's GameAllLandDetail
    server.on(() -> ApiUrls.UPGRADE_BASE_ATTRIBUTE, call -> {
      Store.Account a = call.user();
      Player p = player(a);
      int id = call.data().get("landCategoryAttributeId").getAsInt();
      int level = id / 10;
      Map<String, Object> land = p.lands.get(key(call.data()));
      if (land == null) return fail("no such land");
      if (level != (Integer) land.get("levelNumber") + 1) return fail("not the next level");
      if (p.materials.getOrDefault(7, 0) < level) return fail("not enough material");
      p.materials.put(7, p.materials.get(7) - level);
      land.put("levelNumber", level);
      return ok(landDetail(a, land));
    });

    // GameStoreActivity: GameSaleMaterialList {data: [GameMaterialData]}
    server.on(() -> ApiUrls.GAME_SALE_MATERIAL_LIST, call -> {
      List<Object> list = new ArrayList<>();
      list.add(map("materialId", 7, "materialName", "material 7", "price", 50, "image", image(), "description", ""));
      list.add(map("materialId", 62, "materialName", "material 62", "price", 100, "image", image(), "description", ""));
      return ok(list);
    });

    // PurchaseCallback: ShoppingBean {data: {materialAmount, coinAmount}}
    server.on(() -> ApiUrls.GAME_BUY_MATERIAL, call -> {
      Player p = player(call.user());
      int id = call.data().get("materialId").getAsInt();
      int quantity = call.data().get("quantity").getAsInt();
      int price = id == 62 ? 100 : 50;
      if (quantity <= 0) return fail("quantity");
      if (p.materials.getOrDefault(8, 0) < price * quantity) return fail("not enough coins");
      p.materials.put(8, p.materials.get(8) - price * quantity);
      p.materials.put(id, p.materials.getOrDefault(id, 0) + quantity);
      return ok(map("materialAmount", p.materials.get(id), "coinAmount", p.materials.get(8)));
    });

    // HardBaseUserCarCallback / HardBaseAuthCallback: GameGetUserCarBase {data: UserCarBaseBean or none}
    server.on(() -> ApiUrls.userCarBase, call -> ok(player(call.user()).carBase));
    server.on(() -> ApiUrls.submitCarSn, call -> {
      Player p = player(call.user());
      String sn = call.str("sn");
      if (sn.isEmpty()) return fail("no car SN");
      p.carBase = map("userCarId", 1, "userId", Integer.parseInt(call.user().userId), "carType", sn, "totalMileage", 0,
          "name", "car base", "levelNumber", 1, "baseImage", image(), "addElementMax", 0, "havingAmount", 0,
          "upLevelRewardInfo", new ArrayList<>(), "rewardInfo", new ArrayList<>());
      return ok(p.carBase);
    });

    // GameHardBaseActivity: GameGetUserBase {data: [GameUserBaseBean]}
    server.on(() -> ApiUrls.userBaseList, call -> ok(bases(player(call.user()))));
      // EngineStatusCallback: GameUpdateLandDefenseTimeData {data: {status}}; 1 = the engine slot is free to use
    server.on(() -> ApiUrls.engineActionUrl, call -> ok(map("status", 1)));
    // AttackEngineActivity: the attack is accepted; ENGINE_RESULT settles the energy taken
    server.on(() -> ApiUrls.ATTACK_ENGINE, call -> ok(map()));
    server.on(() -> ApiUrls.ENGINE_RESULT, call -> {
      int id = call.data().get("landDefenseId").getAsInt();
      synchronized (GameEndpoints.class) {
        Map.Entry<Store.Account, Map<String, Object>> e = landOfDefense(id);
        if (e == null) return fail("no such engine");
        List<Map<String, Object>> defense = defense(e.getValue());
        for (Map<String, Object> d : new ArrayList<>(defense)) {
          if (((Integer) d.get("landDefenseId")) != id) continue;
          int left = (Integer) d.get("energyValue") - call.data().get("energyValue").getAsInt();
          if (left <= 0) defense.remove(d);
          else d.put("energyValue", left);
          player(e.getKey()).attacks.add(0, map("userName", gameName(call.user()), "createTime", now(), "energyValue",
              call.data().get("energyValue").getAsString(), "againstStatus", left <= 0 ? 1 : 0, "ownerUserId", 0, "isRead", 0,
              "latitude", e.getValue().get("latitude"), "longitude", e.getValue().get("longitude")));
        }
        return ok(landDetail(e.getKey(), e.getValue()));
      }
    });
    // UpdateEngineActivity: placing an engine in a free slot of a land, adding energy to one
    server.on(() -> ApiUrls.ADD_DEFENSE, call -> {
      Store.Account a = call.user();
      int number = call.data().get("number").getAsInt();
      synchronized (GameEndpoints.class) {
        Map.Entry<Store.Account, Map<String, Object>> e = landAt(key(call.data()));
        if (e == null) return fail("no such land");
        List<Map<String, Object>> defense = defense(e.getValue());
        for (Map<String, Object> d : defense) if (((Integer) d.get("number")) == number) return fail("slot taken");
        int landId = (Integer) e.getValue().get("userLandId");
        defense.add(map("landDefenseId", landId * 10 + number, "userId", Integer.parseInt(a.userId), "userLandId", landId,
            "number", number, "campId", CampEndpoints.campOf(a), "userName", a.userName, "avatar", a.avatar,
            "energyValue", call.data().get("energyValue").getAsInt()));
        return ok(landDetail(e.getKey(), e.getValue()));
      }
    });
    server.on(() -> ApiUrls.ADD_DEFENSE_ENERGY, call -> {
      int id = call.data().get("landDefenseId").getAsInt();
      synchronized (GameEndpoints.class) {
        Map.Entry<Store.Account, Map<String, Object>> e = landOfDefense(id);
        if (e == null) return fail("no such engine");
        for (Map<String, Object> d : defense(e.getValue())) {
          if (((Integer) d.get("landDefenseId")) == id) {
            d.put("energyValue", (Integer) d.get("energyValue") + call.data().get("energyValue").getAsInt());
          }
        }
        return ok(landDetail(e.getKey(), e.getValue()));
      }
    });
    server.on(() -> ApiUrls.SYNC_BUILD_LOCATION, call -> ok(map()));
    // GameHardBaseActivity: a slot's production and a base repair are accepted
    // A slot's production: a ready building (1) within its daily amount spends productionMaterial of the slot's
    // material (63, 65, 64, as HardBaseMaterialCallback) and produces for its time (2); then it is to collect (3)
    server.on(() -> ApiUrls.userBaseSlotAction, call -> {
      Player p = player(call.user());
      synchronized (GameEndpoints.class) {
        Map<String, Object> b = base(p, call.data().get("userBaseId").getAsInt());
        if (b == null || (Integer) b.get("stateCode") != 1) return fail("the building is not ready to produce");
        int id = SLOT_MATERIALS[(Integer) b.get("userBaseId") - 1];
        int need = (Integer) b.get("productionMaterial");
        if (count(p, id) < need) return fail("not enough material");
        p.materials.put(id, count(p, id) - need);
        b.put("productionTimes", (Integer) b.get("productionTimes") + 1);
        b.put("stateCode", 2);
        b.put("recordTime", now());
        b.put("started", System.currentTimeMillis());
        return ok(map());
      }
    });
    server.on(() -> ApiUrls.userBaseAction, call -> ok(map()));
    // HardBaseProductionCallback: GameBaseProduction {data: {productionInfo: [...]}}; credits what was produced
    server.on(() -> ApiUrls.receiveProduction, call -> {
      Player p = player(call.user());
      synchronized (GameEndpoints.class) {
        Map<String, Object> b = base(p, call.data().get("userBaseId").getAsInt());
        if (b == null || (Integer) b.get("stateCode") != 3) return fail("nothing produced");
        b.put("stateCode", (Integer) b.get("productionTimes") < (Integer) b.get("dailyMaxProductionAmount") ? 1 : 5);
      }
      p.materials.put(63, p.materials.getOrDefault(63, 0) + 1);
      List<Object> info = new ArrayList<>();
      info.add(map("image", image(), "materialId", 63, "materialName", "material 63", "quantity", 1));
      return ok(map("productionInfo", info));
    });
    // RewardCallback: GameGetReward {data: [{materialId, materialName, materialImage, amount}]}
    server.on(() -> ApiUrls.receiveTaskReward, call -> {
      Player p = player(call.user());
      p.materials.put(8, p.materials.getOrDefault(8, 0) + 10);
      List<Object> list = new ArrayList<>();
      list.add(map("materialId", 8, "materialName", "coin", "materialImage", image(), "amount", 10));
      return ok(list);
    });
  }

  // ---- entry, loading and the map hub (GameLoadingActivity, GameDescriptionActivity, GameMapActivity, bosses) ----

  static final Object[][] MATERIALS = {
      {1, "metal", 1}, {2, "wood", 1}, {3, "water", 1}, {4, "fire", 1}, {5, "earth", 1}, {6, "key", 2}, {7, "crystal", 2},
      {8, "coin", 2}, {9, "experience", 5}, {50, "energy", 8}, {66, "bullet", 7}, {11, "auto collect", 3}, {12, "big scan", 3}, {13, "refresh", 3},
      {14, "double refresh", 3}, {15, "double reward", 3}, {16, "double crit", 3}, {17, "observatory reward", 3},
      {18, "beacon", 3}, {37, "distance", 13}, {62, "lock", 4}, {63, "weapon part", 2}, {64, "long-range part", 2}, {65, "energy part", 2}, {67, "special", 3}, {68, "search", 3}};

  /** GAME_SETUP_URL: the player's materials in the shape MaterialUtil.parseMaterialList reads. */
  static List<Object> materialList(Player p) {
    List<Object> list = new ArrayList<>();
    for (Object[] m : MATERIALS) {
      int id = (Integer) m[0];
      Map<String, Object> item = map("materialId", id, "materialName", m[1], "materialType", m[2], "image", image(),
          "description", m[1], "quantity", count(p, id), "color", "255,255,255",
          "flag", "", "price", "10");
      if (id >= 11 && id <= 17) {
        item.put("materialAttribute", map("continuousTime", 120, "scanRangeMultiple", 2, "refreshSpeedMultiple", 2,
            "monsterRewardMultiple", 2, "damageChanceMultiple", 2, "bossRewardMultiple", 2));
      }
      list.add(item);
    }
    return list;
  }

  /** Every stored land with its owner, as GameSocketUserLandData. */
  static synchronized List<Object> allLands() {
    List<Object> list = new ArrayList<>();
    for (Map.Entry<Store.Account, Player> e : PLAYERS.entrySet()) {
      for (Map<String, Object> land : e.getValue().lands.values()) {
        ripenByClock(land);
        Map<String, Object> d = new LinkedHashMap<>(land);
        d.put("userName", e.getKey().userName);
        d.put("avatar", e.getKey().avatar);
        list.add(d);
      }
    }
    return list;
  }

  /** The player as GameUserData reads them, with their places in the experience and land rankings. */
  static synchronized Map<String, Object> userData(Store.Account a) {
    Player p = player(a);
    int campId = CampEndpoints.campOf(a);
    return map("userId", Long.parseLong(a.userId), "userName", gameName(a), "avatar", a.avatar, "experience", p.experience,
        "levelName", "level", "levelNumber", 1, "monsterLevel", 1, "monsterCount", 3, "scanRange", 500,
        "elementCount", 10, "monsterRefreshTime", 60, "elementRefreshTime", 30, "normalDamageMultiple", 1,
        "normalDamagePercent", 0.1, "maxDamageMultiple", 2, "maxDamagePercent", 0.2, "toll", 1, "crystalCount", 0,
        "userLotteryStatus", today().equals(p.drawn) ? 1 : 0, "elementMax", 200, "campId", campId, "campName", campId == 0 ? "" : CampEndpoints.campName(campId),
        "campImage", "", "isGetNewGift", p.gifted ? 1 : 0, "landAmount", p.lands.size(), "createTime", "2020-01-01T00:00:00+0000",
        "experienceRanking", ranking(p.experience, PLAYERS.values(), o -> o.experience),
        "landRanking", ranking(p.lands.size(), PLAYERS.values(), o -> o.lands.size()));
  }

  /** The new player's gift: material id, amount, name. */
  static final Object[][] NEW_GIFT = {{13, 2, "refresh"}, {15, 1, "double reward"}};

  static List<Object> newGift() {
    List<Object> list = new ArrayList<>();
    for (Object[] g : NEW_GIFT) list.add(map("materialId", g[0], "amount", g[1], "materialName", g[2], "image", image()));
    return list;
  }

  static String today() {
    return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
  }

  /** A place in a ranking: 1 + how many have more (equals share a place). */
  static <T> int ranking(int value, Iterable<T> all, java.util.function.ToIntFunction<T> of) {
    int place = 1;
    for (T o : all) if (of.applyAsInt(o) > value) place++;
    return place;
  }

  /** The players the game holds, most first by a stored figure. */
  static synchronized List<Map.Entry<Store.Account, Player>> ranked(java.util.function.ToIntFunction<Player> of) {
    List<Map.Entry<Store.Account, Player>> list = new ArrayList<>(PLAYERS.entrySet());
    list.sort((x, y) -> of.applyAsInt(y.getValue()) - of.applyAsInt(x.getValue()));
    return list;
  }

  /** The material each hard base slot spends on a production (HardBaseMaterialCallback's ids). */
  static final int[] SLOT_MATERIALS = {63, 65, 64};

  /** The player's hard base buildings as GameUserBaseBean reads them; a production whose time is up is to collect (3). */
  static synchronized List<Map<String, Object>> bases(Player p) {
    if (p.bases == null) {
      p.bases = new ArrayList<>();
      for (int i = 1; i <= 3; i++) {
        p.bases.add(map("userBaseId", i, "virtualBaseId", i, "baseCategoryId", i, "stateCode", 1, "name", "base " + i,
            "baseImage", image(), "levelNumber", 1, "lowestLevel", i, "repairMaterial", 7, "repairFrequency", 1,
            "productionMaterial", 1, "dailyMaxProductionAmount", 3, "productionTimes", 0, "repairTimes", 0, "time", 60,
            "recordTime", now(), "createTime", now()));
      }
    }
    for (Map<String, Object> b : p.bases) {
      if (!today().equals(b.put("day", today()))) { // a new day: the daily amount again
        b.put("productionTimes", 0);
        if ((Integer) b.get("stateCode") == 5) b.put("stateCode", 1);
      }
      if ((Integer) b.get("stateCode") == 2 && System.currentTimeMillis() - (Long) b.get("started") >= (Integer) b.get("time") * 1000L) {
        b.put("stateCode", 3);
      }
    }
    return p.bases;
  }

  static Map<String, Object> base(Player p, int userBaseId) {
    for (Map<String, Object> b : bases(p)) if ((Integer) b.get("userBaseId") == userBaseId) return b;
    return null;
  }

  /** The observatories (bosses), one to an area of 0.01 degrees, keyed by area; each placed where it was first asked about. */
  private static final Map<String, Map<String, Object>> BOSSES = new LinkedHashMap<>();

  /** The boss of the area of a point (GPS), placed just north of it when the area has none yet. */
  static synchronized Map<String, Object> boss(double latitude, double longitude) {
    String area = (int) Math.floor(latitude * 100) + "," + (int) Math.floor(longitude * 100);
    Map<String, Object> b = BOSSES.get(area);
    if (b == null) {
      int id = BOSSES.size() + 1;
      BOSSES.put(area, b = map("latitude", latitude + 0.001, "longitude", longitude, "monsterPositionId", id,
          "address", "observatory " + id, "nextRefreshTime", iso(System.currentTimeMillis() + 3_600_000)));
    }
    return b;
  }

  /** The boss at an observatory as the socket's 210007 gives it: where, its state (1 safe), and its blood left. */
  static synchronized Map<String, Object> bossInfo(int monsterPositionId) {
    for (Map<String, Object> b : BOSSES.values()) {
      if (!b.get("monsterPositionId").equals(monsterPositionId)) continue;
      Map<String, Object> info = new LinkedHashMap<>(b);
      Map<String, Object> fight = BOSS_FIGHTS.get(monsterPositionId);
      List<Object> blood = new ArrayList<>();
      for (int m = 1; m <= 5; m++) {
        blood.add(map("materialId", m, "quantity", fight == null ? BOSS_BLOOD : ((Map<?, ?>) fight.get("blood")).get(m)));
      }
      info.putAll(map("monsterStatus", 1, "isLocking", 0, "bloodList", blood));
      return info;
    }
    return map();
  }

  static void registerMap(ApiServer server) {
    // GameLoadingActivity (Retrofit GameApi, absolute /lbs paths on the base URL)
    // a new player's first answer says the gift is not yet taken, and the gift goes to the player's materials
    server.on(() -> ApiUrls.baseUrl + "lbs/getUserData", call -> {
      Store.Account a = call.user();
      synchronized (GameEndpoints.class) {
        Map<String, Object> data = userData(a);
        Player p = player(a);
        if (!p.gifted) for (Object[] g : NEW_GIFT) p.materials.put((Integer) g[0], count(p, (Integer) g[0]) + (Integer) g[1]);
        p.gifted = true;
        return ok(data);
      }
    });
    server.on(() -> ApiUrls.baseUrl + "lbs/getGameInfo", call -> ok(map("id", 1, "story", "story")));
    server.on(() -> ApiUrls.baseUrl + "lbs/getMonsterList", call -> {
      List<Object> list = new ArrayList<>();
      for (int i = 1; i <= 4; i++) {
        // A monster's blood: an amount of each of the five element materials (ids 1-5) that beats it.
        List<Object> blood = new ArrayList<>();
        for (int m = 1; m <= 5; m++) blood.add(map("monsterId", i, "materialId", m, "materialName", "element " + m, "quantity", 10 * i));
        // the boss (4) is approached with keys (material 6): GameBossInActivity reads the cost as its sixth entry
        if (i == 4) blood.add(map("monsterId", i, "materialId", 6, "materialName", "key", "quantity", 1));
        List<Object> award = new ArrayList<>();
        award.add(map("monsterId", i, "materialId", 8, "minQuantity", 5 * i, "maxQuantity", 5 * i));
        list.add(map("monsterId", i, "monsterName", "monster " + i, "monsterType", i == 4 ? 2 : 1, "monsterLevel", i,
            "refreshTime", 60, "userNumber", 1, "image", image(), "description", "monster " + i,
            "bloodList", blood, "awardList", award));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.baseUrl + "lbs/getRoleLevelList", call -> {
      List<Object> list = new ArrayList<>();
      for (int i = 1; i <= 3; i++) {
        list.add(map("levelNumber", i, "levelName", "level", "experience", (i - 1) * 100, "scanRange", 500,
            "elementCount", 10, "monsterCount", 3, "monsterLevel", i, "normalDamageMultiple", 1,
            "normalDamagePercent", 0.1, "maxDamageMultiple", 2, "maxDamagePercent", 0.2, "toll", 1,
            "monsterRefreshTime", 60, "elementRefreshTime", 30, "crystalCount", 0, "buildingLevel", i));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.baseUrl + "lbs/getMaterialList", call -> ok(materialList(player(call.user()))));
    // GameParameterCallback: GameGetParameterData
    server.on(() -> ApiUrls.READ_LOG_HASH_TABLE_URL, call -> ok(map("rate", 1, "capacity", 100, "continuousTime", 120,
        "stealPunishment", com.bralatix.util.AppConstants.MAX_STEAL_PENALTY, "noStealPercentage", 10, "createCampCostMoney", 100, "createCampLowestLevel", 1,
        "userNewGiftInfo", newGift(), "activityImage", image(), "activityDescription", "")));
    // GameMaterialListCallback
    server.on(() -> ApiUrls.GAME_SETUP_URL, call -> ok(materialList(player(call.user()))));
    // DescriptionInfoCallback: GameInfoData {data: {story}}
    server.on(() -> ApiUrls.GAME_DESCRIPTION, call -> ok(map("story", "story")));
    // GameCampChooseActivity (the other version): the two factions (GameGetCampOld), and the player's choice
    server.on(() -> ApiUrls.CAMP_LIST, call -> {
      call.user();
      List<Object> list = new ArrayList<>();
      list.add(map("campId", 1, "campName", "empire", "campImage", image()));
      list.add(map("campId", 2, "campName", "league", "campImage", image()));
      return ok(list);
    });
    server.on(() -> ApiUrls.SELECT_CAMP, call -> {
      Store.Account a = call.user();
      int campId = call.data().get("campId").getAsInt();
      if (campId != 1 && campId != 2) return fail("no such camp");
      synchronized (GameEndpoints.class) {
        player(a).faction = campId;
      }
      return ok(null);
    });

    // Bosses near a point (NearbyBossCallback, BossListCallback): GameNearByBossData
    ApiServer.Endpoint bosses = call -> {
      List<Object> list = new ArrayList<>();
      JsonObject d = call.data();
      list.add(d.has("latitude") ? boss(d.get("latitude").getAsDouble() + 0.001, d.get("longitude").getAsDouble())
          : boss(22.543, 114.057));
      return ok(list);
    };
    server.on(() -> ApiUrls.landInfo, bosses);
    server.on(() -> ApiUrls.bossList, bosses);
    // Land lists (UserLandListCallback, ProgressCallback, MessageCallback): GameUserLandList
    server.on(() -> ApiUrls.surroundingLands, call -> ok(allLands()));
    server.on(() -> ApiUrls.campLand, call -> ok(allLands()));
    server.on(() -> ApiUrls.landByLocation, call -> ok(allLands()));
    server.on(() -> ApiUrls.userDetail, call -> {
      List<Object> list = new ArrayList<>();
      String userId = call.data().has("userId") ? call.data().get("userId").getAsString() : "";
      for (Object land : allLands()) {
        if (userId.equals(String.valueOf(((Map<?, ?>) land).get("userId")))) list.add(land);
      }
      return ok(list);
    });
    // the map's monster refresh: the player's session is alive (E03000 otherwise); the server notes when it came
    server.on(() -> ApiUrls.monsterRefresh, call -> {
      Player p = player(call.user());
      synchronized (GameEndpoints.class) {
        p.refreshed = System.currentTimeMillis();
      }
      return ok(null);
    });
    // Messages popup: system messages, steal/attack logs, camp hints
    server.on(() -> ApiUrls.gameMessages, call -> ok(new ArrayList<>()));
    // MessageHintCallback: type 1 the steals from the player's lands, 2 the attacks on them
    server.on(() -> ApiUrls.mapAction, call -> {
      Player p = player(call.user());
      synchronized (GameEndpoints.class) {
        return ok(new ArrayList<>(call.data().get("type").getAsInt() == 1 ? p.steals : p.attacks));
      }
    });
    server.on(() -> ApiUrls.campHint, call -> ok(null));
    server.on(() -> ApiUrls.campApplyHint, call -> ok(null));
    // Ranking popup
    // Ranking popup: every player the game holds by experience and by lands, every camp by its members' lands
    server.on(() -> ApiUrls.rankList, call -> {
      call.user();
      List<Object> list = new ArrayList<>();
      synchronized (GameEndpoints.class) {
        for (Map.Entry<Store.Account, Player> e : ranked(p -> p.experience)) {
          Store.Account a = e.getKey();
          list.add(map("userId", a.userId, "avatar", a.avatar, "userName", gameName(a), "levelNumber", 1, "levelName", "level",
              "experience", String.valueOf(e.getValue().experience), "campId", CampEndpoints.campOf(a), "campName", "",
              "ranking", String.valueOf(ranking(e.getValue().experience, PLAYERS.values(), p -> p.experience))));
        }
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.landRankList, call -> {
      call.user();
      List<Object> list = new ArrayList<>();
      synchronized (GameEndpoints.class) {
        for (Map.Entry<Store.Account, Player> e : ranked(p -> p.lands.size())) {
          Store.Account a = e.getKey();
          list.add(map("userId", Integer.parseInt(a.userId), "avatar", a.avatar, "userName", gameName(a), "levelNumber", 1,
              "levelName", "level", "num", e.getValue().lands.size(), "campId", CampEndpoints.campOf(a),
              "ranking", ranking(e.getValue().lands.size(), PLAYERS.values(), p -> p.lands.size())));
        }
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.campRankList, call -> {
      call.user();
      Map<CampEndpoints.Camp, List<Store.Account>> members = new LinkedHashMap<>();
      synchronized (CampEndpoints.CAMPS) {
        for (CampEndpoints.Camp c : CampEndpoints.CAMPS.values()) {
          List<Store.Account> in = new ArrayList<>();
          for (CampEndpoints.Member m : c.members.values()) in.add(m.account);
          members.put(c, in);
        }
      }
      Map<CampEndpoints.Camp, Integer> lands = new LinkedHashMap<>();
      synchronized (GameEndpoints.class) {
        for (Map.Entry<CampEndpoints.Camp, List<Store.Account>> e : members.entrySet()) {
          int n = 0;
          for (Store.Account a : e.getValue()) n += player(a).lands.size();
          lands.put(e.getKey(), n);
        }
      }
      List<Map.Entry<CampEndpoints.Camp, Integer>> camps = new ArrayList<>(lands.entrySet());
      camps.sort((x, y) -> y.getValue() - x.getValue());
      List<Object> list = new ArrayList<>();
      for (Map.Entry<CampEndpoints.Camp, Integer> e : camps) {
        CampEndpoints.Camp c = e.getKey();
        list.add(map("campId", c.campId, "campName", c.str("campName"), "campImage", c.campImage, "quantity", e.getValue(),
            "memberCount", c.members.size(), "ranking", ranking(e.getValue(), lands.values(), n -> n)));
      }
      return ok(list);
    });
    // Shake lottery: GameDailyLotteryListData {data: [{materialId, amount}]}; the app adds the award to its
    // counts and syncs it over the game socket (the other version's map, GamerActivity's, draws it as `lottery`)
    ApiServer.Endpoint lottery = call -> {
      Player p = player(call.user());
      synchronized (GameEndpoints.class) {
        if (today().equals(p.drawn)) return fail("already drawn today");
        p.drawn = today();
      }
      List<Object> list = new ArrayList<>();
      list.add(map("materialId", 8, "amount", 10));
      return ok(list);
    };
    server.on(() -> ApiUrls.shakeLottery, lottery);
    server.on(() -> ApiUrls.LOTTERY, lottery);
    // Items: use one (UseMaterialCallback), boss items, boss building
    server.on(() -> ApiUrls.USE_MATERIAL, call -> {
      Player p = player(call.user());
      int id = call.data().has("materialId") ? call.data().get("materialId").getAsInt() : 0;
      int have = p.materials.getOrDefault(id, 0);
      if (have < 1) return fail("not enough material");
      p.materials.put(id, have - 1);
      return ok(map("materialId", id));
    });
    server.on(() -> ApiUrls.USE_MONSTER_MATERIAL, call -> ok(map()));
    server.on(() -> ApiUrls.COMMIT_BOSS_BUILDING, call -> {
      if (call.str("province").isEmpty() || !call.data().has("latitude")) return fail("no place");
      Map<String, Object> b = map("userId", call.user().userId);
      for (String k : call.data().keySet()) b.put(k, call.str(k));
      synchronized (GameEndpoints.class) {
        BOSS_BUILDINGS.add(b);
      }
      return ok(map());
    });
    // Land income: steal (StealResultCallback) takes the amount from the land's ripe income (a failed steal
    // takes nothing) and tells the owner; collect (BuildingIncomeCallback) empties it, the app adds it to its coins
    server.on(() -> ApiUrls.stealIncome, call -> {
      Store.Account thief = call.user();
      int type = call.data().get("stealType").getAsInt();
      synchronized (GameEndpoints.class) {
        Map.Entry<Store.Account, Map<String, Object>> e = landById(call.data().get("userLandId").getAsInt());
        if (e == null) return fail("no such land");
        ripenByClock(e.getValue());
        @SuppressWarnings("unchecked")
        Map<String, Object> income = (Map<String, Object>) e.getValue().get("userIncomeInfo");
        if (income == null) return fail("income is not enough");
        int rest = (Integer) income.get("restAmount");
        int amount = type == 1 ? Math.min(rest, (int) call.data().get("amount").getAsDouble()) : call.data().get("amount").getAsInt();
        if (type == 1) e.getValue().put("stolen", (Integer) e.getValue().get("stolen") + amount);
        ripenByClock(e.getValue());
        player(e.getKey()).steals.add(0, map("userName", gameName(thief), "stealType", type, "amount", amount, "materialName",
            "coin", "createTime", now(), "isRead", 0, "latitude", e.getValue().get("latitude"), "longitude", e.getValue().get("longitude")));
        return ok(map("materialId", 8, "amount", amount, "userName", gameName(e.getKey()), "stealType", type));
      }
    });
    server.on(() -> ApiUrls.GET_BUILDING_INCOME, call -> {
      synchronized (GameEndpoints.class) {
        Map.Entry<Store.Account, Map<String, Object>> e = landById(call.data().get("userLandId").getAsInt());
        if (e != null) ripenByClock(e.getValue());
        @SuppressWarnings("unchecked")
        Map<String, Object> income = e == null ? null : (Map<String, Object>) e.getValue().get("userIncomeInfo");
        if (income == null || (Integer) income.get("restAmount") == 0) return fail("income is not ripe");
        int amount = (Integer) income.get("restAmount");
        e.getValue().put("ripeFrom", System.currentTimeMillis());
        e.getValue().put("stolen", 0);
        ripenByClock(e.getValue());
        return ok(map("amount", amount));
      }
    });
    // Player card: rename
    server.on(() -> ApiUrls.UPDATE_GAME_USER_NAME, call -> {
      String name = call.str("userName");
      if (name.isEmpty()) return fail("no name");
      player(call.user()).gameName = name;
      return ok(map("userName", name));
    });
  }
}
