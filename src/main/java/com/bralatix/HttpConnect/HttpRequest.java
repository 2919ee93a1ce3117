/*
 * Mutable holder pairing an identifying string with a raw RxJava Observable. Both fields start
 * null and have plain getters and setters.
 */
package com.bralatix.HttpConnect;

import rx.Observable;

public class HttpRequest
{
    private String identify;
    private Observable observable;

    public String getIdentify() {
        return this.identify;
    }

    public void setIdentify(final String identify) {
        this.identify = identify;
    }

    public Observable getObservable() {
        return this.observable;
    }

    public void setObservable(final Observable observable) {
        this.observable = observable;
    }
}
