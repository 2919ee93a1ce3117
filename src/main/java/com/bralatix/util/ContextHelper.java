package com.bralatix.util;

import android.content.Context;

/**
 * Holds the application context of a screen.
 */
public final class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
