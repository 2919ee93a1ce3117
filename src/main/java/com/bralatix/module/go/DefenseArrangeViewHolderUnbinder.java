/*
 * Binds the five views of a defense formation list item into the holder's fields by resource id:
 * the soldier type, lock, add and hide images and the item layout. Unbind nulls them again. No
 * listeners are attached here, so unbind only clears fields and then the target, and a second
 * unbind throws IllegalStateException.
 */
package com.bralatix.module.go;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 防守阵型适配器找到对应的控件ID
 */
public final class DefenseArrangeViewHolderUnbinder<T extends DefenseArrangeActivity.ViewHolder> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private T target;

    public DefenseArrangeViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another type makes the finder throw
        // inside the constructor rather than leave a null field.
        target.mIvItemDefenseArrangeSoldierType = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_soldier_type, "field 'mIvItemDefenseArrangeSoldierType'", ImageView.class);
        target.mIvItemDefenseArrangeLock = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_lock, "field 'mIvItemDefenseArrangeLock'", ImageView.class);
        target.mIvItemDefenseArrangeAdd = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_add, "field 'mIvItemDefenseArrangeAdd'", ImageView.class);
        target.mIvItemDefenseArrangeHide = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_hide, "field 'mIvItemDefenseArrangeHide'", ImageView.class);
        target.mRlItemDefenseArrange = finder.findRequiredViewAsType(source, R.id.rl_item_defense_arrange, "field 'mRlItemDefenseArrange'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvItemDefenseArrangeSoldierType = null;
        target.mIvItemDefenseArrangeLock = null;
        target.mIvItemDefenseArrangeAdd = null;
        target.mIvItemDefenseArrangeHide = null;
        target.mRlItemDefenseArrange = null;

        this.target = null;
    }
}
