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
 *   lang:TAG                    the phone's language (e.g. zh-CN); leading ones are set before the launch
 *   wait:MS                     let the app run MS milliseconds of its clock, in as much real time
 *   tap:@id/NAME | tap:TEXT     tap a view the user can see, by id name or by its text (focuses it as a tap does)
 *   tap:@id/NAME@X,Y            touch a view the user can see at a point (px from its top left): down and up there
 *   seek:@id/NAME=N             drag a seek bar the user can see to the value N (a touch along the bar)
 *   type:@id/NAME=TEXT          focus a view and type TEXT into it
 *   sms:@id/NAME                type the last SMS code the server stand-in sent into a view
 *   car:on[,model=N][,activated=true][,fault=N]  switch the car stand-in on (advertising, for the app's own scan);
 *                               fault=N: its self-check reports fault code N; firmware=A.B.C: the version it reports
 *   gps:LAT,LNG                 a GPS fix of the device
 *   allow | deny                answer the permission request (or the screen capture consent) that shows
 *   press:@id/NAME | press:TEXT long-press a view (press:@id/NAME@X,Y: at a point, px from its top left)
 *   notification:@id/NAME       tap a button of the notification the app shows
 *   notification:TEXT           open the notification that shows TEXT (its title or text), as a tap in the shade does
 *   turn:land | turn:port       turn the phone
 *   swipe:left|right[:@id/NAME] swipe the screen's (or the named) pager to the next or previous page
 *   swipe:left|right:TEXT       swipe the list row that shows TEXT (its menu)
 *   swipe:up|down[:@id/NAME]    drag a finger up or down across the screen's first scrolling view or wheel (or the named)
 *   drag:@id/NAME=X1,Y1;X2,Y2;... a finger along points of a view (px from its top left), at a finger's pace, resting MS ms
 *                               on a point given as X,Y,MS; drag:A>B from one view onto another
 *   pan:DX,DY | zoom:in|out     drag the showing map by DX,DY px; pinch it a zoom level closer or further
 *   pan:TITLE                   drag the showing map (as often as it takes) until the marker TITLE is at its centre
 *   shake                       shake the phone (its accelerometer)
 *   tilt:PITCH[,ROLL]           tilt the phone to PITCH (and ROLL) degrees (its orientation sensor and accelerometer)
 *   push:MESSAGE                a push message as the Baidu push service hands it to the app
 *   picture                     put a new picture (a small PNG made now) in the device's gallery
 *   pick | pick:cancel          answer the system's gallery or camera that shows: a new picture, or cancel
 *   place:NAME,LAT,LNG[,PROVINCE,CITY]  a place the device's geocoder knows from now on
 *   back                        press back
 *   start:CLASS[,key=value...]  start an activity by class name with extras (as `am start` does): strings, or
 *                               key:i=5, key:l=5, key:z=true for int, long, boolean (--ei, --el, --ez)
 *   shot:FILE.png               save a PNG of the screen now
 * The screen is the top activity with its own showing dialog or PopupWindow; a tap by text also reaches a map's
 * marker by its title (#N when untitled). A started service is created and started as the system does;
 * CLEAR_TOP/SINGLE_TOP and launch modes are honoured. The phone has Bluetooth LE, Wi-Fi and mounted storage from the
 * launch. After each step it prints the screen stack, the toasts shown since the last step, a permission request
 * or picker that shows, the visible texts (a map as [map: me LAT,LNG; markers: ...]) and the app's notification's
 * (notice:); at the end it saves screen.png.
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
  @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GeocoderShadow.class)
  public static class Run {
    @Test public void run() throws Exception {
      Services.start();
      String steps = System.getProperty("start.steps", "");
      String[] all = steps.isEmpty() ? new String[0] : steps.split("\n");
      int first = 0;
      while (first < all.length && all[first].startsWith("lang:")) language(all[first++].substring(5)); // set on the phone before the app starts
      Device d = new Device();
      d.asUser = true;
      d.launch();
      d.waitFor(3000);
      print("start", d);
      for (String step : Arrays.copyOfRange(all, first, all.length)) {
        try {
          step(d, step);
        } catch (IllegalArgumentException | IllegalStateException e) { // the step can't be done on this screen
          System.out.println("!! " + step + ": " + e.getMessage());
        }
        print(step, d);
      }
      d.screenshot("screen.png");
      System.out.println("saved screen.png");
    }
  }

  private static final java.util.List<android.location.Address> places = new java.util.ArrayList<>();

  /** The phone's language setting: the default locale and the resources' configuration. */
  static void language(String tag) {
    java.util.Locale l = java.util.Locale.forLanguageTag(tag);
    java.util.Locale.setDefault(l);
    RuntimeEnvironment.setQualifiers("+" + l.getLanguage() + (l.getCountry().isEmpty() ? "" : "-r" + l.getCountry()));
  }

  static void step(Device d, String step) throws Exception {
    if (step.startsWith("lang:")) language(step.substring(5));
    else if (step.startsWith("wait:")) d.run(Long.parseLong(step.substring(5)));
    else if (step.matches("tap:.+@-?\\d+,-?\\d+")) {
      int at = step.lastIndexOf('@'), comma = step.lastIndexOf(',');
      d.tapAt(step.substring(4, at), Integer.parseInt(step.substring(at + 1, comma)), Integer.parseInt(step.substring(comma + 1)));
    } else if (step.startsWith("tap:")) d.tap(step.substring(4));
    else if (step.startsWith("seek:")) {
      int eq = step.lastIndexOf('=');
      if (eq < 0) throw new IllegalArgumentException("a drag is seek:@id/NAME=N");
      d.seek(step.substring(5, eq), Integer.parseInt(step.substring(eq + 1)));
    }
    else if (step.startsWith("type:")) {
      int eq = step.indexOf('=');
      d.type(step.substring(5, eq), step.substring(eq + 1));
    } else if (step.startsWith("sms:")) {
      String code = com.bralatix.host.server.ApiServer.get().store().lastSmsCode();
      if (code == null) throw new IllegalStateException("the server has sent no SMS code");
      d.type(step.substring(4), code);
    } else if (step.startsWith("car:on")) {
      com.bralatix.host.car.Car car = com.bralatix.host.car.Car.start();
      for (String kv : step.substring(6).split(",")) {
        if (kv.startsWith("model=")) car.model = Integer.parseInt(kv.substring(6));
        else if (kv.startsWith("activated=")) car.activated = Boolean.parseBoolean(kv.substring(10));
        else if (kv.startsWith("fault=")) car.fault(Integer.parseInt(kv.substring(6)));
        else if (kv.startsWith("firmware=")) car.firmware = kv.substring(9);
      }
      d.settle(300);
    } else if (step.startsWith("gps:")) {
      String[] p = step.substring(4).split(",");
      if (p.length != 2) throw new IllegalArgumentException("a fix is gps:LAT,LNG");
      Device.gpsFix(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
      d.settle(300);
    } else if (step.equals("allow") || step.equals("deny")) d.answerPermission(step.equals("allow"));
    else if (step.matches("press:.+@\\d+,\\d+")) {
      int at = step.lastIndexOf('@'), comma = step.lastIndexOf(',');
      d.longPress(step.substring(6, at), Integer.parseInt(step.substring(at + 1, comma)), Integer.parseInt(step.substring(comma + 1)));
    } else if (step.startsWith("press:")) d.longPress(step.substring(6));
    else if (step.startsWith("notification:@id/")) d.tapNotification(step.substring(13));
    else if (step.startsWith("notification:")) d.openNotification(step.substring(13));
    else if (step.startsWith("turn:")) d.turn(step.substring(5).equals("land"));
    else if (step.startsWith("swipe:up") || step.startsWith("swipe:down")) {
      String[] p = step.substring(6).split(":", 2);
      d.swipeVertical(p[0].equals("up"), p.length > 1 ? p[1] : null);
    } else if (step.startsWith("swipe:")) {
      String[] p = step.substring(6).split(":", 2);
      d.swipe(p[0].equals("left"), p.length > 1 ? p[1] : null);
    } else if (step.startsWith("drag:")) drag(d, step.substring(5));
    else if (step.matches("pan:-?\\d+,-?\\d+")) {
      String[] p = step.substring(4).split(",");
      d.pan(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    } else if (step.startsWith("pan:")) d.panTo(step.substring(4));
    else if (step.equals("zoom:in") || step.equals("zoom:out")) d.pinch(step.equals("zoom:in"));
    else if (step.equals("shake")) d.shake();
    else if (step.matches("tilt:-?[\\d.]+(,-?[\\d.]+)?")) {
      String[] p = step.substring(5).split(",");
      d.tilt(Float.parseFloat(p[0]), p.length > 1 ? Float.parseFloat(p[1]) : 0);
    }
    else if (step.startsWith("push:")) d.push(step.substring(5));
    else if (step.equals("picture")) {
      d.putPicture();
      d.settle(100);
    } else if (step.equals("pick") || step.equals("pick:cancel")) d.pick(step.equals("pick"));
    else if (step.matches("script:[\\w$]+\\.\\w+(=.*)?")) {
      int dot = step.indexOf('.'), eq = step.indexOf('=');
      d.script(step.substring(7, dot), step.substring(dot + 1, eq < 0 ? step.length() : eq), eq < 0 ? null : step.substring(eq + 1));
    }
    else if (step.startsWith("place:")) {
      String[] p = step.substring(6).split(",");
      if (p.length != 3 && p.length != 5) throw new IllegalArgumentException("a place is place:NAME,LAT,LNG[,PROVINCE,CITY]");
      android.location.Address a = new android.location.Address(java.util.Locale.getDefault());
      a.setFeatureName(p[0]);
      a.setAddressLine(0, p[0]);
      a.setLatitude(Double.parseDouble(p[1]));
      a.setLongitude(Double.parseDouble(p[2]));
      if (p.length == 5) { // the place's province and city, as a geocoder gives them
        a.setAdminArea(p[3]);
        a.setLocality(p[4]);
      }
      places.add(a);
      GeocoderShadow.know(places.toArray(new android.location.Address[0]));
    } else if (step.equals("back")) d.back();
    else if (step.startsWith("shot:")) d.screenshot(step.substring(5));
    else if (step.startsWith("start:")) {
      String[] parts = step.substring(6).split(",");
      Intent i = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), parts[0]));
      for (String kv : Arrays.copyOfRange(parts, 1, parts.length)) {
        int eq = kv.indexOf('=');
        String key = kv.substring(0, eq), value = kv.substring(eq + 1);
        if (key.endsWith(":i")) i.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
        else if (key.endsWith(":l")) i.putExtra(key.substring(0, key.length() - 2), Long.parseLong(value));
        else if (key.endsWith(":z")) i.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
        else i.putExtra(key, value);
      }
      d.start(i);
      d.waitFor(1000);
    } else throw new IllegalArgumentException("unknown step: " + step);
  }

  /** drag:@id/NAME=X1,Y1;X2,Y2[,MS];... (a finger along points of the view, resting MS ms on a point) or drag:A>B (from
   *  one view onto another). */
  static void drag(Device d, String what) {
    int eq = what.lastIndexOf('=');
    if (eq > 0 && what.substring(eq + 1).matches("-?[\\d.]+,-?[\\d.]+(,\\d+)?(;-?[\\d.]+,-?[\\d.]+(,\\d+)?)+")) {
      String[] at = what.substring(eq + 1).split(";");
      float[] points = new float[at.length * 2];
      long[] holds = new long[at.length];
      for (int i = 0; i < at.length; i++) {
        String[] p = at[i].split(",");
        points[2 * i] = Float.parseFloat(p[0]);
        points[2 * i + 1] = Float.parseFloat(p[1]);
        if (p.length > 2) holds[i] = Long.parseLong(p[2]);
      }
      d.drag(what.substring(0, eq), points, holds);
    } else if (what.contains(">")) {
      d.dragOnto(what.substring(0, what.indexOf('>')), what.substring(what.indexOf('>') + 1));
    } else throw new IllegalArgumentException("a drag is drag:@id/NAME=X1,Y1[,MS];X2,Y2[,MS][;...] or drag:A>B");
  }

  static void print(String step, Device d) {
    Activity top = d.top();
    System.out.println("== " + step);
    System.out.println("stack: " + d.stackNames());
    System.out.println("top:   " + (top == null ? "-" : top.getClass().getName()));
    for (String t : d.newToasts()) System.out.println("toast: " + t);
    String[] asked = d.permissionAsked();
    if (asked != null) System.out.println("asks:  " + Arrays.toString(asked) + " (allow or deny)");
    else if (d.captureAsked()) System.out.println("asks:  screen capture (allow or deny)");
    if (d.pickerAsked() != null) System.out.println("picker: " + d.pickerAsked() + " (pick or pick:cancel)");
    System.out.println("texts: " + d.texts());
    if (step.startsWith("pan:") || step.startsWith("zoom:")) System.out.println("map:   " + d.mapShows());
    android.view.View n = d.notification();
    if (n != null) System.out.println("notice: " + Device.textsOf(n));
    for (java.util.List<String> plain : d.plainNotices()) System.out.println("notice: " + plain);
  }
}
