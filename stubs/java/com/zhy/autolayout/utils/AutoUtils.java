// Stand-in for hongyang's AutoLayout com.zhy.autolayout.utils.AutoUtils: the stand-in layouts do not scale from a
// design size, so autoSize leaves the view's sizes as inflated.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
