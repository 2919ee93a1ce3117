/*
 * Binds the four views of an attack formation list item into the fields of a holder, looking each
 * one up by resource id in the given source, and clears those fields again on unbind. The
 * constructor does every lookup at once, and unbind may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.bralatix.module.go;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 进攻阵型找到对应的控件ID
 */
public final class AttackViewHolderUnbinder<T extends AttackArrangeActivity.AttackViewHolder> implements Unbinder {
    /**
     * This is the holder whose fields are filled. Unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private T target;

    public AttackViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mIvItemAttackArrangeSoldierType = finder.findRequiredViewAsType(source, R.id.iv_item_attack_arrange_soldier_type, "field 'mIvItemAttackArrangeSoldierType'", ImageView.class);
        target.mIvItemAttackArrangeLock = finder.findRequiredViewAsType(source, R.id.iv_item_attack_arrange_lock, "field 'mIvItemAttackArrangeLock'", ImageView.class);
        target.mIvItemDefenseArrangeHide = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_hide, "field 'mIvItemDefenseArrangeHide'", ImageView.class);
        target.mRlItemAttackArrange = finder.findRequiredViewAsType(source, R.id.rl_item_attack_arrange, "field 'mRlItemAttackArrange'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvItemAttackArrangeSoldierType = null;
        target.mIvItemAttackArrangeLock = null;
        target.mIvItemDefenseArrangeHide = null;
        target.mRlItemAttackArrange = null;

        this.target = null;
    }
}
