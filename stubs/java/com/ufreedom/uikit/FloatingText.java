// Stand-in for UFreedom's FloatingText com.ufreedom.uikit.FloatingText (+ FloatingTextBuilder): attach2Window puts
// a transparent layer over the activity; startFloatingAnimation(view) shows the text above the view (offsetY higher)
// and floats it upwards while it fades, then removes it.
package com.ufreedom.uikit;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingText {
    private final Activity activity;
    private final int textColor;
    private final int textSize;
    private final String textContent;
    private final int offsetY;
    private FrameLayout layer;

    FloatingText(FloatingTextBuilder builder) {
        activity = builder.activity;
        textColor = builder.textColor;
        textSize = builder.textSize;
        textContent = builder.textContent;
        offsetY = builder.offsetY;
    }

    public void attach2Window() {
        if (layer != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startFloatingAnimation(View position) {
        if (layer == null) {
            attach2Window();
        }
        final TextView text = new TextView(activity);
        text.setText(textContent);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] loc = new int[2];
        position.getLocationInWindow(loc);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = loc[0] + (position.getWidth() - text.getMeasuredWidth()) / 2;
        lp.topMargin = loc[1] - text.getMeasuredHeight() - offsetY;
        layer.addView(text, lp);
        text.animate().translationY(-offsetY).alpha(0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                layer.removeView(text);
            }
        }).start();
    }

    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor = Color.RED;
        private int textSize = 40;
        private String textContent = "";
        private int offsetY;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
