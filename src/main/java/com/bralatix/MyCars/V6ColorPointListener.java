/*
 * Reacts to a tap on a light cell in the v6 editor, either opening the colour editor or painting
 * the cell.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.Widget.BrightLightsViewForV6;

/**
 * v6及以上灯光点击监听器
 */
final class V6ColorPointListener implements BrightLightsViewForV6.LightClickListener {
    private BrightLightsForV6Activity activity;

    V6ColorPointListener(BrightLightsForV6Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onLightClick(int x, int y) {
        // While the colour editor is not visible, a tap only picks colors[1] and opens the editor;
        // no cell is painted.
        if (activity.editColorLayout.getVisibility() != View.VISIBLE) {
            activity.selectedColor = activity.colors[1];
            BrightLightsForV6Activity.highlightLatestColor(activity);
            BrightLightsForV6Activity.expandEditLayout(activity);
        } else {
            // A selected colour of 0 leaves the tapped cell unchanged.
            if (0 != activity.selectedColor) {
                activity.lightView.setColorAt(x, y, activity.selectedColor);
            }
        }
    }
}
