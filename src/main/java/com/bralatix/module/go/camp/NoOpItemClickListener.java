/*
 * Takes list item clicks and performs no action.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.AdapterView;

/**
 * 空的列表项监听
 */
final class NoOpItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
