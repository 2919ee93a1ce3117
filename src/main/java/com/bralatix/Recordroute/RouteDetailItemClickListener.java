/*
 * Item click on the detail pictures: it copies the picture adapter's strings into an array and
 * opens the image pager at the tapped position.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 列表项点击监听
 */
final class RouteDetailItemClickListener implements AdapterView.OnItemClickListener {
    private RoutesDetailActivity activity;

    RouteDetailItemClickListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The array is sized from picDataList, but toArray allocates a new one when the adapter
        // list is longer, so the adapter's list decides the contents.
        String[] strs = new String[activity.picDataList.size()];
        List<String> list = activity.picAdapter.getDataList();
        strs = list.toArray(strs);
        RoutesDetailActivity.showImagePager(activity, position, strs);
    }
}
