/*
 * Turns the result of one nearby person's avatar load into a map marker. On both success and
 * failure it inflates the people marker layout, scales it, captures it as a bitmap and adds a
 * marker titled "people" at the person's position. The marker is appended to the activity's player
 * marker list and tagged with the person's index under the key "index"; only success puts the
 * avatar into the circular view. Start and cancel do nothing.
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

final class PeopleMarkerImageListener implements ImageLoadingListener {
    private LoadPeopleMarkersThread owner;
    private LatLng position;
    /**
     * This is the person's slot in nearbyPeople when the load was started, and it is stored on the
     * marker as extra info.
     */
    private int index;

    PeopleMarkerImageListener(LoadPeopleMarkersThread owner, LatLng position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason error) {
        View bitmap;
        BitmapDescriptor bd;
        MarkerOptions marketOptions;
        Marker marker;
        bitmap = View.inflate(owner.activity, R.layout.game_people_bitmap, null);
        bitmap.findViewById(R.id.iv_game_people_head);
        // The inflated layout is scaled for the screen before it is captured into a bitmap.
        AutoUtils.autoSize(bitmap);
        bd = BitmapDescriptorFactory
                .fromBitmap(MaterialUtil.captureView(bitmap));
        // A null descriptor means no marker is added for this person.
        if (bd != null) {
            marketOptions = new MarkerOptions().position(position)
                    .icon(bd).draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            marker = (Marker) owner.activity.baiduMap
                    .addOverlay(marketOptions);
            marker.setIcon(bd);
            marker.setTitle("people");
            // Markers are appended in the order their loads finish, which need not match person
            // order; the Bundle index, not the list position, identifies the person.
            owner.activity.playerMarkers.add(marker);
            Bundle b = new Bundle();
            b.putInt("index", index);
            marker.setExtraInfo(b);
        }
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        View bt = View.inflate(owner.activity, R.layout.game_people_bitmap, null);
        CircleImageView ci = (CircleImageView) bt.findViewById(R.id.iv_game_people_head);
        AutoUtils.autoSize(bt);
        // The loaded bitmap goes into the circular head view before the layout is captured, so the
        // marker shows the avatar.
        ci.setImageBitmap(bitmap);

        BitmapDescriptor bdR = BitmapDescriptorFactory.fromBitmap(MaterialUtil.captureView(bt));
        if (bdR != null) {
            MarkerOptions opR = new MarkerOptions().position(position).icon(bdR);
            Marker marR = (Marker) owner.activity.baiduMap.addOverlay(opR);
            marR.setIcon(bdR);
            marR.setTitle("people");
            owner.activity.playerMarkers.add(marR);
            Bundle bR = new Bundle();
            bR.putInt("index", index);
            marR.setExtraInfo(bR);
        }
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
    }
}
