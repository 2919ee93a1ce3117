/*
 * Third manor guide step. Once step two's guide is dismissed, it shows a guide on
 * mAutoRelativeLayout7 and hands itself to step four, which reaches the activity through this
 * object's step field.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.blog.www.guideview.GuideBuilder;
import com.bralatix.module.go.helper.ViewHelper;

final class ManorGuideStepThree implements GuideBuilder.OnVisibilityChangedListener {

    final ManorGuideStepTwo step;

    ManorGuideStepThree(ManorGuideStepTwo step) {
        this.step = step;
    }
    
    @Override
    public void onDismiss() {
        ViewHelper.showGuide(step.step.activity, step.step.activity.mAutoRelativeLayout7, 2, 48, step.step.activity.getString(R.string.game_manor_in_enginge), new ManorGuideStepFour(this));
    }
}
