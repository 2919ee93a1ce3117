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

    public FunctionListActivityBinder(T target, Finder finder, Object source) {
        this.target = target;
        View findRequiredView = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = finder.castView(findRequiredView, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
        // The back-button view is kept so unbind can detach its listener; otherwise that view
        // keeps a reference to the activity through the listener.
        this.backBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new BackButtonClickListener(target));
        target.mTitleTx = finder.findRequiredViewAsType(source, R.id.titleTx, "field 'mTitleTx'", TextView.class);
        target.mRegisterSuccess = finder.findRequiredViewAsType(source, R.id.register_success, "field 'mRegisterSuccess'", TextView.class);
        target.mRvFunctionList = finder.findRequiredViewAsType(source, R.id.gv_function_list, "field 'mRvFunctionList'", RecyclerView.class);
        target.mLayoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'mLayoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Throws on a second unbind; a null target marks the bindings as already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mBackBtn = null;
        target.mTitleTx = null;
        target.mRegisterSuccess = null;
        target.mRvFunctionList = null;
        target.mLayoutRecyclerviewRefresh = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.target = null;
    }
}
