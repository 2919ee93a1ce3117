/*
 * Binds CarFragment's views and click handlers, and later undoes both. The constructor fills the
 * fragment's view fields and keeps three clickable views in its own fields, so that unbind can
 * detach their listeners. Each of those listeners forwards to CarFragment.onClick. After unbind
 * nulls everything, target is null and any further unbind call throws IllegalStateException.
 */
package com.bralatix.module.Cars;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * CarFragment的ButterKnife解绑类
 *
 * @param <T> 指定CarFragment解绑
 */
public final class CarFragmentUnbinder<T extends CarFragment> implements Unbinder {
    private T target;
    /**
     * These three clickable views are held here, not only in the fragment, because unbind still
     * needs them after it has nulled the fragment's fields.
     */
    private View searchAgainView;
    private View withoutCarView;
    private View searchDeviceView;

    /**
     * Lookups run in order, and the first missing id aborts construction with an error naming the
     * field, while the fields assigned earlier stay set on target.
     */
    public CarFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mViewPaper = finder.findRequiredViewAsType(source, R.id.view_paper, "field 'mViewPaper'", ViewPager.class);
        target.mLlayoutViewPaperIndicator = finder.findRequiredViewAsType(source, R.id.llayout_view_paper_indicator, "field 'mLlayoutViewPaperIndicator'", LinearLayout.class);
        target.mRlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        target.mIvSearchCircle = finder.findRequiredViewAsType(source, R.id.iv_search_circle, "field 'mIvSearchCircle'", ImageView.class);
        target.mIvCarBlutoothNewSearch = finder.findRequiredViewAsType(source, R.id.iv_car_blutooth_new_search, "field 'mIvCarBlutoothNewSearch'", ImageView.class);
        target.mRlSearchCircle = finder.findRequiredViewAsType(source, R.id.rl_search_circle, "field 'mRlSearchCircle'", RelativeLayout.class);
        target.mLvSearchCarList = finder.findRequiredViewAsType(source, R.id.lv_search_car_list, "field 'mLvSearchCarList'", ListView.class);
        // For a clickable view the raw View is found first and castView then checks its type, so
        // one instance serves both the typed fragment field and the listener registration.
        searchAgainView = finder.findRequiredView(source, R.id.tv_car_search_again, "field 'mTvCarSearchAgain' and method 'onClick'");
        target.mTvCarSearchAgain = finder.castView(searchAgainView, R.id.tv_car_search_again, "field 'mTvCarSearchAgain'", TextView.class);
        // The listener keeps its own reference to the fragment, so clicks reach
        // CarFragment.onClick until unbind removes this listener.
        searchAgainView.setOnClickListener(new SearchAgainClickListener(target));
        withoutCarView = finder.findRequiredView(source, R.id.tv_car_inside_without_car, "field 'mTvCarInsideWithoutCar' and method 'onClick'");
        target.mTvCarInsideWithoutCar = finder.castView(withoutCarView, R.id.tv_car_inside_without_car, "field 'mTvCarInsideWithoutCar'", TextView.class);
        withoutCarView.setOnClickListener(new WithoutCarClickListener(target));
        searchDeviceView = finder.findRequiredView(source, R.id.rl_search_device, "field 'mRlSearchDevice' and method 'onClick'");
        target.mRlSearchDevice = finder.castView(searchDeviceView, R.id.rl_search_device, "field 'mRlSearchDevice'", RelativeLayout.class);
        searchDeviceView.setOnClickListener(new SearchDeviceClickListener(target));
        target.mTvSearchState = finder.findRequiredViewAsType(source, R.id.tv_search_state, "field 'mTvSearchState'", TextView.class);
        // The last four fields are plain Views, with no cast and no click handler.
        target.mViewSpeedInfo = finder.findRequiredView(source, R.id.view_speed_info, "field 'mViewSpeedInfo'");
        target.mViewSpeedBattery = finder.findRequiredView(source, R.id.view_speed_battery, "field 'mViewSpeedBattery'");
        target.mViewMap = finder.findRequiredView(source, R.id.view_map, "field 'mViewMap'");
        target.mViewPowerInfo = finder.findRequiredView(source, R.id.view_power_info, "field 'mViewPowerInfo'");
    }

    @Override
    public void unbind() {
        // Copying to a local and checking for null makes unbind single-use: a second call throws
        // instead of touching the views again.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewPaper = null;
        target.mLlayoutViewPaperIndicator = null;
        target.mRlAll = null;
        target.mIvSearchCircle = null;
        target.mIvCarBlutoothNewSearch = null;
        target.mRlSearchCircle = null;
        target.mLvSearchCarList = null;
        target.mTvCarSearchAgain = null;
        target.mTvCarInsideWithoutCar = null;
        target.mRlSearchDevice = null;
        target.mTvSearchState = null;
        target.mViewSpeedInfo = null;
        target.mViewSpeedBattery = null;
        target.mViewMap = null;
        target.mViewPowerInfo = null;
        // Detaching the listeners removes the views' path to the fragment through the listener
        // objects, so the view tree no longer reaches it.
        searchAgainView.setOnClickListener(null);
        searchAgainView = null;
        withoutCarView.setOnClickListener(null);
        withoutCarView = null;
        searchDeviceView.setOnClickListener(null);
        searchDeviceView = null;

        // This is cleared last, and it is this null that the guard above detects on a repeated
        // call.
        this.target = null;
    }
}
