package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The endpoints of the me tab (MyInformation): counters, check-in, car types, feedback, the bound car
 * SNs, log-out, top-up by card (no card is valid here: always refused), the problem reports and their
 * chat, and private notes (conversation list, a conversation, sending). State per account, in memory;
 * shapes as the callbacks of MyInformation read them.
 */
final class MeEndpoints {
  private MeEndpoints() {}

  /** What the me tab keeps for one account. */
  static final class Me {
    final List<String> sns = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Map<String, Object>> problems = new ArrayList<>();
    String lastCheckIn = "";
    int continuousDays = 0;
  }

  /** One private note. */
  static final class Note {
    final int messageId;
    final Store.Account from;
    final Store.Account to;
    final int messageType;
    final String content;
    final String createTime;
    boolean read;

    Note(int messageId, Store.Account from, Store.Account to, int messageType, String content) {
      this.messageId = messageId;
      this.from = from;
      this.to = to;
      this.messageType = messageType;
      this.content = content;
      this.createTime = now();
    }
  }

  private static final Map<Store.Account, Me> ME = new WeakHashMap<>();
  static final List<Note> NOTES = new ArrayList<>();
  private static final int CHECK_IN_MONEY = 5;

  static synchronized Me me(Store.Account a) {
    return ME.computeIfAbsent(a, k -> new Me());
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  /** The accounts seen on these endpoints and the chat socket, by user id. */
  private static final Map<String, Store.Account> SEEN = new LinkedHashMap<>();

  /** The logged-in account of the call (SessionExpired when none), remembered by its user id. */
  static Store.Account user(Call call) {
    Store.Account a = call.user();
    seen(a);
    return a;
  }

  static synchronized void seen(Store.Account a) {
    SEEN.put(a.userId, a);
  }

  /** The account with this user id (one seen here), or null. */
  static synchronized Store.Account byId(Store store, String userId) {
    return SEEN.get(userId);
  }

  static void register(ApiServer server) {
    Store store = server.store();

    // ConfigLogoutCallback / ChooseUrlLogoutCallback: the session ends
    server.on(() -> ApiUrls.LOGOUT_URL, call -> {
      user(call);
      return ok(null);
    });

    // FeedbackCallback: {feedbackContent}
    server.on(() -> ApiUrls.FEEDBACK_URL, call -> {
      String text = call.str("feedbackContent");
      if (text.isEmpty()) return fail("feedback empty");
      synchronized (MeEndpoints.class) {
        me(user(call)).feedback.add(text);
      }
      return ok(null);
    });

    // CarTypeCallback: data = [{carTypeName}] (the car types this server knows)
    server.on(() -> ApiUrls.CAR_TYPE, call -> ok(new ArrayList<>()));

    // UserCountCallback: {shareArticleCount, followingCount, followerCount}
    server.on(() -> ApiUrls.USER_COUNT, call -> {
      user(call);
      return ok(map("shareArticleCount", "0", "followingCount", "0", "followerCount", "0"));
    });

    // CheckInCallback: {isCheckIn, money}; once a day, CHECK_IN_MONEY coins
    server.on(() -> ApiUrls.checkInUrl, call -> {
      Store.Account a = user(call);
      String today = now().substring(0, 10);
      synchronized (MeEndpoints.class) {
        Me me = me(a);
        if (today.equals(me.lastCheckIn)) {
          return ok(map("isCheckIn", 1, "money", 0, "continuousDays", me.continuousDays));
        }
        me.lastCheckIn = today;
        me.continuousDays++;
        a.money += CHECK_IN_MONEY;
        return ok(map("isCheckIn", 0, "money", CHECK_IN_MONEY, "continuousDays", me.continuousDays));
      }
    });

    // MessageListCallback: the last {count} notes to me: [{fromUserName, messageType, messageContent}]
    server.on(() -> ApiUrls.MESSAGE_LIST, call -> {
      Store.Account a = user(call);
      int count = parseInt(call.str("count"), 3);
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (MeEndpoints.class) {
        for (int i = NOTES.size() - 1; i >= 0 && out.size() < count; i--) {
          Note n = NOTES.get(i);
          if (n.to == a) out.add(map("fromUserName", n.from.userName, "messageType", n.messageType, "messageContent", n.content));
        }
      }
      return ok(out);
    });

    // IdentificationListCallback: [{sn}]; IdentificationCallback (add {sn, vin}); IdentificationDeleteCallback ({sn})
    server.on(() -> ApiUrls.SN_LIST_URL, call -> {
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (MeEndpoints.class) {
        for (String sn : me(user(call)).sns) out.add(map("sn", sn));
      }
      return ok(out);
    });
    server.on(() -> ApiUrls.SN_ADD_URL, call -> {
      String sn = call.str("sn");
      if (sn.isEmpty()) return fail("sn empty");
      synchronized (MeEndpoints.class) {
        Me me = me(user(call));
        if (me.sns.contains(sn)) return fail("sn already bound");
        me.sns.add(sn);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.SN_DELETE_URL, call -> {
      synchronized (MeEndpoints.class) {
        if (!me(user(call)).sns.remove(call.str("sn"))) return fail("sn not bound");
      }
      return ok(null);
    });

    // RechargeCallback: no card number is valid on this server
    server.on(() -> ApiUrls.RECHARGE_URL, call -> {
      user(call);
      return fail("invalid card number");
    });

    // ServiceAddProblemCallback: {description, detectionMessage}; ServiceProblemListCallback: [{problemId, description, createTime, dealStatus}]
    server.on(() -> ApiUrls.ADD_PROBLEM_URL, call -> {
      String description = call.str("description");
      if (description.isEmpty()) return fail("description empty");
      synchronized (MeEndpoints.class) {
        List<Map<String, Object>> problems = me(user(call)).problems;
        Map<String, Object> p = map("problemId", String.valueOf(problems.size() + 1), "description", description,
            "createTime", now(), "dealStatus", "1");
        p.put("messages", new ArrayList<Map<String, Object>>());
        problems.add(p);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.SERVICE_LIST_URL, call -> {
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (MeEndpoints.class) {
        for (Map<String, Object> p : me(user(call)).problems) {
          Map<String, Object> row = new LinkedHashMap<>(p);
          row.remove("messages");
          out.add(row);
        }
      }
      return ok(out);
    });
    // ProblemListCallback / SendMessageCallback: the chat of one problem [{userType, problemMessage}]
    server.on(() -> ApiUrls.DIALOGUE_URL, call -> {
      synchronized (MeEndpoints.class) {
        Map<String, Object> p = problem(call);
        return p == null ? fail("no such problem") : ok(p.get("messages"));
      }
    });
    server.on(() -> ApiUrls.SEND_MESSAGE_URL, call -> {
      String text = call.str("problemMessage");
      if (text.isEmpty()) return fail("message empty");
      synchronized (MeEndpoints.class) {
        Map<String, Object> p = problem(call);
        if (p == null) return fail("no such problem");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> messages = (List<Map<String, Object>>) p.get("messages");
        messages.add(map("userType", "1", "problemMessage", text));
      }
      return ok(null);
    });

    // NewNoteListCallback: one row per user who wrote to me [{fromUserId, fromUserName, fromAvatar, fromUserType, messageCount}]
    server.on(() -> ApiUrls.noteList, call -> {
      Store.Account a = user(call);
      Map<Store.Account, Map<String, Object>> rows = new LinkedHashMap<>();
      synchronized (MeEndpoints.class) {
        for (Note n : NOTES) {
          Store.Account other = n.to == a ? n.from : n.from == a ? n.to : null;
          if (other == null) continue;
          Map<String, Object> row = rows.computeIfAbsent(other, o -> map("fromUserId", o.userId, "fromUserName", o.userName,
              "fromAvatar", o.avatar, "fromUserType", o.userType, "messageCount", 0));
          if (n.to == a && !n.read) row.put("messageCount", (Integer) row.get("messageCount") + 1);
        }
      }
      return ok(new ArrayList<>(rows.values()));
    });

    // NoteListLoadCallback / NoteMoreLoadCallback: {data: [..]} newest first, 20 a page before {messageId}
    server.on(() -> ApiUrls.GET_NOTE_MESSAGES, call -> {
      Store.Account a = user(call);
      Store.Account other = byId(store, call.str("fromUserId"));
      if (other == null) return fail("no such user");
      int before = parseInt(call.str("messageId"), Integer.MAX_VALUE);
      List<Map<String, Object>> page = new ArrayList<>();
      synchronized (MeEndpoints.class) {
        for (int i = NOTES.size() - 1; i >= 0 && page.size() < 20; i--) {
          Note n = NOTES.get(i);
          boolean between = (n.from == a && n.to == other) || (n.from == other && n.to == a);
          if (!between || n.messageId > before) continue;
          if (n.to == a) n.read = true;
          page.add(map("messageId", String.valueOf(n.messageId), "fromUserId", n.from.userId, "fromUserName", n.from.userName,
              "fromAvatar", n.from.avatar, "messageType", n.messageType, "messageContent", n.content, "createTime", n.createTime));
        }
      }
      return ok(map("data", page));
    });

    // NoteSend*Callback: {toUserId, messageType, messageContent}; answers the note sent
    server.on(() -> ApiUrls.SEND_NOTE_MESSAGE, call -> {
      Store.Account a = user(call);
      Store.Account to = byId(store, call.str("toUserId"));
      if (to == null) return fail("no such user");
      String content = call.str("messageContent");
      if (content.isEmpty()) return fail("message empty");
      int type = parseInt(call.str("messageType"), 1);
      synchronized (MeEndpoints.class) {
        Note n = new Note(NOTES.size() + 1, a, to, type, content);
        NOTES.add(n);
        to.messageCount++;
      }
      return ok(map("toUserId", to.userId, "messageType", type, "messageContent", content));
    });
  }

  private static Map<String, Object> problem(Call call) {
    String id = call.str("problemId");
    for (Map<String, Object> p : me(user(call)).problems) if (id.isEmpty() || id.equals(p.get("problemId"))) return p;
    return null;
  }

  static int parseInt(String s, int otherwise) {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return otherwise;
    }
  }

  /** The newest note the account sent (what the chat socket relays on its 110001 frame), or null. */
  static synchronized Note lastNoteFrom(Store.Account a) {
    for (int i = NOTES.size() - 1; i >= 0; i--) if (NOTES.get(i).from == a) return NOTES.get(i);
    return null;
  }
}
