/*
 * Handles a tap on a city row by marking the row selected and building a PlaceData from the
 * current province and the tapped city. It returns that object to the caller in the activity's own
 * intent under "placedata" with result code 707, then closes the screen.
 */
package com.bralatix.club.selectplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.util.ByteUtils;

final class CityClickListener implements android.widget.AdapterView.OnItemClickListener {

    private SelectPlaceActivity activity;

    CityClickListener(SelectPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before getSelectedCity is read, so the city returned is the tapped one.
        this.activity.cityAdapter.selectedPosition = position;
        this.activity.cityAdapter.notifyDataSetChanged();
        PlaceData placeData = ByteUtils.buildPlaceData(this.activity, this.activity.cityAdapter.getProvinceName(),
        	this.activity.cityAdapter.getSelectedCity());
        Intent backIntent = this.activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("placedata", placeData);
        backIntent.putExtras(bundle);
        this.activity.setResult(707, backIntent);
        this.activity.finish();
    }

}
