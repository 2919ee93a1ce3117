// Stand-in for the app's own GuideView component:
// the tip text shown at the given anchor/fit position of the highlighted view.
package com.blog.www.guideview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TextTipComponent implements Component {
    private final int anchor;
    private final int fitPosition;
    private final String tip;

    public TextTipComponent(int anchor, int fitPosition, String tip) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.tip = tip;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView text = new TextView(inflater.getContext());
        text.setText(tip);
        text.setTextColor(Color.WHITE);
        int padding = (int) (10 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
