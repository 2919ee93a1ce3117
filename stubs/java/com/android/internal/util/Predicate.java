// Stands in for the framework's hidden com.android.internal.util.Predicate (gone from recent Android
// releases), which Fresco 1.3.0's image pipeline still names.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
