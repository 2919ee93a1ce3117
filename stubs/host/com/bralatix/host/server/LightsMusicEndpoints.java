package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lights, car sounds, music packs and firmware: the light-strip library (official
 * lights for everyone, DIY lights per account: list, load, save, update, rename, delete), the car's
 * sound slots, the music pack store (bought with the account's coins, files served by this server) and
 * the firmware release (version check and fw.bin). Kept in memory; shapes as the app's callbacks read
 * them (GetLightListBean, FrameDataList as a JSON text in "lightData", MusicIndexResponseHandler,
 * MusicAlbumFragment, VersionCheckCallback).
 */
public final class LightsMusicEndpoints {
  private LightsMusicEndpoints() {}

  /** A stored light effect: frames as the FrameDataList JSON text the app sends and parses. */
  public static final class Light {
    public final String lightId;
    public String lightName;
    public String lightData;
    /** userName of the DIY light's owner; null for an official light. */
    public final String owner;

    public Light(String lightId, String lightName, String lightData, String owner) {
      this.lightId = lightId;
      this.lightName = lightName;
      this.lightData = lightData;
      this.owner = owner;
    }
  }

  /** Every light by id, official and DIY, in creation order (ids 1 and 2 are the official presets). */
  public static final Map<String, Light> LIGHTS = new LinkedHashMap<>();
  /** Music packs: carMusicPackageId -> fields (musicName, description, image, url, price). */
  public static final Map<String, Map<String, Object>> PACKAGES = new LinkedHashMap<>();
  /** Bought packs: userName -> package ids. */
  public static final Map<String, List<String>> BOUGHT = new LinkedHashMap<>();
  /** The pack files served for download, by id. */
  public static final Map<String, byte[]> PACKAGE_FILES = new LinkedHashMap<>();
  /** The published firmware release: firmwareName, versionCode, url, description. */
  public static final Map<String, Object> FIRMWARE = new LinkedHashMap<>();
  /** The firmware image served as fw.bin (last byte: XOR of the others, as the app checks). */
  public static volatile byte[] firmwareImage = withXorSum(new byte[1024]);
  private static int nextLightId = 100;

  static {
    LIGHTS.put("1", new Light("1", "official-1", frames(0xFFFF0000, 0xFF0000FF), null));
    LIGHTS.put("2", new Light("2", "official-2", frames(0xFF00FF00, 0xFFFFFF00), null));
    addPackage("1", "pack-1", 0);
    addPackage("2", "pack-2", 50);
    FIRMWARE.put("firmwareName", "fw ");
    FIRMWARE.put("versionCode", "130"); // in the form the car reports its own (its digits, CarEndpoints too)
    FIRMWARE.put("description", "<p>release notes</p>");
  }

  /** A FrameDataList text: one frame per colour, 42 lamps each, interval 0.5 s (sent as 50). */
  static String frames(int... colors) {
    StringBuilder s = new StringBuilder("{\"timeInterval\":50.0,\"frames\":[");
    for (int f = 0; f < colors.length; f++) {
      s.append(f == 0 ? "" : ",").append("{\"colors\":[");
      for (int i = 0; i < 42; i++) s.append(i == 0 ? "" : ",").append(colors[f]);
      s.append("]}");
    }
    return s.append("]}").toString();
  }

  static byte[] withXorSum(byte[] data) {
    for (int i = 0; i < data.length - 1; i++) data[i] = (byte) (i * 7);
    byte sum = 0;
    for (int i = 0; i < data.length - 1; i++) sum ^= data[i];
    data[data.length - 1] = sum;
    return data;
  }

  /**
   * A pack file as the app reads it: clip count, two ints, then per clip length, sample rate, 16 MD5
   * bytes and the ADPCM bytes; the pack id in the 4 bytes before the last; the last byte an XOR sum.
   */
  static byte[] packFile(int id) {
    int adpcm = 800;
    byte[] b = new byte[9 + 24 + adpcm + 4 + 1];
    b[0] = 1;
    putInt(b, 9, adpcm);
    putInt(b, 13, 8000);
    for (int i = 0; i < adpcm; i++) b[33 + i] = (byte) (i * 31);
    putInt(b, b.length - 5, id);
    byte sum = 0;
    for (int i = 0; i < b.length - 1; i++) sum ^= b[i];
    b[b.length - 1] = sum;
    return b;
  }

  static void putInt(byte[] b, int offset, int value) {
    for (int i = 0; i < 4; i++) b[offset + i] = (byte) (value >> (8 * i));
  }

  static void addPackage(String id, String name, int price) {
    PACKAGES.put(id, map("carMusicPackageId", id, "musicName", name, "description", name, "image", "",
        "url", "music/" + id + ".rmf", "price", price));
    PACKAGE_FILES.put(id, packFile(Integer.parseInt(id)));
  }

  static Map<String, Object> row(Light l) {
    return map("lightId", l.lightId, "lightName", l.lightName);
  }

  /** The light a request names (lightId, else exchangeHistoryId or exchangeItemId), or null. */
  static Light named(Call call) {
    String id = call.str("lightId");
    if (id.isEmpty()) id = call.str("exchangeHistoryId");
    if (id.isEmpty()) id = call.str("exchangeItemId");
    synchronized (LIGHTS) {
      return LIGHTS.get(id);
    }
  }

  static Object detail(Call call) {
    call.user();
    Light l = named(call);
    if (l == null) return fail("no such light");
    return ok(map("lightId", l.lightId, "lightName", l.lightName, "lightData", l.lightData));
  }

  static Object save(Call call, boolean official) {
    Store.Account me = call.user();
    String name = call.str("lightName");
    String data = call.str("lightData");
    if (name.isEmpty() || data.isEmpty()) return fail("light name and data are required");
    synchronized (LIGHTS) {
      String id = String.valueOf(nextLightId++);
      LIGHTS.put(id, new Light(id, name, data, official ? null : me.userName));
      return ok(map("lightId", id));
    }
  }

  /** The DIY light of this account that the request names, or null. */
  static Light own(Call call) {
    Store.Account me = call.user();
    Light l = named(call);
    return l != null && me.userName.equals(l.owner) ? l : null;
  }

  static String packageUrl(String id) {
    return ApiUrls.baseUrl + "music/" + id + ".rmf";
  }

  static void register(ApiServer server) {
    // ---- lights ----
    server.on(() -> ApiUrls.lightListUrl, call -> {
      Store.Account me = call.user();
      List<Object> official = new ArrayList<>();
      List<Object> diy = new ArrayList<>();
      synchronized (LIGHTS) {
        for (Light l : LIGHTS.values()) {
          if (l.owner == null) official.add(row(l));
          else if (l.owner.equals(me.userName)) diy.add(row(l));
        }
      }
      return ok(map("official", official, "diy", diy, "buy", new ArrayList<>()));
    });
    server.on(() -> ApiUrls.renameLightUrl, call -> {
      Light l = own(call);
      if (l == null) return fail("no such light");
      if (call.str("lightName").isEmpty()) return fail("empty name");
      l.lightName = call.str("lightName");
      return ok(null);
    });
    server.on(() -> ApiUrls.deleteLightUrl, call -> {
      Light l = own(call);
      if (l == null) return fail("no such light");
      synchronized (LIGHTS) {
        LIGHTS.remove(l.lightId);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.LOAD_LIGHT, LightsMusicEndpoints::detail);
    server.on(() -> ApiUrls.lightDetailUrl, LightsMusicEndpoints::detail);
    server.on(() -> ApiUrls.GET_LIGHT_DATA, LightsMusicEndpoints::detail);
    server.on(() -> ApiUrls.URL_GET_LIGHT, LightsMusicEndpoints::detail);
    server.on(() -> ApiUrls.lightSave, call -> save(call, false));
    server.on(() -> ApiUrls.SAVE_LIGHT_DATA, call -> save(call, false));
    server.on(() -> ApiUrls.URL_ADD_LIGHT, call -> save(call, true));
    server.on(() -> ApiUrls.URL_UPDATE_LIGHT, call -> {
      call.user();
      Light l = named(call);
      if (l == null) return fail("no such light");
      if (call.str("lightData").isEmpty()) return fail("no light data");
      l.lightData = call.str("lightData");
      return ok(null);
    });
    // ---- car sounds: the sound slots of the car (musicNumber is the slot the car stores) ----
    server.on(() -> ApiUrls.MUSIC_LIST, call -> {
      call.user();
      List<Object> slots = new ArrayList<>();
      for (int i = 1; i <= 4; i++) slots.add(map("carMusicId", String.valueOf(i), "musicNumber", i, "description", "sound-" + i));
      return ok(slots);
    });
    // ---- music packs ----
    server.on(() -> ApiUrls.CAR_MUSIC_PACKAGE_LIST, call -> {
      Store.Account me = call.user();
      List<Object> rows = new ArrayList<>();
      synchronized (BOUGHT) {
        List<String> bought = BOUGHT.getOrDefault(me.userName, new ArrayList<>());
        for (Map<String, Object> p : PACKAGES.values()) {
          Map<String, Object> r = new LinkedHashMap<>(p);
          String id = (String) p.get("carMusicPackageId");
          r.put("url", packageUrl(id));
          r.put("isPurchased", (Integer) p.get("price") == 0 || bought.contains(id) ? 1 : 0);
          rows.add(r);
        }
      }
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.carMusicPackage, call -> {
      call.user();
      Map<String, Object> p = PACKAGES.get(call.str("carMusicPackageId"));
      return p == null ? fail("no such music package") : ok(map("musicName", p.get("musicName"), "image", p.get("image")));
    });
    // buying spends the account's coins (no payment service involved)
    server.on(() -> ApiUrls.BUY_MUSIC_PACKAGE, call -> {
      Store.Account me = call.user();
      String id = call.str("carMusicPackageId");
      Map<String, Object> p = PACKAGES.get(id);
      if (p == null) return fail("no such music package");
      int price = (Integer) p.get("price");
      synchronized (BOUGHT) {
        List<String> bought = BOUGHT.computeIfAbsent(me.userName, k -> new ArrayList<>());
        if (bought.contains(id)) return fail("already bought");
        if (me.money < price) return fail("not enough coins");
        me.money -= price;
        bought.add(id);
      }
      return ok(null);
    });
    for (String id : new ArrayList<>(PACKAGE_FILES.keySet())) {
      server.on(() -> packageUrl(id), call -> PACKAGE_FILES.get(id));
    }
    // ---- firmware ----
    ApiServer.Endpoint version = call -> {
      call.user();
      Map<String, Object> release = new LinkedHashMap<>(FIRMWARE);
      release.put("url", ApiUrls.baseUrl + "firmware/fw.bin");
      return ok(release);
    };
    server.on(() -> ApiUrls.FIRMWARE_VERSION_CHECK, version);
    server.on(() -> ApiUrls.firmwareVersionUrl, version);
    server.on(() -> ApiUrls.baseUrl + "firmware/fw.bin", call -> firmwareImage);
  }
}
