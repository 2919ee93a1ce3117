/*
 * Item click listener whose onItemClick does nothing, so row taps have no effect at the list
 * level.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    EmptyItemClickListener() {}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不处理条目点击
    }
}
