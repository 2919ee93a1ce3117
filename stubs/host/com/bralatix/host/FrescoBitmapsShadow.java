package com.bralatix.host;

// Host side of Fresco's native bitmap helpers (Bitmaps in libimagepipeline.so, which a phone loads from the app's
// package and this JVM cannot): a postprocessor's copy of the decoded bitmap (nativeCopyBitmap) is done in Java on the
// pixels; pinning needs nothing here (a Java bitmap is never purged). With FrescoBlurShadow it lets the blur
// postprocessor run. Named in src/test/resources/robolectric.properties, with Fresco's nativecode package
// instrumented.

import android.graphics.Bitmap;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Bitmaps.class)
public class FrescoBitmapsShadow {

  @Implementation
  protected static void __staticInitializer__() {} // the library load: nothing to load here

  @Implementation
  protected static void nativePinBitmap(Bitmap bitmap) {}

  @Implementation
  protected static void nativeCopyBitmap(Bitmap dest, int destStride, Bitmap src, int srcStride, int rows) {
    int w = Math.min(dest.getWidth(), src.getWidth()), h = Math.min(rows, src.getHeight());
    int[] pixels = new int[w * h];
    src.getPixels(pixels, 0, w, 0, 0, w, h);
    dest.setPixels(pixels, 0, w, 0, 0, w, h);
  }
}
