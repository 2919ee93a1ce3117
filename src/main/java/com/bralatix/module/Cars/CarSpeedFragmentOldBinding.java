/*
 * Binds the views of a CarSpeedFragmentOld layout to the fragment's fields and later releases
 * them, in the form Butter Knife generates. The constructor looks up each view by id in source
 * through the Finder, stores it on the target, and wires the add image's click to the fragment.
 * unbind() belongs after a successful construction and may run only once. It nulls every bound
 * field, detaches the click listener and drops the target.
 */
package com.bralatix.module.Cars;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class CarSpeedFragmentOldBinding<T extends CarSpeedFragmentOld> implements Unbinder {
    private T target;

    /**
     * Kept apart from target.mAddIv because unbind nulls that field before it detaches the
     * listener, so this reference is still needed then.
     */
    private View addIvView;

    public CarSpeedFragmentOldBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error, so construction stops at the first bad view.
        target.mMileageBgIv = finder.findRequiredViewAsType(source, R.id.iv_mileage_bg, "field 'mMileageBgIv'", ImageView.class);
        target.mMileageTv = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mMileageTv'", TextView.class);
        target.mMileageUnitTv = finder.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'mMileageUnitTv'", TextView.class);
        target.mMileageLineIv = finder.findRequiredViewAsType(source, R.id.iv_mileage_line, "field 'mMileageLineIv'", ImageView.class);
        target.mMileageIv = finder.findRequiredViewAsType(source, R.id.iv_mileage, "field 'mMileageIv'", ImageView.class);
        target.mMileageDescriptionTv = finder.findRequiredViewAsType(source, R.id.tv_mileage_description, "field 'mMileageDescriptionTv'", TextView.class);
        target.mSpeedBgIv = finder.findRequiredViewAsType(source, R.id.iv_speed_bg, "field 'mSpeedBgIv'", ImageView.class);
        target.mSpeedBatteryIv = finder.findRequiredViewAsType(source, R.id.iv_speed_battery, "field 'mSpeedBatteryIv'", ImageView.class);
        target.mSpeedTv = finder.findRequiredViewAsType(source, R.id.tv_speed, "field 'mSpeedTv'", TextView.class);
        target.mSpeedUnitTv = finder.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'mSpeedUnitTv'", TextView.class);
        target.mBatteryLineIv = finder.findRequiredViewAsType(source, R.id.iv_battery_line, "field 'mBatteryLineIv'", ImageView.class);
        target.mBatteryTv = finder.findRequiredViewAsType(source, R.id.tv_battery, "field 'mBatteryTv'", TextView.class);
        target.mBatteryIv = finder.findRequiredViewAsType(source, R.id.iv_battery, "field 'mBatteryIv'", ImageView.class);
        target.mCarTypeView = finder.findRequiredViewAsType(source, R.id.view_carType, "field 'mCarTypeView'", CarTypeView.class);
        // The add view is fetched untyped first because it carries both a field and a click
        // binding, and the description names both for any error message.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mAddIv' and method 'onClick'");
        // castView checks that the view found above is an ImageView before it is stored on the
        // field.
        target.mAddIv = finder.castView(view, R.id.iv_add, "field 'mAddIv'", ImageView.class);
        addIvView = view;
        // Each binding gets a new AddClickListener that holds target, so clicks reach the fragment
        // only while this listener stays attached.
        view.setOnClickListener(new AddClickListener(target));
        target.mCarNameTv = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mCarNameTv'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvFunState = finder.findRequiredViewAsType(source, R.id.iv_fun_state, "field 'mIvFunState'", ImageView.class);
        target.mTvFunState = finder.findRequiredViewAsType(source, R.id.tv_fun_state, "field 'mTvFunState'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind() fails here instead of passing silently, because target is cleared at
        // the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMileageBgIv = null;
        target.mMileageTv = null;
        target.mMileageUnitTv = null;
        target.mMileageLineIv = null;
        target.mMileageIv = null;
        target.mMileageDescriptionTv = null;
        target.mSpeedBgIv = null;
        target.mSpeedBatteryIv = null;
        target.mSpeedTv = null;
        target.mSpeedUnitTv = null;
        target.mBatteryLineIv = null;
        target.mBatteryTv = null;
        target.mBatteryIv = null;
        target.mCarTypeView = null;
        target.mAddIv = null;
        target.mCarNameTv = null;
        target.mRecyclerView = null;
        target.mIvFunState = null;
        target.mTvFunState = null;

        // Detaching the listener drops the view's path, through AddClickListener, back to the
        // fragment.
        addIvView.setOnClickListener(null);
        addIvView = null;

        this.target = null;
    }
}
