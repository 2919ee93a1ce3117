// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 1.3.0's image pipeline uses
// and which SDK 35 (the device Robolectric plays) no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
