package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import java.util.ArrayList;

/**
 * The endpoints of the profile and album screens (MyInformation/useralbum): a user's shares (the shares of
 * MomentsEndpoints), editing my profile, changing the password, and the old ranking (RankActivity), which
 * has no mileage recorded here: its lists are empty and there is no reward to collect.
 */
final class MeAlbumEndpoints {
  private MeAlbumEndpoints() {}

  static void register(ApiServer server) {
    // AlbumListCallback / LoadMoreCallback: data.data = the shares of data.userId (mine when absent), pages of 30
    server.on(() -> ApiUrls.userShareList, call -> {
      String userId = call.str("userId").isEmpty() ? call.user().userId : call.str("userId");
      return MomentsEndpoints.page(call, MomentsEndpoints.shares(call, s -> s.author.userId.equals(userId)));
    });

    // ModifyInfoResponseHandler: the fields UserInfoActivity sends are kept and answered by userInfoUrl
    server.on(() -> ApiUrls.modifyUserInfoUrl, call -> {
      Store.Account a = call.user();
      String email = call.str("email");
      if (!email.isEmpty()) a.email = email;
      for (String key : call.data().keySet()) {
        if (!key.equals("userName") && !key.equals("email") && !key.equals("phone") && call.data().get(key).isJsonPrimitive()) {
          a.profile.add(key, call.data().get(key));
        }
      }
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

    // RankListResponseHandler / RankResponseHandler / RankInfoHandler / RewardInfoHandler
    for (java.util.function.Supplier<String> url : java.util.Arrays.<java.util.function.Supplier<String>>asList(
        () -> ApiUrls.weekRankingList, () -> ApiUrls.totalRankingList, () -> ApiUrls.myWeekRanking,
        () -> ApiUrls.myTotalRanking, () -> ApiUrls.weekRankingReward, () -> ApiUrls.totalRankingReward)) {
      server.on(url, call -> {
        call.user();
        return ok(new ArrayList<>());
      });
    }
  }
}
