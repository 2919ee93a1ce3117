/*
 * Second manor guide step. When the first guide is dismissed, it shows a guide on the same
 * camp-name view with the same text and arguments, then links step three.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.blog.www.guideview.GuideBuilder;
import com.bralatix.module.go.helper.ViewHelper;

final class ManorGuideStepTwo implements GuideBuilder.OnVisibilityChangedListener {
    
    final ManorGuideStepOne step;

    ManorGuideStepTwo(ManorGuideStepOne step) {
        this.step = step;
    }
    
    @Override
    public void onDismiss() {
        ViewHelper.showGuide(step.activity, step.activity.mTvManorCampName, 4, 16, step.activity.getString(R.string.game_manor_update), new ManorGuideStepThree(this));
    }
}
