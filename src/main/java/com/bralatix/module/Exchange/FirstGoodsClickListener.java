/*
 * Opens ExchangeDetailActivity for the goods in the first slot of a GoodsCategoryAdapter row,
 * passing it under the intent_extra_goods extra.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Exchange.Goods;

final class FirstGoodsClickListener implements View.OnClickListener {
    private GoodsCategoryAdapter adapter;
    private Goods goods;

    FirstGoodsClickListener(GoodsCategoryAdapter adapter, Goods goods) {
        this.adapter = adapter;
        // The goods is captured when the row is bound, so a rebound row gets a new listener
        // instead of this one reading by position.
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExchangeDetailActivity.class);
        intent.putExtra("intent_extra_goods", goods);
        adapter.context.startActivity(intent);
    }
}
