/*
 * Caps the height of the update dialog's WebView container at 200 dp once the WebView has been
 * measured. The listener runs before each draw until the WebView reports a non-zero measured
 * height, then removes itself so the check happens once.
 */
package com.bralatix.fragment;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bralatix.util.DisplayUtil;

final class WebViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private MainHandler mainHandler;

    WebViewPreDrawListener(MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public final boolean onPreDraw() {
        int height = mainHandler.activity.updateChecker.webView.getMeasuredHeight();
        // A height of zero means the page has not been laid out yet, so the listener stays for the
        // next frame.
        if (height != 0) {
            final int radius = DisplayUtil.dpToPx(200.0f);
            mainHandler.activity.updateChecker.webContainer.getHeight();
            // Taller content gets a container of fixed height, e.g. a 300 dp page scrolls inside a
            // 200 dp box; shorter content keeps its wrapped height.
            if (height > radius) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = radius;
                mainHandler.activity.updateChecker.webContainer.setLayoutParams(params);
            }
            mainHandler.activity.updateChecker.webView
                    .getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets this frame draw.
        return true;
    }
}
