package com.bralatix.host;

// Host side of a SurfaceView's surface (the device's compositor), where Robolectric's own holder has none (no
// callbacks, lockCanvas null): the surface exists while the view is attached to a window (surfaceCreated and
// surfaceChanged when it attaches, surfaceDestroyed when it leaves), and lockCanvas draws into a bitmap of the
// view's size. Used by the start (src/test/resources/com/bralatix/host/robolectric.properties) and by a test class
// with @Config(shadows = SurfaceShadow.class).

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class SurfaceShadow extends ShadowSurfaceView {
  @RealObject private SurfaceView view;
  private final Holder holder = new Holder();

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
    DisplayMetrics screen = view.getResources().getDisplayMetrics();
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
      c.surfaceCreated(holder);
    }
    holder.emitSurfaceChanged(PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
  }

  @Implementation
  protected void onDetachedFromWindow() {
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
      c.surfaceDestroyed(holder);
    }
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
