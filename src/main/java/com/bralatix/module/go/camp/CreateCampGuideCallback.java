/*
 * Chains the onboarding guides. When the camp list guide from ShowCampListGuideTask is dismissed,
 * a second guide points at the create-camp button of the same SearchCampActivity, and its
 * EmptyGuideCallback ends the chain there.
 */
package com.bralatix.module.go.camp;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * 创建战队的引导页面回调
 */
final class CreateCampGuideCallback implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    private ShowCampListGuideTask listGuide;

    CreateCampGuideCallback(ShowCampListGuideTask guideTask) {
        this.listGuide = guideTask;
    }

    @Override
    public void onDismiss() {
        ViewHelper.showGuide(listGuide.activity, listGuide.activity.createCampButton, 4, 16,
                listGuide.activity.getString(R.string.game_create_camp), new EmptyGuideCallback());
    }
}
