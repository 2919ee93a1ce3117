package com.bralatix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field the shop's order forms name in their layouts.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
