package com.bralatix.util;

import android.app.Application;

/**
 * The Application the manifest names: it creates the program's app object, MyApplicationLike,
 * which does the start-up.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new MyApplicationLike(this).onCreate();
    }
}
