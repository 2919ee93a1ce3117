package com.bralatix.host.server;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Part of the server stand-in: the port the app talks to. okhttp3 (Retrofit's @Query) sends a JSON "data"
 * parameter with its braces and quotes as they are, which the app's server takes but the JDK HttpServer
 * answers with 400; this front passes each connection on to the HttpServer listening (ApiServer) with
 * those characters of the request line percent-encoded, one request per connection (Connection: close).
 */
final class UriFront {
  private static final String FRONT = "bralatix.server.front";

  private UriFront() {}

  /** Listens on the port once per process; each connection goes to the HttpServer listening then. */
  static synchronized void start(int port, String listening) throws IOException {
    if (System.getProperties().get(FRONT) != null) return;
    ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    System.getProperties().put(FRONT, front);
    daemon(() -> {
      while (true) {
        try {
          Socket c = front.accept();
          daemon(() -> pass(c, ((HttpServer) System.getProperties().get(listening)).getAddress().getPort()));
        } catch (IOException e) {
          return;
        }
      }
    });
  }

  private static void daemon(Runnable r) {
    Thread t = new Thread(r, "api-front");
    t.setDaemon(true);
    t.start();
  }

  private static void pass(Socket client, int backPort) {
    try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), backPort)) {
      InputStream in = c.getInputStream();
      String[] lines = head(in).split("\r\n");
      StringBuilder out = new StringBuilder();
      for (char ch : lines[0].toCharArray()) out.append("{}|\\^`[]\"<>".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
      out.append("\r\n");
      for (int i = 1; i < lines.length; i++) {
        if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) out.append(lines[i]).append("\r\n");
      }
      out.append("Connection: close\r\n\r\n");
      OutputStream up = back.getOutputStream();
      up.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
      up.flush();
      daemon(() -> copy(in, up));
      // the reply says so too, or the app's client keeps the connection for a next request
      InputStream down = back.getInputStream();
      String reply = head(down);
      if (reply.endsWith("\r\n\r\n") && !reply.toLowerCase().contains("\r\nconnection:")) reply = reply.substring(0, reply.length() - 2) + "Connection: close\r\n\r\n";
      c.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
      copy(down, c.getOutputStream());
    } catch (IOException e) {
      // the app closed the connection
    }
  }

  /** The head of a request or reply, up to and with its empty line. */
  private static String head(InputStream in) throws IOException {
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    int b;
    int last = 0;
    while ((b = in.read()) >= 0) {
      head.write(b);
      last = (last << 8) | b;
      if (last == 0x0d0a0d0a) break;
    }
    return head.toString("ISO-8859-1");
  }

  private static void copy(InputStream from, OutputStream to) {
    byte[] buffer = new byte[8192];
    int n;
    try {
      while ((n = from.read(buffer)) != -1) {
        to.write(buffer, 0, n);
        to.flush();
      }
    } catch (IOException e) {
      // one side closed
    }
  }
}
