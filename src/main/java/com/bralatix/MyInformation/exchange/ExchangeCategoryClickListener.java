/*
 * Opens ExchangeListActivity for a tapped category row. It passes type 1, the category's title as
 * "exchangeItemCategoryId" and its content as "categoryName".
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.ble.R;

/**
 * ExchangeCategoryClickListener.
 * 
 * <P>
 * Opens the exchange list of the tapped category.
 * </P>
 */
final class ExchangeCategoryClickListener implements AdapterView.OnItemClickListener {
    /** Exchange activity. */
    private ExchangeActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     *            : Exchange activity.
     */
    ExchangeCategoryClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position minus one indexes categories; for example, tapping position 3 reads
        // categories.get(2). Position 1 does nothing.
        switch (position) {
        case 1:
            break;

        default:
            Intent intentExchange = new Intent(activity, ExchangeListActivity.class);
            Bundle bundleExchange = new Bundle();
            bundleExchange.putInt("type", 1);
            bundleExchange.putString("exchangeItemCategoryId",
                    activity.categories.get(position - 1).getTitle());
            bundleExchange.putString("categoryName", activity.categories.get(position - 1).getContent());
            intentExchange.putExtras(bundleExchange);
            activity.startActivity(intentExchange);
            // The slide transition is set right after startActivity so that it applies to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            break;
        }
    }
}
