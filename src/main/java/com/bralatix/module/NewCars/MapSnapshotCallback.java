/*
 * Runs when the Baidu map has produced a snapshot bitmap and switches RecordReportActivity into a
 * read-only view for sharing. The live map is replaced by the bitmap, the editing controls and the
 * nearby-people list are hidden, and two headings are relabelled. It then schedules
 * ShareScreenshotTask, which reads the activity through this callback's activity field.
 */
package com.bralatix.module.NewCars;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.bralatix.ble.R;
import com.bralatix.module.NewCars.Adapter.RecordCarPicAdapter;

final class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    final RecordReportActivity activity;

    MapSnapshotCallback(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback
    public final void onSnapshotReady(Bitmap bitmap) {
        this.activity.mIvMap.setImageBitmap(bitmap);
        this.activity.mMapView.setVisibility(View.GONE);
        this.activity.mIvMap.setVisibility(View.VISIBLE);
        RecordCarPicAdapter picAdapter = this.activity.picAdapter;
        picAdapter.isReadOnly = true;
        picAdapter.notifyDataSetChanged();
        this.activity.peopleAdapter.hideAddButton();
        this.activity.mTvRecordNearbyPeople.setVisibility(View.GONE);
        this.activity.mRvRecordNearybyPeople.setVisibility(View.GONE);
        this.activity.mTvRecordAddPeople.setText(this.activity.getString(R.string.nearby_people));
        this.activity.mTvRecordAddPic.setText(this.activity.getString(R.string.record_sreen));
        this.activity.mTvReportCommit.setVisibility(View.GONE);
        // The 500 ms delay gives the visibility and text changes a layout pass before the task
        // captures the scroll view; new Handler() posts to the calling thread's looper.
        new Handler().postDelayed(new ShareScreenshotTask(this), 500L);
    }
}
