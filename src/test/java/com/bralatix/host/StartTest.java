package com.bralatix.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, as a launcher does it, reaches the launcher screen that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test public void startReachesTheLauncherScreen() {
    Services.start();
    Device d = new Device().launch();
    assertEquals("com.bralatix.login.GuideActivity", d.stackNames().get(0));
  }
}
