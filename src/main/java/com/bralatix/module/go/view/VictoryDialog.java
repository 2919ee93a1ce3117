/*
 * Shows the victory popup: inflates its layout at a 0.8 width scale and sets a bounce-from-top
 * entry and a fade exit each time before it is shown.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 胜利的弹框
 */
public final class VictoryDialog extends com.flyco.dialog.widget.base.BaseDialog {

    private com.flyco.animation.BaseAnimatorSet inAnim, outAnim;

    public VictoryDialog(Context context) {
        super(context);
        inAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
        outAnim = new com.flyco.animation.FadeExit.FadeExit();
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        return View.inflate(mContext, R.layout.dialog_game_victory, null);
    }

    @Override
    public void setUiBeforShow() {
        showAnim(inAnim);
        dismissAnim(outAnim);
    }
}
