package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the game's camps (module/go/camp): search, create and edit (with a logo), detail,
 * join (a request, or at once when invited), quit, dissolve, do-not-disturb, members (list, pages,
 * removal, the one-key invite), join requests and their approval, and the camp group chat (history,
 * text, image and video) with its lucky money (status, open). Kept in memory; shapes as the camp beans
 * (CampDetailBean, CampMemberBean, ApplyMemberBean, ble/dao/CampMessage, Socket/CampSendData) read
 * them. A player is in one camp at a time; the creator is its manager (isManager 1). A chat message
 * sent over HTTP is also pushed to the camp's other connected members as a 110002 frame (CampMessage)
 * on the chat socket.
 */
public final class CampEndpoints {
  private CampEndpoints() {}

  static final class Member {
    final Store.Account account;
    final int isManager;
    int contribution;
    int isDisturb;

    Member(Store.Account account, int isManager) {
      this.account = account;
      this.isManager = isManager;
    }
  }

  static final class Message {
    final long id;
    final Store.Account from;
    final int type;
    final String content;
    final Date createTime = new Date();

    Message(long id, Store.Account from, int type, String content) {
      this.id = id;
      this.from = from;
      this.type = type;
      this.content = content;
    }
  }

  static final class Camp {
    final int campId;
    final Store.Account creator;
    final JsonObject info = new JsonObject();
    String campImage = "";
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Store.Account> applications = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();

    Camp(int campId, Store.Account creator) {
      this.campId = campId;
      this.creator = creator;
    }

    String str(String name) {
      return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : "";
    }
  }

  static final class Packet {
    final int id;
    final int campId;
    final Store.Account from;
    final int money;
    final List<Integer> left = new ArrayList<>();
    final List<Object[]> taken = new ArrayList<>();
    final Date createTime = new Date();

    Packet(int id, int campId, Store.Account from, int money, int count) {
      this.id = id;
      this.campId = campId;
      this.from = from;
      this.money = money;
      for (int i = 0; i < count; i++) left.add(money / count + (i < money % count ? 1 : 0));
    }
  }

  static final Map<Integer, Camp> CAMPS = new LinkedHashMap<>();
  static final Map<Integer, Packet> PACKETS = new LinkedHashMap<>();
  private static int nextCampId = 1;
  private static long nextMessageId = 1;
  private static int nextPacketId = 1;
  private static volatile ChatSocketServer chat;

  // ---- seeding and reading (for tests and the start command's optional steps) ----

  /** A camp created by the account (its manager), as createCamp makes it; returns its id. */
  public static int createCamp(Store.Account creator, String name) {
    synchronized (CAMPS) {
      Camp c = new Camp(nextCampId++, creator);
      c.info.addProperty("campName", name);
      c.info.addProperty("country", "86");
      c.members.put(creator.userId, new Member(creator, 1));
      CAMPS.put(c.campId, c);
      return c.campId;
    }
  }

  public static void addMember(int campId, Store.Account a) {
    synchronized (CAMPS) { CAMPS.get(campId).members.put(a.userId, new Member(a, 0)); }
  }

  /** A join request of the account, as joinCamp leaves it. */
  public static void apply(int campId, Store.Account a) {
    synchronized (CAMPS) { CAMPS.get(campId).applications.put(a.userId, a); }
  }

  /** A text message of a member, as campMessageSend stores it (and pushes it); returns its id. */
  public static long say(int campId, Store.Account a, String text) {
    Message m;
    synchronized (CAMPS) { m = post(CAMPS.get(campId), a, 1, text); }
    push(campId, m);
    return m.id;
  }

  /** A lucky money of a member, shared in count parts, posted in the chat (type 4); returns its id. */
  public static int luckyMoney(int campId, Store.Account a, int money, int count) {
    Packet p;
    Message m;
    synchronized (CAMPS) {
      p = new Packet(nextPacketId++, campId, a, money, count);
      PACKETS.put(p.id, p);
      JsonObject content = new JsonObject();
      content.addProperty("redPacketId", p.id);
      content.addProperty("description", "");
      m = post(CAMPS.get(campId), a, 4, content.toString());
    }
    push(campId, m);
    return p.id;
  }

  /** The camp's logo, stored and served as UPLOAD_CAMP_IMAGE_URL does; returns its address. */
  public static String logo(int campId, byte[] image) {
    synchronized (CAMPS) {
      return CAMPS.get(campId).campImage = ClubEndpoints.store("camp_" + campId + "_" + System.nanoTime() + ".jpg", image);
    }
  }

  public static boolean exists(int campId) {
    synchronized (CAMPS) { return CAMPS.containsKey(campId); }
  }

  public static String campName(int campId) {
    synchronized (CAMPS) { return CAMPS.get(campId).str("campName"); }
  }

  public static String campImage(int campId) {
    synchronized (CAMPS) { return CAMPS.get(campId).campImage; }
  }

  /** The camp the account is in, or 0. */
  public static int campOf(Store.Account a) {
    synchronized (CAMPS) {
      Camp c = campOfLocked(a);
      return c == null ? 0 : c.campId;
    }
  }

  public static boolean isMember(int campId, Store.Account a) {
    synchronized (CAMPS) { return CAMPS.get(campId).members.containsKey(a.userId); }
  }

  public static boolean applied(int campId, Store.Account a) {
    synchronized (CAMPS) { return CAMPS.get(campId).applications.containsKey(a.userId); }
  }

  public static int disturb(int campId, Store.Account a) {
    synchronized (CAMPS) { return CAMPS.get(campId).members.get(a.userId).isDisturb; }
  }

  /** The contents of the camp's messages, oldest first. */
  public static List<String> texts(int campId) {
    List<String> list = new ArrayList<>();
    synchronized (CAMPS) { for (Message m : CAMPS.get(campId).messages) list.add(m.content); }
    return list;
  }

  /** The account's share of the lucky money (0 when none taken). */
  public static int received(int packetId, Store.Account a) {
    synchronized (CAMPS) {
      for (Object[] t : PACKETS.get(packetId).taken) if (t[0] == a) return (Integer) t[1];
      return 0;
    }
  }

  // ---- shapes ----

  static Camp campOfLocked(Store.Account a) {
    for (Camp c : CAMPS.values()) if (c.members.containsKey(a.userId)) return c;
    return null;
  }

  static Map<String, Object> member(Member mb) {
    Store.Account a = mb.account;
    return map("userId", Integer.parseInt(a.userId), "userName", a.userName, "avatar", a.avatar,
        "isManager", mb.isManager, "contribution", mb.contribution, "campMessageId", "");
  }

  static List<Object> members(Camp c) {
    List<Object> list = new ArrayList<>();
    for (int manager : new int[] {1, 0}) {
      for (Member mb : c.members.values()) if (mb.isManager == manager) list.add(member(mb));
    }
    return list;
  }

  static Map<String, Object> detail(Camp c, int rank) {
    return map("campId", c.campId, "campName", c.str("campName"), "campImage", c.campImage,
        "country", c.str("country"), "province", c.str("province"), "city", c.str("city"), "area", c.str("area"),
        "address", c.str("address"), "description", c.str("description"), "quantity", 0, "ranking", rank,
        "userId", Integer.parseInt(c.creator.userId), "memberCount", c.members.size(), "privilege", "",
        "logo", c.campImage, "clubName", c.str("campName"), "memberList", map("data", members(c)));
  }

  static Map<String, Object> applicant(Store.Account a) {
    return map("avatar", a.avatar, "status", 0, "userId", Integer.parseInt(a.userId), "userName", a.userName);
  }

  static Map<String, Object> message(Camp c, Message m) {
    return map("campMessageId", m.id, "campId", String.valueOf(c.campId), "userId", m.from.userId,
        "userName", m.from.userName, "avatar", m.from.avatar, "userType", m.from.userType,
        "messageType", m.type, "messageContent", m.content, "createTime", ClubEndpoints.iso(m.createTime));
  }

  static Map<String, Object> sendData(Camp c, Message m) {
    return map("campId", String.valueOf(c.campId), "campMessageId", m.id, "messageContent", m.content,
        "messageType", m.type);
  }

  static Message post(Camp c, Store.Account a, int type, String content) {
    Message m = new Message(nextMessageId++, a, type, content);
    c.messages.add(m);
    Member mb = c.members.get(a.userId);
    if (mb != null) mb.contribution++;
    return m;
  }

  /** Pushes a stored message to the camp's other members that are connected to the chat socket. */
  static void push(int campId, Message m) {
    ChatSocketServer server = chat;
    if (server == null) return;
    List<Store.Account> to = new ArrayList<>();
    String json;
    synchronized (CAMPS) {
      Camp c = CAMPS.get(campId);
      if (c == null) return;
      for (Member mb : c.members.values()) if (mb.account != m.from) to.add(mb.account);
      json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 110002, "data", message(c, m)));
    }
    for (Store.Account a : to) {
      try {
        server.sendTo(a, json);
      } catch (IOException e) {
        // that app went away
      }
    }
  }

  /** The camp of the call's campId (a number, or the JSON text of a created camp) where the caller is a member. */
  static Object memberCamp(Call call, Store.Account a, boolean manager) {
    String id = call.str("campId");
    if (id.startsWith("{")) id = JsonParser.parseString(id).getAsJsonObject().get("campId").getAsString();
    Camp c;
    try {
      c = CAMPS.get(Integer.parseInt(id));
    } catch (NumberFormatException e) {
      c = null;
    }
    if (c == null) return fail("no such camp");
    Member me = c.members.get(a.userId);
    if (me == null) return fail("not a member");
    if (manager && me.isManager == 0) return fail("not the manager");
    return c;
  }

  static Camp campOf(Call call) {
    try {
      return CAMPS.get(Integer.parseInt(call.str("campId")));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static void fields(Camp c, Call call) {
    for (String f : new String[] {"campName", "description", "country", "province", "city", "area", "address"}) {
      if (call.data().has(f)) c.info.addProperty(f, call.str(f));
    }
  }

  /** Called by ChatSocketServer.start(): the socket that chat messages are pushed over. */
  static void registerChat(ChatSocketServer server) {
    chat = server;
  }

  public static void register(ApiServer server) {
    // ---- camps ----
    server.on(() -> ApiUrls.CAMP_SEARCH, call -> {
      call.user();
      String keyword = call.str("keyword");
      List<Object> all = new ArrayList<>();
      synchronized (CAMPS) {
        int rank = 1;
        for (Camp c : CAMPS.values()) {
          if (keyword.isEmpty() || c.str("campName").contains(keyword)) all.add(detail(c, rank));
          rank++;
        }
      }
      return ok(ClubEndpoints.page(all, ClubEndpoints.num(call, "pageIndex", 1), 30));
    });
    server.on(() -> ApiUrls.CREATE_CAMP_URL, call -> {
      Store.Account a = call.user();
      if (call.str("campName").isEmpty()) return fail("a camp needs a name");
      synchronized (CAMPS) {
        if (campOfLocked(a) != null) return fail("already in a camp");
        Camp c = new Camp(nextCampId++, a);
        fields(c, call);
        c.members.put(a.userId, new Member(a, 1));
        CAMPS.put(c.campId, c);
        return ok(map("campId", c.campId, "campName", c.str("campName")));
      }
    });
    server.on(() -> ApiUrls.UPDATE_CAMP_URL, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, true);
        if (!(c instanceof Camp)) return c;
        fields((Camp) c, call);
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.UPLOAD_CAMP_IMAGE_URL, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("campImage");
      if (file == null) return fail("no file");
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, true);
        if (!(c instanceof Camp)) return c;
        ((Camp) c).campImage = ClubEndpoints.store("camp_" + ((Camp) c).campId + "_" + System.nanoTime() + ".jpg", file);
        return ok(map("campImage", ((Camp) c).campImage));
      }
    });
    server.on(() -> ApiUrls.CampDetail, call -> {
      synchronized (CAMPS) {
        Camp c = campOf(call);
        if (c == null) return fail("no such camp");
        int rank = 1;
        for (Integer id : CAMPS.keySet()) {
          if (id == c.campId) break;
          rank++;
        }
        return ok(detail(c, rank));
      }
    });
    server.on(() -> ApiUrls.JoinCamp, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Camp c = campOf(call);
        if (c == null) return fail("no such camp");
        if (campOfLocked(a) != null) return fail("already in a camp");
        if (ClubEndpoints.num(call, "approveStatus", 0) == 2) c.members.put(a.userId, new Member(a, 0));
        else c.applications.put(a.userId, a);
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.QuitCamp, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, false);
        if (!(c instanceof Camp)) return c;
        if (((Camp) c).creator == a) return fail("the manager dissolves the camp instead");
        ((Camp) c).members.remove(a.userId);
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.DissolveCamp, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, true);
        if (!(c instanceof Camp)) return c;
        CAMPS.remove(((Camp) c).campId);
        return ok(null);
      }
    });
    // the camp's do-not-disturb (sent with the club request bean: clubId is the camp id)
    server.on(() -> ApiUrls.ClubDisturbState, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Camp c;
        try {
          c = CAMPS.get(Integer.parseInt(call.str("clubId")));
        } catch (NumberFormatException e) {
          c = null;
        }
        Member me = c == null ? null : c.members.get(a.userId);
        if (me == null) return fail("not a member");
        me.isDisturb = ClubEndpoints.num(call, "isDisturb", 0);
        return ok(null);
      }
    });

    // ---- members ----
    ApiServer.Endpoint memberList = call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, false);
        if (!(c instanceof Camp)) return c;
        return ok(ClubEndpoints.page(members((Camp) c), ClubEndpoints.num(call, "pageIndex", 1), 30));
      }
    };
    server.on(() -> ApiUrls.CAMP_MEMBER_LIST, memberList);
    server.on(() -> ApiUrls.CAMP_MEMBER_PAGE, memberList);
    server.on(() -> ApiUrls.CAMP_MEMBER_REMOVE, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, true);
        if (!(c instanceof Camp)) return c;
        Member target = ((Camp) c).members.get(call.str("userId"));
        if (target == null) return fail("not a member");
        if (target.isManager == 1) return fail("the manager stays");
        ((Camp) c).members.remove(call.str("userId"));
        return ok(null);
      }
    });
    // the one-key invite: the app sends no token and no camp, so there is nothing to record
    server.on(() -> ApiUrls.CAMP_INVITE, call -> ok(null));

    // ---- join requests ----
    server.on(() -> ApiUrls.CampApplyList, call -> {
      Store.Account a = call.user();
      List<Object> list = new ArrayList<>();
      synchronized (CAMPS) {
        Camp c = campOf(call);
        Member me = c == null ? null : c.members.get(a.userId);
        if (me != null && me.isManager == 1) for (Store.Account x : c.applications.values()) list.add(applicant(x));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.APPLY_MEMBER_LIST_URL, call -> {
      Store.Account a = call.user();
      List<Object> list = new ArrayList<>();
      synchronized (CAMPS) {
        Camp c = campOfLocked(a);
        if (c != null && c.members.get(a.userId).isManager == 1) {
          for (Store.Account x : c.applications.values()) list.add(applicant(x));
        }
      }
      return ok(list);
    });
    // approveStatus 2 takes the applicant in, 1 refuses
    server.on(() -> ApiUrls.APPROVE_MEMBER_URL, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, true);
        if (!(c instanceof Camp)) return c;
        Store.Account applicant = ((Camp) c).applications.remove(call.str("userId"));
        if (applicant == null) return fail("no such request");
        if (ClubEndpoints.num(call, "approveStatus", 0) == 2) {
          if (campOfLocked(applicant) != null) return fail("already in a camp");
          ((Camp) c).members.put(applicant.userId, new Member(applicant, 0));
        }
        return ok(null);
      }
    });

    // ---- chat ----
    server.on(() -> ApiUrls.CAMP_MESSAGE_LIST, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Object found = memberCamp(call, a, false);
        if (!(found instanceof Camp)) return found;
        Camp c = (Camp) found;
        int pageSize = ClubEndpoints.num(call, "pageSize", 30);
        boolean newer = ClubEndpoints.num(call, "isNew", 1) == 1;
        long from = newer ? ClubEndpoints.num(call, "lastCampMessageId", 0)
            : ClubEndpoints.num(call, "campMessageId", Integer.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        for (int i = c.messages.size() - 1; i >= 0 && list.size() < pageSize; i--) {
          Message m = c.messages.get(i);
          if (newer ? m.id > from : m.id < from) list.add(message(c, m));
        }
        return ok(map("data", list, "totalCount", c.messages.size()));
      }
    });
    server.on(() -> ApiUrls.CAMP_MESSAGE_SEND, call -> {
      Store.Account a = call.user();
      if (call.str("messageContent").isEmpty()) return fail("empty message");
      Message m;
      Map<String, Object> reply;
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, false);
        if (!(c instanceof Camp)) return c;
        m = post((Camp) c, a, 1, call.str("messageContent"));
        reply = sendData((Camp) c, m);
      }
      push(Integer.parseInt(call.str("campId")), m);
      return ok(reply);
    });
    // image (messageType 2: campMessageImage) or video (3: campMessageImage + thumbImage, "thumb|video")
    server.on(() -> ApiUrls.CAMP_MESSAGE_UPLOAD, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("campMessageImage");
      if (file == null) return fail("no file");
      boolean video = ClubEndpoints.num(call, "messageType", 2) == 3;
      byte[] thumb = call.files.get("thumbImage");
      if (video && thumb == null) return fail("no thumbnail");
      Message m;
      Map<String, Object> reply;
      synchronized (CAMPS) {
        Object c = memberCamp(call, a, false);
        if (!(c instanceof Camp)) return c;
        String name = "camp_" + ((Camp) c).campId + "_" + nextMessageId;
        String content = video
            ? ClubEndpoints.store(name + "_tn.jpg", thumb) + "|" + ClubEndpoints.store(name + ".mp4", file)
            : ClubEndpoints.store(name + ".jpg", file);
        m = post((Camp) c, a, video ? 3 : 2, content);
        reply = sendData((Camp) c, m);
      }
      push(Integer.parseInt(call.str("campId")), m);
      return ok(reply);
    });

    // ---- lucky money of the camp chat ----
    server.on(() -> ApiUrls.RED_PACKET_STATUS, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Packet p = PACKETS.get(ClubEndpoints.num(call, "redPacketId", 0));
        if (p == null) return fail("no such lucky money");
        return ok(packet(p, a));
      }
    });
    server.on(() -> ApiUrls.OPEN_RED_PACKET, call -> {
      Store.Account a = call.user();
      synchronized (CAMPS) {
        Packet p = PACKETS.get(ClubEndpoints.num(call, "redPacketId", 0));
        if (p == null) return fail("no such lucky money");
        Camp c = CAMPS.get(p.campId);
        if (c == null || !c.members.containsKey(a.userId)) return fail("not a member");
        boolean taken = false;
        for (Object[] t : p.taken) if (t[0] == a) taken = true;
        if (!taken && !p.left.isEmpty()) {
          int share = p.left.remove(0);
          p.taken.add(new Object[] {a, share, new Date()});
          synchronized (call.store()) { a.money += share; }
        }
        return ok(packet(p, a));
      }
    });
  }

  static Map<String, Object> packet(Packet p, Store.Account viewer) {
    int mine = 0;
    boolean received = false;
    List<Object> records = new ArrayList<>();
    for (Object[] t : p.taken) {
      Store.Account a = (Store.Account) t[0];
      if (a == viewer) {
        received = true;
        mine = (Integer) t[1];
      }
      records.add(map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "money", t[1],
          "createTime", ClubEndpoints.iso((Date) t[2]), "isBest", 0));
    }
    return map("redPacketId", p.id, "avatar", p.from.avatar, "userName", p.from.userName, "money", p.money,
        "packetCount", p.left.size() + p.taken.size(), "receiveMoney", mine, "receiveCount", p.taken.size(),
        "period", 0, "isReceive", received ? 1 : 0, "packetStatus", p.left.isEmpty() ? 2 : 1, "description", "",
        "redPacketHistoryPageList", map("data", records, "totalCount", records.size()));
  }
}
