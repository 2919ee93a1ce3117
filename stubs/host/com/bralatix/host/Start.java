package com.bralatix.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app under Robolectric as a launcher does, with the Application the manifest
 * names, lets it run, then takes the optional steps given as arguments, one per argument:
 *   wait:MS                     let the app run MS milliseconds (its timers, network answers, navigation)
 *   tap:@id/NAME | tap:TEXT     tap a view by id name or by its text
 *   type:@id/NAME=TEXT          type TEXT into a view
 *   back                        press back
 *   start:CLASS[,key=value...]  start an activity by class name with string extras (as `am start` does)
 *   shot:FILE.png               save a PNG of the screen now
 * After each step it prints the screen stack and the visible texts; at the end it saves screen.png.
 */
public class Start {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    if (args.length > 0) System.setProperty("start.steps", String.join("\n", args));
    Result r = JUnitCore.runClasses(Run.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public static class Run {
    @Test public void run() throws Exception {
      Services.start();
      Device d = new Device().launch();
      d.waitFor(3000);
      print("start", d);
      String steps = System.getProperty("start.steps", "");
      for (String step : steps.isEmpty() ? new String[0] : steps.split("\n")) {
        step(d, step);
        print(step, d);
      }
      d.screenshot("screen.png");
      System.out.println("saved screen.png");
    }
  }

  static void step(Device d, String step) throws Exception {
    if (step.startsWith("wait:")) d.waitFor(Long.parseLong(step.substring(5)));
    else if (step.startsWith("tap:")) d.tap(step.substring(4));
    else if (step.startsWith("type:")) {
      int eq = step.indexOf('=');
      d.type(step.substring(5, eq), step.substring(eq + 1));
    } else if (step.equals("back")) d.back();
    else if (step.startsWith("shot:")) d.screenshot(step.substring(5));
    else if (step.startsWith("start:")) {
      String[] parts = step.substring(6).split(",");
      Intent i = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), parts[0]));
      for (String kv : Arrays.copyOfRange(parts, 1, parts.length)) {
        int eq = kv.indexOf('=');
        i.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
      }
      d.start(i);
      d.waitFor(1000);
    } else throw new IllegalArgumentException("unknown step: " + step);
  }

  static void print(String step, Device d) {
    Activity top = d.top();
    System.out.println("== " + step);
    System.out.println("stack: " + d.stackNames());
    System.out.println("top:   " + (top == null ? "-" : top.getClass().getName()));
    System.out.println("texts: " + d.texts());
  }
}
