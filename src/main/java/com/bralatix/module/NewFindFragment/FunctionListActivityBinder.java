package com.bralatix.module.NewFindFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list screen's views. The back button also gets a debounced click listener that calls
 * onViewClicked.
 */
public final class FunctionListActivityBinder<T extends FunctionListActivity> implements Unbinder {

    private T target;

    private View backBtnView;

    public FunctionListActivityBinder(T t, Finder finder, Object obj) {
        this.target = t;
        View findRequiredView = finder.findRequiredView(obj, R.id.backBtn, "field 'mBackBtn' and method 'onViewClicked'");
        t.mBackBtn = finder.castView(findRequiredView, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
        // The back-button view is kept so unbind can detach its listener; otherwise that view
        // keeps a reference to the activity through the listener.
        this.backBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new BackButtonClickListener(t));
        t.mTitleTx = finder.findRequiredViewAsType(obj, R.id.titleTx, "field 'mTitleTx'", TextView.class);
        t.mRegisterSuccess = finder.findRequiredViewAsType(obj, R.id.register_success, "field 'mRegisterSuccess'", TextView.class);
        t.mRvFunctionList = finder.findRequiredViewAsType(obj, R.id.gv_function_list, "field 'mRvFunctionList'", RecyclerView.class);
        t.mLayoutRecyclerviewRefresh = finder.findRequiredViewAsType(obj, R.id.layout_recyclerview_refresh, "field 'mLayoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Throws on a second unbind; a null target marks the bindings as already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T t = this.target;
        t.mBackBtn = null;
        t.mTitleTx = null;
        t.mRegisterSuccess = null;
        t.mRvFunctionList = null;
        t.mLayoutRecyclerviewRefresh = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.target = null;
    }
}
