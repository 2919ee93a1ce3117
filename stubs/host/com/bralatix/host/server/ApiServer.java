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
import java.net.ServerSocket;
import java.net.Socket;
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
  private final List<Object[]> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
  private HttpServer http;
  private AutoCloseable closer;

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
    if (running.http != null && listening == running.closer) return running;
    if (listening instanceof AutoCloseable) {
      try {
        ((AutoCloseable) listening).close();
      } catch (Exception ignored) {
        // already closed
      }
    }
    running.listen();
    System.getProperties().put(LISTENING, running.closer);
    return running;
  }

  private static final String LISTENING = "bralatix.server.listening";

  /** A listener at the loopback port, once the listener another sandbox has just closed lets the port go. */
  static ServerSocket listenAt(int port) throws IOException {
    for (int tries = 1; ; tries++) {
      ServerSocket socket = new ServerSocket();
      try {
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        return socket;
      } catch (BindException e) {
        if (tries == 40) throw e;
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  private void listen() {
    int port = URI.create(ApiUrls.baseUrl).getPort();
    ServerSocket front;
    try {
      front = listenAt(port);
      http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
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
    int inner = http.getAddress().getPort();
    HttpServer server = http;
    closer = () -> {
      front.close();
      server.stop(0);
    };
    Thread accept = new Thread(() -> {
      while (!front.isClosed()) {
        try {
          Socket s = front.accept();
          Thread t = new Thread(() -> relay(s, inner), "api-server-connection");
          t.setDaemon(true);
          t.start();
        } catch (IOException e) {
          return;
        }
      }
    }, "api-server-accept");
    accept.setDaemon(true);
    accept.start();
    System.out.println("[server] listening on " + ApiUrls.baseUrl);
  }

  // ---- the connection front: a server takes a query as the app sends it ("{", '"' unescaped, as the app's
  // Retrofit calls send JSON in a query); HttpServer refuses such a request line (400), so each request of a
  // connection reaches it with those characters percent-encoded, everything else passed on as it is ----

  private static void relay(Socket client, int inner) {
    try (Socket back = new Socket(InetAddress.getLoopbackAddress(), inner)) {
      Thread replies = new Thread(() -> {
        try {
          byte[] buffer = new byte[8192];
          int n;
          InputStream in = back.getInputStream();
          OutputStream out = client.getOutputStream();
          while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            out.flush();
          }
        } catch (IOException e) {
          // a side closed the connection
        } finally {
          closeQuietly(client);
        }
      }, "api-server-reply");
      replies.setDaemon(true);
      replies.start();
      InputStream in = new java.io.BufferedInputStream(client.getInputStream());
      OutputStream out = back.getOutputStream();
      String head;
      while ((head = readHead(in)) != null) {
        int lineEnd = head.indexOf("\r\n");
        String[] line = head.substring(0, lineEnd).split(" ", 3);
        if (line.length == 3) head = line[0] + " " + validTarget(line[1]) + " " + line[2] + head.substring(lineEnd);
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        String lower = head.toLowerCase(java.util.Locale.ROOT);
        if (lower.contains("\r\ntransfer-encoding: chunked")) {
          String size;
          do {
            size = readLine(in);
            out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            copy(in, out, Long.parseLong(size.split(";")[0].trim(), 16));
            String end = readLine(in);
            out.write((end + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
          } while (Long.parseLong(size.split(";")[0].trim(), 16) > 0);
        } else {
          int at = lower.indexOf("\r\ncontent-length:");
          if (at >= 0) {
            int end = lower.indexOf("\r\n", at + 2);
            copy(in, out, Long.parseLong(lower.substring(at + 17, end).trim()));
          }
        }
        out.flush();
      }
    } catch (IOException | RuntimeException e) {
      // the app closed the connection
    } finally {
      closeQuietly(client);
    }
  }

  /** A request's line and headers up to the empty line (null at the end of the connection). */
  private static String readHead(InputStream in) throws IOException {
    StringBuilder b = new StringBuilder();
    int c;
    while ((c = in.read()) != -1) {
      b.append((char) c);
      if (c == '\n' && b.length() >= 4 && b.substring(b.length() - 4).equals("\r\n\r\n")) return b.toString();
    }
    return null;
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder b = new StringBuilder();
    int c;
    while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.append((char) c);
    if (c == -1) throw new IOException("connection closed");
    return b.toString();
  }

  private static void copy(InputStream in, OutputStream out, long length) throws IOException {
    byte[] buffer = new byte[8192];
    while (length > 0) {
      int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
      if (n == -1) throw new IOException("connection closed");
      out.write(buffer, 0, n);
      length -= n;
    }
  }

  /** The request target with the characters java.net.URI refuses percent-encoded (bytes as they came). */
  static String validTarget(String target) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < target.length(); i++) {
      char c = target.charAt(i);
      boolean escape = c == '%'
          ? !(i + 2 < target.length() && Character.digit(target.charAt(i + 1), 16) >= 0 && Character.digit(target.charAt(i + 2), 16) >= 0)
          : c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0;
      b.append(escape ? String.format("%%%02X", (int) c) : String.valueOf(c));
    }
    return b.toString();
  }

  private static void closeQuietly(Socket s) {
    try {
      s.close();
    } catch (IOException ignored) {
      // already closed
    }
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
