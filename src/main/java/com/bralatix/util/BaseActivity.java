package com.bralatix.util;

import android.support.v4.app.FragmentActivity;

/**
 * Plain FragmentActivity base of the login screens and the nearby-friends screen (which pages fragments).
 */
public class BaseActivity extends FragmentActivity {
}
