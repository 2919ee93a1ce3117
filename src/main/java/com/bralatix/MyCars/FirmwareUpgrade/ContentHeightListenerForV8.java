/*
 * Sizes the V8 description container from the description WebView's measured height. It checks on
 * each pre-draw pass, and on the first non-zero height it sets the container to that height and
 * removes itself from the observer.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 存放升级内容的WebView渲染完毕监听
 */
final class ContentHeightListenerForV8 implements ViewTreeObserver.OnPreDrawListener {
    /// 父Callback
    private VersionCheckCallbackForV8 parent;

    /**
     * 构造函数
     *
     * @param parent 父Callback
     */
    ContentHeightListenerForV8(VersionCheckCallbackForV8 parent) {
        this.parent = parent;
    }

    @Override
    public boolean onPreDraw() {
        int height = parent.activity.descriptionWebView.getMeasuredHeight();
        // While the measured height is still zero the HTML is not laid out, so nothing changes and
        // the listener waits for another pass.
        if (height != 0) {
            // 将容器大小设置为WebView大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = height;
            parent.activity.webViewLayout.setLayoutParams(params);
            // 移除监听
            parent.activity.descriptionWebView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false asks the view tree to cancel the current drawing pass.
        return false;
    }
}
