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
import java.util.function.Supplier;

/**
 * The discover part (module/FindFragment, module/Activity, Find): activities ("tasks" on the server) with
 * their applications, comments and likes, kept in memory and answered in the shapes of JavaBean/Activity
 * (Activity, ActivityList, Cover), JavaBean/Task (TaskData, TastListData) and JavaBean/Find (AdvertisementList,
 * RankList, CarDataOwn). Both generations use the same store: activities v2 (Retrofit, ActivityApi/FindApi)
 * and events v1 (Volley, ApiUrls.TASK_* and addTaskUrl).
 */
public final class DiscoverEndpoints {
  private DiscoverEndpoints() {}

  /** One activity. */
  public static final class Task {
    public final String taskId;
    public final Store.Account owner;
    public final Map<String, Object> fields = new LinkedHashMap<>();
    /** Applications: userId -> row (UserData shape). */
    public final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    public final List<String> likes = new ArrayList<>();
    public final List<String> finishedBy = new ArrayList<>();
    final String createTime = MomentsEndpoints.now();

    Task(String taskId, Store.Account owner) {
      this.taskId = taskId;
      this.owner = owner;
    }
  }

  private static final List<Task> TASKS = new ArrayList<>();
  private static int nextTask = 1;
  private static int nextComment = 1;
  private static int nextCover = 1;
  static final String[] TASK_FIELDS = {"taskName", "address", "longitude", "latitude", "startTime", "endTime",
      "country", "province", "city", "area", "limitNumber", "cost", "cover", "coverThum", "routeId", "description"};

  public static synchronized List<Task> tasks() {
    return new ArrayList<>(TASKS);
  }

  static synchronized Task task(String id) {
    for (Task t : TASKS) if (t.taskId.equals(id)) return t;
    return null;
  }

  static Object value(JsonObject data, String name) {
    if (!data.has(name) || data.get(name).isJsonNull()) return null;
    if (data.get(name).getAsJsonPrimitive().isNumber()) return data.get(name).getAsBigDecimal();
    return data.get(name).getAsString();
  }

  /** Stores an activity as addTask does (for tests and the start command). */
  public static Task addTaskFor(Store.Account owner, JsonObject data) {
    return addTask(owner, data);
  }

  /** An application to the activity as joinTask stores it (for tests and the start command). */
  public static Object joinFor(Task t, Store.Account a, JsonObject data) {
    return join(t, a, data);
  }

  static synchronized Task addTask(Store.Account owner, JsonObject data) {
    Task t = new Task(String.valueOf(nextTask++), owner);
    for (String f : TASK_FIELDS) if (value(data, f) != null) t.fields.put(f, value(data, f));
    TASKS.add(0, t);
    return t;
  }

  static Map<String, Object> user(Store.Account a) {
    return map("userId", a.userId, "userName", a.name(), "avatar", a.avatar, "userType", a.userType);
  }

  /** The Activity / TaskData shape of a task as the viewer sees it. */
  static synchronized Map<String, Object> taskJson(Task t, Store.Account viewer, boolean full) {
    Map<String, Object> m = new LinkedHashMap<>(t.fields);
    m.put("taskId", t.taskId);
    m.put("userId", t.owner.userId);
    m.put("userName", t.owner.userName);
    m.put("avatar", t.owner.avatar);
    m.put("userType", t.owner.userType);
    boolean member = viewer != null && (t.members.containsKey(viewer.userId) || t.owner.userId.equals(viewer.userId));
    m.put("isJoin", member ? 1 : 0);
    m.put("isFinished", viewer != null && t.finishedBy.contains(viewer.userId) ? 1 : 0);
    m.put("isExpired", 0);
    m.put("isStart", 0);
    // hours until the start (fractional; 0 or less: started), as the events list reads it
    long start = PaintMapsEndpoints.when(String.valueOf(t.fields.getOrDefault("startTime", "")));
    m.put("leftHourTime", start < 0 ? 0 : (start - System.currentTimeMillis()) / 3600000.0);
    m.put("isLiked", viewer != null && t.likes.contains(viewer.userId) ? 1 : 0);
    m.put("likeCount", t.likes.size());
    m.put("joinCount", t.members.size());
    List<Map<String, Object>> users = new ArrayList<>(t.members.values());
    m.put("joinList", map("data", users, "totalCount", users.size()));
    if (full) {
      m.put("userList", map("data", users, "totalCount", users.size()));
      m.put("commentList", map("data", new ArrayList<>(t.comments), "totalCount", t.comments.size()));
    }
    return m;
  }

  static Map<String, Object> page(List<Map<String, Object>> rows, JsonObject data) {
    int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : rows.size();
    int index = data.has("pageIndex") ? Math.max(1, data.get("pageIndex").getAsInt()) : 1;
    int from = Math.min(rows.size(), (index - 1) * size);
    int to = Math.min(rows.size(), from + size);
    return map("data", new ArrayList<>(rows.subList(from, to)), "totalCount", rows.size());
  }

  static boolean matches(Task t, JsonObject data) {
    String keyword = data.has("keyword") ? data.get("keyword").getAsString() : "";
    return keyword.isEmpty() || String.valueOf(t.fields.get("taskName")).contains(keyword);
  }

  static synchronized Object join(Task t, Store.Account a, JsonObject data) {
    if (t.owner.userId.equals(a.userId) || t.members.containsKey(a.userId)) return fail("already joined");
    Number limit = (Number) t.fields.get("limitNumber");
    if (limit != null && limit.intValue() > 0 && t.members.size() >= limit.intValue()) return fail("full");
    Map<String, Object> row = new LinkedHashMap<>(user(a));
    for (String f : new String[] {"name", "phone", "country", "province", "city", "area", "carName"}) row.put(f, value(data, f));
    row.put("createTime", MomentsEndpoints.now());
    t.members.put(a.userId, row);
    MainEndpoints.finishKind(a, "TASK_ACTIVITY_FIRST");
    return ok(null);
  }

  static synchronized Object comment(Task t, Store.Account a, JsonObject data) {
    String content = value(data, "commentContent") != null ? String.valueOf(value(data, "commentContent"))
        : String.valueOf(value(data, "content"));
    if (content == null || content.trim().isEmpty() || "null".equals(content)) return fail("empty comment");
    Map<String, Object> row = new LinkedHashMap<>(user(a));
    row.put("taskCommentId", String.valueOf(nextComment++));
    row.put("commentContent", content);
    row.put("createTime", MomentsEndpoints.now());
    Object to = value(data, "replyToUserId");
    if (to != null) {
      for (Map<String, Object> c : t.comments) if (to.toString().equals(c.get("userId"))) row.put("replyToUserName", c.get("userName"));
    }
    t.comments.add(0, row);
    return ok(null);
  }

  static synchronized Object deleteComment(Store.Account a, String commentId) {
    for (Task t : TASKS) {
      for (Map<String, Object> c : t.comments) {
        if (commentId.equals(c.get("taskCommentId"))) {
          if (!a.userId.equals(c.get("userId")) && !a.userId.equals(t.owner.userId)) return fail("not yours");
          t.comments.remove(c);
          return ok(null);
        }
      }
    }
    return fail("no such comment");
  }

  static synchronized Object delete(Task t, Store.Account a) {
    if (t == null) return fail("no such task");
    if (!t.owner.userId.equals(a.userId)) return fail("not yours");
    TASKS.remove(t);
    return ok(null);
  }

  static synchronized Object finish(Task t, Store.Account a) {
    if (t == null) return fail("no such task");
    if (!t.members.containsKey(a.userId) && !t.owner.userId.equals(a.userId)) return fail("not joined");
    if (!t.finishedBy.contains(a.userId)) t.finishedBy.add(a.userId);
    return ok(null);
  }

  /** The events list v1 (ApiUrls.taskListUrl with "data"): all events, or with finishStatus -1 the viewer's own
   *  (myPublishTask 1: published, else joined), in TastListData pages; rows as the play page reads them too. */
  static Object eventList(Call call) {
    Store.Account a = call.user();
    JsonObject data = call.data();
    boolean mine = data.has("finishStatus") && data.get("finishStatus").getAsInt() == -1;
    boolean published = data.has("myPublishTask") && data.get("myPublishTask").getAsInt() == 1;
    List<Map<String, Object>> rows = new ArrayList<>();
    for (Task t : tasks()) {
      boolean joined;
      synchronized (DiscoverEndpoints.class) {
        joined = t.members.containsKey(a.userId);
      }
      boolean own = t.owner.userId.equals(a.userId);
      if (matches(t, data) && (!mine || (published ? own : joined))) rows.add(PlayEndpoints.taskRow(t, a));
    }
    return ok(page(rows, data));
  }

  /** The functions of the other discover page (Find/FindFragment): flag and name, in the order the page shows them. */
  static final String[][] FUNCTIONS = {{"ACTIVITY", "Activities"}, {"QA", "Q&A"}, {"CLUB", "Clubs"}, {"RANKING", "Ranking"},
      {"LANDS", "Lands"}, {"SCHOOL", "School"}, {"EXCHANGE", "Exchange"}, {"ALBUM", "Album"}};

  /** The discovery messages of a function, newest first (DiscoveryMessageBean shape): new activities, new questions. */
  static List<Map<String, Object>> messages(String flag) {
    String name = flag;
    for (String[] f : FUNCTIONS) if (f[0].equals(flag)) name = f[1];
    List<Map<String, Object>> rows = new ArrayList<>();
    if ("ACTIVITY".equals(flag)) {
      for (Task t : tasks()) {
        Object address = t.fields.get("address");
        rows.add(map("flag", flag, "name", name, "title", t.fields.get("taskName"), "createTime", t.createTime,
            "content", t.fields.get("taskName") + (address == null ? "" : " @ " + address)));
      }
    } else if ("QA".equals(flag)) {
      synchronized (SchoolEndpoints.class) {
        for (int i = SchoolEndpoints.QUESTIONS.size() - 1; i >= 0; i--) {
          SchoolEndpoints.Question q = SchoolEndpoints.QUESTIONS.get(i);
          rows.add(map("flag", flag, "name", name, "title", q.title, "content", q.content, "createTime", q.createTime));
        }
      }
    }
    return rows;
  }

  static void on(ApiServer server, String name, ApiServer.Endpoint endpoint) {
    Supplier<String> address = () -> ApiUrls.serverUrl + name;
    server.on(address, endpoint);
  }

  /** A user as the search lists read one (ClubMember). */
  static Map<String, Object> member(Store.Account a) {
    return map("userId", a.userId, "clubMemberId", a.userId, "userName", a.userName, "avatar", a.avatar,
        "userType", a.userType, "age", 0, "sex", 0);
  }

  public static void register(ApiServer server) {
    // ---- the search screen (Find/SearchActivity): users of a type before a keyword, users by name, shares by text ----
    server.on(() -> ApiUrls.USER_LIST_URL, call -> {
      call.user();
      JsonObject data = call.data();
      int type = data.has("userType") ? data.get("userType").getAsInt() : 0;
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Store.Account a : call.store().accounts()) if (a.userType == type) rows.add(member(a));
      return ok(page(rows, data));
    });
    server.on(() -> ApiUrls.SEARCH_USER_URL, call -> {
      call.user();
      String keyword = call.str("keyword");
      List<Object> rows = new ArrayList<>();
      for (Store.Account a : call.store().accounts()) if (a.userName.contains(keyword)) rows.add(member(a));
      return MomentsEndpoints.page(call, rows);
    });
    server.on(() -> ApiUrls.SEARCH_SHARE_URL, call -> {
      String keyword = call.str("keyword");
      return MomentsEndpoints.page(call, MomentsEndpoints.shares(call, s -> s.content.contains(keyword)));
    });
    // ---- activities v2 (ActivityApi) ----
    on(server, "getTaskList", call -> {
      Store.Account a = call.user();
      JsonObject data = call.data();
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Task t : tasks()) if (matches(t, data)) rows.add(taskJson(t, a, false));
      return ok(page(rows, data));
    });
    on(server, "getMyTaskList", call -> {
      Store.Account a = call.user();
      JsonObject data = call.data();
      int mine = data.has("myPublishTask") ? data.get("myPublishTask").getAsInt() : -1;
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Task t : tasks()) {
        boolean own = t.owner.userId.equals(a.userId);
        boolean joined;
        synchronized (DiscoverEndpoints.class) {
          joined = t.members.containsKey(a.userId);
        }
        if (!matches(t, data)) continue;
        if (mine == 1 ? own : mine == 0 ? joined : own || joined) rows.add(taskJson(t, a, false));
      }
      return ok(page(rows, data));
    });
    on(server, "getTaskDetail", call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : ok(taskJson(t, call.user(), true));
    });
    on(server, "joinTask", call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : join(t, call.user(), call.data());
    });
    on(server, "quitTask", call -> {
      Store.Account a = call.user();
      Task t = task(call.str("taskId"));
      synchronized (DiscoverEndpoints.class) {
        if (t == null || t.members.remove(a.userId) == null) return fail("not joined");
      }
      return ok(null);
    });
    on(server, "finishTask", call -> finish(task(call.str("taskId")), call.user()));
    on(server, "addTaskLike", call -> {
      Store.Account a = call.user();
      Task t = task(call.str("taskId"));
      if (t == null) return fail("no such task");
      synchronized (DiscoverEndpoints.class) {
        if (!t.likes.contains(a.userId)) t.likes.add(a.userId);
      }
      return ok(null);
    });
    on(server, "deleteTaskLike", call -> {
      Store.Account a = call.user();
      Task t = task(call.str("taskId"));
      if (t == null) return fail("no such task");
      synchronized (DiscoverEndpoints.class) {
        t.likes.remove(a.userId);
      }
      return ok(null);
    });
    on(server, "addTaskComment", call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : comment(t, call.user(), call.data());
    });
    on(server, "deleteTaskComment", call -> deleteComment(call.user(), call.str("taskCommentId")));
    on(server, "getCarCategoryList", call -> {
      call.user();
      List<Map<String, Object>> rows = new ArrayList<>();
      for (String name : new String[] {"V5", "V8", "V10", "L8", "R1"}) rows.add(map("carName", name));
      return ok(rows);
    });
    on(server, "uploadTaskMedia", call -> {
      call.user();
      if (call.files.isEmpty()) return fail("no file");
      String name;
      synchronized (DiscoverEndpoints.class) {
        name = "cover" + nextCover++ + ".jpg";
      }
      String url = ClubEndpoints.store(name, call.files.values().iterator().next()); // served where the answer says
      return ok(map("url", url, "thumburl", url));
    });
    on(server, "addTask", call -> {
      Store.Account a = call.user();
      if (call.str("taskName").isEmpty()) return fail("no title");
      addTask(a, call.data());
      return ok(null); // PublishActivity closes on a reply without data
    });
    on(server, "editTask", call -> {
      Store.Account a = call.user();
      Task t = task(call.str("taskId"));
      if (t == null || !t.owner.userId.equals(a.userId)) return fail("not yours");
      JsonObject data = call.data();
      synchronized (DiscoverEndpoints.class) {
        for (String f : TASK_FIELDS) if (value(data, f) != null) t.fields.put(f, value(data, f));
      }
      return ok(null);
    });
    on(server, "deleteTask", call -> delete(task(call.str("taskId")), call.user()));

    // ---- discover home (FindApi) ----
    on(server, "getAppFunctionAdvertisementList", call -> {
      List<Map<String, Object>> banners = call.store().banners("FEATURE_PAGE");
      return ok(map("headerInfo", banners, "leftInfo", banners.isEmpty() ? null : banners.get(0),
          "rightInfo", banners.size() < 2 ? null : banners.get(1)));
    });
    on(server, "getAppFunctionCarRangking", call -> {
      Store.Account a = call.user();
      // Ranks the accounts that joined or published activities by the activities they finished.
      Map<String, Object[]> byUser = new LinkedHashMap<>();
      for (Task t : tasks()) {
        byUser.putIfAbsent(t.owner.userId, new Object[] {t.owner, 0});
        synchronized (DiscoverEndpoints.class) {
          for (String id : t.finishedBy) {
            Object[] row = byUser.get(id);
            if (row != null) row[1] = (Integer) row[1] + 1;
          }
        }
      }
      List<Object[]> rows = new ArrayList<>(byUser.values());
      rows.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);
      List<Map<String, Object>> ranking = new ArrayList<>();
      Map<String, Object> mine = null;
      for (int i = 0; i < rows.size(); i++) {
        Store.Account u = (Store.Account) rows.get(i)[0];
        Map<String, Object> r = map("userId", u.userId, "userName", u.userName, "avatar", u.avatar, "carName", "",
            "userType", u.userType, "ranking", i + 1, "mileage", (Integer) rows.get(i)[1], "energy", 0);
        if (ranking.size() < 3) ranking.add(r);
        if (u.userId.equals(a.userId)) mine = map("ranking", i + 1, "mileage", (Integer) rows.get(i)[1], "energy", 0);
      }
      return ok(map("rankingList", ranking, "myRanking", mine));
    });
    on(server, "getQaStarList", call -> ok(new ArrayList<>()));
    on(server, "getQaQuestionList", call -> ok(map("data", new ArrayList<>(), "totalCount", 0)));
    on(server, "getOwnCarList", call -> {
      call.user();
      return ok(new ArrayList<>());
    });

    // ---- events v1 (Find, Volley GsonRequest: token + data) ----
    server.on(() -> ApiUrls.advertisementListUrl, call -> ok(call.store().banners(call.str("flag"))));
    server.on(() -> ApiUrls.TASK_DETAIL, call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : ok(taskJson(t, call.user(), true));
    });
    server.on(() -> ApiUrls.TASK_JOIN, call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : join(t, call.user(), call.data());
    });
    server.on(() -> ApiUrls.TASK_FINISH, call -> finish(task(call.str("taskId")), call.user()));
    server.on(() -> ApiUrls.TASK_COMMENT_ADD, call -> {
      Task t = task(call.str("taskId"));
      return t == null ? fail("no such task") : comment(t, call.user(), call.data());
    });
    server.on(() -> ApiUrls.TASK_COMMENT_DELETE, call -> deleteComment(call.user(), call.str("taskCommentId")));
    server.on(() -> ApiUrls.TASK_DELETE, call -> delete(task(call.str("taskId")), call.user()));
    // ---- the other discover page (Find/FindFragment, module/NewFindFragment) ----
    server.on(() -> ApiUrls.DISCOVERY_ICON_LIST, call -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (String[] f : FUNCTIONS) {
        rows.add(map("flag", f[0], "name", f[1], "icon1", "", "icon2", "", "nameColor1", "#333333", "nameColor2", "#666666"));
      }
      return ok(rows);
    });
    server.on(() -> ApiUrls.DISCOVERY_MESSAGE_LIST, call -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (String[] f : FUNCTIONS) {
        List<Map<String, Object>> m = messages(f[0]);
        if (!m.isEmpty()) rows.add(m.get(0));
      }
      return ok(rows);
    });
    server.on(() -> ApiUrls.DISCOVERY_QA_LIST, call -> {
      List<Map<String, Object>> rows = messages("QA");
      return ok(map("name", "Q&A", "dataList", new ArrayList<>(rows.subList(0, Math.min(4, rows.size())))));
    });
    server.on(() -> ApiUrls.FUNCTION_LIST, call -> ok(page(messages(call.str("flag")), call.data())));
  }
}
