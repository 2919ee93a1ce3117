package com.bralatix.host.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the server stand-in: the form/query parameters the app's HttpUtil sends (most carry a
 * JSON text in "data" and a request token in "token"), and the session the token names.
 */
public final class Call {
  private final ApiServer server;
  public final String method;
  public final String path;
  /** Query, url-encoded form and multipart text parameters. */
  public final Map<String, String> params = new LinkedHashMap<>();
  /** Files of a multipart request (uploads), by part name. */
  public final Map<String, byte[]> files = new LinkedHashMap<>();
  private final String loginToken;

  Call(ApiServer server, String method, URI uri, String contentType, byte[] body) {
    this.server = server;
    this.method = method;
    this.path = uri.getPath();
    parseForm(uri.getRawQuery());
    if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
      parseForm(new String(body, StandardCharsets.UTF_8));
    } else if (contentType.startsWith("multipart/") && contentType.contains("boundary=")) {
      parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim());
    }
    loginToken = ApiServer.loginTokenOf(params.get("token"));
  }

  private void parseForm(String form) {
    if (form == null || form.isEmpty()) return;
    for (String pair : form.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      try {
        params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  private void parseMultipart(byte[] body, String boundary) {
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
      int headerEnd = part.indexOf("\r\n\r\n");
      if (headerEnd < 0) continue;
      String headers = part.substring(0, headerEnd);
      String content = part.substring(headerEnd + 4);
      if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
      if (!name.find()) continue;
      byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
      if (headers.contains("filename=")) files.put(name.group(1), bytes);
      else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
    }
  }

  /** The JSON object sent in the "data" parameter (empty when none). */
  public JsonObject data() {
    String text = params.get("data");
    if (text == null || text.isEmpty()) return new JsonObject();
    JsonElement e = JsonParser.parseString(text);
    return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
  }

  /** A string field of "data" ("" when absent). */
  public String str(String name) {
    JsonObject data = data();
    return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString().trim() : "";
  }

  boolean tokenGiven() {
    return params.containsKey("token");
  }

  /** The token is well formed and names either no login ("") or a live session. */
  boolean tokenValid() {
    return loginToken != null && (loginToken.isEmpty() || server.store().sessionUser(loginToken) != null);
  }

  /** The logged-in account the request token names; SessionExpired when there is none. */
  public Store.Account user() {
    Store.Account account = loginToken == null ? null : server.store().sessionUser(loginToken);
    if (account == null) throw new ApiServer.SessionExpired();
    return account;
  }

  public Store store() {
    return server.store();
  }
}
