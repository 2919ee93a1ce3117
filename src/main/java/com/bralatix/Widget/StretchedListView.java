/*
 * A vertical LinearLayout whose constructor creates a StretchedListObserver for itself without
 * keeping a reference to it.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StretchedListView extends LinearLayout {

    public StretchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        new StretchedListObserver(this);
    }
}
