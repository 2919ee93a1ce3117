// Stand-in for FlycoAnimation's com.flyco.animation.BounceEnter.BounceTopEnter: drops in from above with a bounce.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float dy = 250 * view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -dy, 30, -10, 0));
    }
}
