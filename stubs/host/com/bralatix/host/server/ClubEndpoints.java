package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The endpoints of clubs and club chat (club/**, module/Club): clubs (create, edit, logo, dissolve,
 * search, hot, mine), join requests and their approval, members and roles (positionType 1 president,
 * 2 vice-president, 0 member), do-not-disturb, chat history and sending (text, image, video, lucky
 * money), unread counts, lucky money (open, records). Kept in memory; shapes as the club callbacks
 * and beans (ClubInfo, ClubDetail, ClubMember, ClubApplyMember, ClubMessage, ClubSendData) read them.
 * Club chat frames (110002) on the chat socket are relayed to the club's other members as
 * ClubMessageData (with the sender); a 110002 frame of no club here (a camp) is relayed as before.
 * joinClub and clubMemberList also serve the route rides' clubs (RoutesEndpoints.CLUBS).
 */
public final class ClubEndpoints {
  private ClubEndpoints() {}

  /** The chat socket (set by ChatSocketServer.start()). */
  private static volatile ChatSocketServer chat;

  // ---- seeding and reading the clubs (for tests and the start command's optional steps) ----

  /** A club created by the account (its president), as addClub creates it; returns its id. */
  public static String createClub(Store.Account creator, String name) {
    synchronized (CLUBS) {
      Club c = new Club(newClubId(), creator);
      c.info.addProperty("clubName", name);
      c.info.addProperty("country", "86");
      c.members.put(creator.userId, new Member(creator, 1, 0));
      CLUBS.put(c.clubId, c);
      return c.clubId;
    }
  }

  /** Adds the account to the club with the role (0 member, 2 vice-president). */
  public static void addMember(String clubId, Store.Account a, int positionType) {
    synchronized (CLUBS) {
      Club c = CLUBS.get(clubId);
      c.members.put(a.userId, new Member(a, positionType, lastId(c)));
    }
  }

  /** A join request of the account, as joinClub leaves it. */
  public static void apply(String clubId, Store.Account a) {
    synchronized (CLUBS) { CLUBS.get(clubId).applications.put(a.userId, a); }
  }

  /** A text message of a member, as clubSendMessage stores it; returns its id. */
  public static long say(String clubId, Store.Account a, String text) {
    synchronized (CLUBS) { return post(CLUBS.get(clubId), a, 1, text).id; }
  }

  /** Lucky money a member sends to the club (as sendLuckyMoney stores it, the sender's coins aside). */
  public static void luckyMoney(String clubId, Store.Account a, int money, int count, String description) {
    synchronized (CLUBS) {
      RedPacket p = new RedPacket(nextPacketId++, clubId, a, money, count, description);
      PACKETS.put(p.id, p);
      JsonObject content = new JsonObject();
      content.addProperty("redPacketId", p.id);
      content.addProperty("description", description);
      post(CLUBS.get(clubId), a, 4, content.toString());
    }
  }

  /**
   * A text message a member's app sends: stored as clubSendMessage stores it, then relayed by the chat
   * socket to the club's other connected members as that app's 110002 frame is (see registerChat).
   */
  public static long sayOnline(String clubId, Store.Account a, String text) throws java.io.IOException {
    List<Store.Account> to = new ArrayList<>();
    Message m;
    synchronized (CLUBS) {
      Club c = CLUBS.get(clubId);
      m = post(c, a, 1, text);
      for (Member mb : c.members.values()) if (mb.account != a) to.add(mb.account);
    }
    String json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 110002, "data", message(m)));
    for (Store.Account x : to) chat.sendTo(x, json);
    return m.id;
  }

  /** Whether the account's app is logged in on the chat socket. */
  public static boolean online(Store.Account a) {
    return chat.online(a);
  }

  public static boolean exists(String clubId) {
    synchronized (CLUBS) { return CLUBS.containsKey(clubId); }
  }

  public static String clubName(String clubId) {
    synchronized (CLUBS) { return CLUBS.get(clubId).str("clubName"); }
  }

  /** The member's role (0, 1 president, 2 vice-president), or -1 when not a member. */
  public static int position(String clubId, Store.Account a) {
    synchronized (CLUBS) {
      Member m = CLUBS.get(clubId).members.get(a.userId);
      return m == null ? -1 : m.positionType;
    }
  }

  public static boolean applied(String clubId, Store.Account a) {
    synchronized (CLUBS) { return CLUBS.get(clubId).applications.containsKey(a.userId); }
  }

  public static int disturb(String clubId, Store.Account a) {
    synchronized (CLUBS) { return CLUBS.get(clubId).members.get(a.userId).isDisturb; }
  }

  /** The texts of the club's messages, oldest first. */
  public static List<String> texts(String clubId) {
    List<String> list = new ArrayList<>();
    synchronized (CLUBS) { for (Message m : CLUBS.get(clubId).messages) list.add(m.content); }
    return list;
  }

  static final class Member {
    final Store.Account account;
    int positionType;
    int isDisturb;
    long lastReadId;

    Member(Store.Account account, int positionType, long lastReadId) {
      this.account = account;
      this.positionType = positionType;
      this.lastReadId = lastReadId;
    }
  }

  static final class Message {
    final long id;
    final String clubId;
    final Store.Account from;
    final int type;
    final String content;
    final Date createTime = new Date();

    Message(long id, String clubId, Store.Account from, int type, String content) {
      this.id = id;
      this.clubId = clubId;
      this.from = from;
      this.type = type;
      this.content = content;
    }
  }

  static final class Club {
    final String clubId;
    final Store.Account creator;
    final JsonObject info = new JsonObject();
    String logo = "";
    final Map<String, Member> members = new LinkedHashMap<>();
    /** Pending join requests, by user id. */
    final Map<String, Store.Account> applications = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();

    Club(String clubId, Store.Account creator) {
      this.clubId = clubId;
      this.creator = creator;
    }

    String str(String name) {
      return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : "";
    }
  }

  static final class RedPacket {
    final int id;
    final String clubId;
    final Store.Account from;
    final int money;
    final int packetCount;
    final String description;
    final Date createTime = new Date();
    /** Amounts still to hand out. */
    final List<Integer> left = new ArrayList<>();
    final List<Object[]> taken = new ArrayList<>();
    Date finished;

    RedPacket(int id, String clubId, Store.Account from, int money, int packetCount, String description) {
      this.id = id;
      this.clubId = clubId;
      this.from = from;
      this.money = money;
      this.packetCount = packetCount;
      this.description = description;
      // each share at least 1; the rest spread at random
      int rest = money - packetCount;
      Random random = new Random();
      int[] shares = new int[packetCount];
      for (int i = 0; i < packetCount; i++) shares[i] = 1;
      while (rest-- > 0) shares[random.nextInt(packetCount)]++;
      for (int s : shares) left.add(s);
    }
  }

  static final Map<String, Club> CLUBS = new LinkedHashMap<>();
  static final Map<Integer, RedPacket> PACKETS = new LinkedHashMap<>();
  static final Map<String, byte[]> FILES = new java.util.concurrent.ConcurrentHashMap<>();
  private static int nextClubId = 1;

  /** One id space with the route rides' clubs (RoutesEndpoints), which joinClub and clubMemberList serve too. */
  static synchronized String newClubId() {
    return String.valueOf(nextClubId++);
  }
  private static long nextMessageId = 1;
  private static int nextPacketId = 1;

  static String iso(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
  }

  // ---- shapes ----

  static Map<String, Object> clubInfo(Club c, Store.Account viewer) {
    Map<String, Object> m = map("clubId", c.clubId, "clubName", c.str("clubName"), "clubType", 2,
        "country", c.str("country"), "province", c.str("province"), "city", c.str("city"), "area", c.str("area"),
        "address", c.str("address"), "description", c.str("description"), "qqGroup", c.str("qqGroup"),
        "activityTime", c.str("activityTime"), "logo", c.logo, "memberCount", c.members.size(),
        "isMember", viewer != null && c.members.containsKey(viewer.userId) ? 1 : 0, "userName", c.creator.userName);
    List<Object> users = new ArrayList<>();
    List<Object> vice = new ArrayList<>();
    for (Member mb : c.members.values()) {
      users.add(map("userId", mb.account.userId, "userName", mb.account.userName, "avatar", mb.account.avatar,
          "userType", mb.account.userType));
      if (mb.positionType == 2) vice.add(map("userName", mb.account.userName));
    }
    m.put("memberList", users);
    m.put("vicePresidentList", vice);
    return m;
  }

  static Map<String, Object> member(Member mb) {
    Store.Account a = mb.account;
    return map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "age", 0, "sex", 0,
        "userType", a.userType, "reward", 0, "isManager", mb.positionType != 0 ? 1 : 0, "clubMemberId", a.userId,
        "positionType", mb.positionType);
  }

  static List<Object> members(Club c, String keyword) {
    List<Object> list = new ArrayList<>();
    for (int type : new int[] {1, 2, 0}) {
      for (Member mb : c.members.values()) {
        if (mb.positionType != type) continue;
        if (!keyword.isEmpty() && !mb.account.userName.contains(keyword)) continue;
        list.add(member(mb));
      }
    }
    return list;
  }

  static Map<String, Object> message(Message msg) {
    return map("clubMessageId", msg.id, "clubId", msg.clubId, "userId", msg.from.userId, "userName", msg.from.userName,
        "avatar", msg.from.avatar, "userType", msg.from.userType, "messageType", msg.type, "messageContent", msg.content,
        "createTime", iso(msg.createTime));
  }

  static Map<String, Object> sendData(Message msg) {
    return map("clubId", msg.clubId, "clubMessageId", msg.id, "messageContent", msg.content, "messageType", msg.type);
  }

  static List<Object> applications(Store.Account manager) {
    List<Object> list = new ArrayList<>();
    for (Club c : CLUBS.values()) {
      Member me = c.members.get(manager.userId);
      if (me == null || me.positionType == 0) continue;
      for (Store.Account a : c.applications.values()) {
        list.add(map("avatar", a.avatar, "state", 0, "userId", a.userId, "userName", a.userName, "clubId", c.clubId));
      }
    }
    return list;
  }

  static List<Object> unreadCounts(Store.Account a) {
    List<Object> list = new ArrayList<>();
    for (Club c : CLUBS.values()) {
      Member me = c.members.get(a.userId);
      if (me == null) continue;
      int count = 0;
      for (Message msg : c.messages) if (msg.id > me.lastReadId && msg.from != a) count++;
      if (count > 0) list.add(map("clubId", c.clubId, "unReadMessageCount", count));
    }
    return list;
  }

  static Map<String, Object> packet(RedPacket p, Store.Account viewer) {
    int mine = 0;
    boolean received = false;
    int best = -1;
    for (int i = 0; i < p.taken.size(); i++) {
      if (best < 0 || (Integer) p.taken.get(i)[1] > (Integer) p.taken.get(best)[1]) best = i;
    }
    List<Object> records = new ArrayList<>();
    for (int i = 0; i < p.taken.size(); i++) {
      Object[] t = p.taken.get(i);
      Store.Account a = (Store.Account) t[0];
      if (a == viewer) {
        received = true;
        mine = (Integer) t[1];
      }
      records.add(map("userId", a.userId, "userName", a.userName, "avatar", a.avatar, "money", t[1],
          "createTime", iso((Date) t[2]), "isBest", p.left.isEmpty() && i == best ? 1 : 0));
    }
    int period = p.finished == null ? 0 : (int) ((p.finished.getTime() - p.createTime.getTime()) / 1000);
    return map("redPacketId", p.id, "avatar", p.from.avatar, "userName", p.from.userName, "money", p.money,
        "packetCount", p.packetCount, "receiveMoney", mine, "receiveCount", p.taken.size(), "period", period,
        "isReceive", received ? 1 : 0, "packetStatus", p.left.isEmpty() ? 2 : 1, "description", p.description,
        "redPacketHistoryPageList", map("data", records, "totalCount", records.size()));
  }

  static Map<String, Object> page(List<Object> all, int pageIndex, int pageSize) {
    if (pageIndex < 1) pageIndex = 1;
    if (pageSize < 1) pageSize = 30;
    List<Object> data = new ArrayList<>();
    for (int i = (pageIndex - 1) * pageSize; i < all.size() && i < pageIndex * pageSize; i++) data.add(all.get(i));
    return map("data", data, "totalCount", all.size(), "totalPages", (all.size() + pageSize - 1) / pageSize,
        "pageIndex", pageIndex);
  }

  static int num(Call call, String name, int otherwise) {
    try {
      String s = call.str(name);
      return s.isEmpty() ? otherwise : Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }

  // ---- actions shared by two addresses ----

  static Object join(Call call) {
    Store.Account a = call.user();
    String clubId = call.str("clubId");
    synchronized (RoutesEndpoints.CLUBS) {
      RoutesEndpoints.Club ride = RoutesEndpoints.CLUBS.get(clubId);
      if (ride != null) {
        synchronized (ride.members) {
          if (ride.members.contains(a)) return fail("already a member");
          ride.members.add(a);
        }
        return ok(null);
      }
    }
    synchronized (CLUBS) {
      Club c = CLUBS.get(clubId);
      if (c == null) return fail("no such club");
      if (c.members.containsKey(a.userId)) return fail("already a member");
      c.applications.put(a.userId, a);
      return ok(null);
    }
  }

  static Object approve(Call call) {
    Store.Account a = call.user();
    synchronized (CLUBS) {
      Club c = CLUBS.get(call.str("clubId"));
      if (c == null) return fail("no such club");
      Member me = c.members.get(a.userId);
      if (me == null || me.positionType == 0) return fail("not a manager");
      Store.Account applicant = c.applications.remove(call.str("userId"));
      if (applicant == null) return fail("no such request");
      if (num(call, "approveStatus", 0) == 1) c.members.put(applicant.userId, new Member(applicant, 0, lastId(c)));
      return ok(null);
    }
  }

  static long lastId(Club c) {
    return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).id;
  }

  /** The club of the call's clubId where the caller is a member (or manager); else the failure reply. */
  static Object memberClub(Call call, Store.Account a, boolean manager) {
    Club c = CLUBS.get(call.str("clubId"));
    if (c == null) return fail("no such club");
    Member me = c.members.get(a.userId);
    if (me == null) return fail("not a member");
    if (manager && me.positionType == 0) return fail("not a manager");
    return c;
  }

  static Message post(Club c, Store.Account a, int type, String content) {
    Message msg = new Message(nextMessageId++, c.clubId, a, type, content);
    c.messages.add(msg);
    c.members.get(a.userId).lastReadId = msg.id;
    return msg;
  }

  static String store(String name, byte[] bytes) {
    FILES.put(name, bytes);
    ApiServer.get().on(() -> ApiUrls.baseUrl + "upload/" + name, c -> FILES.get(name));
    return ApiUrls.baseUrl + "upload/" + name;
  }

  static void on(ApiServer server, String name, ApiServer.Endpoint endpoint) {
    server.on(() -> ApiUrls.serverUrl + name, endpoint);
  }

  public static void register(ApiServer server) {
    // ---- clubs ----
    server.on(() -> ApiUrls.addClubUrl, call -> {
      Store.Account a = call.user();
      if (call.str("clubName").isEmpty()) return fail("club name is empty");
      synchronized (CLUBS) {
        Club c = new Club(newClubId(), a);
        for (Map.Entry<String, com.google.gson.JsonElement> e : call.data().entrySet()) c.info.add(e.getKey(), e.getValue());
        c.members.put(a.userId, new Member(a, 1, 0));
        CLUBS.put(c.clubId, c);
        return ok(c.clubId);
      }
    });
    server.on(() -> ApiUrls.updateClubUrl, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Object c = memberClub(call, a, true);
        if (!(c instanceof Club)) return c;
        if (call.data().has("clubName") && call.str("clubName").isEmpty()) return fail("club name is empty");
        for (Map.Entry<String, com.google.gson.JsonElement> e : call.data().entrySet()) ((Club) c).info.add(e.getKey(), e.getValue());
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.uploadClubLogoUrl, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("clubLogo");
      if (file == null) return fail("no file");
      synchronized (CLUBS) {
        Object c = memberClub(call, a, true);
        if (!(c instanceof Club)) return c;
        ((Club) c).logo = store("club_logo_" + ((Club) c).clubId + "_" + file.length + ".jpg", file);
        return ok(((Club) c).logo);
      }
    });
    server.on(() -> ApiUrls.DISSOLVE_CLUB_URL, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Club c = CLUBS.get(call.str("clubId"));
        if (c == null) return fail("no such club");
        if (c.creator != a) return fail("only the president can dissolve the club");
        CLUBS.remove(c.clubId);
        return ok(null);
      }
    });
    server.on(() -> ApiUrls.QUIT_CLUB_URL, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        if (((Club) c).creator == a) return fail("the president cannot quit");
        ((Club) c).members.remove(a.userId);
        return ok(null);
      }
    });
    ApiServer.Endpoint mine = call -> {
      Store.Account a = call.user();
      List<Object> list = new ArrayList<>();
      synchronized (CLUBS) {
        for (Club c : CLUBS.values()) if (c.members.containsKey(a.userId)) list.add(clubInfo(c, a));
      }
      return ok(list);
    };
    server.on(() -> ApiUrls.CLUB_LIST, mine);
    on(server, "getMyClubList", mine);
    on(server, "getHotClub", call -> {
      Store.Account a = call.user();
      List<Club> clubs;
      synchronized (CLUBS) { clubs = new ArrayList<>(CLUBS.values()); }
      clubs.sort((x, y) -> y.members.size() - x.members.size());
      List<Object> list = new ArrayList<>();
      synchronized (CLUBS) {
        for (int i = 0; i < clubs.size() && i < 10; i++) list.add(clubInfo(clubs.get(i), a));
      }
      return ok(list);
    });
    server.on(() -> ApiUrls.CLUB_SEARCH_URL, call -> {
      Store.Account a = call.user();
      String keyword = call.str("keyword");
      List<Object> found = new ArrayList<>();
      synchronized (CLUBS) {
        for (Club c : CLUBS.values()) if (c.str("clubName").contains(keyword)) found.add(clubInfo(c, a));
      }
      return ok(page(found, num(call, "pageIndex", 1), 30));
    });
    server.on(() -> ApiUrls.CLUB_DETAIL_URL, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Club c = CLUBS.get(call.str("clubId"));
        if (c == null) return fail("no such club");
        Member me = c.members.get(a.userId);
        Map<String, Object> m = map("clubName", c.str("clubName"), "description", c.str("description"),
            "country", c.str("country"), "province", c.str("province"), "city", c.str("city"), "area", c.str("area"),
            "logo", c.logo, "memberCount", c.members.size(), "isMember", me == null ? 0 : 1,
            "isManager", me != null && me.positionType != 0 ? 1 : 0, "isCreator", c.creator == a ? 1 : 0,
            "isDisturb", me == null ? 0 : me.isDisturb);
        m.put("memberList", map("data", members(c, "")));
        return ok(m);
      }
    });
    server.on(() -> ApiUrls.SET_CLUB_DISTURB_URL, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        ((Club) c).members.get(a.userId).isDisturb = num(call, "isDisturb", 0);
        return ok(null);
      }
    });

    // ---- join requests ----
    server.on(() -> ApiUrls.joinClubUrl, ClubEndpoints::join);
    on(server, "applyClubMember", ClubEndpoints::join);
    ApiServer.Endpoint pending = call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) { return ok(applications(a)); }
    };
    server.on(() -> ApiUrls.CLUB_APPLY_MEMBER_LIST, pending);
    on(server, "getAllUnApproveClubMemberList", pending);
    server.on(() -> ApiUrls.CLUB_APPROVE_MEMBER, ClubEndpoints::approve);

    // ---- members and roles ----
    server.on(() -> ApiUrls.clubMemberListUrl, call -> {
      Store.Account a = call.user();
      synchronized (RoutesEndpoints.CLUBS) {
        RoutesEndpoints.Club ride = RoutesEndpoints.CLUBS.get(call.str("clubId"));
        if (ride != null) {
          List<Object> list = new ArrayList<>();
          synchronized (ride.members) {
            for (int i = 0; i < ride.members.size(); i++) list.add(RoutesEndpoints.member(ride.members.get(i), 0, i == 0));
          }
          return ok(map("data", list, "totalCount", list.size()));
        }
      }
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        List<Object> list = members((Club) c, call.str("keyword"));
        return ok(map("data", list, "totalCount", list.size()));
      }
    });
    on(server, "getClubMemberList", call -> {
      call.user();
      synchronized (CLUBS) { // anyone reads a club's members (a hot club's card offers the list)
        Club c = CLUBS.get(call.str("clubId"));
        if (c == null) return fail("no such club");
        List<Object> list = members(c, call.str("keyword"));
        return ok(page(list, num(call, "pageIndex", 1), num(call, "pageSize", 100)));
      }
    });
    ApiServer.Endpoint remove = call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Object c = memberClub(call, a, true);
        if (!(c instanceof Club)) return c;
        Member target = ((Club) c).members.get(call.str("userId"));
        if (target == null) return fail("not a member");
        if (target.positionType == 1) return fail("the president cannot be removed");
        ((Club) c).members.remove(target.account.userId);
        return ok(null);
      }
    };
    server.on(() -> ApiUrls.kickClubMemberUrl, remove);
    on(server, "deleteClubMember", remove);
    on(server, "addManager", call -> setPosition(call, 2));
    on(server, "deleteManager", call -> setPosition(call, 0));

    // ---- chat ----
    server.on(() -> ApiUrls.CLUB_MESSAGE_LIST, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        Object found = memberClub(call, a, false);
        if (!(found instanceof Club)) return found;
        Club c = (Club) found;
        int pageSize = num(call, "pageSize", 30);
        boolean newer = num(call, "isNew", 1) == 1;
        long from = newer ? num(call, "lastClubMessageId", 0) : num(call, "clubMessageId", Integer.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        for (int i = c.messages.size() - 1; i >= 0 && list.size() < pageSize; i--) {
          Message msg = c.messages.get(i);
          if (newer ? msg.id > from : msg.id < from) list.add(message(msg));
        }
        if (newer) c.members.get(a.userId).lastReadId = lastId(c);
        return ok(map("data", list, "totalCount", c.messages.size()));
      }
    });
    server.on(() -> ApiUrls.CLUB_SEND_MESSAGE, call -> {
      Store.Account a = call.user();
      if (call.str("messageContent").isEmpty()) return fail("empty message");
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        return ok(sendData(post((Club) c, a, 1, call.str("messageContent"))));
      }
    });
    server.on(() -> ApiUrls.CLUB_SEND_IMAGE, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("clubMessageImage");
      if (file == null) return fail("no file");
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        String url = store("club_" + nextMessageId + ".jpg", file);
        return ok(sendData(post((Club) c, a, 2, url)));
      }
    });
    server.on(() -> ApiUrls.CLUB_SEND_VIDEO, call -> {
      Store.Account a = call.user();
      byte[] video = call.files.get("clubMessageImage");
      byte[] thumb = call.files.get("thumbImage");
      if (video == null || thumb == null) return fail("no file");
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        String videoUrl = store("club_" + nextMessageId + ".mp4", video);
        String thumbUrl = store("club_" + nextMessageId + "_tn.jpg", thumb);
        return ok(sendData(post((Club) c, a, 3, thumbUrl + "|" + videoUrl)));
      }
    });
    ApiServer.Endpoint unread = call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) { return ok(unreadCounts(a)); }
    };
    server.on(() -> ApiUrls.CLUB_UNREAD_MESSAGE_COUNT, unread);
    server.on(() -> ApiUrls.CLUB_UNREAD_COUNT, unread);
    on(server, "getBatchClubUnReadMessageCount", unread);

    // ---- lucky money: coins from the sender's balance, shared out at random ----
    server.on(() -> ApiUrls.sendLuckyMoneyUrl, call -> {
      Store.Account a = call.user();
      int money = num(call, "money", 0);
      int count = num(call, "packetCount", 0);
      if (money <= 0 || count <= 0) return fail("money and count must be positive");
      if (count > money) return fail("each share must be at least 1");
      synchronized (CLUBS) {
        Object c = memberClub(call, a, false);
        if (!(c instanceof Club)) return c;
        synchronized (call.store()) {
          if (a.money < money) return fail("not enough money");
          a.money -= money;
        }
        RedPacket p = new RedPacket(nextPacketId++, ((Club) c).clubId, a, money, count, call.str("description"));
        PACKETS.put(p.id, p);
        JsonObject content = new JsonObject();
        content.addProperty("redPacketId", p.id);
        content.addProperty("description", p.description);
        return ok(sendData(post((Club) c, a, 4, content.toString())));
      }
    });
    server.on(() -> ApiUrls.redPacketUrl, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        RedPacket p = PACKETS.get(num(call, "redPacketId", 0));
        if (p == null) return fail("no such lucky money");
        return ok(packet(p, a));
      }
    });
    server.on(() -> ApiUrls.RECEIVE_RED_PACKET, call -> {
      Store.Account a = call.user();
      synchronized (CLUBS) {
        RedPacket p = PACKETS.get(num(call, "redPacketId", 0));
        if (p == null) return fail("no such lucky money");
        Club c = CLUBS.get(p.clubId);
        if (c == null || !c.members.containsKey(a.userId)) return fail("not a member");
        boolean taken = false;
        for (Object[] t : p.taken) if (t[0] == a) taken = true;
        if (!taken && !p.left.isEmpty()) {
          int share = p.left.remove(0);
          p.taken.add(new Object[] {a, share, new Date()});
          if (p.left.isEmpty()) p.finished = new Date();
          synchronized (call.store()) { a.money += share; }
        }
        return ok(packet(p, a));
      }
    });
    server.on(() -> ApiUrls.LUCKY_MONEY_RECEIVED_URL, call -> {
      Store.Account a = call.user();
      List<Object> list = new ArrayList<>();
      int total = 0;
      synchronized (CLUBS) {
        for (RedPacket p : PACKETS.values()) {
          for (Object[] t : p.taken) {
            if (t[0] != a) continue;
            total += (Integer) t[1];
            list.add(0, map("avatar", p.from.avatar, "userName", p.from.userName, "money", t[1],
                "createTime", iso((Date) t[2]), "packetStatus", p.left.isEmpty() ? 2 : 1));
          }
        }
      }
      return ok(map("totalMoney", total, "pageRedPacketHistoryList", page(list, num(call, "pageIndex", 1), num(call, "pageSize", 30))));
    });
    server.on(() -> ApiUrls.LUCKY_MONEY_SENT_URL, call -> {
      Store.Account a = call.user();
      List<Object> list = new ArrayList<>();
      int total = 0;
      synchronized (CLUBS) {
        for (RedPacket p : PACKETS.values()) {
          if (p.from != a) continue;
          total += p.money;
          list.add(0, map("avatar", a.avatar, "userName", a.userName, "money", p.money,
              "createTime", iso(p.createTime), "packetStatus", p.left.isEmpty() ? 2 : 1));
        }
      }
      return ok(map("totalMoney", total, "pageRedPacketList", page(list, num(call, "pageIndex", 1), num(call, "pageSize", 30))));
    });
  }

  static Object setPosition(Call call, int positionType) {
    Store.Account a = call.user();
    synchronized (CLUBS) {
      Club c = CLUBS.get(call.str("clubId"));
      if (c == null) return fail("no such club");
      if (c.creator != a) return fail("only the president sets managers");
      Member target = c.members.get(call.str("userId"));
      if (target == null) return fail("not a member");
      if (target.positionType == 1) return fail("the president keeps the role");
      target.positionType = positionType;
      return ok(null);
    }
  }

  /**
   * Club chat frames (110002, data ClubSendData of a message already sent over HTTP): the stored
   * message goes to the club's other connected members as ClubMessageData; frames of no club here
   * (camp messages) go to every other logged-in connection, as the socket relays them otherwise.
   */
  static void registerChat(ChatSocketServer chat) {
    ClubEndpoints.chat = chat;
    chat.on(110002, (server, from, frame) -> {
      JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
      String clubId = data.has("clubId") && !data.get("clubId").isJsonNull() ? data.get("clubId").getAsString() : null;
      List<Store.Account> to = new ArrayList<>();
      Map<String, Object> out = null;
      synchronized (CLUBS) {
        Club c = clubId == null ? null : CLUBS.get(clubId);
        if (c != null) {
          if (!c.members.containsKey(from.account.userId)) return;
          long id = data.has("clubMessageId") ? data.get("clubMessageId").getAsLong() : 0;
          for (Message msg : c.messages) if (msg.id == id && msg.from == from.account) out = message(msg);
          if (out == null) return;
          for (Member mb : c.members.values()) if (mb.account != from.account) to.add(mb.account);
        }
      }
      if (out == null) {
        server.relayToOthers(from, frame.toString());
        return;
      }
      String json = ApiServer.GSON.toJson(map("connectionType", 1, "infoType", 110002, "data", out));
      for (Store.Account a : to) server.sendTo(a, json);
    });
    // 110012: a member confirms a club message arrived: it counts as read
    chat.on(110012, (server, from, frame) -> {
      JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
      if (!data.has("clubId") || !data.has("clubMessageId")) return;
      synchronized (CLUBS) {
        Club c = CLUBS.get(data.get("clubId").getAsString());
        Member me = c == null ? null : c.members.get(from.account.userId);
        long id = data.get("clubMessageId").getAsLong();
        if (me != null && id > me.lastReadId) me.lastReadId = id;
      }
    });
  }
}
