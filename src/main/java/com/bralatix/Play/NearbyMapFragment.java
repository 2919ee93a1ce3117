/*
 * Shows nearby people on a Google map inside a NearbySCVfriendActivity host. onCreateView takes
 * the map from a child SupportMapFragment and registers MarkerClickListener and
 * MyLocationChangeListener; the latter moves the camera and reports each fix to the host.
 * showNearbyMarkers adds one marker per person and records its userId in markerBundles under the
 * marker id; a tap looks that up and calls showPopupForMarker, which fills a reused popup from the
 * host's user list and attaches a PopupDismissListener to restore the icon. The my-location layer
 * is switched on in onCreateView and onResume, and off in onPause, onStop and onDestroy.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.ble.R;
import com.bralatix.util.HttpUtil;
import com.meg7.widget.RectangleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class NearbyMapFragment extends Fragment implements LocationListener, View.OnClickListener
{
    GoogleMap map;
    RelativeLayout mapLayout;
    /**
     * Latitude and longitude stay null until MyLocationChangeListener stores the first fix.
     */
    Double latitude;
    Double longitude;
    /**
     * Shared default marker icon; onDestroy nulls it, and showNearbyMarkers or loadMarkerIcon
     * rebuild it when needed.
     */
    BitmapDescriptor markerIcon;
    LatLng latLng;
    /**
     * Set in onAttach; showPopupForMarker reads the user list from it and MyLocationChangeListener
     * reports fixes to it.
     */
    NearbySCVfriendActivity activity;
    private View rootView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Keyed by Marker.getId(); each Bundle holds the person's "userId".
     */
    HashMap<String, Bundle> markerBundles = new HashMap();
    /**
     * True until MyLocationChangeListener has handled the first fix and cleared it.
     */
    boolean firstLocation = true;
    private TextView time;
    private TextView name;
    private TextView age;
    private TextView distance;
    private RectangleImageView head;
    private DisplayImageOptions imageOptions;
    /**
     * Built on the first showPopupForMarker call and then reused for every later marker, together
     * with the view fields around it.
     */
    private PopupWindow popup;
    private RelativeLayout detail;
    private View popupView;

    public NearbyMapFragment()
    {
        new CoordinateConverter2(getActivity());
        new NearbyHandler2();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_googlemap, null);
        // 附近人标销对象
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
        // [使用Google Map SDK] google地图对象
        map = ((SupportMapFragment)(getChildFragmentManager().findFragmentById(R.id.map))).getMap();
        mapLayout = (RelativeLayout)rootView.findViewById(R.id.ly);
        map.setOnMarkerClickListener(new MarkerClickListener(this));
        // Google Maps requires a granted location permission for this call.
        map.setMyLocationEnabled(true);
        if (CoordinateConverter2.isLocationEnabled(getActivity())) {
        } else
            Toast.makeText(getActivity(), getString(R.string.pleaseopenlocation), 3000).show();
        mapLayout.setVisibility(View.VISIBLE); // 如果还不能正确获取当前位置时时，让map失去焦点
        MyLocationChangeListener myLocationChangeListener = new MyLocationChangeListener(this);
        map.setOnMyLocationChangeListener(myLocationChangeListener);
        return rootView;
    }

    public final void onClick(View v) {
        v.getId();
    }

    /**
     * Once markerIcon is dropped here, PopupDismissListener and showNearbyMarkers rebuild it from
     * the near_people drawable on demand.
     */
    public final void onDestroy() {
        map.setMyLocationEnabled(false);
        super.onDestroy();
        markerIcon = null;
        markerBundles = null;
    }

    public final void onResume() {
        super.onResume();
        map.setMyLocationEnabled(true);
    }

    /**
     * Pause and stop both turn the location layer off and cancel the HttpUtil requests tied to the
     * host activity; onResume turns the layer back on.
     */
    public final void onPause() {
        super.onPause();
        map.setMyLocationEnabled(false);
        HttpUtil.cancelRequests(getActivity());
    }

    public final void onStop() {
        map.setMyLocationEnabled(false);
        super.onStop();
        HttpUtil.cancelRequests(getActivity());
    }

    /**
     * 生成人员图标
     */
    public final void loadMarkerIcon() {
        // Called by PopupDismissListener when onDestroy has left the icon null.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
    }

    /**
     * These LocationListener callbacks do nothing; fixes reach this fragment only through
     * MyLocationChangeListener.
     */
    public final void onLocationChanged(Location location) {
    }

    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public final void onProviderEnabled(String provider) {
    }

    public final void onProviderDisabled(String provider) {
    }

    /**
     * This method only adds markers, so calling it twice puts two markers on each person and two
     * entries in markerBundles.
     */
    public final void showNearbyMarkers(ArrayList<NearbyPeople> users) {
        try {
            for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
                NearbyPeople userLocation = (NearbyPeople) iterator.next();
                // The Double coordinates are unboxed here; a null one throws, and the outer catch
                // ends the loop while keeping the markers added so far.
                LatLng person = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                if (markerIcon == null) markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
                MarkerOptions marker = new MarkerOptions().position(person).icon(markerIcon);
                Marker personMarker = map.addMarker(marker);
                Bundle bundle = new Bundle();
                bundle.putString("userId", userLocation.getUserId());
                // MarkerClickListener reads this entry when the marker is tapped.
                markerBundles.put(personMarker.getId(), bundle);
            }
            return;
        } catch (Exception e) {
        }
    }

    public final void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        // The host must be a NearbySCVfriendActivity; any other host fails attachment with a
        // ClassCastException.
        try {
            activity = ((NearbySCVfriendActivity) hostActivity);
            return;
        } catch (ClassCastException e) {
            throw new ClassCastException(hostActivity.toString() + " must implementOnArticleSelectedListener");
        }
    }

    /**
     * Scans the host's users for the first one whose userId equals the given one
     * (TextUtils.equals, so two nulls match) and shows that user's popup. If none matches, nothing
     * is shown and the marker keeps the pressed icon MarkerClickListener gave it.
     */
    public final void showPopupForMarker(String userId, Marker marker) {
        for (Iterator iterator = activity.getUsers().iterator(); iterator.hasNext(); ) {
            NearbyPeople user = (NearbyPeople) iterator.next();
            if (!TextUtils.equals(user.getUserId(), userId)) continue;
            String url = user.getAvatar();
            String userName = user.getUserName();
            String dis = user.getDistance();
            String uId = user.getUserId();
            int userAge = user.getAge();
            String lastTime = user.getLastTime();
            if (popup == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
                popupView = inflater.inflate(R.layout.pop_near_people, null);
                head = ((RectangleImageView) popupView.findViewById(R.id.head));
                detail = ((RelativeLayout) popupView.findViewById(R.id.detail));
                name = ((TextView) popupView.findViewById(R.id.name));
                age = ((TextView) popupView.findViewById(R.id.age));
                time = ((TextView) popupView.findViewById(R.id.time));
                distance = ((TextView) popupView.findViewById(R.id.distance));
                popupView.findViewById(R.id.sex);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                popup = new PopupWindow(popupView, -1, -2);
            }
            try {
                // Distance is read as metres: "1534.7" becomes 1.5347 and shows as 1.53 with the
                // km string, "850.9" is truncated to 850 with the m string, and exactly 1000 stays
                // in metres. A null or non-numeric value throws, and the distance view is hidden.
                double distanceValue = Double.parseDouble(dis);
                DecimalFormat df = new DecimalFormat("0.00");
                if (distanceValue > 1000.0D) distance.setText(df.format(distanceValue / 1000.0D) + this.getString(R.string.km));
                else
                    distance.setText((int) distanceValue + this.getString(R.string.m));
                distance.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                distance.setVisibility(View.GONE);
            }
            name.setText(userName);
            age.setText(userAge + this.getString(R.string.age));
            TimeAgoFormatter formatter = new TimeAgoFormatter(this.getActivity());
            time.setText(formatter.formatTimeAgo(lastTime));
            // With an avatar URL the display options are rebuilt on each popup; the else branch
            // below reuses whatever imageOptions holds, which is null if no popup with an avatar
            // has been shown yet.
            if ((url != null) && (!url.equals(""))) {
                BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
                imageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.new_avatar)
                        .showImageForEmptyUri(R.drawable.new_avatar)
                        .showImageOnFail(R.drawable.new_avatar)
                        .cacheInMemory()
                        .cacheOnDisc()
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(decodingOptions).resetViewBeforeLoading()
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                        .build();
                try {
                    imageLoader.displayImage(url, head, imageOptions);
                } catch (Exception localException) {
                    // If the load cannot be started, the popup falls back to the same fixed
                    // drawable URI used for an empty avatar.
                    imageLoader.displayImage("drawable://2130838443", head, imageOptions);
                }
            } else {
                imageLoader.displayImage("drawable://2130838443", head, imageOptions);
            }
            // Focusable plus outside-touchable, with a non-null background, lets a touch outside
            // the popup or the back key dismiss it.
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // The listener is replaced on every show, so dismissal resets only the marker passed
            // to this call.
            PopupDismissListener dismissListener = new PopupDismissListener(this, marker);
            popup.setOnDismissListener(dismissListener);

            popup.setBackgroundDrawable(new BitmapDrawable());

            this.getActivity().getSystemService("window");

            // Anchored at the bottom of the window that holds mapLayout, at full width.
            popup.showAtLocation(mapLayout, Gravity.BOTTOM, 0, 0);

            detail.setOnClickListener(new NearbyMapAlbumClickListener(this, uId, userName, url));
            break;
        }
    }
}
