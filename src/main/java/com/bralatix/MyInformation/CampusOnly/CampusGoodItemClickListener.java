/*
 * Opens the product detail page for a tapped row of the campus goods list, passing that row's
 * goods object as a parcelable extra.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 商品列表项点击监听器
 */
final class CampusGoodItemClickListener implements AdapterView.OnItemClickListener
{
    private CampusOnlyActivity activity;

    CampusGoodItemClickListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Position indexes activity.goods directly, so the list must match the adapter's rows.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, CampusGoodDetailActvity.class);
        Bundle bundle = new Bundle();
        // A receiving page must use the key campusgood to read the goods object back from the
        // extras.
        bundle.putParcelable("campusgood", activity.goods.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
