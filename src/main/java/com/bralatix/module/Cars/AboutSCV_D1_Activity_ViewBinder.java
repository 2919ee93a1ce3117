/*
 * Lets Butter Knife bind an AboutSCV_D1_Activity by casting the target object and returning an
 * AboutD1Unbinder built from it, the finder and the source.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutSCV_D1_Activity_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object object, Object source) {
        AboutSCV_D1_Activity AboutSCV_D1_Activity = (AboutSCV_D1_Activity) object;
        return new AboutD1Unbinder<>(AboutSCV_D1_Activity, finder, source);
    }
}
