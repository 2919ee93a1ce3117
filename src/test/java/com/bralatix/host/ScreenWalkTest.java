package com.bralatix.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.bralatix.login.LoginTestSupport;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A new user walks by touch from the launch through signing up to each tab of the main screen, on a phone of
 *  360 by 740 dp: every control on each screen that takes a tap has a size, lies on the screen (or inside what
 *  scrolls) and takes a touch at its centre itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = GeocoderShadow.class)
public class ScreenWalkTest {
  @Test public void fromTheLaunchToEachTab() throws Exception {
    LoginTestSupport.loggedOut();
    Start.language("zh-CN");
    Services.start();
    Device d = new Device();
    d.asUser = true; // a tap is refused on a view that is hidden, 0 px or off the screen
    d.launch();
    d.waitFor(3000);
    List<String> faults = new ArrayList<>();
    check(d, faults);
    Start.step(d, "tap:login_enter");
    d.waitFor(6000);
    Start.step(d, "allow");
    check(d, faults);
    Start.step(d, "tap:@id/regist");
    check(d, faults);
    Start.step(d, "type:@id/phoneEditText=" + LoginTestSupport.newPhone());
    Thread.sleep(1200); // the app's guard against double taps runs on real time
    Start.step(d, "tap:@id/verificationButton");
    d.waitFor(1500);
    Start.step(d, "sms:@id/verificationEditText");
    Start.step(d, "type:@id/passwordEditText=abc123");
    Thread.sleep(1200);
    Start.step(d, "tap:@id/registerButton");
    d.waitFor(3000);
    assertEquals("com.bralatix.fragment.MainActivity", d.top().getClass().getName());
    for (String tab : new String[] {"radio_moment", "radio_discover", "radio_car", "radio_my"}) {
      Start.step(d, "tap:@id/" + tab);
      d.waitFor(1500);
      check(d, faults);
    }
    assertTrue(String.join("\n", faults), faults.isEmpty());
  }

  /** The screen's shown controls that take a tap and that a finger can't reach: 0 px, off the screen (outside what
   *  scrolls) or under another control at their centre. */
  private static void check(Device d, List<String> faults) {
    View root = d.screen();
    walk(root, root, d.top().getClass().getSimpleName(), faults);
  }

  private static void walk(View v, View root, String screen, List<String> faults) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v.hasOnClickListeners()) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      String name = screen + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
      if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name + ": 0 px");
      else if (!scrolled(v) && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight())) {
        faults.add(name + ": off the screen");
      } else if (!behindAPanel(v)) {
        android.graphics.Rect shown = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        if (scrolled(v)) v.requestRectangleOnScreen(shown, true); // the user scrolls to it
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View touched = v.getGlobalVisibleRect(shown) ? touched(root, shown.centerX(), shown.centerY()) : null;
        if (touched != null && !within(touched, v) && !within(v, touched)) faults.add(name + ": under " + touched);
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), root, screen, faults);
    }
  }

  /** Whether a view lies under a panel that the code shows over the whole of the layout that holds it (the car tab's
   *  search for a car while none is linked): the user sees the panel, not the controls below it. */
  private static boolean behindAPanel(View v) {
    for (View a = v; a.getParent() instanceof ViewGroup; a = (View) a.getParent()) {
      ViewGroup p = (ViewGroup) a.getParent();
      for (int i = p.indexOfChild(a) + 1; i < p.getChildCount(); i++) {
        View s = p.getChildAt(i);
        if (s.getVisibility() == View.VISIBLE && s.getWidth() >= p.getWidth() && s.getHeight() >= p.getHeight()) return true;
      }
    }
    return false;
  }

  /** Whether a view lies inside something that scrolls it into sight (a list, a scroll view, a pager). */
  private static boolean scrolled(View v) {
    for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
      if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView || p instanceof android.widget.AbsListView
          || p instanceof android.support.v4.view.ScrollingView || p instanceof android.support.v4.view.ViewPager) return true;
    }
    return false;
  }

  /** The view that a touch at a screen point goes to: the topmost shown view there that takes clicks. */
  private static View touched(View v, int x, int y) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
    if (v instanceof ViewGroup) {
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        View t = touched(((ViewGroup) v).getChildAt(i), x, y);
        if (t != null) return t;
      }
    }
    return v.isClickable() ? v : null;
  }

  private static boolean within(View v, View outer) {
    for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == outer) return true;
    return false;
  }
}
