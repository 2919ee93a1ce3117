package com.bralatix.host.server;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TokenEncoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stand-in for the app's server (the addresses of util/ApiUrls): a small HTTP server on loopback, at the
 * port of ApiUrls.baseUrl. It keeps what the app sends in memory (Store) and answers from it in the
 * envelope the app's callbacks read: {"code", "message", "data"}, code AppConstants.SUCCESS_CODE on
 * success, CODE_FAILURE on a refused request, CODE_RELOGIN ("E03000") when the request token names no
 * session. Each part registers its endpoints in one registry, keyed by the ApiUrls address they serve:
 * {@code server.on(() -> ApiUrls.loginUrl, call -> ...)}; the list of registering classes is in start().
 */
public final class ApiServer {
  /** Answers one request: a Map/List/bean (sent as JSON), a String (sent as is), a Page, or a byte[] (a file). */
  public interface Endpoint {
    Object handle(Call call) throws Exception;
  }

  /** A reply that is not JSON (a web page). */
  public static final class Page {
    final String contentType;
    final String body;

    public Page(String contentType, String body) {
      this.contentType = contentType;
      this.body = body;
    }
  }

  /** Thrown by Call.user() when the request names no session: answered with CODE_RELOGIN. */
  public static final class SessionExpired extends RuntimeException {
    SessionExpired() {
      super("session expired");
    }
  }

  static final Gson GSON = new GsonBuilder().serializeNulls().create();
  private static ApiServer running;

  private final Store store = new Store();
  private final List<Object[]> routes = new ArrayList<>();
  private HttpServer http;

  /**
   * Starts the server at the port of ApiUrls.baseUrl, with every part's endpoints. Idempotent. Each
   * Robolectric sandbox has its own copy of these classes: the sandbox that calls start() takes the port
   * over (the HttpServer listening is kept in the system properties, which all sandboxes share).
   */
  public static synchronized ApiServer start() {
    if (running == null) {
      running = new ApiServer();
      StartFlowEndpoints.register(running);
      MeEndpoints.register(running);
      MeAlbumEndpoints.register(running);
      CarEndpoints.register(running);
      MyCarsEndpoints.register(running);
      PaintMapsEndpoints.register(running);
      MainEndpoints.register(running);
      MomentsEndpoints.register(running);
      ClubEndpoints.register(running);
      DiscoverEndpoints.register(running);
      ShopEndpoints.register(running);
      RoutesEndpoints.register(running);
      SchoolEndpoints.register(running);
      LightsMusicEndpoints.register(running);
      CampEndpoints.register(running);
      PlayEndpoints.register(running);
      GameEndpoints.register(running);
      RobotEndpoints.register(running);
    }
    Object listening = System.getProperties().get(LISTENING);
    if (running.http != null && listening == running.http) return running;
    if (listening instanceof HttpServer) ((HttpServer) listening).stop(0);
    running.listen();
    System.getProperties().put(LISTENING, running.http);
    return running;
  }

  private static final String LISTENING = "bralatix.server.listening";

  private void listen() {
    int port = URI.create(ApiUrls.baseUrl).getPort();
    try {
      http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
      UriFront.start(port, LISTENING);
    } catch (BindException e) {
      throw new IllegalStateException("the server stand-in cannot listen on port " + port + " (in use)", e);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    http.createContext("/", this::serve);
    http.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "api-server");
      t.setDaemon(true);
      return t;
    }));
    http.start();
    System.out.println("[server] listening on " + ApiUrls.baseUrl);
  }

  /** The running server (null before start()). */
  public static ApiServer get() {
    return running;
  }

  public Store store() {
    return store;
  }

  /** Registers the endpoint that serves the address an ApiUrls field holds (read at request time). */
  public void on(Supplier<String> address, Endpoint endpoint) {
    routes.add(new Object[] {address, endpoint});
  }

  // ---- replies: the envelope the callbacks read ----

  public static Map<String, Object> ok(Object data) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("code", AppConstants.SUCCESS_CODE);
    reply.put("message", "ok");
    if (data != null) reply.put("data", data);
    return reply;
  }

  public static Map<String, Object> fail(String message) {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("code", AppConstants.CODE_FAILURE);
    reply.put("message", message);
    return reply;
  }

  public static Map<String, Object> expired() {
    Map<String, Object> reply = new LinkedHashMap<>();
    reply.put("code", AppConstants.CODE_RELOGIN);
    reply.put("message", "session expired");
    return reply;
  }

  /** A Map built from key/value pairs, in order. */
  public static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return m;
  }

  // ---- the request token: TokenEncoder.encode(login token + "" + 10-digit timestamp) ----

  /** The login token a request token carries: "" for none (not logged in), null when it is no token. */
  static String loginTokenOf(String requestToken) {
    if (requestToken == null) return "";
    String text = TokenEncoder.decode(requestToken);
    // The older request form (Play/TaskDetailActivity): "<login token>@<device id>".
    if (text != null && text.lastIndexOf('@') > 0 && !text.matches(".*[0-9]{10}")) return text.substring(0, text.lastIndexOf('@'));
    if (text == null || text.length() < 10 || !text.substring(text.length() - 10).matches("[0-9]{10}")) return null;
    return text.substring(0, text.length() - 10);
  }

  // ---- dispatch ----

  private Endpoint find(String path) {
    for (Object[] route : routes) {
      @SuppressWarnings("unchecked")
      String address = ((Supplier<String>) route[0]).get();
      if (address != null && path.equals(URI.create(address).getPath())) return (Endpoint) route[1];
    }
    return null;
  }

  private void serve(HttpExchange exchange) throws IOException {
    int status = 200;
    String type = "application/json; charset=utf-8";
    String body;
    byte[] raw = null;
    try {
      Call call = new Call(this, exchange.getRequestMethod(), exchange.getRequestURI(),
          exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
      Endpoint endpoint = find(exchange.getRequestURI().getPath());
      Object reply;
      if (endpoint == null) {
        status = 404;
        reply = fail("no such endpoint: " + exchange.getRequestURI().getPath());
      } else if (call.tokenGiven() && !call.tokenValid()) {
        reply = expired();
      } else {
        try {
          reply = endpoint.handle(call);
        } catch (SessionExpired e) {
          reply = expired();
        }
      }
      if (reply instanceof Page) {
        type = ((Page) reply).contentType;
        body = ((Page) reply).body;
      } else if (reply instanceof String) {
        body = (String) reply;
      } else if (reply instanceof byte[]) {
        type = "application/octet-stream";
        raw = (byte[]) reply;
        body = "";
      } else {
        body = GSON.toJson(reply);
      }
    } catch (Exception e) {
      e.printStackTrace();
      status = 500;
      body = GSON.toJson(fail(String.valueOf(e)));
    }
    byte[] bytes = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    return out.toByteArray();
  }
}
