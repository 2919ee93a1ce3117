/*
 * Builds the discovery page's two icon grids from the server's icon list. onSuccess parses the
 * JSON into fragment.iconList. When there are at least four icons, the first four go to the top
 * grid and the rest to the bottom grid, each four columns wide, and the search bar icon is tinted
 * white. Errors and completion are ignored.
 */
package com.bralatix.Find;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryIconListBean;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.NewFindFragment.FunctionBottomAdapter;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.http.RequestCallback;

/**
 * 发现页图标
 */
final class DiscoveryIconCallback extends RequestCallback {
    private FindFragment fragment;

    DiscoveryIconCallback(FindFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onError(Request ex) {
    }

    @Override
    public final void onSuccess(String result) {
        fragment.iconList = fragment.gson.fromJson(result, DiscoveryIconListBean.class);
        // With fewer than four icons nothing is set up. Example: 10 icons put indices 0 to 3 on
        // top and 4 to 9 below; exactly 4 icons leave the bottom list empty.
        if (fragment.iconList.getData().size() >= 4) {
            fragment.functionAdapter = new FunctionBottomAdapter(fragment.getActivity(),
                    fragment.iconList.getData().subList(4, fragment.iconList.getData().size()), false);
            fragment.mRlFunctionBottom.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
            fragment.mRlFunctionBottom.setAdapter(fragment.functionAdapter);
            fragment.mIvSearchBarIcon.setImageBitmap(ViewHelper.tintBitmap(fragment.getActivity(), R.drawable.search_bar_icon, 0xFFFFFFFF));
            fragment.mRlFunctionTop.setLayoutManager(new FullyGridLayoutManager(fragment.getActivity(), 4));
            fragment.bottomFunctionAdapter = new FunctionBottomAdapter(fragment.getActivity(), fragment.iconList.getData().subList(0, 4), true);
            fragment.mRlFunctionTop.setAdapter(fragment.bottomFunctionAdapter);
        }
    }

    @Override
    public final void onFinish() {

    }

}
