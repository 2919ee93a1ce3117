/*
 * Looks up six views of CarFragmentOld in the constructor and stores them in the fragment's
 * fields, then clears those fields in unbind. The constructor must run once the layout exists.
 * unbind works only once, since a second call finds target null and throws IllegalStateException.
 */
package com.bralatix.module.Cars;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * CarFragmentOld的ButterKnife解绑类
 *
 * @param <T> 指定CarFragmentOld解绑
 */
public final class CarFragmentOldUnbinder<T extends CarFragmentOld> implements Unbinder {
    private T target;

    /**
     * Each findRequiredView call fails if the id is absent from source, and the quoted text names
     * the field in that error. The AsType variants also cast the view to the given class.
     */
    public CarFragmentOldUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mSpeedView = finder.findRequiredView(source, R.id.view_speed, "field 'mSpeedView'");
        target.mFunctionView = finder.findRequiredView(source, R.id.view_function, "field 'mFunctionView'");
        target.mViewPaper = finder.findRequiredViewAsType(source, R.id.view_paper, "field 'mViewPaper'", ViewPager.class);
        target.mStartIv = finder.findRequiredViewAsType(source, R.id.iv_start, "field 'mStartIv'", ImageView.class);
        target.mLlayoutViewPaperIndicator = finder.findRequiredViewAsType(source, R.id.llayout_view_paper_indicator, "field 'mLlayoutViewPaperIndicator'", LinearLayout.class);
        target.mRlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mSpeedView = null;
        target.mFunctionView = null;
        target.mViewPaper = null;
        target.mStartIv = null;
        target.mLlayoutViewPaperIndicator = null;
        target.mRlAll = null;
        this.target = null;
    }
}
