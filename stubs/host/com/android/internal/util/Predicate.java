package com.android.internal.util;

/**
 * Stand-in for the framework interface com.android.internal.util.Predicate (Android up to 7.1), which
 * Fresco 1.3.0 (ImagePipeline, memory caches) is compiled against and SDK 35's android-all no longer holds.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
