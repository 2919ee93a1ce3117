package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The moments (Share, module/Share) endpoints: shares with their pictures or video, likes,
 * comments, follows, collections, rewards and blocks, kept in memory and answered in the shapes of
 * JavaBean/Share (ShareData, CommentData, LikeData, Follower) inside {"data":{"data":[...]}} pages
 * of 30, as the feed, TopicActivity, MyCollectionActivity and CommentListActivity read them.
 */
public final class MomentsEndpoints {
  private MomentsEndpoints() {}

  static final int PAGE = 30;

  /** One share. */
  public static final class Share {
    public final String id;
    public final Store.Account author;
    public final String content;
    public final int type;
    public final List<String> attachments = new ArrayList<>();
    final String createTime = now();
    public final Set<String> likes = new java.util.LinkedHashSet<>();
    final List<Map<String, Object>> likeRows = new ArrayList<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> rewards = new ArrayList<>();

    Share(String id, Store.Account author, String content, int type) {
      this.id = id;
      this.author = author;
      this.content = content;
      this.type = type;
    }
  }

  private static final List<Share> SHARES = new ArrayList<>();
  private static final Map<String, Store.Account> USERS = new LinkedHashMap<>();
  /** "followerId>followedId". */
  private static final Set<String> FOLLOWS = new java.util.LinkedHashSet<>();
  /** "userId>shareArticleId". */
  private static final Set<String> COLLECTIONS = new java.util.LinkedHashSet<>();
  private static final Set<String> BLOCKS = new HashSet<>();
  private static int nextShare = 1;
  private static int nextComment = 1;
  private static int nextUpload = 1;

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  static synchronized Store.Account me(Call call) {
    Store.Account a = call.user();
    USERS.put(a.userId, a);
    return a;
  }

  public static synchronized Share share(String id) {
    for (Share s : SHARES) if (s.id.equals(id)) return s;
    return null;
  }

  static Map<String, Object> user(Store.Account a) {
    return map("userId", a.userId, "userName", a.name(), "avatar", a.avatar, "userType", a.userType);
  }

  static Map<String, Object> shareJson(Share s, Store.Account viewer) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("shareArticleId", s.id);
    m.putAll(user(s.author));
    m.put("userNameColor", "");
    m.put("shareContent", s.content);
    m.put("createTime", s.createTime);
    m.put("likeCount", s.likes.size());
    m.put("commentCount", s.comments.size());
    m.put("isLiked", s.likes.contains(viewer.userId) ? 1 : 0);
    m.put("isFollowing", FOLLOWS.contains(viewer.userId + ">" + s.author.userId) ? 1 : 0);
    m.put("isFollower", FOLLOWS.contains(s.author.userId + ">" + viewer.userId) ? 1 : 0);
    m.put("isCollection", COLLECTIONS.contains(viewer.userId + ">" + s.id) ? 1 : 0);
    m.put("isCrown", 0);
    m.put("isHead", 0);
    m.put("rewardCount", s.rewards.size());
    m.put("isHaveReward", s.rewards.isEmpty() ? 0 : 1);
    List<Object> files = new ArrayList<>();
    for (String name : s.attachments) {
      String url = ApiUrls.baseUrl + "upload/" + name;
      // a video is the one attachment whose fileType the app tests as "" (TopicAdapter.getItemViewType)
      files.add(map("fileUrl", url, "thumbImage", s.type == 3 ? url + "_tn.jpg" : url, "thumbWidth", 200,
          "thumbHeight", 200, "fileType", s.type == 3 ? "" : "1"));
    }
    m.put("attachmentList", files);
    m.put("commentList", new ArrayList<>(s.comments.subList(Math.max(0, s.comments.size() - 3), s.comments.size())));
    return m;
  }

  /** One page (30 rows, pageIndex from 1) of the rows, as {"data":{"data":[...]}}. */
  static Map<String, Object> page(Call call, List<?> rows) {
    int index = 1;
    try {
      index = Math.max(1, Integer.parseInt(call.str("pageIndex")));
    } catch (NumberFormatException e) {
      index = 1;
    }
    int from = Math.min(rows.size(), (index - 1) * PAGE);
    return ok(map("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE))), "totalCount", rows.size()));
  }

  static List<Object> shares(Call call, java.util.function.Predicate<Share> which) {
    Store.Account viewer = me(call);
    List<Object> rows = new ArrayList<>();
    synchronized (MomentsEndpoints.class) {
      for (int i = SHARES.size() - 1; i >= 0; i--) {
        Share s = SHARES.get(i);
        if (!BLOCKS.contains(viewer.userId + ">" + s.id) && !BLOCKS.contains(viewer.userId + ">user:" + s.author.userId)
            && which.test(s)) rows.add(shareJson(s, viewer));
      }
    }
    return rows;
  }

  public static synchronized Share addShare(Store.Account a, String content, String attachments, int type) {
    USERS.put(a.userId, a);
    Share s = new Share(String.valueOf(nextShare++), a, content, type);
    for (String name : attachments.split(",")) if (!name.trim().isEmpty()) s.attachments.add(name.trim());
    SHARES.add(s);
    return s;
  }

  /** The shares, oldest first. */
  public static synchronized List<Share> all() {
    return new ArrayList<>(SHARES);
  }

  /** The first account follows the second (as FOLLOW_URL does). */
  public static synchronized void follow(Store.Account from, Store.Account to) {
    USERS.put(from.userId, from);
    USERS.put(to.userId, to);
    FOLLOWS.add(from.userId + ">" + to.userId);
  }

  public static synchronized boolean follows(Store.Account from, Store.Account to) {
    return FOLLOWS.contains(from.userId + ">" + to.userId);
  }

  /** The account likes the share (as likeUrl does). */
  public static synchronized void like(Store.Account a, Share s) {
    USERS.put(a.userId, a);
    if (s.likes.add(a.userId)) {
      Map<String, Object> row = user(a);
      row.put("createTime", now());
      s.likeRows.add(0, row);
    }
  }

  /** The account comments on the share, replying to another account or to none (as ADD_COMMENT does). */
  public static synchronized void comment(Store.Account a, Share s, String text, Store.Account to) {
    USERS.put(a.userId, a);
    Map<String, Object> row = user(a);
    row.put("shareArticleCommentId", String.valueOf(nextComment++));
    row.put("commentContent", text);
    row.put("createTime", now());
    row.put("replyToUserId", to == null ? "" : to.userId);
    row.put("replyToUserName", to == null ? "" : to.userName);
    row.put("replyToAvatar", to == null ? "" : to.avatar);
    row.put("isCrown", 0);
    row.put("userNameColor", "");
    s.comments.add(row);
  }

  /** How many users the account follows ([0]) and how many follow it ([1]). */
  static synchronized int[] followCounts(Store.Account a) {
    int[] n = new int[2];
    for (String pair : FOLLOWS) {
      if (pair.startsWith(a.userId + ">")) n[0]++;
      if (pair.endsWith(">" + a.userId)) n[1]++;
    }
    return n;
  }

  /** The account collects the share (as COLLECT_URL does). */
  public static synchronized void collect(Store.Account a, Share s) {
    COLLECTIONS.add(a.userId + ">" + s.id);
  }

  /** A toggle of a relation: set when on, removed when off. */
  static Object toggle(Set<String> set, String key, boolean on) {
    synchronized (MomentsEndpoints.class) {
      if (on) set.add(key); else set.remove(key);
    }
    return ok(null);
  }

  /** Uploaded files by name, served at upload/NAME. */
  private static final Map<String, byte[]> FILES = new LinkedHashMap<>();

  private static void serve(ApiServer server, String name, byte[] bytes) {
    synchronized (FILES) {
      FILES.put(name, bytes);
    }
    server.on(() -> ApiUrls.baseUrl + "upload/" + name, c -> FILES.get(name));
  }

  static void register(ApiServer server) {
    // the feed (ConcentrationChildFragment): type 1 people I follow, 2 newest, 3 mine
    server.on(() -> ApiUrls.serverUrl + "shareList", call -> {
      Store.Account a = me(call);
      String type = call.str("type");
      return page(call, shares(call, s -> "3".equals(type) ? s.author == a
          : !"1".equals(type) || FOLLOWS.contains(a.userId + ">" + s.author.userId)));
    });
    // the users row above the feed: type 3 the people I follow (as follow records), else the other sharers
    server.on(() -> ApiUrls.serverUrl + "shareUserList", call -> {
      Store.Account a = me(call);
      List<Object> rows = new ArrayList<>();
      synchronized (MomentsEndpoints.class) {
        for (Store.Account u : USERS.values()) {
          if (u == a) continue;
          if ("3".equals(call.str("type"))) {
            if (FOLLOWS.contains(a.userId + ">" + u.userId)) {
              Map<String, Object> row = user(u);
              row.put("toUserId", u.userId);
              row.put("userId", a.userId);
              rows.add(row);
            }
          } else {
            boolean shared = false;
            for (Share s : SHARES) shared |= s.author == u;
            if (shared) rows.add(user(u));
          }
        }
      }
      return ok(rows);
    });
    // a text-only share (ShareActivity)
    server.on(() -> ApiUrls.ADD_SHARE, call -> {
      Store.Account a = me(call);
      if (call.str("shareContent").isEmpty()) return fail("empty share");
      addShare(a, call.str("shareContent"), "", 1);
      return ok(null);
    });
    // pictures picked in ShareActivity are uploaded at once; ShareService uploads the queued ones. The file (part
    // attachment; a video's thumbnail: thumbImage) is kept and served at upload/NAME (NAME_tn.jpg), the URL shareJson makes,
    // and as its large variant (the picture viewer asks for attachmentN_big.jpg)
    ApiServer.Endpoint upload = call -> {
      byte[] file = call.files.get("attachment");
      if (file == null) return fail("no file");
      int n;
      synchronized (MomentsEndpoints.class) {
        n = nextUpload++;
      }
      String name = "attachment" + n + ".jpg";
      serve(server, name, file);
      serve(server, "attachment" + n + "_big.jpg", file);
      if (call.files.containsKey("thumbImage")) serve(server, name + "_tn.jpg", call.files.get("thumbImage"));
      return ok(name);
    };
    server.on(() -> ApiUrls.UPLOAD_ATTACHMENT_URL, upload);
    server.on(() -> ApiUrls.SHARE_UPLOAD_URL, upload);
    // the share of the queued attachments ("a,b,"), shareArticleType 3 = video
    server.on(() -> ApiUrls.SHARE_POST_URL, call -> {
      Store.Account a = me(call);
      int type = 2;
      try {
        type = Integer.parseInt(call.str("shareArticleType"));
      } catch (NumberFormatException e) {
        type = 2;
      }
      addShare(a, call.str("shareContent"), call.str("attachmentList"), type);
      return ok(null);
    });
    server.on(() -> ApiUrls.serverUrl + "articleDetail", call -> {
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      return s == null ? fail("the share was deleted") : ok(shareJson(s, a));
    });
    server.on(() -> ApiUrls.likeUrl, call -> {
      if (!call.str("courseId").isEmpty()) return SchoolEndpoints.like(call, true);
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      like(a, s);
      return ok(null);
    });
    server.on(() -> ApiUrls.unlikeUrl, call -> {
      if (!call.str("courseId").isEmpty()) return SchoolEndpoints.like(call, false);
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      synchronized (MomentsEndpoints.class) {
        s.likes.remove(a.userId);
        s.likeRows.removeIf(row -> a.userId.equals(row.get("userId")));
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.FOLLOW_URL, call -> toggle(FOLLOWS, me(call).userId + ">" + call.str("toUserId"), true));
    server.on(() -> ApiUrls.UNFOLLOW_URL, call -> toggle(FOLLOWS, me(call).userId + ">" + call.str("toUserId"), false));
    server.on(() -> ApiUrls.COLLECT_URL, call -> toggle(COLLECTIONS, me(call).userId + ">" + call.str("shareArticleId"), true));
    server.on(() -> ApiUrls.UNCOLLECT_URL, call -> toggle(COLLECTIONS, me(call).userId + ">" + call.str("shareArticleId"), false));
    server.on(() -> ApiUrls.serverUrl + "blockUser", call -> toggle(BLOCKS, me(call).userId + ">user:" + call.str("toUserId"), true));
    server.on(() -> ApiUrls.serverUrl + "unblockUser", call -> toggle(BLOCKS, me(call).userId + ">user:" + call.str("toUserId"), false));
    server.on(() -> ApiUrls.serverUrl + "blockShare", call -> toggle(BLOCKS, me(call).userId + ">" + call.str("shareArticleId"), true));
    server.on(() -> ApiUrls.serverUrl + "unblockShare", call -> toggle(BLOCKS, me(call).userId + ">" + call.str("shareArticleId"), false));
    // my collections (MyCollectionActivity; TOPIC_SHARES is its next page)
    ApiServer.Endpoint collections = call -> {
      Store.Account a = me(call);
      return page(call, shares(call, s -> COLLECTIONS.contains(a.userId + ">" + s.id)));
    };
    server.on(() -> ApiUrls.MY_COLLECTIONS, collections);
    server.on(() -> ApiUrls.TOPIC_SHARES, collections);
    // the shares of a topic: their text holds "#topicName#"
    server.on(() -> ApiUrls.topicListUrl, call -> {
      String tag = "#" + call.str("topicName") + "#";
      return page(call, shares(call, s -> s.content.contains(tag)));
    });
    server.on(() -> ApiUrls.COMMENT_LIST, call -> {
      me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      List<Object> rows;
      synchronized (MomentsEndpoints.class) {
        rows = new ArrayList<>(s.comments);
      }
      java.util.Collections.reverse(rows);
      return page(call, rows);
    });
    server.on(() -> ApiUrls.LIKE_LIST, call -> {
      me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      synchronized (MomentsEndpoints.class) {
        return page(call, new ArrayList<>(s.likeRows));
      }
    });
    server.on(() -> ApiUrls.ADD_COMMENT, call -> {
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      if (call.str("commentContent").isEmpty()) return fail("empty comment");
      synchronized (MomentsEndpoints.class) {
        comment(a, s, call.str("commentContent"), USERS.get(call.str("replyToUserId")));
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.serverUrl + "deleteShareComment", call -> {
      Store.Account a = me(call);
      synchronized (MomentsEndpoints.class) {
        for (Share s : SHARES) {
          for (Map<String, Object> row : s.comments) {
            if (call.str("shareArticleCommentId").equals(row.get("shareArticleCommentId"))) {
              if (!a.userId.equals(row.get("userId")) && s.author != a) return fail("not your comment");
              s.comments.remove(row);
              return ok(null);
            }
          }
        }
      }
      return fail("no such comment");
    });
    server.on(() -> ApiUrls.serverUrl + "deleteShare", call -> {
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null || s.author != a) return fail("not your share");
      synchronized (MomentsEndpoints.class) {
        SHARES.remove(s);
      }
      return ok(null);
    });
    // rewards: the amounts offered, a reward, and the share's reward list
    server.on(() -> ApiUrls.rewardMoneyListUrl, call -> ok(java.util.Arrays.asList(
        map("rewardMoney", 1), map("rewardMoney", 5), map("rewardMoney", 10))));
    server.on(() -> ApiUrls.serverUrl + "shareReward", call -> {
      Store.Account a = me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      int money;
      try {
        money = Integer.parseInt(call.str("reward"));
      } catch (NumberFormatException e) {
        return fail("no amount");
      }
      if (money <= 0 || a.money < money) return fail("not enough coins");
      synchronized (MomentsEndpoints.class) {
        a.money -= money;
        s.author.money += money;
        Map<String, Object> row = user(a);
        row.put("createTime", now());
        row.put("reward", money);
        s.rewards.add(0, row);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.serverUrl + "shareRewardList", call -> {
      me(call);
      Share s = share(call.str("shareArticleId"));
      if (s == null) return fail("no such share");
      synchronized (MomentsEndpoints.class) {
        return page(call, new ArrayList<>(s.rewards));
      }
    });
    // followers / following (module/Share AttentionFragment, Retrofit ShareApi): isFollowing 1 = whom the user follows
    server.on(() -> ApiUrls.serverUrl + "getFollowers", call -> {
      Store.Account a = me(call);
      String userId = call.str("userId").isEmpty() ? a.userId : call.str("userId");
      boolean following = "1".equals(call.str("isFollowing"));
      List<Object> rows = new ArrayList<>();
      synchronized (MomentsEndpoints.class) {
        for (String f : FOLLOWS) {
          String[] pair = f.split(">");
          String other = following ? (pair[0].equals(userId) ? pair[1] : null) : (pair[1].equals(userId) ? pair[0] : null);
          Store.Account u = other == null ? null : USERS.get(other);
          if (u == null) continue;
          Map<String, Object> row = user(u);
          row.put("toUserId", u.userId);
          row.put("isFollowing", FOLLOWS.contains(a.userId + ">" + u.userId) ? 1 : 0);
          rows.add(row);
        }
      }
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.serverUrl + "following", call -> toggle(FOLLOWS, me(call).userId + ">" + call.str("toUserId"), true));
    server.on(() -> ApiUrls.serverUrl + "cancelFollowing", call -> toggle(FOLLOWS, me(call).userId + ">" + call.str("toUserId"), false));
  }
}
