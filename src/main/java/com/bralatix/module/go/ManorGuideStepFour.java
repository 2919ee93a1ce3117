/*
 * Last step of the manor guide chain. When step three's guide closes, it shows a guide on the
 * building-upgrade image and ends the chain with EmptyGuideStep.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.blog.www.guideview.GuideBuilder;
import com.bralatix.module.go.helper.ViewHelper;

final class ManorGuideStepFour implements GuideBuilder.OnVisibilityChangedListener {

    private ManorGuideStepThree step;

    ManorGuideStepFour(ManorGuideStepThree step) {
        this.step = step;
    }

    @Override
    public void onDismiss() {
        // The activity is reached through the chain of step references, three hops back to
        // ManorGuideStepOne.
        ViewHelper.showGuide(step.step.step.activity, step.step.step.activity.mIvManorUpdateBuilding, 2, 48, step.step.step.activity.getString(R.string.game_manor_building_update), new EmptyGuideStep());
    }
}
