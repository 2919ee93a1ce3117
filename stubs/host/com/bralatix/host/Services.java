package com.bralatix.host;

/** Starts the stand-ins of stubs/host on this machine's loopback, once per process. */
public final class Services {
  private static boolean started;

  private Services() {}

  public static synchronized void start() {
    com.bralatix.host.server.ApiServer.start(); // idempotent; takes the port over from another sandbox
    com.bralatix.host.server.ChatSocketServer.start(); // the realtime socket (notes, clubs, camps, game)
    Microphone.on(); // the device's microphone, for the recorders of this run
    if (started) return;
    started = true;
  }
}
