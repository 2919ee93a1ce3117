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
  /** Taps only what a user can reach: the start sets it; tests still reach hidden, zero-size and off-screen views. */
  public boolean asUser;
  private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
  private ShadowActivity.IntentForResult permissionAsk; // the system's permission dialog that shows
  private Activity permissionFrom;
  private static final List<String> PICKERS = java.util.Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
      android.provider.MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP");
  private ShadowActivity.IntentForResult captureAsk; // the system's screen capture consent that shows
  private Activity captureFrom;
  private ShadowActivity.IntentForResult pickerAsk; // the system's picker that shows
  private Activity pickerFrom;
  private int pictures;
  private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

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

  /** What a phone has from the start: Bluetooth LE (its adapter on), a connected Wi-Fi network, its storage mounted. */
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
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    sensors();
  }

  /** The phone's accelerometer (what the shake and tilt steps move) and orientation sensor (what the tilt step turns). */
  private static void sensors() {
    android.hardware.SensorManager sm = (android.hardware.SensorManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    for (int type : new int[] {android.hardware.Sensor.TYPE_ACCELEROMETER, android.hardware.Sensor.TYPE_ORIENTATION}) {
      if (sm.getDefaultSensor(type) == null) shadowOf(sm).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(type));
    }
  }

  /** Starts the activity an intent names (as `am start` does), on top of the stack. */
  public Activity start(Intent intent) {
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no activity class " + intent.getComponent().getClassName(), e);
    }
    Activity reused = reuse(cls, intent);
    if (reused != null) return reused;
    Activity top = top();
    if (top != null) stack.get(stack.size() - 1).pause();
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    anyActivity = c.get();
    stack.add(c);
    // As on a phone: what arrives while the screen is made (server and car answers) waits behind its launch and its
    // first layout (a sync barrier on the main queue; the frames are asynchronous and pass it).
    launching(() -> {
      c.setup().visible();
      View root = c.get().getWindow().getDecorView();
      for (int i = 0; i < 6 && root.isLayoutRequested(); i++) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // the first frame lays it out
      }
      return null;
    });
    if (top != null && !top.isFinishing()) stack.get(stack.indexOf(controllerOf(top))).stop();
    return c.get();
  }

  /** Runs make (a screen's launch) behind a sync barrier on the main queue, then removes it. */
  public static <T> T launching(java.util.function.Supplier<T> make) {
    android.os.MessageQueue queue = android.os.Looper.getMainLooper().getQueue();
    int barrier = org.robolectric.util.ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
    try {
      return make.get();
    } finally {
      org.robolectric.util.ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier",
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, barrier));
    }
  }

  /** FLAG_ACTIVITY_CLEAR_TOP (or a singleTask launch mode) finishes the screens above a running one of the class;
   *  FLAG_ACTIVITY_SINGLE_TOP (or a singleTop launch mode) gives the intent to that one when it is then on top
   *  (onNewIntent), as the system does. Returns it, or null when a new one is to be made. */
  private Activity reuse(Class<? extends Activity> cls, Intent intent) {
    int mode = android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
    try {
      mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      // not in the manifest: a standard launch
    }
    boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
    int at = stack.size() - 1;
    if (clearTop) while (at >= 0 && (stack.get(at).get().getClass() != cls || stack.get(at).get().isFinishing())) at--;
    if (at < 0 || stack.get(at).get().getClass() != cls) return null;
    if (!clearTop && !singleTop) return null;
    boolean wasTop = at == stack.size() - 1;
    for (int i = stack.size() - 1; i > at; i--) { // the screens above it finish (only the top one runs)
      ActivityController<? extends Activity> c = stack.remove(i);
      c.get().finish();
      if (i == stack.size()) c.pause().stop();
      c.destroy();
      deliverResult(c.get());
    }
    ActivityController<? extends Activity> c = stack.get(at);
    if (!singleTop) { // a standard screen is finished too and made anew
      stack.remove(at);
      c.get().finish();
      if (wasTop) c.pause().stop();
      c.destroy();
      deliverResult(c.get());
      if (!wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume(); // start() pauses the top
      return null;
    }
    if (wasTop) c.pause().newIntent(intent).resume();
    else c.restart().newIntent(intent).resume();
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
          permissionFrom = permissionRequester();
          moved = true;
          continue;
        }
        if (PICKERS.contains(intent.getAction()) && intent.getComponent() == null
            && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
          // the system's gallery, camera or crop: answered by the pick step
          pickerAsk = next;
          pickerFrom = top();
          cover(pickerFrom);
          moved = true;
          continue;
        }
        if (ScreenCapture.asked(intent)) { // the system's screen capture consent, over the screen: answered by allow or deny
          captureAsk = next;
          captureFrom = top();
          if (controllerOf(captureFrom) != null) controllerOf(captureFrom).pause();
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
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null) {
        startService(service);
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

  /** The window the user sees on top: a showing PopupWindow or dialog of the top activity, else its own. */
  public View screen() {
    Activity a = top();
    android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (p != null && p.isShowing() && p.getContentView() != null && activityOf(p.getContentView().getContext()) == a) {
      return p.getContentView().getRootView();
    }
    Dialog d = topDialog();
    if (d != null) return d.getWindow().getDecorView();
    return a == null ? null : a.getWindow().getDecorView();
  }

  /** The latest showing dialog of the top activity, or null. */
  private Dialog topDialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog d = shown.get(i);
      if (d.isShowing() && activityOf(d.getContext()) == top()) return d;
    }
    return null;
  }

  private static Activity activityOf(android.content.Context c) {
    while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (Activity) c : null;
  }

  /** Taps a view named by its id name ("@id/name") or by the text it shows. */
  public Device tap(String what) {
    View v = find(what);
    if (v == null && tapMarker(what)) return settle(300);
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
    } else if (target != null && !target.isClickable()) { // nothing on the way up takes a click: the finger's touch goes
      return tapAt(what, v.getWidth() / 2, v.getHeight() / 2); // to what handles touches there (a guide's mask)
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
    if (top() != null) shadowOf(top()).setCurrentFocus(v); // the activity's focused view (Robolectric keeps it apart)
    ((TextView) v).setText(text);
    if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).length()); // the cursor after the field's text (its watcher may have shortened it)
    return settle(100);
  }

  /** Presses back: a showing focusable popup closes (as its window takes the key on a phone), else on the dialog
   *  when one shows, else on the top activity. */
  public Device back() {
    Dialog d = topDialog();
    android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (p != null && p.isShowing() && p.isFocusable() && screen() == p.getContentView().getRootView()) p.dismiss();
    else if (d != null) d.onBackPressed();
    else if (top() != null) {
      top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
    return settle(300);
  }

  /** Why a user can't see a view to tap it (null when they can, or when not asUser): not shown, zero size or off
   *  the screen (a scroll container is scrolled to it first, as the user does). */
  String unseen(View v) {
    if (!asUser) return null;
    if (!v.isShown()) return "not shown";
    for (int i = 0; i < 6 && (v.getWidth() == 0 || v.getHeight() == 0 || v.isLayoutRequested()); i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // the screen's next frame lays it out
    }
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
    View v = findText(root, what);
    if (v == null && underPopup()) v = findText(top().getWindow().getDecorView(), what);
    return v;
  }

  /** Whether the screen is a popup that leaves the window below it to the finger (not focusable: a touch outside it
   *  reaches the screen below). */
  private boolean underPopup() {
    android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return p != null && p.isShowing() && !p.isFocusable() && top() != null && screen() == p.getContentView().getRootView();
  }

  /** The first view with the id that is shown (a list or a hidden copy may hold others with the same id; to a user, a
   *  pager shows only its showing page). */
  private View shownById(View v, int id) {
    if (!v.isShown() || (asUser && offPage(v))) return null;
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

  private View findText(View v, String text) {
    if (!v.isShown() || (asUser && offPage(v))) return null;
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

  private void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (asUser && v.getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect())) return; // off the screen (another page)
    Object map = mapOf(v);
    if (map != null) out.add(describeMap(map));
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

  // ---- gestures: touches given to the window at a view's place, as a finger does ----

  private void touch(View root, int action, long down, float x, float y) {
    android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  /** Long-presses a view (its centre) named by its id name or shown text. */
  public Device longPress(String what) {
    return longPress(what, -1, -1);
  }

  /** Long-presses a view at a point (px from its top left; its centre when -1, -1), as a finger held there. */
  public Device longPress(String what, int px, int py) {
    View v = find(what);
    if (v == null) throw new IllegalArgumentException("nothing to press: " + what);
    String unseen = unseen(v);
    if (unseen != null) throw new IllegalArgumentException("cannot press " + what + ": " + unseen);
    if (px >= v.getWidth() || py >= v.getHeight()) {
      throw new IllegalArgumentException("cannot press " + what + " at " + px + "," + py + ": outside it (" + v.getWidth() + "x" + v.getHeight() + ")");
    }
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + (px < 0 ? v.getWidth() / 2f : px), y = at[1] + (py < 0 ? v.getHeight() / 2f : py);
    View root = v.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    touch(root, android.view.MotionEvent.ACTION_DOWN, down, x, y);
    settle(android.view.ViewConfiguration.getLongPressTimeout() + 200);
    touch(root, android.view.MotionEvent.ACTION_UP, down, x, y);
    return settle(300);
  }

  /** Taps a point of a view (x, y in px from its top left), as a finger does: a touch down and up there. Refused when
   *  the point is outside the view or not on the screen. */
  public Device tapAt(String what, int x, int y) {
    View v = find(what);
    if (v == null) throw new IllegalArgumentException("nothing to tap: " + what);
    String unseen = unseen(v);
    if (unseen != null) throw new IllegalArgumentException("cannot tap " + what + ": " + unseen);
    if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
      throw new IllegalArgumentException("cannot tap " + what + " at " + x + "," + y + ": outside it (" + v.getWidth() + "x" + v.getHeight() + ")");
    }
    int[] at = new int[2];
    v.getLocationInWindow(at);
    android.graphics.Rect shown = new android.graphics.Rect();
    if (asUser && (!v.getGlobalVisibleRect(shown) || !shown.contains(at[0] + x, at[1] + y))) {
      throw new IllegalArgumentException("cannot tap " + what + " at " + x + "," + y + ": off the screen");
    }
    View root = v.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    touch(root, android.view.MotionEvent.ACTION_DOWN, down, at[0] + x, at[1] + y);
    settle(50);
    touch(root, android.view.MotionEvent.ACTION_UP, down, at[0] + x, at[1] + y);
    return settle(300);
  }

  /** Drags a seek bar's thumb to a value, as a finger does: down on the thumb, moves along the bar, up at the value
   *  (the bar itself tells its listener: start tracking, progress from the user, stop tracking). */
  public Device seek(String what, int value) {
    View v = find(what);
    if (!(v instanceof android.widget.AbsSeekBar)) throw new IllegalArgumentException("no seek bar: " + what);
    android.widget.AbsSeekBar bar = (android.widget.AbsSeekBar) v;
    String unseen = unseen(bar);
    if (unseen != null) throw new IllegalArgumentException("cannot drag " + what + ": " + unseen);
    if (value < bar.getMin() || value > bar.getMax()) {
      throw new IllegalArgumentException("cannot drag " + what + " to " + value + ": it goes " + bar.getMin() + ".." + bar.getMax());
    }
    int[] at = new int[2];
    bar.getLocationInWindow(at);
    float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), range = bar.getMax() - bar.getMin();
    float from = at[0] + bar.getPaddingLeft() + track * (bar.getProgress() - bar.getMin()) / range;
    float to = at[0] + bar.getPaddingLeft() + track * (value - bar.getMin()) / range, y = at[1] + bar.getHeight() / 2f;
    View root = bar.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    touch(root, android.view.MotionEvent.ACTION_DOWN, down, from, y);
    for (int i = 1; i <= 10; i++) { // the drag: 10 moves in 200 ms
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      touch(root, android.view.MotionEvent.ACTION_MOVE, down, from + (to - from) * i / 10, y);
    }
    touch(root, android.view.MotionEvent.ACTION_UP, down, to, y);
    return settle(300);
  }

  /** Swipes a finger across the screen's first shown pager (a page to the left: next, or right), or across the named
   *  view (a pager, or a list row whose menu a swipe opens). */
  public Device swipe(boolean left, String pagerName) {
    View pager = pagerName == null ? firstPager(screen()) : find(pagerName);
    if (pager != null && pagerName != null && !pagerName.startsWith("@id/")) pager = rowOf(pager); // the row the text is on
    if (pager == null) throw new IllegalArgumentException(pagerName == null ? "no pager shows" : "nothing to swipe: " + pagerName);
    String unseen = unseen(pager);
    if (unseen != null) throw new IllegalArgumentException("cannot swipe the pager: " + unseen);
    int[] at = new int[2];
    pager.getLocationInWindow(at);
    float y = at[1] + pager.getHeight() / 2f, from = at[0] + pager.getWidth() * (left ? 0.8f : 0.2f);
    float to = at[0] + pager.getWidth() * (left ? 0.2f : 0.8f);
    View root = pager.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    touch(root, android.view.MotionEvent.ACTION_DOWN, down, from, y);
    for (int i = 1; i <= 10; i++) { // a quick swipe, as a finger flicks: 10 moves in 100 ms
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      touch(root, android.view.MotionEvent.ACTION_MOVE, down, from + (to - from) * i / 10, y);
    }
    touch(root, android.view.MotionEvent.ACTION_UP, down, to, y);
    for (int i = 0; i < 60; i++) { // the screen's frames: the pager's scroll runs as it is drawn (computeScroll)
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      pager.computeScroll();
    }
    return settle(300);
  }

  private static View firstPager(View v) {
    if (v == null || !v.isShown()) return null;
    if (v instanceof android.support.v4.view.ViewPager) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = firstPager(g.getChildAt(i));
        if (f != null) return f;
      }
    }
    return null;
  }

  // ---- more of what a finger does: vertical swipes, drags, a map's pan and pinch ----

  /** Swipes a finger up (to what lies below) or down across the screen's first shown scrolling view, or the named one
   *  (a row named by its text: its list): it drags across three fifths of the view's showing part and rests before it
   *  lifts (no fling), so a scroll moves that far and a wheel turns by as many of its rows. */
  public Device swipeVertical(boolean up, String name) {
    View v = name == null ? firstScrolling(screen()) : find(name);
    if (v != null && name != null && !name.startsWith("@id/")) v = listOf(v);
    if (v == null) throw new IllegalArgumentException(name == null ? "no scrolling view shows" : "nothing to swipe: " + name);
    String unseen = unseen(v);
    if (unseen != null) throw new IllegalArgumentException("cannot swipe " + (name == null ? "the scrolling view" : name) + ": " + unseen);
    android.graphics.Rect r = shownRect(v);
    float x = r.exactCenterX(), from = r.top + r.height() * (up ? 0.8f : 0.2f), to = r.top + r.height() * (up ? 0.2f : 0.8f);
    stroke(v.getRootView(), x, from, x, to);
    for (int i = 0; i < 30; i++) { // the screen's frames: a scroll still running ends as it is drawn (computeScroll)
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      v.computeScroll();
    }
    return settle(300);
  }

  /** Moves a finger along points of a view (x, y in px from its top left, each on the view and the screen): down on
   *  the first, along each leg, up on the last; holds[i] ms (when given) it rests on point i. */
  public Device drag(String what, float[] points, long... holds) {
    View v = find(what);
    if (v == null) throw new IllegalArgumentException("nothing to drag on: " + what);
    String unseen = unseen(v);
    if (unseen != null) throw new IllegalArgumentException("cannot drag on " + what + ": " + unseen);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    android.graphics.Rect shown = shownRect(v);
    float[] path = new float[points.length];
    for (int i = 0; i + 1 < points.length; i += 2) {
      path[i] = at[0] + points[i];
      path[i + 1] = at[1] + points[i + 1];
      if (points[i] < 0 || points[i + 1] < 0 || points[i] >= v.getWidth() || points[i + 1] >= v.getHeight()
          || !shown.contains((int) path[i], (int) path[i + 1])) {
        throw new IllegalArgumentException("cannot drag on " + what + " at " + points[i] + "," + points[i + 1]
            + ": outside its showing part (" + v.getWidth() + "x" + v.getHeight() + ")");
      }
    }
    stroke(v.getRootView(), holds, path);
    return settle(300);
  }

  /** Drags a finger from the centre of one view to the centre of another (both shown on the screen). */
  public Device dragOnto(String from, String onto) {
    View a = find(from), b = find(onto);
    if (a == null || b == null) throw new IllegalArgumentException("nothing to drag: " + (a == null ? from : onto));
    for (View v : new View[] {a, b}) {
      String unseen = unseen(v);
      if (unseen != null) throw new IllegalArgumentException("cannot drag " + (v == a ? from : onto) + ": " + unseen);
    }
    if (a.getRootView() != b.getRootView()) throw new IllegalArgumentException("cannot drag " + from + " onto " + onto + ": another window");
    android.graphics.Rect ra = shownRect(a), rb = shownRect(b);
    stroke(a.getRootView(), ra.exactCenterX(), ra.exactCenterY(), rb.exactCenterX(), rb.exactCenterY());
    return settle(300);
  }

  private void stroke(View root, float... xy) {
    stroke(root, new long[0], xy);
  }

  /** A finger's stroke on a window along points (window px): down on the first, moving about 24 px a frame along
   *  each leg, resting holds[i] ms on point i (when given) and on the last (so it lifts without a fling), up there.
   *  As a finger takes time, each frame passes on the app's clock in as much real time (the app's own threads run). */
  private void stroke(View root, long[] holds, float... xy) {
    long down = android.os.SystemClock.uptimeMillis();
    touch(root, android.view.MotionEvent.ACTION_DOWN, down, xy[0], xy[1]);
    for (int i = 0; i + 1 < xy.length; i += 2) {
      if (i > 0) {
        float fx = xy[i - 2], fy = xy[i - 1], tx = xy[i], ty = xy[i + 1];
        int n = Math.max(1, (int) Math.ceil(Math.hypot(tx - fx, ty - fy) / 24));
        for (int k = 1; k <= n; k++) {
          frameTime(16);
          touch(root, android.view.MotionEvent.ACTION_MOVE, down, fx + (tx - fx) * k / n, fy + (ty - fy) * k / n);
        }
      }
      for (long t = 0; i / 2 < holds.length && t < holds[i / 2]; t += 16) frameTime(16);
    }
    float lx = xy[xy.length - 2], ly = xy[xy.length - 1];
    frameTime(120);
    touch(root, android.view.MotionEvent.ACTION_MOVE, down, lx, ly);
    touch(root, android.view.MotionEvent.ACTION_UP, down, lx, ly);
  }

  /** A finger's time: ms on the app's clock in as much real time. */
  private static void frameTime(long ms) {
    try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** The part of a view that shows in its window (window px). */
  private static android.graphics.Rect shownRect(View v) {
    android.graphics.Rect r = new android.graphics.Rect();
    if (!v.getGlobalVisibleRect(r)) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      r.set(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
    return r;
  }

  /** The first shown view that scrolls vertically: a list, scroll view or wheel, or another (not a text) that has more
   *  than shows. */
  private static View firstScrolling(View v) {
    if (v == null || !v.isShown() || offPage(v)) return null;
    if (v.getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null; // off the screen
    if (scrolls(v)) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = firstScrolling(g.getChildAt(i));
        if (f != null) return f;
      }
    }
    return null;
  }

  private static boolean scrolls(View v) {
    return v instanceof kankan.wheel.widget.WheelView || v instanceof android.widget.AbsListView || v instanceof android.widget.ScrollView
        || v instanceof android.support.v4.view.ScrollingView
        || (!(v instanceof TextView) && (v.canScrollVertically(1) || v.canScrollVertically(-1)));
  }

  /** The list row (the child of a list) that holds a view, or the view when no list holds it. */
  private static View rowOf(View v) {
    for (View up = v; up != null && up.getParent() instanceof View; up = (View) up.getParent()) {
      if (up.getParent() instanceof AdapterView || up.getParent() instanceof android.support.v7.widget.RecyclerView) return up;
    }
    return v;
  }

  /** The list (or scroll view) that holds a view found by its text, or the view when none holds it. */
  private static View listOf(View v) {
    for (View up = v; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
      if (scrolls(up)) return up;
    }
    return v;
  }

  /** Whether a view is a page of a pager that is not the showing one (pages that share a layout share ids and texts). */
  private static boolean offPage(View v) {
    if (!(v.getParent() instanceof android.support.v4.view.ViewPager)) return false;
    View pager = (View) v.getParent();
    return v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth();
  }

  /** The first map shown on the screen, or refused. */
  private View shownMap() {
    List<View> maps = new ArrayList<>();
    shownMaps(screen(), maps);
    if (maps.isEmpty()) throw new IllegalArgumentException("no map shows");
    return maps.get(0);
  }

  /** Pans the showing map as a finger does: drags from its centre by dx, dy px (the map moves with the finger). */
  public Device pan(int dx, int dy) {
    View mv = shownMap();
    android.graphics.Rect r = shownRect(mv);
    float x = r.exactCenterX(), y = r.exactCenterY();
    if (!r.contains((int) (x + dx), (int) (y + dy))) {
      throw new IllegalArgumentException("a pan from the map's centre stays on it: at most " + r.width() / 2 + "," + r.height() / 2 + " px");
    }
    stroke(mv.getRootView(), x, y, x + dx, y + dy);
    return settle(300);
  }

  /** Pans the showing Baidu map toward a marker (by its title, #N when untitled) as a user does who saw it when zoomed
   *  out: finger drags of at most two fifths of the map each, until the marker's point is at the map's centre (a short
   *  last drag goes out past the touch slop and back, as a finger does to move the map a little). */
  public Device panTo(String title) {
    View mv = shownMap();
    if (!(mv instanceof com.baidu.mapapi.map.MapView)) throw new IllegalArgumentException("no Baidu map shows");
    com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) mv).getMap();
    for (int drags = 0; drags < 40; drags++) {
      com.baidu.mapapi.map.Marker m = null;
      int n = 0;
      for (com.baidu.mapapi.map.Overlay o : map.getOverlays()) {
        if (o instanceof com.baidu.mapapi.map.Marker && title.equals(markerName(((com.baidu.mapapi.map.Marker) o).getTitle(), ++n))) m = (com.baidu.mapapi.map.Marker) o;
      }
      if (m == null) throw new IllegalArgumentException("the map has no marker " + title);
      android.graphics.Point p = map.getProjection().toScreenLocation(m.getPosition());
      int dx = mv.getWidth() / 2 - p.x, dy = mv.getHeight() / 2 - p.y;
      if (Math.abs(dx) <= 1 && Math.abs(dy) <= 1) return this;
      int maxX = mv.getWidth() * 2 / 5, maxY = mv.getHeight() * 2 / 5;
      dx = Math.max(-maxX, Math.min(maxX, dx));
      dy = Math.max(-maxY, Math.min(maxY, dy));
      android.graphics.Rect r = shownRect(mv);
      float x = r.exactCenterX(), y = r.exactCenterY();
      if (Math.hypot(dx, dy) > 60) stroke(mv.getRootView(), x, y, x + dx, y + dy);
      else stroke(mv.getRootView(), x, y, x + dx, y + dy + 80, x + dx, y + dy);
      settle(300);
    }
    throw new IllegalStateException("the marker " + title + " is further than 40 drags");
  }

  /** Pinches the showing map as two fingers do: spread apart to twice their span (in: a zoom level closer) or drawn
   *  together to half of it (out). */
  public Device pinch(boolean in) {
    View mv = shownMap();
    android.graphics.Rect r = shownRect(mv);
    // fingers wide apart, as the platform's pinch asks (a span of at least about 27 mm)
    float cx = r.exactCenterX(), cy = r.exactCenterY(), from = Math.min(r.width(), r.height()) * (in ? 0.48f : 0.96f);
    float to = in ? from * 2 : from / 2;
    View root = mv.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    fingers(root, android.view.MotionEvent.ACTION_DOWN, down, 1, cx, cy, from);
    fingers(root, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 2, cx, cy, from);
    for (int i = 1; i <= 20; i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      fingers(root, android.view.MotionEvent.ACTION_MOVE, down, 2, cx, cy, from + (to - from) * i / 20);
    }
    fingers(root, android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 2, cx, cy, to);
    fingers(root, android.view.MotionEvent.ACTION_UP, down, 1, cx, cy, to);
    return settle(300);
  }

  /** A touch of one or two fingers on a line through a centre, the second finger half a span right of it, the first
   *  half a span left (one finger alone: at the first's place). */
  private static void fingers(View root, int action, long down, int count, float cx, float cy, float span) {
    android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[count];
    android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      props[i] = new android.view.MotionEvent.PointerProperties();
      props[i].id = i;
      props[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new android.view.MotionEvent.PointerCoords();
      coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
      coords[i].y = cy;
      coords[i].pressure = 1;
      coords[i].size = 1;
    }
    android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, count,
        props, coords, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  /** "centre LAT,LNG zoom Z; on the screen: TITLE@X,Y, ...": where the showing Baidu map looks and the markers it shows
   *  (their points, px from the map's top left). */
  public String mapShows() {
    List<View> maps = new ArrayList<>();
    shownMaps(screen(), maps);
    View mv = maps.isEmpty() ? null : maps.get(0);
    if (!(mv instanceof com.baidu.mapapi.map.MapView)) return "no Baidu map shows";
    com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) mv).getMap();
    com.baidu.mapapi.map.MapStatus s = map.getMapStatus();
    StringBuilder b = new StringBuilder(String.format(java.util.Locale.ROOT, "centre %.5f,%.5f zoom %.1f; on the screen:",
        s.target.latitude, s.target.longitude, s.zoom));
    int n = 0;
    for (com.baidu.mapapi.map.Overlay o : map.getOverlays()) {
      if (!(o instanceof com.baidu.mapapi.map.Marker)) continue;
      com.baidu.mapapi.map.Marker m = (com.baidu.mapapi.map.Marker) o;
      android.graphics.Point p = map.getProjection().toScreenLocation(m.getPosition());
      n++;
      if (p.x >= 0 && p.y >= 0 && p.x < mv.getWidth() && p.y < mv.getHeight()) {
        b.append(' ').append(markerName(m.getTitle(), n)).append('@').append(p.x).append(',').append(p.y).append(',');
      }
    }
    return b.toString();
  }

  // ---- the phone's sensors and services: a shake, a push message, a notification opened ----

  /** Shakes the phone: a second of the accelerometer's readings as a hand swings it left and right (about 2 g each
   *  way beside gravity), given to the listeners of the accelerometer. */
  public Device shake() {
    android.hardware.SensorManager sm = (android.hardware.SensorManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    android.hardware.Sensor acc = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
    for (int i = 0; i < 10; i++) {
      android.hardware.SensorEvent e = org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(acc)
          .setValues(new float[] {i % 2 == 0 ? 20f : -20f, 9.81f, 0f}).setTimestamp(System.nanoTime()).build();
      shadowOf(sm).sendSensorEventToListeners(e, acc);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    return settle(300);
  }

  private float pitch, roll; // how the phone is tilted now (lying flat at the start)

  /** Tilts the phone, as a hand does over half a second, to a pitch and roll in degrees as the orientation sensor
   *  gives them (pitch -90: standing upright, below -90: leaning back past it; roll: turned clockwise about its long
   *  side): readings [azimuth 0, pitch, roll] to the orientation sensor's listeners and the gravity that tilt puts on
   *  the phone's axes to the accelerometer's. The phone stays so until the next tilt. */
  public Device tilt(float toPitch, float toRoll) {
    android.hardware.SensorManager sm = (android.hardware.SensorManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    android.hardware.Sensor orientation = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ORIENTATION);
    android.hardware.Sensor acc = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
    float fromPitch = pitch, fromRoll = roll;
    for (int i = 1; i <= 10; i++) {
      pitch = fromPitch + (toPitch - fromPitch) * i / 10;
      roll = fromRoll + (toRoll - fromRoll) * i / 10;
      double p = Math.toRadians(pitch), r = Math.toRadians(roll), g = 9.81;
      shadowOf(sm).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(orientation)
          .setValues(new float[] {0f, pitch, roll}).setTimestamp(System.nanoTime()).build(), orientation);
      shadowOf(sm).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(acc)
          .setValues(new float[] {(float) (-g * Math.sin(r)), (float) (-g * Math.cos(r) * Math.sin(p)), (float) (g * Math.cos(r) * Math.cos(p))})
          .setTimestamp(System.nanoTime()).build(), acc);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    return settle(300);
  }

  /** A push message as the Baidu push service hands it to the app (its MESSAGE broadcast, the message's text),
   *  once the app has started push work. */
  public Device push(String message) {
    if (!Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getStaticField(com.baidu.android.pushservice.PushManager.class, "working"))) {
      throw new IllegalStateException("the app has started no push work (PushManager.startWork)");
    }
    android.app.Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
        .putExtra("message", message));
    return settle(300);
  }

  /** The title and text of each notification the app shows without a view of its own, newest first. */
  public List<List<String>> plainNotices() {
    List<List<String>> out = new ArrayList<>();
    for (android.service.notification.StatusBarNotification s : notificationManager().getActiveNotifications()) {
      android.app.Notification n = s.getNotification();
      if (n.contentView != null) continue;
      List<String> texts = new ArrayList<>();
      for (String key : new String[] {android.app.Notification.EXTRA_TITLE, android.app.Notification.EXTRA_TEXT}) {
        CharSequence t = n.extras.getCharSequence(key);
        if (t != null && t.length() > 0) texts.add(t.toString());
      }
      if (!texts.isEmpty()) out.add(0, texts);
    }
    return out;
  }

  /** Opens the newest notification that shows the text (its title or text), as a tap on it in the shade does: its
   *  content intent is sent, and it goes away when it cancels itself on a tap. */
  public Device openNotification(String text) throws android.app.PendingIntent.CanceledException {
    android.service.notification.StatusBarNotification[] shown = notificationManager().getActiveNotifications();
    for (int i = shown.length - 1; i >= 0; i--) {
      android.app.Notification n = shown[i].getNotification();
      CharSequence title = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE), body = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
      if (n.contentIntent == null || !(text.contentEquals(title == null ? "" : title) || text.contentEquals(body == null ? "" : body))) continue;
      if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) notificationManager().cancel(shown[i].getTag(), shown[i].getId());
      n.contentIntent.send();
      return settle(300);
    }
    throw new IllegalArgumentException("no notification shows " + text);
  }

  private static android.app.NotificationManager notificationManager() {
    return (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
  }

  /** Turns the phone: the top activity gets the new orientation as the system gives it (a configuration change). */
  public Device turn(boolean landscape) {
    RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
    ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
    c.configurationChange(new android.content.res.Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
    c.visible(); // a screen recreated for the change shows its window, as on a phone (Robolectric's recreate leaves it unshown)
    return settle(500);
  }

  // ---- the map stand-ins (Baidu MapView, Google SupportMapFragment): their markers and the device's place ----

  /** The map model a view shows (a Baidu BaiduMap or a Google GoogleMap), or null. */
  private Object mapOf(View v) {
    if (v instanceof com.baidu.mapapi.map.MapView) return ((com.baidu.mapapi.map.MapView) v).getMap();
    Activity a = activityOf(v.getContext());
    if (a instanceof android.support.v4.app.FragmentActivity) {
      for (android.support.v4.app.Fragment f : allFragments(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager())) {
        if (f instanceof com.google.android.gms.maps.SupportMapFragment && f.getView() == v) {
          return ((com.google.android.gms.maps.SupportMapFragment) f).getMap();
        }
      }
    }
    return null;
  }

  private static List<android.support.v4.app.Fragment> allFragments(android.support.v4.app.FragmentManager fm) {
    List<android.support.v4.app.Fragment> out = new ArrayList<>();
    List<android.support.v4.app.Fragment> fs = fm == null ? null : fm.getFragments();
    if (fs != null) for (android.support.v4.app.Fragment f : fs) {
      if (f == null) continue;
      out.add(f);
      if (f.getHost() != null) out.addAll(allFragments(f.getChildFragmentManager()));
    }
    return out;
  }

  /** "[map: me LAT,LNG; markers: TITLE, ...]": the map's my-location point and its markers' titles. */
  private static String describeMap(Object map) {
    StringBuilder b = new StringBuilder("[map:");
    int n = 0;
    if (map instanceof com.baidu.mapapi.map.BaiduMap) {
      com.baidu.mapapi.map.MyLocationData me = org.robolectric.util.ReflectionHelpers.getField(map, "locationData");
      if (me != null) b.append(" me ").append(me.latitude).append(',').append(me.longitude).append(';');
      b.append(" markers:");
      for (com.baidu.mapapi.map.Overlay o : ((com.baidu.mapapi.map.BaiduMap) map).getOverlays()) {
        if (o instanceof com.baidu.mapapi.map.Marker) b.append(' ').append(markerName(((com.baidu.mapapi.map.Marker) o).getTitle(), ++n)).append(',');
      }
    } else {
      android.location.Location me = Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(map, "myLocationEnabled"))
          ? org.robolectric.util.ReflectionHelpers.callInstanceMethod(map, "lastKnownLocation") : null;
      if (me != null) b.append(" me ").append(me.getLatitude()).append(',').append(me.getLongitude()).append(';');
      b.append(" markers:");
      for (Object o : (List<?>) org.robolectric.util.ReflectionHelpers.getField(map, "items")) {
        if (o instanceof com.google.android.gms.maps.model.Marker) b.append(' ').append(markerName(((com.google.android.gms.maps.model.Marker) o).getTitle(), ++n)).append(',');
      }
    }
    return b.append(']').toString();
  }

  /** A marker's name as printed and tapped: its title, or #N (its place among the map's markers) when it has none. */
  private static String markerName(String title, int n) {
    return title != null ? title : "#" + n;
  }

  /** Taps the marker with the title on a shown map of the screen, on its picture (drawn on its place on the map), as a finger does. */
  private boolean tapMarker(String title) {
    List<View> maps = new ArrayList<>();
    shownMaps(screen(), maps);
    for (View mv : maps) {
      Object map = mapOf(mv);
      android.graphics.Point p = null;
      int n = 0;
      if (map instanceof com.baidu.mapapi.map.BaiduMap) {
        for (com.baidu.mapapi.map.Overlay o : ((com.baidu.mapapi.map.BaiduMap) map).getOverlays()) {
          if (o instanceof com.baidu.mapapi.map.Marker && title.equals(markerName(((com.baidu.mapapi.map.Marker) o).getTitle(), ++n))) {
            com.baidu.mapapi.map.Marker m = (com.baidu.mapapi.map.Marker) o;
            p = pictureMiddle(((com.baidu.mapapi.map.BaiduMap) map).getProjection().toScreenLocation(m.getPosition()),
                m.getIcon() == null ? null : m.getIcon().getBitmap(), org.robolectric.util.ReflectionHelpers.getField(m, "anchorX"),
                org.robolectric.util.ReflectionHelpers.getField(m, "anchorY"));
          }
        }
      } else {
        for (Object o : (List<?>) org.robolectric.util.ReflectionHelpers.getField(map, "items")) {
          if (o instanceof com.google.android.gms.maps.model.Marker && title.equals(markerName(((com.google.android.gms.maps.model.Marker) o).getTitle(), ++n))) {
            Object icon = org.robolectric.util.ReflectionHelpers.getField(o, "icon");
            p = pictureMiddle(((com.google.android.gms.maps.GoogleMap) map).getProjection().toScreenLocation(((com.google.android.gms.maps.model.Marker) o).getPosition()),
                icon == null ? null : org.robolectric.util.ReflectionHelpers.callInstanceMethod(icon, "bitmap",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Context.class, mv.getContext())), 0.5f, 1f);
          }
        }
      }
      if (p == null) continue;
      int[] at = new int[2];
      mv.getLocationInWindow(at);
      View root = mv.getRootView();
      long down = android.os.SystemClock.uptimeMillis();
      touch(root, android.view.MotionEvent.ACTION_DOWN, down, at[0] + p.x, at[1] + p.y);
      settle(50);
      touch(root, android.view.MotionEvent.ACTION_UP, down, at[0] + p.x, at[1] + p.y);
      return true;
    }
    return false;
  }

  /** The middle of a marker's drawn picture: the map draws its icon (48 px square without one) with the anchor (a
   *  fraction of its width and height; the middle of its bottom edge) on the marker's point. */
  private static android.graphics.Point pictureMiddle(android.graphics.Point at, Bitmap icon, float anchorX, float anchorY) {
    int w = icon != null ? icon.getWidth() : 48, h = icon != null ? icon.getHeight() : 48;
    return new android.graphics.Point((int) (at.x - w * anchorX) + w / 2, (int) (at.y - h * anchorY) + h / 2);
  }

  private void shownMaps(View v, List<View> out) {
    if (v == null || !v.isShown()) return;
    if (mapOf(v) != null) out.add(v);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) shownMaps(g.getChildAt(i), out);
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
      frame();
      done = now;
    }
    return this;
  }

  private Bitmap frameBuffer;

  /** The compositor's frame: the screen is drawn, so its views' animations run on as on a device; as there, a layout
   *  the views asked for is done first (a list whose rows changed is not drawn with its old rows). */
  private void frame() {
    View v = screen();
    if (v == null || v.getWidth() == 0 || v.getHeight() == 0) return;
    layOut(v);
    if (frameBuffer == null || frameBuffer.getWidth() != v.getWidth() || frameBuffer.getHeight() != v.getHeight()) {
      frameBuffer = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    }
    v.draw(new Canvas(frameBuffer));
  }

  /** The window's pending traversal (measure and layout) runs now, as it does before a phone draws a frame. */
  private static void layOut(View v) {
    Object window = v.isLayoutRequested() ? org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "getViewRootImpl") : null;
    if (window != null) org.robolectric.util.ReflectionHelpers.callInstanceMethod(window, "doTraversal");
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

  /** The screen that asked for the permissions that show (the system's dialog answers it, not a screen it started
   *  later on top): the topmost whose own request waits, else the top. */
  private Activity permissionRequester() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity a = stack.get(i).get();
      if (a != null && Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(a, "mHasCurrentPermissionsRequest"))) return a;
    }
    return top();
  }

  /** The permissions the request that shows asks for (the system's dialog), or null. */
  public String[] permissionAsked() {
    return permissionAsk == null ? null : permissionAsk.intent.getStringArrayExtra(PERMISSION_NAMES);
  }

  /** Answers the permission request that shows, as the system's dialog does: grants (or denies) the permissions,
   *  then returns its result to the screen that asked. */
  public Device answerPermission(boolean allow) {
    if (permissionAsk == null && captureAsk != null) return answerCapture(allow);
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

  /** Whether the system's screen capture consent shows (the app asked with createScreenCaptureIntent). */
  public boolean captureAsked() {
    return captureAsk != null;
  }

  /** Answers the screen capture consent: started (a projection, see ScreenCapture) or cancelled; the screen below
   *  gets the answer and is resumed. */
  private Device answerCapture(boolean allow) {
    ShadowActivity.IntentForResult ask = captureAsk;
    Activity from = captureFrom;
    captureAsk = null;
    if (!from.isDestroyed()) shadowOf(from).receiveResult(ask.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
        allow ? ScreenCapture.granted() : null);
    if (controllerOf(from) != null && !from.isFinishing()) controllerOf(from).resume();
    return settle(300);
  }

  /** Creates the app's service an intent names, as the system does for startService, and starts it (onStartCommand
   *  on the running one when it already runs). */
  private void startService(Intent intent) {
    if (intent.getComponent() == null) {
      ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
      if (r == null) { System.out.println("(no service here handles " + intent + ")"); return; }
      intent.setComponent(new ComponentName(r.serviceInfo.packageName, r.serviceInfo.name));
    }
    String name = intent.getComponent().getClassName();
    org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
    if (c == null || c.get() == null || shadowOf(c.get()).isStoppedBySelf()) {
      try {
        c = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException("no service class " + name, e);
      }
      services.put(name, c);
    }
    c.withIntent(intent).startCommand(0, services.size());
  }

  /** The action of the system picker that shows (gallery or camera), or null. */
  public String pickerAsked() {
    return pickerAsk == null ? null : pickerAsk.intent.getAction();
  }

  /** Answers the picker that shows: with a picture (a small PNG made now, put in the gallery) or cancelled. */
  public Device pick(boolean picture) throws java.io.IOException {
    if (pickerAsk == null) throw new IllegalStateException("no picker shows");
    Intent ask = pickerAsk.intent;
    int pickerCode = pickerAsk.requestCode;
    Activity from = pickerFrom;
    pickerAsk = null;
    Intent result = null;
    if (picture) {
      Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
      b.eraseColor(0xff3366cc + 0x101010 * (pictures % 4));
      android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
      android.net.Uri out = ask.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
      if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(ask.getAction())
          || "com.android.camera.action.CROP".equals(ask.getAction()) && out != null) { // a crop asked with an output writes there
        if (out != null) {
          java.io.OutputStream o = "file".equals(out.getScheme()) ? new FileOutputStream(mkParent(out.getPath())) : cr.openOutputStream(out);
          try { b.compress(Bitmap.CompressFormat.JPEG, 90, o); } finally { o.close(); }
          result = new Intent();
          if ("com.android.camera.action.CROP".equals(ask.getAction())) result.setData(out); // a crop answers its output's Uri
        } else {
          result = new Intent().putExtra("data", b); // the camera's thumbnail
        }
      } else {
        result = new Intent().setData(putPicture());
        if ("com.android.camera.action.CROP".equals(ask.getAction()) && ask.getBooleanExtra("return-data", false)) {
          result.putExtra("data", b); // the crop's picture itself, as a phone's crop answers return-data
        }
      }
    }
    ActivityController<? extends Activity> under = from == null || from.isFinishing() ? null : controllerOf(from);
    if (under != null) under.restart(); // the screen below shows again: started, given the answer, then resumed
    if (pickerCode >= 0 && !from.isDestroyed()) { // a picker started without a request for its result answers nothing
      shadowOf(from).receiveResult(ask, picture ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }
    if (under != null) under.resume();
    return settle(300);
  }

  /** The showing web page's script calls the app's bridge: METHOD of the object the app added to its WebView as BRIDGE, with TEXT (the WebView here runs no page scripts). */
  public Device script(String bridge, String method, String text) throws Exception {
    Object o = bridgeOf(screen(), bridge);
    if (o == null) throw new IllegalArgumentException("no showing web page has the bridge " + bridge);
    for (java.lang.reflect.Method m : o.getClass().getMethods()) {
      if (m.getName().equals(method) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class) && m.getParameterCount() == (text == null ? 0 : 1)) {
        if (text == null) m.invoke(o); else m.invoke(o, text);
        return settle(300);
      }
    }
    throw new IllegalArgumentException(bridge + " offers its page no " + method + (text == null ? "()" : "(text)"));
  }

  private static Object bridgeOf(View v, String bridge) {
    if (v == null || !v.isShown()) return null;
    if (v instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) v).getJavascriptInterface(bridge);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      Object o = bridgeOf(((ViewGroup) v).getChildAt(i), bridge);
      if (o != null) return o;
    }
    return null;
  }

  /** The system's screen (the gallery or camera) shows over the app's top screen: it is paused and stopped. */
  private void cover(Activity a) {
    ActivityController<? extends Activity> c = a == null ? null : controllerOf(a);
    if (c != null && !a.isFinishing()) c.pause().stop();
  }

  /** Puts a new picture in the device's gallery (the media store): a small PNG made now. Returns its content uri. */
  public android.net.Uri putPicture() throws java.io.IOException {
    Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    b.eraseColor(0xff3366cc + 0x101010 * (pictures % 4));
    android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
    android.content.ContentValues row = new android.content.ContentValues();
    row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "picture" + (++pictures) + ".png");
    row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png");
    row.put(android.provider.MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
    android.net.Uri picked = cr.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    try (android.database.Cursor c = cr.query(picked, null, null, null, null)) {
      c.moveToFirst();
      try (FileOutputStream o = new FileOutputStream(mkParent(c.getString(c.getColumnIndex(android.provider.MediaStore.Images.Media.DATA))))) {
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
      }
    }
    return picked;
  }

  private static java.io.File mkParent(String path) {
    java.io.File f = new java.io.File(path);
    f.getParentFile().mkdirs();
    return f;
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

  /** The newest notification the app shows with its own view, laid out as the status bar shade lays it (null when
   *  none shows). */
  public View notification() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    List<android.app.Notification> shown = shadowOf((android.app.NotificationManager)
        app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (shown.get(i).contentView == null) continue;
      android.widget.FrameLayout shade = new android.widget.FrameLayout(app);
      shade.addView(shown.get(i).contentView.apply(app, shade));
      shade.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
      shade.layout(0, 0, 1080, shade.getMeasuredHeight());
      return shade;
    }
    return null;
  }

  /** The texts a laid-out view (the notification) shows, in layout order. */
  public static List<String> textsOf(View v) {
    List<String> out = new ArrayList<>();
    if (v.getVisibility() != View.VISIBLE) return out;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
    }
    return out;
  }

  /** Taps a view of the app's notification named by its id name ("@id/name"): its click sends what the app set. */
  public Device tapNotification(String what) {
    View shade = notification();
    if (shade == null) throw new IllegalStateException("the app shows no notification");
    int id = what.startsWith("@id/") ? shade.getResources().getIdentifier(what.substring(4), "id",
        RuntimeEnvironment.getApplication().getPackageName()) : 0;
    View v = id == 0 ? null : shade.findViewById(id);
    for (View up = v; v != null && up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
      if (up.getVisibility() != View.VISIBLE) v = null; // hidden as the notification shows
    }
    if (v == null) throw new IllegalArgumentException("nothing to tap in the notification: " + what);
    v.performClick();
    return settle(300);
  }

  /** The app's event bus outlives a test: a main-thread delivery it queued as an earlier test ended went with that
   *  test's main queue (Robolectric drops it), and the bus, still waiting for it, would hold every later one. A
   *  message to its main poster delivers what waits (nothing when none does). */
  public static void freeEventBus() {
    ((android.os.Handler) org.robolectric.util.ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(),
        "mainThreadPoster")).sendEmptyMessage(0);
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
