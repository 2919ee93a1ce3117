/*
 * Caps the loading dialog's web view at 200 dp high once its container has a measured height, then
 * unregisters itself so the cap is applied only once.
 */
package com.bralatix.MyInformation;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bralatix.util.DisplayUtil;

final class HeightLimitPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private AboutUpdateCallback owner;

    HeightLimitPreDrawListener(AboutUpdateCallback aboutUpdateCallback) {
        this.owner = aboutUpdateCallback;
    }

    @Override
    public final boolean onPreDraw() {
        int measuredHeight = this.owner.activity.loadingDialog.webContainer.getMeasuredHeight();
        // Before layout the measured height is 0, so nothing happens and the listener stays
        // registered for a later pass.
        if (measuredHeight != 0) {
            int dpToPx = DisplayUtil.dpToPx(200.0f);
            StringBuilder sb = new StringBuilder("height");
            sb.append(this.owner.activity.loadingDialog.webView.getHeight());
            // Example: if 200 dp is 400 px, a 600 px container fixes the web view at 400 px and
            // full width, while a 300 px container leaves it as it is.
            if (measuredHeight > dpToPx) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = dpToPx;
                this.owner.activity.loadingDialog.webView.setLayoutParams(layoutParams);
            }
            this.owner.activity.loadingDialog.webContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Under the Android contract, returning false cancels the current draw pass, and that
        // includes the pass on which the listener removes itself.
        return false;
    }
}
