package com.bralatix.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the map screens: a FragmentActivity with a typed findView (overridable).
 */
public class CommonActivity2 extends FragmentActivity {
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
