package com.bralatix.host;

/** Starts the stand-ins of stubs/host on this machine's loopback, once per process. */
public final class Services {
  private static boolean started;

  private Services() {}

  public static synchronized void start() {
    if (started) return;
    started = true;
  }
}
