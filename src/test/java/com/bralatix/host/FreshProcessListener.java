package com.bralatix.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** The suite's listener (pom.xml, surefire): each test's app starts as in a new process, with the JVM's own handler of
 *  uncaught exceptions as the default. The app's CrashHandler is a singleton that keeps the default it finds and calls it
 *  after its own work; left in place, from the second test on it found itself there and called itself without end, a
 *  toast thread a level, until the JVM ran out of memory. */
public class FreshProcessListener extends RunListener {
  private final Thread.UncaughtExceptionHandler jvmDefault = Thread.getDefaultUncaughtExceptionHandler();

  @Override
  public void testStarted(Description description) {
    Thread.setDefaultUncaughtExceptionHandler(jvmDefault);
  }
}
