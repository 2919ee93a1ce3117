/*
 * Shows the exchangeable goods of one category in a two-column grid, loaded in pages of 30 with
 * load-more and no pull-to-refresh. The category comes from an int extra, or failing that from a
 * serialized GoodsCategory. The title's right button opens CarTypePopupWindow. When the popup is
 * dismissed it calls onActivityResult with 50/50, which resets to page 1, clears the list and
 * requests it again for the chosen car type. Each "getExchangeItemListByCategory" response is
 * appended to goodsList, the same list the adapter displays.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Exchange.GoodsCategory;
import com.bralatix.JavaBean.Exchange.GoodsList;
import com.bralatix.ble.R;
import com.bralatix.Widget.GridDividerDecoration;
import com.bralatix.module.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 兑换列表界面
 */

public class ExchangeListActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.layout_recyclerview_refresh) SmartRefreshLayout layoutRecyclerviewRefresh;
    private ExchangeListAdapter adapter;
    /**
     * A 1-based page number, reset to 1 whenever the car type changes.
     */
    int page = 1;
    int pageSize = 30;
    /**
     * The same instance is handed to the adapter in initData and is only appended to or cleared in
     * place, so notifyDataSetChanged shows the current contents.
     */
    ArrayList<Goods> goodsList = new ArrayList<>();
    CarTypePopupWindow carTypePopup;
    GoodsCategory category;
    /**
     * -1 when the id extra is absent, in which case the serialized category supplies the id.
     */
    private int categoryId;

    // Lets the listeners of this screen request a list page
    static void requestNextPage(ExchangeListActivity activity, HttpRequest request) {
        // Static so that helper listener classes in this package can reach the inherited list
        // request with this screen's two flags.
        activity.requestHttpResponseForList(request, false, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_exchange_list);
        ButterKnife.bind(this);
        // The popup is created before the title button is set, because the button's label comes
        // from the popup's default car type.
        carTypePopup = new CarTypePopupWindow(this);
        setCustomTextButtonRight(carTypePopup.getCarTypeName());
        categoryId = getIntent().getIntExtra("INTENT_EXTRA_GOODS_CATEGORY_ID", -1);
        // The id extra takes priority. Without it, the serialized category is used, and if that is
        // also missing no title is set and no request is made.
        if (-1 != categoryId) {
            setCustomTitle(getString(R.string.exchange_share));
            requestHttpResponseForList(
                    ExchangeApiManager.getExchangeList(categoryId, page, pageSize, carTypePopup.getCarType()));
        } else {
            category = (GoodsCategory) getIntent().getSerializableExtra("intent_extra_goods_category");
            if (category != null) {
                setCustomTitle(category.getCategoryName());
                requestHttpResponseForList(ExchangeApiManager
                        .getExchangeList(category.getExchangeItemCategoryId(), page, pageSize, carTypePopup.getCarType()));
            }
        }
    }

    @Override
    protected void onClickRightButton(View view) {
        super.onClickRightButton(view);
        // The popup drops down anchored under the title's text button.
        carTypePopup.showDropDown(getCustomTextButton());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ExchangeListAdapter(this);
        adapter.setGoods(goodsList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(this));
        // Pull-to-refresh is turned off, so only load-more adds rows.
        layoutRecyclerviewRefresh.setEnableRefresh(false);
        layoutRecyclerviewRefresh.setOnLoadmoreListener(new ExchangeListRefreshListener(this));
        adapter.listener = new ExchangeListItemSelectListener(this);
        recyclerView.addOnScrollListener(new ExchangeListScrollListener(this));
    }

    @Override
    protected <T> void onHttpResponse(T response, String plugId) {
        super.onHttpResponse(response, plugId);
        switch (plugId) {
            case "getExchangeItemListByCategory":
                // The load-more spinner is stopped on every response, including an empty one.
                layoutRecyclerviewRefresh.finishLoadmore();
                GoodsList list = (GoodsList) response;
                // This local variable shadows the field, so the field is reached through
                // this.goodsList.
                ArrayList<Goods> goodsList = list.getData();
                if (goodsList != null) {
                    this.goodsList.addAll(goodsList);
                    adapter.notifyDataSetChanged();
                }
                // A full page of 30 means more may follow and load-more is enabled. A shorter
                // page, say 12 items, is treated as the last and disables it.
                if (goodsList != null && goodsList.size() >= 30) {
                    layoutRecyclerviewRefresh.setEnableLoadmore(true);
                } else {
                    layoutRecyclerviewRefresh.setEnableLoadmore(false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CarTypePopupWindow.onDismiss sends this 50/50 pair, so every dismissal reloads from page
        // 1 with the chosen car type.
        if (requestCode == 50 && resultCode == 50) {
            page = 1;
            // The list is cleared before the request, so the response appends to an empty list.
            goodsList.clear();
            setCustomTextButtonRight(carTypePopup.getCarTypeName());
            // Uses the category id extra when present, otherwise the serialized category.
            requestHttpResponseForList(ExchangeApiManager
                    .getExchangeList(-1 != categoryId ? categoryId : category.getExchangeItemCategoryId(), page,
                            pageSize, carTypePopup.getCarType()));
        }
    }
}
