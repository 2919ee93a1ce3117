package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of the profile and album screens (MyInformation/useralbum): a user's shares (the shares of
 * MomentsEndpoints), editing my profile and avatar, changing the password and the phone number, and the
 * old ranking (RankActivity) by the mileage of the routes kept by RoutesEndpoints, with coins for the top 3
 * of the last week and of yesterday.
 */
final class MeAlbumEndpoints {
  private MeAlbumEndpoints() {}

  static void register(ApiServer server) {
    // AlbumListCallback / LoadMoreCallback: data.data = the shares of data.userId (mine when absent), pages of 30
    server.on(() -> ApiUrls.userShareList, call -> {
      String userId = call.str("userId").isEmpty() ? call.user().userId : call.str("userId");
      return MomentsEndpoints.page(call, MomentsEndpoints.shares(call, s -> s.author.userId.equals(userId)));
    });

    // ModifyInfoResponseHandler: the fields UserInfoActivity sends are kept and answered by userInfoUrl (a new user
    // name, which no other account has, as the account's name)
    server.on(() -> ApiUrls.modifyUserInfoUrl, call -> {
      Store.Account a = call.user();
      String email = call.str("email");
      String name = call.str("userName");
      if (!name.isEmpty() && !name.equals(a.name())) {
        synchronized (call.store()) {
          if (call.store().account(name) != null) return fail("user name taken");
          a.nickName = name;
        }
      }
      if (!email.isEmpty()) a.email = email;
      for (String key : call.data().keySet()) {
        if (!key.equals("userName") && !key.equals("email") && !key.equals("phone") && call.data().get(key).isJsonPrimitive()) {
          a.profile.add(key, call.data().get(key));
        }
      }
      if (call.data().has("birthday")) { // seconds; kept as a date, answered in registerTime's form as the profile reads it
        a.profile.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            .format(new Date(call.data().get("birthday").getAsLong() * 1000)));
      }
      MainEndpoints.finishKind(a, "TASK_USER_INFO_COMPLETE");
      return ok(null);
    });

    // ChangePasswordResponseHandler: the old password must match
    server.on(() -> ApiUrls.changePassword, call -> {
      Store.Account a = call.user();
      if (!call.str("oldPassword").equals(a.password)) return fail("wrong password");
      if (call.str("newPassword").isEmpty()) return fail("password empty");
      a.password = call.str("newPassword");
      return ok(null);
    });

    // SendVerifyCodeResponseHandler: {phone, type "edit"}: a code for a number no account holds
    server.on(() -> ApiUrls.sendPhoneCode, call -> {
      String phone = call.str("phone");
      if (phone.isEmpty()) return fail("phone empty");
      if (call.store().accountByPhone(phone) != null) return fail("phone already registered");
      call.store().issueSmsCode(phone, "edit");
      return ok(null);
    });
    // VerifyCodeResponseHandler: {phone, phoneCode}
    server.on(() -> ApiUrls.verifyPhoneCode, call ->
        call.store().useSmsCode(call.str("phone"), "edit", call.str("phoneCode")) ? ok(null) : fail("wrong code"));
    // ModifyPhoneResponseHandler: {phone: "+area number"}
    server.on(() -> ApiUrls.modifyPhone, call -> {
      Store.Account a = call.user();
      String phone = call.str("phone");
      String number = Store.phoneNumber(phone);
      if (number.isEmpty()) return fail("phone empty");
      synchronized (call.store()) {
        Store.Account holder = call.store().accountByPhone(number);
        if (holder != null && holder != a) return fail("phone already registered");
        a.phone = number;
        a.areaCode = phone.contains(" ") ? phone.substring(0, phone.indexOf(' ')).replace("+", "") : a.areaCode;
      }
      return ok(null);
    });
    // AvatarUploadResponseHandler: multipart "avatarFile"; the picture is kept and named by avatar
    server.on(() -> ApiUrls.uploadAvatarUrl, call -> {
      Store.Account a = call.user();
      byte[] file = call.files.get("avatarFile");
      if (file == null || file.length == 0) return fail("no picture");
      synchronized (AVATARS) {
        AVATARS.add(file);
        a.avatar = ClubEndpoints.store("avatar" + AVATARS.size() + ".jpg", file);
      }
      return ok(a.avatar);
    });

    // RankListResponseHandler: the users held, by the mileage of their routes (RoutesEndpoints) this week / in total
    server.on(() -> ApiUrls.weekRankingList, call -> {
      call.user();
      return ok(rankRows(ranked(call, weekStart(0)), "weekMileage", "weekMileageRanking"));
    });
    server.on(() -> ApiUrls.totalRankingList, call -> {
      call.user();
      return ok(rankRows(ranked(call, 0), "mileageTotal", "mileageRanking"));
    });
    // RankListResponseHandler (day page): {carRankingDayList, myCarRankingDayList}, today's mileage
    server.on(() -> ApiUrls.carRankingList, call -> {
      Store.Account a = call.user();
      List<Object[]> rows = ranked(call, dayStart(0));
      List<Map<String, Object>> all = new ArrayList<>();
      List<Map<String, Object>> mine = new ArrayList<>();
      for (int i = 0; i < rows.size(); i++) {
        Store.Account u = (Store.Account) rows.get(i)[0];
        Map<String, Object> row = map("userId", u.userId, "userName", u.userName, "avatar", u.avatar, "userType", u.userType,
            "carName", "", "mileage", rows.get(i)[1], "ranking", i + 1, "mileageRankingPercentage", percentage(i, rows.size()));
        all.add(row);
        if (u == a) mine.add(row);
      }
      return ok(map("carRankingDayList", all, "myCarRankingDayList", mine));
    });
    // RankResponseHandler: [my row] among the users held
    server.on(() -> ApiUrls.myWeekRanking, call -> ok(myRank(call.user(), ranked(call, weekStart(0)),
        "weekMileage", "weekMileageRanking")));
    server.on(() -> ApiUrls.myTotalRanking, call -> ok(myRank(call.user(), ranked(call, 0),
        "mileageTotal", "mileageRanking")));
    // RankInfoHandler / RewardInfoHandler: the reward not yet collected for my place among the top 3 of
    // the last week (weekRankingReward) or of yesterday (carRankingReward, rankingType 3); none for the total
    server.on(() -> ApiUrls.weekRankingReward, call -> ok(reward(call.user(), "week", weekStart(-1), weekStart(0), 1)));
    server.on(() -> ApiUrls.carRankingReward, call -> ok(reward(call.user(), "day", dayStart(-1), dayStart(0), 3)));
    server.on(() -> ApiUrls.totalRankingReward, call -> {
      call.user();
      return ok(new ArrayList<>());
    });
    // ReceiveRewardHandler: the reward is paid once
    server.on(() -> ApiUrls.receiveWeekReward, call -> collect(call.user(), "week", weekStart(-1), weekStart(0)));
    server.on(() -> ApiUrls.receiveReward, call -> {
      Store.Account a = call.user();
      return "3".equals(call.str("rankingType")) ? collect(a, "day", dayStart(-1), dayStart(0)) : fail("no reward");
    });
  }

  private static final List<byte[]> AVATARS = new ArrayList<>();
  /** The coins of places 1, 2 and 3. */
  private static final int[] REWARDS = {30, 20, 10};
  /** The rewards paid: "period:start:userId". */
  private static final Set<String> COLLECTED = new HashSet<>();

  /** Midnight of today + days (seconds). */
  static long dayStart(int days) {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    c.add(Calendar.DAY_OF_MONTH, days);
    return c.getTimeInMillis() / 1000;
  }

  /** Monday midnight of this week + weeks (seconds). */
  static long weekStart(int weeks) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(dayStart(0) * 1000);
    c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 7 * weeks);
    return c.getTimeInMillis() / 1000;
  }

  /** [account, km] of the routes recorded in [from, to), most first. */
  static List<Object[]> mileages(long from, long to) {
    Map<Store.Account, double[]> km = new LinkedHashMap<>();
    for (RoutesEndpoints.Route r : RoutesEndpoints.all()) {
      long at = (long) r.num("recordTime");
      if (at >= from && at < to) km.computeIfAbsent(r.owner, o -> new double[1])[0] += r.num("routeLength") / 1000;
    }
    List<Object[]> rows = new ArrayList<>();
    for (Map.Entry<Store.Account, double[]> e : km.entrySet()) rows.add(new Object[] {e.getKey(), e.getValue()[0]});
    rows.sort((x, y) -> Double.compare((Double) y[1], (Double) x[1]));
    return rows;
  }

  /** [account, km] of every account held, by the mileage of its routes recorded since from (none: 0 km), most first. */
  static List<Object[]> ranked(Call call, long from) {
    call.user();
    List<Object[]> rows = mileages(from, Long.MAX_VALUE);
    Set<Store.Account> rode = new HashSet<>();
    for (Object[] row : rows) rode.add((Store.Account) row[0]);
    for (Store.Account a : call.store().accounts()) if (!rode.contains(a)) rows.add(new Object[] {a, 0.0});
    return rows;
  }

  /** The share of the riders at or behind this place, as a fraction ("0.750"). */
  static String percentage(int index, int count) {
    return String.format(Locale.US, "%.3f", (double) (count - index) / count);
  }

  private static List<Map<String, Object>> rankRows(List<Object[]> rows, String mileage, String ranking) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (int i = 0; i < rows.size(); i++) {
      Store.Account u = (Store.Account) rows.get(i)[0];
      out.add(map("userId", u.userId, "userName", u.userName, "avatar", u.avatar, "userType", u.userType,
          mileage, rows.get(i)[1], ranking, i + 1, "mileageRankingPercentage", percentage(i, rows.size())));
    }
    return out;
  }

  private static List<Map<String, Object>> myRank(Store.Account a, List<Object[]> rows, String mileage, String ranking) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> row : rankRows(rows, mileage, ranking)) if (a.userId.equals(row.get("userId"))) out.add(row);
    return out;
  }

  private static int place(Store.Account a, long from, long to) {
    List<Object[]> rows = mileages(from, to);
    for (int i = 0; i < rows.size() && i < REWARDS.length; i++) if (rows.get(i)[0] == a) return i + 1;
    return 0;
  }

  private static List<Map<String, Object>> reward(Store.Account a, String period, long from, long to, int rankingType) {
    List<Map<String, Object>> out = new ArrayList<>();
    int place = place(a, from, to);
    synchronized (COLLECTED) {
      if (place > 0 && !COLLECTED.contains(period + ":" + from + ":" + a.userId)) {
        out.add(map("money", REWARDS[place - 1], "rankingType", rankingType, "ranking", place,
            "weekMileageRanking", place, "totalMileageRanking", place));
      }
    }
    return out;
  }

  private static Object collect(Store.Account a, String period, long from, long to) {
    int place = place(a, from, to);
    if (place == 0) return fail("no reward");
    synchronized (COLLECTED) {
      if (!COLLECTED.add(period + ":" + from + ":" + a.userId)) return fail("reward already collected");
    }
    synchronized (ApiServer.get().store()) {
      a.money += REWARDS[place - 1];
    }
    return ok(null);
  }
}
