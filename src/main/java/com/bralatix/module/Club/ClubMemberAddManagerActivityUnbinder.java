/*
 * Fills the view fields of a ClubMemberAddManagerActivity from a layout source and later clears
 * them. The constructor looks up six required views by resource id through the Butter Knife Finder
 * and assigns each to the matching field on the target. unbind nulls those same fields and drops
 * the target reference. Bindings can be cleared only once: a second unbind finds no target and
 * throws.
 */
package com.bralatix.module.Club;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ClubMemberAddManagerActivityUnbinder<T extends ClubMemberAddManagerActivity> implements Unbinder {

    /**
     * Set by the constructor and held only until unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    public ClubMemberAddManagerActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws instead of leaving a field null when a view is absent or
        // of another type, and the quoted field name goes into that error message.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llayoutSearch = finder.findRequiredViewAsType(source, R.id.llayout_search, "field 'llayoutSearch'", LinearLayout.class);
        target.edtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.tvCancleSearch = finder.findRequiredViewAsType(source, R.id.tv_cancle_search, "field 'tvCancleSearch'", TextView.class);
        target.rlayoutSearch = finder.findRequiredViewAsType(source, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
        target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recyclerView = null;
        target.llayoutSearch = null;
        target.edtSearch = null;
        target.tvCancleSearch = null;
        target.rlayoutSearch = null;
        target.layoutRecyclerviewRefresh = null;

        this.target = null;
    }
}
