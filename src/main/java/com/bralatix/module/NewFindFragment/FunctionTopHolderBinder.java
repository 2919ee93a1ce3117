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

    public FunctionTopHolderBinder(T t, Finder finder, Object obj) {
        this.target = t;
        t.mIcon = finder.findRequiredViewAsType(obj, R.id.icon, "field 'mIcon'", ImageView.class);
        t.mName = finder.findRequiredViewAsType(obj, R.id.name, "field 'mName'", TextView.class);
        t.mItem = finder.findRequiredViewAsType(obj, R.id.item, "field 'mItem'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Guards against a second unbind, since target is cleared at the end.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T t = this.target;
        t.mIcon = null;
        t.mName = null;
        t.mItem = null;
        this.target = null;
    }
}
