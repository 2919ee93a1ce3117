package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The school part of the server stand-in: courses (tags, lists, detail, publish/edit/delete, comments,
 * likes, coin rewards), questions and answers (ask with a coin reward, answer, adopt/reward an answer,
 * close), the coach list, the coach's home (info, discount codes, bills, recommendations), the coach
 * application with a recommend code, and the rankings. Kept in memory. Withdrawal of a coach's money goes
 * outside the app and is always refused here, like payment. likeUrl and unlikeUrl (MomentsEndpoints) and
 * rewardUrl (RoutesEndpoints) are shared: they hand a request naming a courseId to like()/reward() here.
 */
public final class SchoolEndpoints {
  private SchoolEndpoints() {}

  public static final class Course {
    public int courseId;
    public Store.Account author;
    public String courseName = "", description = "", courseContent = "", cover = "", coverThum = "";
    public String courseTagIds = "";
    public String createTime;
    public int browseCount;
    final Set<String> likes = new LinkedHashSet<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Object[]> rewards = new ArrayList<>();
  }

  public static final class Question {
    public int qaQuestionId;
    public Store.Account author;
    public String title = "", content = "", createTime;
    public int reward, restReward, endStatus;
    final List<Map<String, Object>> answers = new ArrayList<>();
  }

  public static final class Coach {
    public int approveStatus; // 1 pending, 2 coach, 3 refused
    public String presentNumber = "", payAccount = "", remark = "", identityName = "", identityCardNumber = "";
    public double checkPendingMoney, checkedMoney;
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    final List<Map<String, Object>> bills = new ArrayList<>();
    final List<Map<String, Object>> recommended = new ArrayList<>();
  }

  public static final List<Course> COURSES = new ArrayList<>();
  public static final List<Question> QUESTIONS = new ArrayList<>();
  public static final Map<String, Coach> COACHES = new LinkedHashMap<>();
  private static int nextId = 1, nextComment = 1, nextAnswer = 1, nextCoupon = 1, nextMedia = 1;

  /** Course tags: two groups, the class of a course and the car type (the publish screen treats id 5). */
  static final List<Map<String, Object>> TAGS = Arrays.asList(
      map("typeName", "class", "tags", Arrays.asList(
          map("courseTagId", 1, "tagName", "class1"), map("courseTagId", 2, "tagName", "class2"),
          map("courseTagId", 3, "tagName", "class3"), map("courseTagId", 4, "tagName", "class4"))),
      map("typeName", "car", "tags", Arrays.asList(
          map("courseTagId", 5, "tagName", "car1"), map("courseTagId", 6, "tagName", "car2"))));

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  static int num(String text) {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static synchronized Course course(String id) {
    for (Course c : COURSES) if (String.valueOf(c.courseId).equals(id.trim())) return c;
    return null;
  }

  static synchronized Question question(String id) {
    for (Question q : QUESTIONS) if (String.valueOf(q.qaQuestionId).equals(id.trim())) return q;
    return null;
  }

  static synchronized Coach coach(Store.Account a) {
    return COACHES.get(a.userId);
  }

  static String tagNames(Course c, int group) {
    StringBuilder names = new StringBuilder();
    for (Object t : (List<?>) TAGS.get(group).get("tags")) {
      Map<?, ?> tag = (Map<?, ?>) t;
      if (("," + c.courseTagIds + ",").contains("," + tag.get("courseTagId") + ",")) {
        names.append(names.length() == 0 ? "" : ",").append(tag.get("tagName"));
      }
    }
    return names.toString();
  }

  static synchronized Map<String, Object> courseJson(Course c, Store.Account viewer) {
    List<Map<String, Object>> rewarders = new ArrayList<>();
    for (Object[] r : c.rewards) rewarders.add(map("avatar", ((Store.Account) r[0]).avatar));
    return map("courseId", c.courseId, "courseName", c.courseName, "description", c.description,
        "courseContent", c.courseContent, "cover", c.cover, "coverThum", c.coverThum, "createTime", c.createTime,
        "approveStatus", 2, "avatar", c.author.avatar, "userName", c.author.userName, "browseCount", c.browseCount,
        "likeCount", c.likes.size(), "isLiked", viewer != null && c.likes.contains(viewer.userId) ? 1 : 0,
        "commentCount", c.comments.size(), "commentInfo", new ArrayList<>(c.comments), "rewardCount", c.rewards.size(),
        "rewardUserInfo", rewarders, "tagCategoryName", tagNames(c, 0), "carCategoryName", tagNames(c, 1));
  }

  static synchronized Map<String, Object> questionJson(Question q) {
    return map("qaQuestionId", String.valueOf(q.qaQuestionId), "qaQuestionTitle", q.title, "qaQuestionContent", q.content,
        "reward", q.reward, "restReward", q.restReward, "endStatus", q.endStatus, "createTime", q.createTime,
        "userId", Integer.parseInt(q.author.userId), "userName", q.author.userName, "avatar", q.author.avatar,
        "qaAnswerInfo", new ArrayList<>(q.answers));
  }

  static <T> List<T> page(List<T> all, Call call, int defaultSize) {
    int size = num(call.str("pageSize"));
    if (size <= 0) size = defaultSize;
    int index = Math.max(1, num(call.str("pageIndex")));
    int from = Math.min(all.size(), (index - 1) * size);
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
  }

  // ---- shared addresses: called by MomentsEndpoints (likeUrl, unlikeUrl) and RoutesEndpoints (rewardUrl) ----

  /** Likes or unlikes the course the request names. */
  static Object like(Call call, boolean like) {
    Store.Account a = call.user();
    Course c = course(call.str("courseId"));
    if (c == null) return fail("no such course");
    synchronized (SchoolEndpoints.class) {
      if (like) c.likes.add(a.userId);
      else c.likes.remove(a.userId);
    }
    return ok(null);
  }

  /** Rewards the course's author with the user's coins. */
  static Object reward(Call call) {
    Store.Account a = call.user();
    Course c = course(call.str("courseId"));
    if (c == null) return fail("no such course");
    int money = num(call.str("reward"));
    synchronized (call.store()) {
      if (money <= 0 || a.money < money) return fail("not enough coins");
      a.money -= money;
      c.author.money += money;
    }
    synchronized (SchoolEndpoints.class) {
      c.rewards.add(new Object[] {a, money});
    }
    return ok(null);
  }

  static void register(ApiServer server) {
    // ---- courses ----
    server.on(() -> ApiUrls.COURSE_TAG_LIST, call -> ok(TAGS));
    server.on(() -> ApiUrls.PAGE_COURSE_LIST, call -> {
      Store.Account viewer = call.user();
      String keyword = call.str("keyword");
      String tagIds = call.str("courseTagIds");
      List<Course> found = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Course c : COURSES) {
          boolean tagged = true;
          for (String id : tagIds.split(",")) {
            if (!id.trim().isEmpty() && !("," + c.courseTagIds + ",").contains("," + id.trim() + ",")) tagged = false;
          }
          if (tagged && (keyword.isEmpty() || c.courseName.contains(keyword) || c.description.contains(keyword))) found.add(c);
        }
      }
      int sort = num(call.str("type"));
      if (sort == 1) found.sort((x, y) -> (y.browseCount + y.likes.size()) - (x.browseCount + x.likes.size()));
      else found.sort((x, y) -> y.courseId - x.courseId);
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Course c : page(found, call, 30)) rows.add(courseJson(c, viewer));
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.myPublishedCourseList, call -> {
      Store.Account a = call.user();
      int tag = call.str("type").isEmpty() ? -1 : num(call.str("type"));
      List<Course> mine = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Course c : COURSES) {
          if (c.author == a && (tag < 0 || ("," + c.courseTagIds + ",").contains("," + tag + ","))) mine.add(0, c);
        }
      }
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Course c : page(mine, call, 30)) rows.add(courseJson(c, a));
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.courseDetailUrl, call -> {
      Store.Account a = call.user();
      Course c = course(call.str("courseId"));
      if (c == null) return fail("no such course");
      synchronized (SchoolEndpoints.class) {
        c.browseCount++;
      }
      return ok(courseJson(c, a));
    });
    ApiServer.Endpoint save = call -> {
      Store.Account a = call.user();
      if (call.str("courseName").isEmpty()) return fail("no course name");
      Course c;
      synchronized (SchoolEndpoints.class) {
        if (call.str("courseId").isEmpty() || num(call.str("courseId")) <= 0) {
          c = new Course();
          c.courseId = nextId++;
          c.author = a;
          c.createTime = now();
          COURSES.add(c);
        } else {
          c = course(call.str("courseId"));
          if (c == null || c.author != a) return fail("no such course");
        }
        c.courseName = call.str("courseName");
        c.description = call.str("description");
        c.courseContent = call.str("courseContent");
        c.cover = call.str("cover");
        c.coverThum = call.str("coverThum");
        c.courseTagIds = call.str("courseTagIds");
      }
      return ok(null);
    };
    server.on(() -> ApiUrls.ADD_COURSE, save);
    server.on(() -> ApiUrls.UPDATE_COURSE, save);
    server.on(() -> ApiUrls.deleteCourse, call -> {
      Store.Account a = call.user();
      Course c = course(call.str("courseId"));
      if (c == null || c.author != a) return fail("no such course");
      synchronized (SchoolEndpoints.class) {
        COURSES.remove(c);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.UPLOAD_MEDIA_URL, call -> {
      call.user();
      if (call.files.isEmpty()) return fail("no file");
      String name;
      synchronized (SchoolEndpoints.class) {
        name = "media" + nextMedia++ + ".jpg";
      }
      String url = ClubEndpoints.store(name, call.files.values().iterator().next()); // served where the answer says
      return ok(map("url", url, "thumburl", url));
    });
    server.on(() -> ApiUrls.commentUrl, call -> {
      Store.Account a = call.user();
      Course c = course(call.str("courseId"));
      if (c == null) return fail("no such course");
      if (call.str("commentContent").isEmpty()) return fail("empty comment");
      String replyTo = "";
      for (Map<String, Object> row : new ArrayList<>(c.comments)) {
        if (String.valueOf(row.get("userId")).equals(call.str("replyToUserId"))) replyTo = String.valueOf(row.get("userName"));
      }
      synchronized (SchoolEndpoints.class) {
        c.comments.add(map("courseCommentId", nextComment++, "courseId", c.courseId, "userId", Integer.parseInt(a.userId),
            "userName", a.userName, "avatar", a.avatar, "userType", a.userType, "userNameColor", 0, "isCrown", 0,
            "commentContent", call.str("commentContent"), "replyToUserName", replyTo, "createTime", now()));
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.deleteCommentUrl, call -> {
      Store.Account a = call.user();
      synchronized (SchoolEndpoints.class) {
        for (Course c : COURSES) {
          for (Map<String, Object> row : c.comments) {
            if (String.valueOf(row.get("courseCommentId")).equals(call.str("courseCommentId"))) {
              if (c.author != a && !a.userId.equals(String.valueOf(row.get("userId")))) return fail("not your comment");
              c.comments.remove(row);
              return ok(null);
            }
          }
        }
      }
      return fail("no such comment");
    });
    server.on(() -> ApiUrls.COURSE_REWARD_LIST, call -> {
      call.user();
      Course c = course(call.str("courseId"));
      if (c == null) return fail("no such course");
      Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
      synchronized (SchoolEndpoints.class) {
        for (Object[] r : c.rewards) {
          Store.Account u = (Store.Account) r[0];
          Map<String, Object> row = byUser.computeIfAbsent(u.userId, k -> map("userId", u.userId, "userName", u.userName,
              "avatar", u.avatar, "userType", u.userType, "isManager", 0, "reward", 0));
          row.put("reward", (Integer) row.get("reward") + (Integer) r[1]);
        }
      }
      return ok(map("data", page(new ArrayList<>(byUser.values()), call, 30)));
    });
    // the course editor page (EditActivity): its buttons call the bridge the activity registers (SchoolEditActivityJSBridge
    // getImage, getloadVideo); getImageUrl and getVideoUrl (a VideoUrlBean's JSON) put the uploaded media into the text;
    // getContent (save, back) hands the text back through getHtmlContent
    server.on(() -> ApiUrls.SCHOOL_EDIT_URL, call -> new ApiServer.Page("text/html; charset=utf-8",
        "<html><head><meta charset=\"utf-8\"><script>\n"
        + "function add(e){document.getElementById('content').appendChild(e);}\n"
        + "function getImageUrl(url){var i=document.createElement('img');i.src=url;add(i);}\n"
        + "function getVideoUrl(json){var v=JSON.parse(json),e=document.createElement('video');"
        + "e.src=v.fileUrl;e.poster=v.videoImage;e.controls=true;add(e);}\n"
        + "function getContent(){SchoolEditActivityJSBridge.getHtmlContent(document.getElementById('content').innerHTML);}\n"
        + "</script></head><body><button onclick=\"SchoolEditActivityJSBridge.getImage()\">picture</button>"
        + "<button onclick=\"SchoolEditActivityJSBridge.getloadVideo()\">video</button>"
        + "<div id=\"content\" contenteditable=\"true\"></div></body></html>"));

    // ---- questions and answers ----
    server.on(() -> ApiUrls.QUESTION_LIST_URL, call -> {
      call.user();
      String keyword = call.str("keyword");
      int endStatus = call.str("endStatus").isEmpty() ? 0 : num(call.str("endStatus"));
      List<Map<String, Object>> rows = new ArrayList<>();
      List<Question> found = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Question q : QUESTIONS) {
          // endStatus 0 all, 1 not solved, 2 solved
          boolean status = endStatus == 0 || (endStatus == 1 ? q.endStatus == 0 : q.endStatus == 1);
          if (status && (keyword.isEmpty() || q.title.contains(keyword) || q.content.contains(keyword))) found.add(0, q);
        }
      }
      for (Question q : page(found, call, 10)) rows.add(questionJson(q));
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.MY_QA_LIST, call -> {
      Store.Account a = call.user();
      boolean answers = num(call.str("type")) == 1;
      List<Question> found = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Question q : QUESTIONS) {
          boolean mine = q.author == a;
          if (answers) {
            mine = false;
            for (Map<String, Object> ans : q.answers) mine |= a.userId.equals(String.valueOf(ans.get("userId")));
          }
          if (mine) found.add(0, q);
        }
      }
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Question q : page(found, call, 10)) rows.add(questionJson(q));
      return ok(map("data", rows));
    });
    server.on(() -> ApiUrls.PUBLISH_QUESTION, call -> {
      Store.Account a = call.user();
      if (call.str("qaQuestionTitle").isEmpty()) return fail("empty question");
      int reward = num(call.str("reward"));
      synchronized (call.store()) {
        if (reward < 0 || a.money < reward) return fail("not enough coins");
        a.money -= reward;
      }
      synchronized (SchoolEndpoints.class) {
        Question q = new Question();
        q.qaQuestionId = nextId++;
        q.author = a;
        q.title = call.str("qaQuestionTitle");
        q.content = call.str("qaQuestionContent");
        q.reward = reward;
        q.restReward = reward;
        q.createTime = now();
        QUESTIONS.add(q);
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.QUESTION_DETAIL_URL, call -> {
      call.user();
      Question q = question(call.str("qaQuestionId"));
      return q == null ? fail("no such question") : ok(questionJson(q));
    });
    server.on(() -> ApiUrls.ADD_ANSWER_URL, call -> {
      Store.Account a = call.user();
      Question q = question(call.str("qaQuestionId"));
      if (q == null) return fail("no such question");
      if (q.endStatus == 1) return fail("the question is closed");
      if (call.str("qaAnswerContent").isEmpty()) return fail("empty answer");
      synchronized (SchoolEndpoints.class) {
        PEOPLE.put(a.userId, a);
        q.answers.add(map("qaAnswerId", nextAnswer++, "qaQuestionId", q.qaQuestionId, "qaAnswerContent", call.str("qaAnswerContent"),
            "userId", Integer.parseInt(a.userId), "userName", a.userName, "avatar", a.avatar, "userType", a.userType,
            "reward", 0, "createTime", now()));
      }
      return ok(null);
    });
    // adopting an answer gives its author part of the question's reward
    server.on(() -> ApiUrls.ADOPT_ANSWER_URL, call -> {
      Store.Account a = call.user();
      Question q = question(call.str("qaQuestionId"));
      if (q == null || q.author != a) return fail("not your question");
      int reward = num(call.str("reward"));
      synchronized (SchoolEndpoints.class) {
        if (reward <= 0 || reward > q.restReward) return fail("reward out of range");
        for (Map<String, Object> ans : q.answers) {
          if (String.valueOf(ans.get("qaAnswerId")).equals(call.str("qaAnswerId"))) {
            if (a.userId.equals(String.valueOf(ans.get("userId")))) return fail("your own answer");
            Store.Account author = accountById(call, String.valueOf(ans.get("userId")));
            ans.put("reward", (Integer) ans.get("reward") + reward);
            q.restReward -= reward;
            if (author != null) synchronized (call.store()) { author.money += reward; }
            return ok(null);
          }
        }
      }
      return fail("no such answer");
    });
    server.on(() -> ApiUrls.FINISH_QUESTION_URL, call -> {
      Store.Account a = call.user();
      Question q = question(call.str("qaQuestionId"));
      if (q == null || q.author != a) return fail("not your question");
      synchronized (SchoolEndpoints.class) {
        q.endStatus = 1;
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.COACH_LIST_URL, call -> {
      call.user();
      List<Map<String, Object>> rows = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Map.Entry<String, Coach> e : COACHES.entrySet()) {
          if (e.getValue().approveStatus != 2) continue;
          Store.Account u = accountById(call, e.getKey());
          if (u == null) continue;
          int answered = 0;
          for (Question q : QUESTIONS) for (Map<String, Object> ans : q.answers) if (u.userId.equals(String.valueOf(ans.get("userId")))) answered++;
          rows.add(map("userId", u.userId, "userName", u.userName, "avatar", u.avatar, "userType", u.userType,
              "carType", "", "qaAnswerCount", answered, "score", 0.0));
        }
      }
      return ok(rows);
    });
    server.on(() -> ApiUrls.RULE_URL, call -> new ApiServer.Page("text/html; charset=utf-8", "<html><body><p>rule</p></body></html>"));

    // ---- the rankings (RankApi): the mileage of the riders' routes (RoutesEndpoints) by period, place and car type ----
    DiscoverEndpoints.on(server, "getCarRankingNew", call -> {
      call.user();
      List<Map<String, Object>> rows = rankInfos(call);
      return ok(rows.subList(0, Math.min(rows.size(), 50)));
    });
    DiscoverEndpoints.on(server, "getMyCarRankingNew", call -> {
      Store.Account a = call.user();
      for (Map<String, Object> row : rankInfos(call)) if (a.userId.equals(row.get("userId"))) return ok(row);
      return ok(map("userId", a.userId, "userName", a.userName, "ranking", 0, "mileage", 0, "energy", 0));
    });
    // grade ranking: my row with the two riders above and below me, and the top 3, by total mileage (the grade
    // page reads each row's place as energyRanking)
    DiscoverEndpoints.on(server, "getCarGradeRanking", call -> {
      Store.Account a = call.user();
      List<Map<String, Object>> rows = rankInfos(call);
      for (Map<String, Object> row : rows) row.put("energyRanking", row.get("ranking"));
      int me = -1;
      for (int i = 0; i < rows.size(); i++) if (a.userId.equals(rows.get(i).get("userId"))) me = i;
      Map<String, Object> mine = me < 0 ? map("userId", a.userId, "userName", a.userName, "ranking", 0, "mileage", 0, "energy", 0)
          : new LinkedHashMap<>(rows.get(me));
      int at = me < 0 ? rows.size() : me;
      mine.put("topList", rows.subList(0, Math.min(3, rows.size())));
      mine.put("highList", rows.subList(Math.max(0, at - 2), at));
      mine.put("lowList", me < 0 ? new ArrayList<>() : rows.subList(me + 1, Math.min(rows.size(), me + 3)));
      return ok(mine);
    });

    // ---- the coach ----
    server.on(() -> ApiUrls.instructorIntroductionUrl, call -> new ApiServer.Page("text/html; charset=utf-8",
        "<html><body><p>instructor introduction</p></body></html>"));
    server.on(() -> ApiUrls.instructorAgreementUrl, call -> new ApiServer.Page("text/html; charset=utf-8",
        "<html><body><p>instructor agreement</p></body></html>"));
    // the coach's info as the coach page reads it (IamCoachActivity's reload, and CoachFragmentActivity's "add"
    // (ADD_URL), which opens the application's intro at approveStatus 0, else the coach page): from the application stored
    ApiServer.Endpoint coachInfo = call -> {
      Coach c = coach(call.user());
      if (c == null) return ok(map("approveStatus", 0, "checkPendingMoney", 0.0, "checkedMoney", 0.0, "payAccount", "",
          "presentNumber", "", "remark", ""));
      return ok(map("approveStatus", c.approveStatus, "checkPendingMoney", c.checkPendingMoney, "checkedMoney", c.checkedMoney,
          "payAccount", c.payAccount, "presentNumber", c.presentNumber, "remark", c.remark));
    };
    server.on(() -> ApiUrls.coachInfoUrl, coachInfo);
    server.on(() -> ApiUrls.ADD_URL, coachInfo);
    // data 1: the recommend code belongs to a coach (or is empty: no recommender)
    server.on(() -> ApiUrls.checkRecommendCodeUrl, call -> {
      call.user();
      String code = call.str("presentNumber");
      return ok(code.isEmpty() || recommender(code) != null ? 1 : 0);
    });
    server.on(() -> ApiUrls.uploadRecommendCodeUrl, call -> {
      Store.Account a = call.user();
      if (call.files.isEmpty()) return fail("no identity card picture");
      synchronized (SchoolEndpoints.class) {
        PEOPLE.put(a.userId, a);
        Coach c = COACHES.computeIfAbsent(a.userId, k -> new Coach());
        c.approveStatus = 1;
        c.payAccount = call.str("payAccount");
        c.identityName = call.str("userName");
        c.identityCardNumber = call.str("userIdentityCardNumber");
        c.presentNumber = "R" + a.userId;
        Coach by = recommender(call.str("presentNumber"));
        if (by != null) by.recommended.add(map("userId", a.userId, "userName", a.userName, "userType", a.userType,
            "avatar", a.avatar, "createTime", now()));
      }
      return ok(null);
    });
    server.on(() -> ApiUrls.couponListUrl, call -> {
      Coach c = coach(call.user());
      if (c == null) return fail("not a coach");
      List<Map<String, Object>> rows = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Map<String, Object> coupon : c.coupons) {
          if (!call.str("isUsed").isEmpty() && !call.str("isUsed").equals(String.valueOf(coupon.get("isUsed")))) continue;
          if (!call.str("isExpired").isEmpty() && !call.str("isExpired").equals(String.valueOf(coupon.get("isExpired")))) continue;
          rows.add(coupon);
        }
      }
      return ok(map("data", page(rows, call, 30)));
    });
    server.on(() -> ApiUrls.generateCouponUrl, call -> {
      Coach c = coach(call.user());
      if (c == null || c.approveStatus != 2) return fail("not a coach");
      synchronized (SchoolEndpoints.class) {
        int id = nextCoupon++;
        Map<String, Object> coupon = map("couponId", String.valueOf(id), "couponCode", String.format("C%07d", id),
            "startTime", now(), "expiredTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)),
            "isUsed", 0, "isExpired", 0, "isSend", 0);
        c.coupons.add(0, coupon);
        return ok(map("couponCodeData", coupon));
      }
    });
    server.on(() -> ApiUrls.MARK_COUPON_URL, call -> {
      Coach c = coach(call.user());
      if (c == null) return fail("not a coach");
      synchronized (SchoolEndpoints.class) {
        for (Map<String, Object> coupon : c.coupons) {
          if (String.valueOf(coupon.get("couponId")).equals(call.str("couponId"))) {
            coupon.put("isSend", num(call.str("sendStatus")));
            return ok(null);
          }
        }
      }
      return fail("no such coupon");
    });
    server.on(() -> ApiUrls.incomeBillUrl, call -> {
      Coach c = coach(call.user());
      if (c == null) return fail("not a coach");
      List<Map<String, Object>> rows = new ArrayList<>();
      synchronized (SchoolEndpoints.class) {
        for (Map<String, Object> bill : c.bills) {
          if (call.str("approveStatus").isEmpty() || call.str("approveStatus").equals(String.valueOf(bill.get("approveStatus")))) rows.add(bill);
        }
      }
      return ok(map("data", page(rows, call, 30)));
    });
    server.on(() -> ApiUrls.myRecommendationUrl, call -> {
      Coach c = coach(call.user());
      if (c == null) return fail("not a coach");
      synchronized (SchoolEndpoints.class) {
        return ok(map("data", page(new ArrayList<>(c.recommended), call, 30)));
      }
    });
    // the money would go to an account outside the app: refused, like payment
    server.on(() -> ApiUrls.withdrawUrl, call -> {
      call.user();
      return fail("withdrawal is not available");
    });
  }

  static Coach recommender(String code) {
    synchronized (SchoolEndpoints.class) {
      for (Coach c : COACHES.values()) if (c.approveStatus == 2 && c.presentNumber.equals(code)) return c;
    }
    return null;
  }

  /** Accounts that answered or applied, by user id (the store keeps accounts by name). */
  static final Map<String, Store.Account> PEOPLE = new LinkedHashMap<>();

  static synchronized Store.Account accountById(Call call, String userId) {
    return PEOPLE.get(userId);
  }

  /** RankInfo rows of the riders whose routes match the request's dateType, carType and place, most mileage first. */
  static List<Map<String, Object>> rankInfos(Call call) {
    String date = call.str("dateType");
    long from = date.equals("day") ? MeAlbumEndpoints.dayStart(0) : date.equals("week") ? MeAlbumEndpoints.weekStart(0) : 0;
    String carType = call.str("carType");
    Map<Store.Account, double[]> km = new LinkedHashMap<>();
    for (RoutesEndpoints.Route r : RoutesEndpoints.all()) {
      if ((long) r.num("recordTime") < from) continue;
      if (!carType.isEmpty() && !carType.equals("-1") && !carType.equals(r.str("carType"))) continue;
      if (!matches(call, r, "country") || !matches(call, r, "province") || !matches(call, r, "city")) continue;
      km.computeIfAbsent(r.owner, o -> new double[1])[0] += r.num("routeLength") / 1000;
    }
    List<Map.Entry<Store.Account, double[]>> sorted = new ArrayList<>(km.entrySet());
    sorted.sort((x, y) -> Double.compare(y.getValue()[0], x.getValue()[0]));
    List<Map<String, Object>> rows = new ArrayList<>();
    for (Map.Entry<Store.Account, double[]> e : sorted) {
      Store.Account u = e.getKey();
      rows.add(map("userId", u.userId, "userName", u.userName, "avatar", u.avatar, "userType", u.userType, "carName", "",
          "carType", carType, "ranking", rows.size() + 1, "mileage", e.getValue()[0], "energy", 0));
    }
    return rows;
  }

  private static boolean matches(Call call, RoutesEndpoints.Route r, String place) {
    return call.str(place).isEmpty() || call.str(place).equals(r.str(place));
  }
}
