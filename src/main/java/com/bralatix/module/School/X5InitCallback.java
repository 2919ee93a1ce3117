/*
 * Receives the X5 web core pre-initialization callbacks and does nothing with either one, so no
 * step follows when the core or the view finishes setting up.
 */
package com.bralatix.module.School;

import com.tencent.smtt.sdk.QbSdk;

/**
 * description：X5 内核预初始化回调，不做处理
 */
final class X5InitCallback implements QbSdk.PreInitCallback {

    @Override
    public final void onCoreInitFinished() {
    }

    @Override
    public final void onViewInitFinished(boolean isX5Core) {
    }
}
