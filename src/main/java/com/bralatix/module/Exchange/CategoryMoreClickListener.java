/*
 * Opens ExchangeListActivity for one category row of GoodsCategoryAdapter, passing that category
 * under the intent_extra_goods_category extra.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.view.View;


final class CategoryMoreClickListener implements View.OnClickListener {
    private GoodsCategoryAdapter adapter;
    private int position;

    CategoryMoreClickListener(GoodsCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExchangeListActivity.class);
        // The category is looked up by position at click time in the adapter's current list, so it
        // follows any list swapped in by setCategories.
        intent.putExtra("intent_extra_goods_category", adapter.categories.get(position));
        adapter.context.startActivity(intent);
    }
}
