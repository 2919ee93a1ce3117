// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment, the old API with
// getMap()): a support fragment whose view is a plain background; a tap on a marker goes to the marker listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        final GoogleMap m = getMap();
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = m.markerAt((int) e.getX(), (int) e.getY());
                if (marker != null && m.markerClickListener != null) {
                    m.markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        });
        FrameLayout view = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        };
        view.setBackgroundColor(0xffe8e4dc);
        m.attach(view);
        return view;
    }

    /** The map of this fragment (null before the fragment is attached to an activity). */
    public final GoogleMap getMap() {
        if (map == null && getActivity() != null) {
            map = new GoogleMap(getActivity());
        }
        return map;
    }
}
