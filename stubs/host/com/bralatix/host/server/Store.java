package com.bralatix.host.server;

import com.bralatix.util.TokenEncoder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the server stand-in keeps, in memory: accounts, sessions, SMS codes and the server's settings. */
public final class Store {
  /** A registered user. */
  public static final class Account {
    public final String userId;
    public final String userName;
    /** The name the user gave in the profile (modifyUserInfo), shown in userName's place; null until given. */
    public String nickName;
    public String areaCode = "";
    public String phone = "";
    public String email = "";
    /** As the app sends it (PasswordEncoder applied twice). */
    public String password;
    public final String registerTime;
    public int userLevel = 1;
    public String levelName = "";
    public int money = 0;
    public int userType = 0;
    public String avatar = "";
    /** The profile fields sent with addInfo, as sent. */
    public final JsonObject profile = new JsonObject();
    public int messageCount = 0;
    public int commentCount = 0;
    public int likeCount = 0;

    Account(String userId, String userName, String registerTime) {
      this.userId = userId;
      this.userName = userName;
      this.registerTime = registerTime;
    }

    /** The name the app shows and logs in with: the one the user gave, else the registered one. */
    public String name() {
      return nickName == null ? userName : nickName;
    }
  }

  private final SecureRandom random = new SecureRandom();
  private final Map<String, Account> accounts = new LinkedHashMap<>();
  private final Map<String, String> sessions = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private String lastSmsCode;
  private final Map<String, List<Map<String, Object>>> banners = new HashMap<>();
  private final List<String> mails = new ArrayList<>();

  /** The country the country check reports for this machine. */
  public volatile String country = "中国";
  /** The share article settings (articleName): theme, topicName, isShow. */
  public final Map<String, Object> articleName = ApiServer.map("theme", "", "topicName", "", "isShow", "0");
  /** The published app release (updateCheck): empty when none, else versionCode, url, description. */
  public final Map<String, Object> release = new LinkedHashMap<>();
  {
    // a release published for a run: the setting bralatix.release = VERSION[,URL] (README)
    String published = System.getProperty("bralatix.release", "");
    if (!published.isEmpty()) {
      String[] parts = published.split(",", 2);
      release.put("versionCode", parts[0]);
      if (parts.length > 1) release.put("url", parts[1]);
    }
  }
  /** The user agreement page. */
  public volatile String agreementHtml = "<html><body><p>agreement</p></body></html>";

  // ---- accounts ----

  public synchronized Account account(String userName) {
    if (accounts.containsKey(userName)) return accounts.get(userName);
    for (Account a : accounts.values()) if (userName.equals(a.nickName)) return a;
    return null;
  }

  /** Every account, in the order they registered. */
  public synchronized List<Account> accounts() {
    return new ArrayList<>(accounts.values());
  }

  /** The account with this phone number (with or without its "+area " prefix). */
  public synchronized Account accountByPhone(String phone) {
    String number = phoneNumber(phone);
    if (number.isEmpty()) return null;
    for (Account a : accounts.values()) if (a.phone.equals(number)) return a;
    return null;
  }

  /** The account with this user id, else the one given (the caller, where none is asked for). */
  public synchronized Account accountById(String userId, Account orElse) {
    for (Account a : accounts.values()) if (a.userId.equals(userId)) return a;
    return orElse;
  }

  public synchronized Account accountByEmail(String email) {
    if (email.isEmpty()) return null;
    for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email)) return a;
    return null;
  }

  /** Registers an account under its phone number (user name = the number); null when it exists. */
  public synchronized Account register(String phone, String password) {
    String number = phoneNumber(phone);
    if (number.isEmpty() || accounts.containsKey(number) || accountByPhone(number) != null) return null;
    Account a = new Account(String.valueOf(accounts.size() + 1), number,
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date())); // as LevelActivity and UserInfoResponseHandler read it
    a.phone = number;
    a.areaCode = phone.contains(" ") ? phone.substring(0, phone.indexOf(' ')).replace("+", "") : "";
    a.password = password;
    accounts.put(a.userName, a);
    return a;
  }

  /** "+86 13800000000" or "13800000000" -> "13800000000". */
  static String phoneNumber(String phone) {
    String p = phone == null ? "" : phone.trim();
    return p.contains(" ") ? p.substring(p.lastIndexOf(' ') + 1) : p;
  }

  // ---- sessions: the login token the app keeps is the key ----

  /** Opens a session; returns the key the app will hold as its login token. */
  public synchronized String openSession(Account account) {
    byte[] bytes = new byte[12];
    random.nextBytes(bytes);
    StringBuilder raw = new StringBuilder();
    for (byte b : bytes) raw.append(String.format("%02x", b & 0xff));
    String key = TokenEncoder.encode(raw.toString());
    sessions.put(key, account.userName);
    return key;
  }

  public synchronized Account sessionUser(String key) {
    String name = sessions.get(key);
    return name == null ? null : accounts.get(name);
  }

  /** Ends every session (as the server forgetting them: the app's next request is answered E03000). */
  public synchronized void dropSessions() {
    sessions.clear();
  }

  // ---- SMS codes ----

  /** Issues a 6-digit code for the phone and purpose, keeps it and prints it (the SMS the user would get). */
  public synchronized String issueSmsCode(String phone, String type) {
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(type + ":" + phoneNumber(phone), code);
    lastSmsCode = code;
    System.out.println("[server] SMS code for " + phone + " (" + type + "): " + code);
    return code;
  }

  /** The last code issued, to any phone (the SMS the user read last), or null. */
  public synchronized String lastSmsCode() {
    return lastSmsCode;
  }

  /** The last code issued for the phone and purpose ("register" or "forget"), or null. */
  public synchronized String smsCode(String phone, String type) {
    return smsCodes.get(type + ":" + phoneNumber(phone));
  }

  /** True once when the code matches the last one issued (the code is then used up). */
  public synchronized boolean useSmsCode(String phone, String type, String code) {
    String key = type + ":" + phoneNumber(phone);
    if (code == null || code.isEmpty() || !code.equals(smsCodes.get(key))) return false;
    smsCodes.remove(key);
    return true;
  }

  // ---- mail sent by the server (password reset) ----

  public synchronized void sendMail(String to, String text) {
    mails.add(to + ": " + text);
    System.out.println("[server] mail to " + to + ": " + text);
  }

  public synchronized List<String> mails() {
    return new ArrayList<>(mails);
  }

  // ---- banners by flag (url, fileUrl, title) ----

  public synchronized List<Map<String, Object>> banners(String flag) {
    return new ArrayList<>(banners.getOrDefault(flag, new ArrayList<>()));
  }

  public synchronized void addBanner(String flag, String title, String url, String fileUrl) {
    banners.computeIfAbsent(flag, f -> new ArrayList<>()).add(ApiServer.map("title", title, "url", url, "fileUrl", fileUrl));
  }

  /** Copies the sent fields into the account's profile. */
  public synchronized void updateProfile(Account a, JsonObject fields) {
    for (Map.Entry<String, JsonElement> e : fields.entrySet()) a.profile.add(e.getKey(), e.getValue());
    if (fields.has("email") && !fields.get("email").isJsonNull()) a.email = fields.get("email").getAsString();
  }

  public synchronized void setPassword(Account a, String password) {
    a.password = password;
  }
}
