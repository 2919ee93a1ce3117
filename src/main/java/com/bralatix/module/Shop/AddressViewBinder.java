/*
 * Butter Knife binder that fills AddressActivity's recyclerView on construction and nulls it in
 * unbind.
 */
package com.bralatix.module.Shop;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * AddressActivity 的 ViewBinder
 */
public final class AddressViewBinder<T extends AddressActivity>
        implements Unbinder {

    private T target;

    public AddressViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Butter Knife's required lookup throws if the layout lacks this view.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        T t = target;
        // target is nulled on the first unbind, so a second call throws here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        t.recyclerView = null;

        target = null;
    }
}
