/*
 * Binds the back button, a count text, an image and the formation list of the defense formation
 * page into the activity's fields. Only the back button gets a debounced listener, which calls the
 * activity's onClick. Unbind nulls those fields, detaches that listener and then the target, and
 * it throws if it is called twice.
 */
package com.bralatix.module.go;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * 防守阵型页面找到对应的控件ID
 */
public final class DefenseArrangeActivityUnbinder<T extends DefenseArrangeActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the back listener after the activity's own field has been cleared.
     */
    private View backView;

    public DefenseArrangeActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_game_back, "field 'mIvGameBack' and method 'onClick'");
        target.mIvGameBack = finder.castView(view, R.id.iv_game_back, "field 'mIvGameBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DefenseArrangeBackClickListener(target));
        target.mTvGameManorNewNumber = finder.findRequiredViewAsType(source, R.id.tv_game_manor_new_number, "field 'mTvGameManorNewNumber'", TextView.class);
        target.mIvDefenseArrange = finder.findRequiredViewAsType(source, R.id.iv_defense_arrange, "field 'mIvDefenseArrange'", ImageView.class);
        target.mRvDefenseArrange = finder.findRequiredViewAsType(source, R.id.rv_defense_arrange, "field 'mRvDefenseArrange'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. The repeat call fails here before it can reach
        // backView, which is also null by then.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvGameBack = null;
        target.mTvGameManorNewNumber = null;
        target.mIvDefenseArrange = null;
        target.mRvDefenseArrange = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
