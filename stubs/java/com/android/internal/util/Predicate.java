// Stand-in for the platform's hidden interface com.android.internal.util.Predicate, which Fresco 1.3.0's
// image pipeline names and which newer Android builds (the android-all of the host) no longer hold.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
