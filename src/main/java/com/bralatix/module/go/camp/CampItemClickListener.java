/*
 * Opens CampDetailActivity for a tapped row of the camp search list, passing that camp's id as a
 * string extra named campId.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 战队的点击事件
 */
final class CampItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private SearchCampActivity activity;

    CampItemClickListener(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CampDetailActivity.class);
        // position is used directly as an index into activity.camps, so list rows and entries must
        // line up one to one.
        intent.putExtra("campId", activity.camps.get(position).getCampId() + "");
        activity.startActivity(intent);
    }
}
