package com.bralatix.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the start: plays the device under Robolectric. It launches activities as the system
 * does (the launcher's, and every one the app starts), keeps the screen stack, runs the main looper's
 * timers, delivers results, and takes the user's steps: tap, type, back, wait, start an activity.
 */
public class Device {
  static {
    // As on a device: bindService creates the app's own service and delivers its onBind binder.
    System.setProperty("robolectric.bindRealServices", "true");
  }

  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final List<Object[]> waitingForResult = new ArrayList<>();
  private Activity anyActivity;
  private int toastsSeen;
  private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
  private ShadowActivity.IntentForResult permissionAsk; // the system's permission dialog that shows
  private Activity permissionFrom;

  /** Starts the activity that the manifest's MAIN/LAUNCHER filter names, as a launcher does. */
  public Device launch() {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
    main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    phone();
    start(main);
    return this;
  }

  /** What a phone has from the start: Bluetooth LE (its adapter on) and a connected Wi-Fi network. */
  public static void phone() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
    shadowOf(((android.bluetooth.BluetoothManager) app.getSystemService(android.content.Context.BLUETOOTH_SERVICE))
        .getAdapter()).setEnabled(true);
    ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(true);
    android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
        android.net.NetworkInfo.State.CONNECTED);
    android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
    shadowOf(cm).setActiveNetworkInfo(wifi);
  }

  /** Starts the activity an intent names (as `am start` does), on top of the stack. */
  public Activity start(Intent intent) {
    Activity top = top();
    if (top != null) stack.get(stack.size() - 1).pause();
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no activity class " + intent.getComponent().getClassName(), e);
    }
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    anyActivity = c.get();
    stack.add(c);
    c.setup().visible();
    if (top != null && !top.isFinishing()) stack.get(stack.indexOf(controllerOf(top))).stop();
    return c.get();
  }

  /** Lets the app run for a while: its timers, its navigation (started and finished activities). */
  public Device settle(long millis) {
    long step = 50;
    for (long t = 0; t <= millis; t += step) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
      navigate();
    }
    return this;
  }

  private void navigate() {
    boolean moved = true;
    while (moved) {
      moved = false;
      // Robolectric logs each start twice (the app's list and the for-result list): take it once from each.
      ShadowActivity.IntentForResult next = anyActivity != null ? shadowOf(anyActivity).getNextStartedActivityForResult() : null;
      if (next != null) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      else {
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (fromApp != null) next = new ShadowActivity.IntentForResult(fromApp, -1, null);
      }
      if (next != null) {
        Intent intent = next.intent;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) { // the system's dialog
          permissionAsk = next;
          permissionFrom = top();
          moved = true;
          continue;
        }
        if (intent.getComponent() == null) {
          ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
          if (r == null) { System.out.println("(no activity here handles " + intent + ")"); moved = true; continue; }
          intent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
        }
        if (!intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
          System.out.println("(outside the app: " + intent + ")"); moved = true; continue;
        }
        Activity from = top();
        Activity started = start(intent);
        if (next.requestCode >= 0 && from != null) waitingForResult.add(new Object[] {started, from, next.requestCode, intent});
        moved = true;
      }
      for (int i = stack.size() - 1; i >= 0; i--) {
        ActivityController<? extends Activity> c = stack.get(i);
        Activity a = c.get();
        if (a.isFinishing() || a.isDestroyed()) {
          boolean wasTop = i == stack.size() - 1;
          stack.remove(i);
          if (!a.isDestroyed()) c.pause().stop().destroy();
          deliverResult(a);
          if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
          moved = true;
          break;
        }
      }
    }
  }

  private void deliverResult(Activity finished) {
    for (Object[] w : new ArrayList<>(waitingForResult)) {
      if (w[0] != finished) continue;
      waitingForResult.remove(w);
      Activity from = (Activity) w[1];
      if (!from.isDestroyed()) {
        shadowOf(from).receiveResult((Intent) w[3], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
      }
    }
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  private ActivityController<? extends Activity> controllerOf(Activity a) {
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
    return null;
  }

  /** The window the user sees on top: a showing dialog, else the top activity's. */
  public View screen() {
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) return d.getWindow().getDecorView();
    Activity a = top();
    return a == null ? null : a.getWindow().getDecorView();
  }

  /** Taps a view named by its id name ("@id/name") or by the text it shows. */
  public Device tap(String what) {
    View v = find(what);
    if (v == null) throw new IllegalArgumentException("nothing to tap: " + what);
    String unseen = unseen(v);
    if (unseen != null) throw new IllegalArgumentException("cannot tap " + what + ": " + unseen);
    View target = v;
    while (target != null && !target.isClickable() && target.getParent() instanceof View
        && !(target.getParent() instanceof AdapterView)) target = (View) target.getParent();
    if (target != null && !target.isClickable() && target.getParent() instanceof AdapterView) { // a row that takes no click itself
      AdapterView<?> list = (AdapterView<?>) target.getParent();
      int pos = list.getPositionForView(target);
      list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
    } else {
      View t = target == null ? v : target;
      if (t.isFocusableInTouchMode()) t.requestFocus(); // a tap focuses what takes focus in touch mode
      t.performClick();
    }
    return settle(300);
  }

  /** Types text into the view named by its id name or shown text. */
  public Device type(String what, String text) {
    View v = find(what);
    if (!(v instanceof TextView)) throw new IllegalArgumentException("nothing to type into: " + what);
    v.requestFocus(); // as the tap that puts the cursor in the field
    ((TextView) v).setText(text);
    return settle(100);
  }

  /** Presses back, on the dialog when one shows, else on the top activity. */
  public Device back() {
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) d.onBackPressed();
    else if (top() != null) {
      top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
    return settle(300);
  }

  /** Why a user can't see a view to tap it (null when they can): not shown, zero size, or off the screen
   *  (a scroll container is scrolled to it first, as the user does). */
  static String unseen(View v) {
    if (!v.isShown()) return "not shown";
    if (v.getWidth() == 0 || v.getHeight() == 0) return "zero size";
    android.graphics.Rect r = new android.graphics.Rect();
    if (!v.getGlobalVisibleRect(r)) {
      v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
      if (!v.getGlobalVisibleRect(r)) return "off the screen";
    }
    return null;
  }

  public View find(String what) {
    View root = screen();
    if (root == null) return null;
    if (what.startsWith("@id/")) {
      int id = root.getResources().getIdentifier(what.substring(4), "id", RuntimeEnvironment.getApplication().getPackageName());
      View v = id == 0 ? null : shownById(root, id);
      if (v == null && id != 0) v = root.findViewById(id);
      if (v == null && top() != null && root != top().getWindow().getDecorView()) v = top().findViewById(id);
      return v;
    }
    return findText(root, what);
  }

  /** The first view with the id that is shown (a list or a hidden copy may hold others with the same id). */
  private static View shownById(View v, int id) {
    if (!v.isShown()) return null;
    if (v.getId() == id) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = shownById(g.getChildAt(i), id);
        if (f != null) return f;
      }
    }
    return null;
  }

  private static View findText(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findText(g.getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** The screen stack, bottom first. */
  public List<String> stackNames() {
    List<String> names = new ArrayList<>();
    for (ActivityController<? extends Activity> c : stack) names.add(c.get().getClass().getName());
    return names;
  }

  /** The texts shown on the top window, in layout order. */
  public List<String> texts() {
    List<String> out = new ArrayList<>();
    View root = screen();
    if (root != null) collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) out.add(t.toString());
      else if (v instanceof EditText && ((EditText) v).getHint() != null) out.add("[" + ((EditText) v).getHint() + "]");
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  /** Saves a PNG of the top window. */
  public void screenshot(String file) throws java.io.IOException {
    View v = screen();
    if (v == null || v.getWidth() == 0) return;
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream(file)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
  }

  /** Lets the main looper run for a real-time wait as well (network answers come on other threads). */
  public Device waitFor(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      settle(100);
      try { Thread.sleep(20); } catch (InterruptedException e) { break; }
    }
    return this;
  }

  /** Lets the app run for MS of its clock per MS of real time (network answers come on other threads). */
  public Device run(long millis) {
    long start = System.currentTimeMillis(), done = 0;
    while (done < millis) {
      try { Thread.sleep(20); } catch (InterruptedException e) { break; }
      long now = Math.min(millis, System.currentTimeMillis() - start);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
      navigate();
      done = now;
    }
    return this;
  }

  /** The texts of the toasts shown since the last call. */
  public List<String> newToasts() {
    List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    List<String> out = new ArrayList<>();
    for (int i = toastsSeen; i < shown.size(); i++) {
      android.widget.Toast t = shown.get(i);
      CharSequence text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(t), "text");
      if (text == null && t.getView() != null) {
        List<String> inView = new ArrayList<>();
        collect(t.getView(), inView);
        text = String.join(" ", inView);
      }
      out.add(String.valueOf(text));
    }
    toastsSeen = shown.size();
    return out;
  }

  /** The permissions the request that shows asks for (the system's dialog), or null. */
  public String[] permissionAsked() {
    return permissionAsk == null ? null : permissionAsk.intent.getStringArrayExtra(PERMISSION_NAMES);
  }

  /** Answers the permission request that shows, as the system's dialog does: grants (or denies) the permissions,
   *  then returns its result to the screen that asked. */
  public Device answerPermission(boolean allow) {
    String[] names = permissionAsked();
    if (names == null) throw new IllegalStateException("no permission request shows");
    int[] results = new int[names.length];
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
    else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
    java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
        : android.content.pm.PackageManager.PERMISSION_DENIED);
    ShadowActivity.IntentForResult ask = permissionAsk;
    Activity from = permissionFrom;
    permissionAsk = null;
    if (!from.isDestroyed()) shadowOf(from).receiveResult(ask.intent, Activity.RESULT_OK,
        new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    return settle(300);
  }

  /** The device's GPS fix, which the Baidu and Google location stand-ins read. */
  public static void gpsFix(double lat, double lng) {
    android.location.LocationManager lm = (android.location.LocationManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
    l.setLatitude(lat);
    l.setLongitude(lng);
    l.setAccuracy(5);
    l.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(l);
  }

  /** The app's car link is a singleton that outlives a test: dropped, so the next one is made on this test's phone. */
  public static void dropCarLink() {
    com.bralatix.bluetooth.BleManager old = org.robolectric.util.ReflectionHelpers.getStaticField(
        com.bralatix.bluetooth.BleManager.class, "instance");
    if (old != null) {
      old.disconnect();
      old.close();
    }
    org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
  }
}
