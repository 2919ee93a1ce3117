package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.ble.R;

/**
 * Exchange list item click listener.
 */
final class ExchangeListItemClickListener implements AdapterView.OnItemClickListener {
    /** Activity. */
    private ExchangeListActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     *            : ExchangeListActivity
     */
    ExchangeListItemClickListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ItemDetailActivity.class);
        Bundle bundle = new Bundle();
        position -= 1;
        bundle.putInt("type", this.activity.type);
        if (1 == this.activity.type) {
            bundle.putString("name", this.activity.items.get(position).getName());
            bundle.putString("area", this.activity.items.get(position).getRemark());
            bundle.putString("description", this.activity.items.get(position).getImageUrl());
            bundle.putInt("level", this.activity.items.get(position).getStatus());
            bundle.putInt("money", this.activity.items.get(position).getPrice());
            bundle.putString("", this.activity.items.get(position).getDescription());
        } else {
            bundle.putString("name", this.activity.featureItems.get(position).getTitle());
            bundle.putString("description", this.activity.featureItems.get(position).getDescription());
            bundle.putInt("level", this.activity.featureItems.get(position).getLevel());
            bundle.putInt("isPurchased", this.activity.featureItems.get(position).getPurchased());
            bundle.putInt("money", this.activity.featureItems.get(position).getPrice());
            bundle.putString("supportcartype", this.activity.featureItems.get(position).getCarTypes());
            bundle.putString("", this.activity.featureItems.get(position).getItemId());
        }
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
