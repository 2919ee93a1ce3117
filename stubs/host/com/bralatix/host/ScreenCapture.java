package com.bralatix.host;

// Stand-in for the system's screen capture (MediaProjectionManager's consent dialog and the media projection service
// behind it): the consent the app asks for with createScreenCaptureIntent shows as a system dialog (Device prints it
// as `asks:`); `allow` answers it with a projection, as the service hands one out, that the app's MediaProjection
// starts, mirrors the screen with (its virtual display, on Robolectric's display manager) and stops.

import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;

public class ScreenCapture extends IMediaProjection.Stub {
  private static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";
  private IMediaProjectionCallback callback;
  private boolean running;
  private int taskId = -1;
  private android.app.ActivityOptions.LaunchCookie cookie;

  /** Whether an intent the app started is the consent dialog createScreenCaptureIntent names. */
  static boolean asked(Intent intent) {
    MediaProjectionManager m = (MediaProjectionManager) org.robolectric.RuntimeEnvironment.getApplication()
        .getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
    return intent.getComponent() != null && intent.getComponent().equals(m.createScreenCaptureIntent().getComponent());
  }

  /** The consent's answer when the user starts the capture: a new projection in the result's extras. */
  static Intent granted() {
    Intent answer = new Intent();
    answer.putExtra(EXTRA_MEDIA_PROJECTION, new ScreenCapture());
    return answer;
  }

  @Override public void start(IMediaProjectionCallback cb) {
    callback = cb;
    running = true;
  }

  @Override public void stop() throws android.os.RemoteException {
    running = false;
    if (callback != null) callback.onStop();
  }

  @Override public boolean canProjectAudio() { return false; }
  @Override public boolean canProjectVideo() { return true; }
  @Override public boolean canProjectSecureVideo() { return false; }
  @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
  @Override public void registerCallback(IMediaProjectionCallback cb) { callback = cb; }
  @Override public void unregisterCallback(IMediaProjectionCallback cb) { if (callback == cb) callback = null; }
  @Override public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return cookie; }
  @Override public int getTaskId() { return taskId; }
  @Override public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie c) { cookie = c; }
  @Override public void setTaskId(int id) { taskId = id; }
  @Override public boolean isValid() { return running; }
  @Override public void notifyVirtualDisplayCreated(int displayId) {}
}
