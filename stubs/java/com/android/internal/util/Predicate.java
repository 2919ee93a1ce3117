// Stand-in for the platform's hidden com.android.internal.util.Predicate (gone from recent Android
// releases): Fresco 1.3's image pipeline (ImagePipeline's cache predicates) is built against it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
