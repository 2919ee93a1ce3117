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
 * chat, the comment and like notices on my shares, and private notes (conversation list, a conversation, sending). State per account, in memory;
 * shapes as the callbacks of MyInformation read them.
 */
public final class MeEndpoints {
  private MeEndpoints() {}

  /** What the me tab keeps for one account. */
  static final class Me {
    final List<String> sns = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Map<String, Object>> problems = new ArrayList<>();
    /** The comment and like notices read (NOTE_READ_URL). */
    final java.util.Set<String> read = new java.util.HashSet<>();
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
  static final int CHECK_IN_MONEY = 5;

  static synchronized Me me(Store.Account a) {
    return ME.computeIfAbsent(a, k -> new Me());
  }

  /** The user checked in today. */
  static synchronized boolean checkedInToday(Store.Account a) {
    return now().substring(0, 10).equals(me(a).lastCheckIn);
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

    // AboutUpdateCallback: {versionCode, url, description} of the published release, else no fields
    server.on(() -> ApiUrls.CHECK_UPDATE_URL, call -> ok(new LinkedHashMap<>(store.release)));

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

    // UserCountCallback: {shareArticleCount, followingCount, followerCount} of the user asked for ("userId"), else mine
    server.on(() -> ApiUrls.USER_COUNT, call -> {
      Store.Account a = store.accountById(call.str("userId"), user(call));
      int shares = 0;
      for (MomentsEndpoints.Share s : MomentsEndpoints.all()) if (s.author == a) shares++;
      int[] follows = MomentsEndpoints.followCounts(a);
      return ok(map("shareArticleCount", String.valueOf(shares), "followingCount", String.valueOf(follows[0]),
          "followerCount", String.valueOf(follows[1])));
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

    // ServiceAddProblemCallback: {description, detectionMessage}; ServiceProblemListCallback: [{carProblemId, description, createTime, dealStatus}]
    server.on(() -> ApiUrls.ADD_PROBLEM_URL, call -> {
      String description = call.str("description");
      if (description.isEmpty()) return fail("description empty");
      addProblem(user(call), description);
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
    // ProblemListCallback / SendMessageCallback: the chat of one problem {carProblemId}: [{userType, problemMessage}]
    server.on(() -> ApiUrls.DIALOGUE_URL, call -> {
      synchronized (MeEndpoints.class) {
        List<Map<String, Object>> messages = problemMessages(user(call), call.str("carProblemId"));
        return messages == null ? fail("no such problem") : ok(messages);
      }
    });
    server.on(() -> ApiUrls.SEND_MESSAGE_URL, call -> {
      String text = call.str("problemMessage");
      if (text.isEmpty()) return fail("message empty");
      synchronized (MeEndpoints.class) {
        List<Map<String, Object>> messages = problemMessages(user(call), call.str("carProblemId"));
        if (messages == null) return fail("no such problem");
        messages.add(map("userType", "1", "problemMessage", text));
      }
      return ok(null);
    });

    // NoteLikeListCallback: the comments and likes others left on my shares, not read yet:
    // {commentList: [{shareArticleId, userName, avatar, userType, commentContent, createTime}], likeList: [..]}
    server.on(() -> ApiUrls.NOTE_LIST_URL, call -> {
      Store.Account a = user(call);
      List<Map<String, Object>> comments = new ArrayList<>();
      List<Map<String, Object>> likes = new ArrayList<>();
      synchronized (MeEndpoints.class) {
        Me me = me(a);
        for (Object[] n : notices(a)) {
          if (me.read.contains((String) n[0])) continue;
          (((String) n[0]).startsWith("c") ? comments : likes).add(row((MomentsEndpoints.Share) n[1], (Map<?, ?>) n[2]));
        }
      }
      return ok(map("commentList", comments, "likeList", likes));
    });
    // NoteCommentListCallback: {type} 1 the comments, 2 the likes are read; answered RESULT_CODE_CLEARED
    server.on(() -> ApiUrls.NOTE_READ_URL, call -> {
      Store.Account a = user(call);
      String kind = "1".equals(call.str("type")) ? "c" : "2".equals(call.str("type")) ? "l" : null;
      if (kind == null) return fail("unknown type");
      synchronized (MeEndpoints.class) {
        for (Object[] n : notices(a)) if (((String) n[0]).startsWith(kind)) me(a).read.add((String) n[0]);
      }
      Map<String, Object> reply = ok(null);
      reply.put("code", com.bralatix.util.AppConstants.RESULT_CODE_CLEARED);
      return reply;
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

    // NoteSend*Callback: {toUserId, messageType, messageContent}, or a photo (2) or video (3) uploaded as the file
    // noteMessageFile, kept and served at upload/NAME: its URL is the note's content; answers the note sent
    server.on(() -> ApiUrls.SEND_NOTE_MESSAGE, call -> {
      Store.Account a = user(call);
      Store.Account to = byId(store, call.str("toUserId"));
      if (to == null) return fail("no such user");
      String content = call.str("messageContent");
      byte[] file = call.files.get("noteMessageFile");
      if (content.isEmpty() && file == null) return fail("message empty");
      int type = parseInt(call.str("messageType"), 1);
      synchronized (MeEndpoints.class) {
        if (file != null) content = ClubEndpoints.store("note_" + (NOTES.size() + 1) + (type == 3 ? ".mp4" : ".jpg"), file);
        Note n = new Note(NOTES.size() + 1, a, to, type, content);
        NOTES.add(n);
        to.messageCount++;
      }
      return ok(map("toUserId", to.userId, "messageType", type, "messageContent", content));
    });
  }

  /** The comments ("c" key) and likes ("l" key) others left on the account's shares: {key, share, row}. */
  private static List<Object[]> notices(Store.Account a) {
    List<Object[]> out = new ArrayList<>();
    for (MomentsEndpoints.Share s : MomentsEndpoints.all()) {
      if (s.author != a) continue;
      synchronized (MomentsEndpoints.class) {
        for (Map<String, Object> c : s.comments) {
          if (!a.userId.equals(c.get("userId"))) out.add(new Object[] {"c" + s.id + ":" + c.get("shareArticleCommentId"), s, c});
        }
        for (Map<String, Object> l : s.likeRows) {
          if (!a.userId.equals(l.get("userId"))) out.add(new Object[] {"l" + s.id + ":" + l.get("userId"), s, l});
        }
      }
    }
    return out;
  }

  private static Map<String, Object> row(MomentsEndpoints.Share s, Map<?, ?> from) {
    Map<String, Object> row = map("shareArticleId", s.id, "userName", from.get("userName"), "avatar", from.get("avatar"),
        "userType", from.get("userType"), "createTime", from.get("createTime"));
    if (from.containsKey("commentContent")) row.put("commentContent", from.get("commentContent"));
    return row;
  }

  /** Files a problem report for the account (as ADD_PROBLEM_URL does); returns its carProblemId. */
  public static synchronized String addProblem(Store.Account a, String description) {
    seen(a);
    List<Map<String, Object>> problems = me(a).problems;
    String id = String.valueOf(problems.size() + 1);
    Map<String, Object> p = map("carProblemId", id, "description", description, "createTime", now(), "dealStatus", "1");
    p.put("messages", new ArrayList<Map<String, Object>>());
    problems.add(p);
    return id;
  }

  /** The chat of one problem of the account ({userType "1" the user, "2" the service, problemMessage}), or null. */
  @SuppressWarnings("unchecked")
  public static synchronized List<Map<String, Object>> problemMessages(Store.Account a, String carProblemId) {
    for (Map<String, Object> p : me(a).problems) {
      if (p.get("carProblemId").equals(carProblemId)) return (List<Map<String, Object>>) p.get("messages");
    }
    return null;
  }

  static int parseInt(String s, int otherwise) {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return otherwise;
    }
  }

  /** A text note from one user to another, kept as SEND_NOTE_MESSAGE keeps it. */
  public static synchronized void addNote(Store.Account from, Store.Account to, String content) {
    seen(from);
    seen(to);
    NOTES.add(new Note(NOTES.size() + 1, from, to, 1, content));
    to.messageCount++;
  }

  /** The newest note the account sent (what the chat socket relays on its 110001 frame), or null. */
  static synchronized Note lastNoteFrom(Store.Account a) {
    for (int i = NOTES.size() - 1; i >= 0; i--) if (NOTES.get(i).from == a) return NOTES.get(i);
    return null;
  }
}
