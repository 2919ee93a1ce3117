package com.bralatix.host;

// Host side of Fresco's native blur (NativeBlurFilter in libimagepipeline.so, which a phone loads from the app's
// package and this JVM cannot): the iterative box blur that IterativeBoxBlurPostProcessor asks for, done in Java on
// the bitmap's pixels, each iteration a box of 2 * radius + 1 pixels along the rows, then along the columns (edges
// repeat their last pixel). Named in src/test/resources/robolectric.properties, with Fresco's nativecode package
// instrumented.

import android.graphics.Bitmap;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeBlurFilter.class)
public class FrescoBlurShadow {

  @Implementation
  protected static void __staticInitializer__() {} // the library load: nothing to load here

  @Implementation
  protected static void nativeIterativeBoxBlur(Bitmap bitmap, int iterations, int radius) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] pixels = new int[w * h], line = new int[Math.max(w, h)];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    for (int i = 0; i < iterations; i++) {
      for (int y = 0; y < h; y++) blur(pixels, y * w, 1, w, radius, line);
      for (int x = 0; x < w; x++) blur(pixels, x, w, h, radius, line);
    }
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
  }

  /** One line of n pixels (from start, step apart): each channel the mean of the box around each pixel. */
  private static void blur(int[] pixels, int start, int step, int n, int radius, int[] line) {
    for (int k = 0; k < n; k++) line[k] = pixels[start + k * step];
    int box = 2 * radius + 1;
    long[] sum = new long[4];
    for (int k = -radius; k <= radius; k++) add(sum, line[Math.max(0, Math.min(n - 1, k))], 1);
    for (int k = 0; k < n; k++) {
      pixels[start + k * step] = (int) (sum[0] / box) << 24 | (int) (sum[1] / box) << 16 | (int) (sum[2] / box) << 8 | (int) (sum[3] / box);
      add(sum, line[Math.max(0, k - radius)], -1);
      add(sum, line[Math.min(n - 1, k + radius + 1)], 1);
    }
  }

  private static void add(long[] sum, int pixel, int sign) {
    sum[0] += sign * (pixel >>> 24);
    sum[1] += sign * (pixel >> 16 & 0xff);
    sum[2] += sign * (pixel >> 8 & 0xff);
    sum[3] += sign * (pixel & 0xff);
  }
}
