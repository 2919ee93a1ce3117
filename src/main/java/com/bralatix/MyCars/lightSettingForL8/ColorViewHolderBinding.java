/*
 * Looks up four required views by id in source and assigns them to the matching fields of a
 * ColorListAdapter.ViewHolder in the ButterKnife Unbinder style; unbind clears those fields again.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ColorViewHolderBinding<T extends ColorListAdapter.ViewHolder> implements Unbinder {
    private T target;

    public ColorViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView fails when a view id is missing from source, and the quoted field name
        // is used in that error message.
        target.mViewColor = finder.findRequiredView(source, R.id.view_color, "field 'mViewColor'");
        target.mViewChoose = finder.findRequiredView(source, R.id.view_choose, "field 'mViewChoose'");
        target.mImageviewChoose = finder.findRequiredViewAsType(source, R.id.imageview_choose, "field 'mImageviewChoose'", ImageView.class);
        target.mRlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind call throws, since target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewColor = null;
        target.mViewChoose = null;
        target.mImageviewChoose = null;
        target.mRlAll = null;

        this.target = null;
    }
}
