package com.bralatix.module.NewFindFragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the icon, name and item views of a top-grid holder; the row layout must contain all three
 * ids.
 */
public final class FunctionTopHolderBinder<T extends FunctionTopAdapter.ViewHolder> implements Unbinder {

    private T target;

    public FunctionTopHolderBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mItem = finder.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Guards against a second unbind, since target is cleared at the end.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mIcon = null;
        target.mName = null;
        target.mItem = null;
        this.target = null;
    }
}
