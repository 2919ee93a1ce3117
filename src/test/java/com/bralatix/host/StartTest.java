package com.bralatix.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralatix.host.server.ApiServer;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppConstants;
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

  /** A new user, from the launcher, registers with the code the SMS step reads; the car switched on by its step is
   *  then listed on the car tab by the app's own scan. */
  @Test public void registerWithTheSmsStepThenTheCarTabListsTheCarSwitchedOn() throws Exception {
    LoginTestSupport.loggedOut();
    Device.dropCarLink();
    Device d = new Device().launch();
    d.waitFor(3000);
    Start.step(d, "tap:login_enter");
    d.waitFor(8000);
    Start.step(d, "tap:@id/regist");
    String phone = LoginTestSupport.newPhone();
    Start.step(d, "type:@id/phoneEditText=" + phone);
    Thread.sleep(1100); // the app's guard against double taps runs on real time
    Start.step(d, "tap:@id/verificationButton");
    d.waitFor(1000);
    Start.step(d, "sms:@id/verificationEditText");
    assertNotNull(ApiServer.get().store().smsCode(phone, "register"));
    Start.step(d, "type:@id/passwordEditText=abc123");
    Thread.sleep(1100);
    Start.step(d, "tap:@id/registerButton");
    d.waitFor(2000);
    assertEquals("com.bralatix.fragment.MainActivity", d.top().getClass().getName());
    assertEquals(phone, AppConstants.userName);

    Start.step(d, "car:on");
    d.waitFor(2000);
    assertTrue(d.texts().toString(), d.texts().contains("BX000001"));
  }
}
