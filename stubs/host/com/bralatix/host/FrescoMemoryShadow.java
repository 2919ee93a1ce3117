package com.bralatix.host;

// Host side of Fresco's native memory (libimagepipeline.so, which a phone loads from the app's package and this
// JVM cannot): NativeMemoryChunk's native calls work on Java byte arrays at made-up addresses, so the image
// pipeline can hold the bytes it fetches and decode them (with native graphics) as on a device. Named in
// src/test/resources/robolectric.properties, with Fresco's memory package instrumented.

import com.facebook.imagepipeline.memory.NativeMemoryChunk;
import java.util.Map;
import java.util.TreeMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeMemoryChunk.class)
public class FrescoMemoryShadow {
  private static final TreeMap<Long, byte[]> BLOCKS = new TreeMap<>();
  private static long next = 1L << 20;

  @Implementation
  protected static void __staticInitializer__() {} // the library load: nothing to load here

  @Implementation
  protected static synchronized long nativeAllocate(int size) {
    long address = next;
    next += size + 4096L;
    BLOCKS.put(address, new byte[size]);
    return address;
  }

  @Implementation
  protected static synchronized void nativeFree(long address) {
    BLOCKS.remove(address);
  }

  @Implementation
  protected static synchronized void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
    Map.Entry<Long, byte[]> b = BLOCKS.floorEntry(from);
    System.arraycopy(b.getValue(), (int) (from - b.getKey()), to, offset, count);
  }

  @Implementation
  protected static synchronized void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
    Map.Entry<Long, byte[]> b = BLOCKS.floorEntry(to);
    System.arraycopy(from, offset, b.getValue(), (int) (to - b.getKey()), count);
  }

  @Implementation
  protected static synchronized void nativeMemcpy(long to, long from, int count) {
    Map.Entry<Long, byte[]> t = BLOCKS.floorEntry(to);
    Map.Entry<Long, byte[]> f = BLOCKS.floorEntry(from);
    System.arraycopy(f.getValue(), (int) (from - f.getKey()), t.getValue(), (int) (to - t.getKey()), count);
  }

  @Implementation
  protected static synchronized byte nativeReadByte(long from) {
    Map.Entry<Long, byte[]> b = BLOCKS.floorEntry(from);
    return b.getValue()[(int) (from - b.getKey())];
  }
}
