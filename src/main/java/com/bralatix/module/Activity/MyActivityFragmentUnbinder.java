/*
 * Binds the views of MyActivityFragment's list screen in the constructor and releases them in
 * unbind. The bound views are the RecyclerView, its SmartRefreshLayout wrapper, the search layout
 * and input, the cancel-search label and the search row. The two clickable views get debounced
 * listeners, CancelSearchClickListener2 and SearchLayoutClickListener, and both call the
 * fragment's onClick. The unbinder keeps those two views itself so unbind can detach their
 * listeners after clearing every bound field on the fragment.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyActivityFragmentUnbinder<T extends MyActivityFragment> implements Unbinder
{
    private T target;

    /**
     * These two references are held only so unbind can remove the click listeners; the fragment's
     * own fields are cleared separately.
     */
    private View cancelSearchView;

    private View searchLayoutView;

    public MyActivityFragmentUnbinder(T target, Finder finder, Object source)
    {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
        target.llayoutSearch = finder.findRequiredViewAsType(source, R.id.llayout_search, "field 'llayoutSearch'", LinearLayout.class);
        target.edtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        View view;
        // Each clickable view is fetched as a plain View first because it is needed both as a
        // typed fragment field and as the owner of a click listener.
        view = finder.findRequiredView(source, R.id.tv_cancle_search, "field 'tvCancleSearch' and method 'onClick'");
        target.tvCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'tvCancleSearch'", TextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new CancelSearchClickListener2(target));
        view = finder.findRequiredView(source, R.id.rlayout_search, "field 'rlayoutSearch' and method 'onClick'");
        target.rlayoutSearch = finder.castView(view, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
        searchLayoutView = view;
        view.setOnClickListener(new SearchLayoutClickListener(target));
    }

    @Override
    public final void unbind()
    {
        T target = this.target;
        // Only one unbind is allowed: it leaves target null, so a repeat call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.layoutRecyclerviewRefresh = null;
        target.llayoutSearch = null;
        target.edtSearch = null;
        target.tvCancleSearch = null;
        target.rlayoutSearch = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        this.target = null;
    }
}
