/*
 * An item click listener that does nothing, for lists whose row taps should have no effect.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.AdapterView;

/**
 * 空白点击监听器
 */
final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
