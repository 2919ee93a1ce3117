/*
 * Turns one nearby person's avatar load result into a map marker. On both failure and success it
 * inflates the people marker layout, scales it, renders it to a bitmap and adds it to the map at
 * the given position. The marker is titled "people", stored in the fragment's playerMarkers and
 * tagged with the person's index in a Bundle. On success the loaded bitmap goes into the circular
 * head view first; on failure the layout's own head image is kept and the marker grows in and
 * cannot be dragged. Nothing is added once the fragment has no activity.
 */
package com.bralatix.module.go;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 标记点
 */
final class PeopleMarkerImageListener2 implements ImageLoadingListener {
    /**
     * 加载标记点
     */
    private LoadPeopleMarkersThread2 loaderThread;
    /**
     * 位置
     */
    private LatLng position;

    /**
     * 标记点
     */
    private int index;

    /**
     * 标记点
     *
     * @param loaderThread 加载标记点
     * @param position     位置
     * @param index        标记点
     */
    PeopleMarkerImageListener2(LoadPeopleMarkersThread2 loaderThread, LatLng position, int index) {
        this.loaderThread = loaderThread;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A detached fragment returns null from getActivity, and the marker is then skipped
        // because there is no context to inflate with.
        if (loaderThread.mapFragment.getActivity() != null) {
            View markerView = View.inflate(loaderThread.mapFragment.getActivity(), R.layout.game_people_bitmap, null);
            markerView.findViewById(R.id.iv_game_people_head);

            AutoUtils.autoSize(markerView);
            // The laid-out view is captured as a bitmap; a null descriptor means no marker is
            // added.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MaterialUtil.captureView(markerView));

            if (bitmapDescriptor != null) {
                MarkerOptions option = new MarkerOptions().position(position).icon(bitmapDescriptor).draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow);
                Marker overlay = (Marker) loaderThread.mapFragment.baiduMap.addOverlay(option);
                overlay.setIcon(bitmapDescriptor);
                overlay.setTitle("people");
                // Kept in playerMarkers so ClearMarkersRunnable can remove it later.
                loaderThread.mapFragment.playerMarkers.add(overlay);

                Bundle bundle = new Bundle();
                // The index under the key "index" links the marker back to its entry in
                // nearbyPeople.
                bundle.putInt("index", index);
                overlay.setExtraInfo(bundle);

            }
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (loaderThread.mapFragment.getActivity() != null) {
            View markerView = View.inflate(loaderThread.mapFragment.getActivity(), R.layout.game_people_bitmap, null);
            CircleImageView civ_item_gm_people_head = (CircleImageView) markerView.findViewById(R.id.iv_game_people_head);

            AutoUtils.autoSize(markerView);
            // The avatar is set after autoSize and before capture, so the captured bitmap includes
            // it.
            civ_item_gm_people_head.setImageBitmap(bitmap);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MaterialUtil.captureView(markerView));

            if (bitmapDescriptor != null) {
                // Unlike the failure path, no animation type or draggable flag is set here.
                MarkerOptions option = new MarkerOptions().position(position).icon(bitmapDescriptor);
                Marker overlay = (Marker) loaderThread.mapFragment.baiduMap.addOverlay(option);
                overlay.setIcon(bitmapDescriptor);
                overlay.setTitle("people");
                loaderThread.mapFragment.playerMarkers.add(overlay);

                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                overlay.setExtraInfo(bundle);

            }
        }

    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
