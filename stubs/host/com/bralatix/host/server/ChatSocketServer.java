package com.bralatix.host.server;

import com.bralatix.util.ApiUrls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the realtime socket that MyInformation/message/SslSocketClient (TLS, see ChatTls) and
 * SocketClient (plain TCP) talk to, at
 * ApiUrls.chatHost:chatPort, and for the game socket (SocketClient of MyApplicationLike) at gamePort. Frames are JSON texts {connectionType, infoType, data} ending in "#\t#".
 * 100001 (login: data.token, data.userId) ties the connection to the account of the request token.
 * 110001 (a private note was sent over HTTP): the note's peer, when connected, gets a 110001 frame with
 * data {userId, userName, avatar} of the sender (NoteMessageData). 110002 (club/camp message): relayed
 * as sent to every other logged-in connection (ClubEndpoints registers the club chat's own relay). Other info types go to a handler registered with on()
 * (the game adds its own); without one they are ignored.
 */
public final class ChatSocketServer {
  /** Answers one frame of a logged-in connection. */
  public interface Handler {
    void handle(ChatSocketServer server, Client from, JsonObject frame) throws IOException;
  }

  /** One connected app. */
  public static final class Client {
    final Socket socket;
    final java.io.InputStream in;
    final Writer out;
    public volatile Store.Account account;

    Client(Socket socket, java.io.InputStream in) throws IOException {
      this.socket = socket;
      this.in = in;
      this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    public synchronized void send(String json) throws IOException {
      out.write(json + END);
      out.flush();
    }
  }

  static final String END = "#\t#";
  private static final String LISTENING = "bralatix.chat.listening";
  private static final String LISTENING_GAME = "bralatix.game.listening";
  private static ChatSocketServer running;

  private final List<Client> clients = new CopyOnWriteArrayList<>();
  private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
  private ServerSocket serverSocket;
  private ServerSocket gameSocket;

  /** Starts the socket stand-in once per process at ApiUrls.chatPort (needs ApiServer started). */
  public static synchronized ChatSocketServer start() {
    if (running != null && System.getProperties().get(LISTENING) == running.serverSocket) return running;
    // Each Robolectric sandbox has its own copy of this class: the one that starts takes the port over.
    for (String key : new String[] {LISTENING, LISTENING_GAME}) {
      Object listening = System.getProperties().get(key);
      if (listening instanceof ServerSocket) {
        try {
          ((ServerSocket) listening).close();
        } catch (IOException ignored) {
          // already closed
        }
      }
    }
    ChatTls.keyStore(); // the certificate, trusted by this JVM
    ChatSocketServer server = new ChatSocketServer();
    server.serverSocket = listen("chat", ApiUrls.chatPort);
    // the game socket (MyApplicationLike's SocketClient, ApiUrls.gamePort): the same frames and relay
    server.gameSocket = listen("game", ApiUrls.gamePort);
    for (ServerSocket listening : new ServerSocket[] {server.serverSocket, server.gameSocket}) {
      Thread accept = new Thread(() -> server.acceptLoop(listening), "chat-socket");
      accept.setDaemon(true);
      accept.start();
    }
    System.getProperties().put(LISTENING, server.serverSocket);
    System.getProperties().put(LISTENING_GAME, server.gameSocket);
    System.out.println("[chat] listening on " + ApiUrls.chatHost + ":" + ApiUrls.chatPort);
    running = server;
    ClubEndpoints.registerChat(server);
    CampEndpoints.registerChat(server);
    GameEndpoints.registerChat(server);
    return running;
  }

  /** Binds the port; a socket another sandbox just closed frees it once its accept thread has left (up to 2 s). */
  static ServerSocket listen(String what, int port) {
    for (int attempt = 0; ; attempt++) {
      ServerSocket socket = null;
      try {
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return socket;
      } catch (IOException e) {
        if (socket != null) {
          try {
            socket.close();
          } catch (IOException ignored) {
            // never bound
          }
        }
        if (attempt == 40) throw new IllegalStateException("the " + what + " socket stand-in cannot listen on port " + port, e);
        try {
          Thread.sleep(50);
        } catch (InterruptedException stop) {
          throw new IllegalStateException(stop);
        }
      }
    }
  }

  /** Registers the handler of one info type (one per type). */
  public void on(int infoType, Handler handler) {
    handlers.put(infoType, handler);
  }

  /** The connected clients logged in as this account. */
  public void sendTo(Store.Account account, String json) throws IOException {
    for (Client c : clients) if (c.account == account) c.send(json);
  }

  /** Sends the frame to the account's game socket connections (ApiUrls.gamePort) only, as the game's own server does. */
  public void sendToGame(Store.Account account, String json) throws IOException {
    for (Client c : clients) if (c.account == account && c.socket.getLocalPort() == gameSocket.getLocalPort()) c.send(json);
  }

  /** Whether a connection is logged in as this account. */
  public boolean online(Store.Account account) {
    for (Client c : clients) if (c.account == account) return true;
    return false;
  }

  /** Sends the frame to every other logged-in connection. */
  public void relayToOthers(Client from, String json) throws IOException {
    for (Client other : clients) if (other != from && other.account != null) other.send(json);
  }

  private void acceptLoop(ServerSocket serverSocket) {
    while (!serverSocket.isClosed()) {
      try {
        Socket s = serverSocket.accept();
        Thread t = new Thread(() -> readLoop(s), "chat-client");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void readLoop(Socket s) {
    StringBuilder buffer = new StringBuilder();
    char[] chunk = new char[4096];
    Client c;
    try {
      c = ChatTls.open(s); // TLS (the app's SslSocketClient) or plain TCP (SocketClient)
    } catch (IOException e) {
      return;
    }
    clients.add(c);
    try (Reader in = new InputStreamReader(c.in, StandardCharsets.UTF_8)) {
      int n;
      while ((n = in.read(chunk)) != -1) {
        buffer.append(chunk, 0, n);
        int end;
        while ((end = buffer.indexOf(END)) >= 0) {
          String frame = buffer.substring(0, end);
          buffer.delete(0, end + END.length());
          if (!frame.trim().isEmpty()) handle(c, frame);
        }
      }
    } catch (IOException e) {
      // the app closed the connection
    } finally {
      clients.remove(c);
    }
  }

  private void handle(Client c, String text) throws IOException {
    JsonElement e;
    try {
      e = JsonParser.parseString(text);
    } catch (RuntimeException bad) {
      return;
    }
    if (!e.isJsonObject()) return;
    JsonObject frame = e.getAsJsonObject();
    int infoType = frame.has("infoType") ? frame.get("infoType").getAsInt() : 0;
    JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
    if (infoType == 100001) {
      String token = data.has("token") ? data.get("token").getAsString() : null;
      String login = ApiServer.loginTokenOf(token);
      ApiServer api = ApiServer.get();
      c.account = login == null || login.isEmpty() || api == null ? null : api.store().sessionUser(login);
      if (c.account != null) MeEndpoints.seen(c.account);
      return;
    }
    if (c.account == null) return;
    if (infoType == 110001) {
      MeEndpoints.Note note = MeEndpoints.lastNoteFrom(c.account);
      if (note == null) return;
      JsonObject out = new JsonObject();
      out.addProperty("connectionType", 1);
      out.addProperty("infoType", 110001);
      JsonObject d = new JsonObject();
      d.addProperty("userId", c.account.userId);
      d.addProperty("userName", c.account.userName);
      d.addProperty("avatar", c.account.avatar);
      out.add("data", d);
      sendTo(note.to, out.toString());
      return;
    }
    if (infoType == 110002 && !handlers.containsKey(110002)) {
      relayToOthers(c, text);
      return;
    }
    Handler h = handlers.get(infoType);
    if (h != null) h.handle(this, c, frame);
  }
}
