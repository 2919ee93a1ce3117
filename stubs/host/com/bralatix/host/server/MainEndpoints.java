package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's endpoints (fragment/MainActivity and util/UserDataRequester): the unread counts, the
 * user's tasks and honours (the honour wall: every honour the server has, owned or not), the finished
 * tasks whose coin award was not yet shown (the mission-complete panel), and the car statistics file
 * upload. Tasks and honours are kept per account; the server gives them (addTask, finishTask, addHonor)
 * and the app reads them. A user who registers gets one task of each kind the app's task screens handle
 * (newUserTasks); the server finishes one when it sees the user do it (finishKind: the first route, the
 * first activity joined, the first exchange, the profile saved); the check-in task reads as finished on a
 * day the user checked in. Shapes as the app's callbacks read them:
 * UnReadCountCallback, UnreadTaskCallback (UnReadFinishedTaskListBean), TaskListCallback
 * (UserTaskListBean), HonorListCallback (UserHonorListBean), UploadCallback.
 */
public final class MainEndpoints {
  /** One task of a user. */
  public static final class Task {
    public final String taskName;
    public final int price;
    /** The task's kind as the app knows it (TASK_USER_CHECKIN, TASK_ROUTE_FIRST ...), "" for others. */
    public final String flag;
    public boolean finished;
    /** The award of the finished task was reported to the app (unreadTask answers each once). */
    public boolean reported;

    Task(String taskName, int price, String flag) {
      this.taskName = taskName;
      this.price = price;
      this.flag = flag;
    }
  }

  private static final Map<String, List<Task>> TASKS = new HashMap<>();
  private static final Map<String, List<Map<String, Object>>> HONORS = new HashMap<>();
  /** The honours the server has: {honorId, honorName}. */
  private static final String[][] HONOR_KINDS = {{"1", "first ride"}};
  /** Car statistics files received: sn (as sent in "data") and the file's bytes, per user. */
  private static final Map<String, List<Object[]>> STATISTICS = new HashMap<>();

  private MainEndpoints() {
  }

  static void register(ApiServer server) {
    // UnReadCountCallback: {messageCount, shareArticleCommentCount, shareArticleLikeCount}
    server.on(() -> ApiUrls.unreadCountUrl, call -> {
      Store.Account a = call.user();
      return ok(map("messageCount", a.messageCount, "shareArticleCommentCount", a.commentCount,
          "shareArticleLikeCount", a.likeCount));
    });

    // UnreadTaskCallback: the finished tasks not reported yet, [{taskName, price}]; each is reported once, and its
    // award is credited with the report (the app raises its shown coins by the prices reported)
    server.on(() -> ApiUrls.unreadTaskUrl, call -> {
      Store.Account a = call.user();
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (MainEndpoints.class) {
        for (Task t : tasks(a)) {
          if (t.finished && !t.reported) {
            t.reported = true;
            a.money += t.price;
            out.add(map("taskName", t.taskName, "price", t.price));
          }
        }
      }
      return ok(out);
    });

    // TaskListCallback: [{taskName, price, flag, isFinished, sortId}]; a request with "data" is the events list
    // (Find's GsonRequest, Play's task list), answered in pages by the discover part
    server.on(() -> ApiUrls.taskListUrl, call -> {
      if (call.params.containsKey("data")) return DiscoverEndpoints.eventList(call);
      Store.Account a = call.user();
      List<Map<String, Object>> out = new ArrayList<>();
      synchronized (MainEndpoints.class) {
        List<Task> list = tasks(a);
        for (int i = 0; i < list.size(); i++) {
          Task t = list.get(i);
          out.add(map("taskName", t.taskName, "price", String.valueOf(t.price), "flag", t.flag,
              "isFinished", t.finished || t.flag.equals("TASK_USER_CHECKIN") && MeEndpoints.checkedInToday(a) ? "1" : "0",
              "sortId", String.valueOf(i)));
        }
      }
      return ok(out);
    });

    // HonorListCallback: [{honorId, honorName, isOwned, ...}]: the honour wall, the user's honours as the server gave
    // them, then every other honour the server has, not owned (the app shows those grey)
    server.on(() -> ApiUrls.honorListUrl, call -> {
      Store.Account a = call.user();
      synchronized (MainEndpoints.class) {
        List<Map<String, Object>> out = new ArrayList<>(HONORS.getOrDefault(a.userName, new ArrayList<>()));
        for (String[] k : HONOR_KINDS) {
          if (out.stream().noneMatch(h -> k[0].equals(h.get("honorId")))) out.add(map("honorId", k[0], "honorName", k[1], "isOwned", "0"));
        }
        return ok(out);
      }
    });

    // UploadCallback: the statistics file (part carStatisticsAttachmentFile) is kept; success deletes it on the phone
    server.on(() -> ApiUrls.carStatisticsUrl, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("carStatisticsAttachmentFile");
      if (file == null) return ApiServer.fail("no file");
      synchronized (MainEndpoints.class) {
        STATISTICS.computeIfAbsent(a.userName, k -> new ArrayList<>()).add(new Object[] {call.params.get("data"), file});
      }
      return ok(null);
    });
  }

  /** The kinds of task the app's task screens handle (NewInformationFragment, MyMissionActivity), with their coins. */
  private static final Object[][] NEW_USER_TASKS = {
      {"daily check-in", MeEndpoints.CHECK_IN_MONEY, "TASK_USER_CHECKIN"},
      {"first route", 10, "TASK_ROUTE_FIRST"},
      {"first activity", 10, "TASK_ACTIVITY_FIRST"},
      {"first exchange", 10, "TASK_EXCHANGE_FIRST"},
      {"complete the profile", 10, "TASK_USER_INFO_COMPLETE"}};

  /** Gives a user who registered the tasks of each kind. */
  static synchronized void newUserTasks(Store.Account a) {
    for (Object[] t : NEW_USER_TASKS) addTask(a, (String) t[0], (Integer) t[1], (String) t[2]);
  }

  /** The user did what the tasks of this kind ask: each unfinished one is finished (its award waits to be reported). */
  static synchronized void finishKind(Store.Account a, String flag) {
    for (Task t : tasks(a)) {
      if (t.flag.equals(flag) && !t.finished) {
        t.finished = true;
      }
    }
  }

  private static List<Task> tasks(Store.Account a) {
    return TASKS.computeIfAbsent(a.userName, k -> new ArrayList<>());
  }

  /** Gives the user a task (not finished). */
  public static synchronized void addTask(Store.Account a, String taskName, int price) {
    addTask(a, taskName, price, "");
  }

  /** Gives the user a task of a kind the app knows (flag). */
  public static synchronized void addTask(Store.Account a, String taskName, int price, String flag) {
    tasks(a).add(new Task(taskName, price, flag));
  }

  /** The user finished the task: its award waits to be reported (and is credited then). */
  public static synchronized void finishTask(Store.Account a, String taskName) {
    for (Task t : tasks(a)) {
      if (t.taskName.equals(taskName) && !t.finished) {
        t.finished = true;
      }
    }
  }

  /** Gives the user's honour list an entry. */
  public static synchronized void addHonor(Store.Account a, String honorId, String honorName, boolean owned) {
    HONORS.computeIfAbsent(a.userName, k -> new ArrayList<>())
        .add(map("honorId", honorId, "honorName", honorName, "isOwned", owned ? "1" : "0"));
  }

  /** The statistics uploads received from the user: {data, file bytes}. */
  public static synchronized List<Object[]> statistics(Store.Account a) {
    return new ArrayList<>(STATISTICS.getOrDefault(a.userName, new ArrayList<>()));
  }
}
