package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.fail;
import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.TokenEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The endpoints of the start flow (login/**): the splash's checks, login, registration with an SMS code,
 * the profile after registering, and the password reset by phone or e-mail. Shapes as the callbacks of
 * login/** and the beans they fill read them.
 */
final class StartFlowEndpoints {
  private StartFlowEndpoints() {}

  static void register(ApiServer server) {
    Store store = server.store();

    // CountryCheckCallback: GetCountryData {data: {country}}
    server.on(() -> ApiUrls.countryCheckUrl, call -> ok(map("country", store.country)));

    // ShareArticleNameCallback: ShareArticleNameBean {data: {theme, topicName, isShow}}
    server.on(() -> ApiUrls.articleNameUrl, call -> ok(new LinkedHashMap<>(store.articleName)));

    // ArticleBannerCallback: data = [{url, fileUrl, title}] for the flag asked
    server.on(() -> ApiUrls.bannerUrl, call -> ok(store.banners(call.str("flag"))));

    // login/UserInfoCallback (and the other user-info readers): the user asked for ("userId", as a user's album
    // asks), else the logged-in user
    server.on(() -> ApiUrls.userInfoUrl, call -> ok(userInfo(store.accountById(call.str("userId"), call.user()))));

    // MessageCountCallback: {messageCount, shareArticleCommentCount, shareArticleLikeCount}
    server.on(() -> ApiUrls.messageCountUrl, call -> {
      Store.Account a = call.user();
      return ok(map("messageCount", a.messageCount, "shareArticleCommentCount", a.commentCount,
          "shareArticleLikeCount", a.likeCount));
    });

    // UpdateCheckCallback: {versionCode, url, description} when a release is published, else no fields
    server.on(() -> ApiUrls.updateCheckUrl, call -> ok(new LinkedHashMap<>(store.release)));

    // LoginCallback: {loginToken, userName}; the app keeps TokenEncoder.encode(loginToken) as its token
    server.on(() -> ApiUrls.loginUrl, call -> {
      String name = call.str("userName");
      String password = call.str("password");
      if (name.isEmpty() || password.isEmpty()) return fail("user name or password empty");
      Store.Account a = store.account(name);
      if (a == null) a = name.contains(" ") || name.matches("[0-9]+") ? store.accountByPhone(name) : null;
      if (a == null) a = store.accountByEmail(name);
      if (a == null || !password.equals(a.password)) return fail("wrong user name or password");
      return ok(map("loginToken", TokenEncoder.decode(store.openSession(a)), "userName", a.name()));
    });

    // SendCodeCallback / RegisterSmsCallback: the code goes out "by SMS" (printed, kept in the store)
    server.on(() -> ApiUrls.sendCodeUrl, call -> {
      String phone = call.str("phone");
      String type = call.str("type");
      if (Store.phoneNumber(phone).isEmpty()) return fail("phone number empty");
      boolean known = store.accountByPhone(phone) != null;
      if ("register".equals(type) && known) return fail("phone number already registered");
      if ("forget".equals(type) && !known) return fail("phone number not registered");
      store.issueSmsCode(phone, type);
      return ok(null);
    });

    // RegisterCallback (phone with SMS code): {loginToken, userName}; the app keeps TokenEncoder.decode(loginToken)
    server.on(() -> ApiUrls.registerPhoneUrl, call -> {
      String phone = call.str("phone");
      if (!store.useSmsCode(phone, "register", call.str("phoneCode"))) return fail("wrong verification code");
      return registered(store, store.register(phone, call.str("password")), call.str("email"));
    });

    // RegisterCallback (phone with area code, optional e-mail, no code)
    server.on(() -> ApiUrls.registerUrl, call -> {
      String email = call.str("email");
      if (!email.isEmpty() && store.accountByEmail(email) != null) return fail("e-mail already registered");
      return registered(store, store.register(call.str("phone"), call.str("password")), email);
    });

    // RegisterDetailCallback: the profile after registering (needs the session)
    server.on(() -> ApiUrls.addInfoUrl, call -> {
      Store.Account a = call.user();
      store.updateProfile(a, call.data());
      return ok(null);
    });

    // ForgetPasswordCallback2: new password with the SMS code
    server.on(() -> ApiUrls.phoneResetUrl, call -> {
      String phone = call.str("phone");
      Store.Account a = store.accountByPhone(phone);
      if (a == null) return fail("phone number not registered");
      if (!store.useSmsCode(phone, "forget", call.str("phoneCode"))) return fail("wrong verification code");
      if (call.str("password").isEmpty()) return fail("password empty");
      store.setPassword(a, call.str("password"));
      return ok(null);
    });

    // ForgetPasswordCallback: a reset mail to a registered address
    server.on(() -> ApiUrls.forgetPasswordUrl, call -> {
      String email = call.str("email");
      Store.Account a = store.accountByEmail(email);
      if (a == null) return fail("e-mail not registered");
      store.sendMail(email, "password reset for " + a.userName);
      return ok(null);
    });

    // RegisterWebViewActivity: the agreement page
    server.on(() -> ApiUrls.agreementUrl, call -> new ApiServer.Page("text/html; charset=utf-8", store.agreementHtml));
  }

  private static Map<String, Object> registered(Store store, Store.Account a, String email) {
    if (a == null) return fail("phone number already registered");
    MainEndpoints.newUserTasks(a);
    if (!email.isEmpty()) a.email = email;
    return ok(map("loginToken", TokenEncoder.encode(store.openSession(a)), "userName", a.name()));
  }

  /** The user as the user-info readers read it (UserData's fields), with the profile sent by addInfo. */
  static Map<String, Object> userInfo(Store.Account a) {
    Map<String, Object> m = map("userId", a.userId, "userName", a.name(), "userLevel", a.userLevel,
        "levelName", a.levelName, "registerTime", a.registerTime, "money", a.money, "nextLevelPercent", 0,
        "avatar", a.avatar, "userType", a.userType, "phone", a.phone, "email", a.email);
    for (String key : a.profile.keySet()) {
      if (!m.containsKey(key) && a.profile.get(key).isJsonPrimitive()) m.put(key, a.profile.get(key).getAsString());
    }
    return m;
  }
}
