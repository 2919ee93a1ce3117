package com.bralatix.host;

// Host side of a SurfaceView's surface (the device's compositor), where Robolectric's own holder has none (no
// callbacks, lockCanvas null): as on a phone, the surface exists while the view is attached to a window and shown
// (surfaceCreated and surfaceChanged when it attaches shown or is shown, surfaceDestroyed when it leaves or is
// hidden), and lockCanvas draws into a bitmap of the view's size. Used by the start (src/test/resources/com/bralatix/host/robolectric.properties) and by a test class
// with @Config(shadows = SurfaceShadow.class).

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(SurfaceView.class)
public class SurfaceShadow extends ShadowSurfaceView {
  @RealObject private SurfaceView view;
  private final Holder holder = new Holder();
  private boolean created;

  @Override
  @Implementation
  protected SurfaceHolder getHolder() {
    return holder;
  }

  @Override
  public FakeSurfaceHolder getFakeSurfaceHolder() {
    return holder;
  }

  @Override
  @Implementation
  protected void onAttachedToWindow() {
    surface(true);
  }

  @Implementation
  protected void onDetachedFromWindow() {
    surface(false);
  }

  @Implementation
  protected void setVisibility(int visibility) {
    reflector(SurfaceViewReflector.class, view).setVisibility(visibility);
    surface(view.isAttachedToWindow());
  }

  private void surface(boolean attached) {
    boolean shown = attached && view.getVisibility() == View.VISIBLE;
    if (shown == created) {
      return;
    }
    created = shown;
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
      if (shown) {
        c.surfaceCreated(holder);
      } else {
        c.surfaceDestroyed(holder);
      }
    }
    if (shown) {
      DisplayMetrics screen = view.getResources().getDisplayMetrics();
      holder.emitSurfaceChanged(PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
    }
  }

  @ForType(SurfaceView.class)
  interface SurfaceViewReflector {
    @Direct
    void setVisibility(int visibility);
  }

  final class Holder extends FakeSurfaceHolder {
    private Bitmap bitmap;

    @Override
    public synchronized Canvas lockCanvas() {
      DisplayMetrics screen = view.getResources().getDisplayMetrics();
      int w = view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
      int h = view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
      if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      }
      return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
      return lockCanvas();
    }
  }
}
