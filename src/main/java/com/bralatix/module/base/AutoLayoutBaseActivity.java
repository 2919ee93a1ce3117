/*
 * Base activity for AutoLayout screens: it fetches the application singleton when constructed and
 * applies the status bar color each time the activity starts.
 */
package com.bralatix.module.base;

import com.bralatix.util.ByteUtils;

import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLayoutActivity;

public class AutoLayoutBaseActivity extends AutoLayoutActivity {

    public MyApplicationLike app;

    public AutoLayoutBaseActivity() {
        app = MyApplicationLike.getInstance();
    }


    @Override
    protected void onStart() {
        super.onStart();
        ByteUtils.setStatusBarColor(this);
    }
}
