package com.bralatix.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of most screens: a FragmentActivity with a typed findView.
 */
public class CommonActivity extends FragmentActivity {
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
