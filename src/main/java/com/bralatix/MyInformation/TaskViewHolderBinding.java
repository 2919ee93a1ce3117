package com.bralatix.MyInformation;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the four views of a task row (TaskAdapter.ViewHolder); unbind clears them once.
 */
final class TaskViewHolderBinding<T extends TaskAdapter.ViewHolder> implements Unbinder {
    private T target;

    TaskViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCoin = finder.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvFinish = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCoin = null;
        target.tvFinish = null;
        this.target = null;
    }
}
