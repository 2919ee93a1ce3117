/*
 * RxJava Action1 that ignores its argument, for callbacks needing no handling.
 */
package com.bralatix.module.Cars;

final class NoOpAction implements rx.functions.Action1 {
    @Override
    public final void call(Object obj) {
    }
}
