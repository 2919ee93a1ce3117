/*
 * Resizes the goods panel on every animation frame, growing it towards 238.5dp while the panel is
 * collapsed and shrinking it towards 70dp while expanded. The arrow icon is swapped once the
 * animated value passes 20. The direction comes from the activity's goodsPanelExpanded flag, which
 * PanelAnimatorListener flips only after the run ends.
 */
package com.bralatix.module.go;

import android.animation.ValueAnimator;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.zhy.autolayout.AutoRelativeLayout;

final class PanelHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private GameMapActivity activity;
    private View panel;

    PanelHeightAnimatorListener(GameMapActivity activity, View panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if(!activity.goodsPanelExpanded) {
            // expand the panel towards 238.5dp
            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) panel.getLayoutParams();
            // The current height is read again on every frame, and the animated value is treated
            // as progress out of 1000.
            activity.goodsPanelHeight = params.height;
            int delta = DisplayUtil.dpToPx(238.5f) - params.height;
            int value = (Integer)animation.getAnimatedValue();
            // Each frame closes value/1000 of the remaining gap: for a height of 200px, a 400px
            // target and value 500, the result is 200 + 200*500/1000 = 300px, using integer
            // division.
            params.height = activity.goodsPanelHeight + value * delta / 1000;
            panel.setLayoutParams(params);
            panel.invalidate();
            if(value > 20)
                activity.mIvGameMapGoodsUp.setImageResource(R.drawable.game_push_down);
        } else {
            // collapse the panel towards 70dp
            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) panel.getLayoutParams();
            int startHeight = params.height;
            int delta = params.height - DisplayUtil.dpToPx(70f);
            int value = (Integer)animation.getAnimatedValue();
            // Collapse example: for a height of 300px, a 140px target and value 250, delta is 160
            // and the new height is 300 - 160*250/1000 = 260px.
            params.height = startHeight - value * delta / 1000;
            new StringBuilder().append(params.height);
            panel.setLayoutParams(params);
            panel.invalidate();
            if(value > 20)
                activity.mIvGameMapGoodsUp.setImageResource(R.drawable.game_push_up);
        }
    }
}
