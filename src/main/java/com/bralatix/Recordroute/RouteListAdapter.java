/*
 * Backs a list of recorded routes. Each row shows the route name, ride duration, record time,
 * distance in kilometres and a cover image, and has two click targets. Rows are reused through a
 * ViewHolder kept in the view's tag. Covers load asynchronously through the shared ImageLoader,
 * and CoverLoadListener places each result only if the row still shows the same URL. Clicking the
 * detail area opens the route report, while the bottom area sends a message to the handler
 * supplied by the owning activity.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public final class RouteListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<RouteInfo> routes;
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    private SimpleDateFormat dateFormat;
    /**
     * Package-private so RouteItemClickListener can post to it, just as RouteDetailClickListener
     * uses context to start the report screen.
     */
    Handler handler;
    Activity context;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    public RouteListAdapter(Activity context, ArrayList<RouteInfo> routes,Handler handler) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        this.context = context;
        this.routes = routes;
        this.handler=handler;
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        // The duration is formatted as a clock time, and the UTC zone keeps the device's offset
        // from shifting it.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // An 80 by 80 decode target for covers, used with CROP scaling in getView.
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(80, 80);
        SimpleDateFormat DateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Covers are cached in memory and on disk, decoded as RGB_565 and stretched to the target
        // size. An empty URI shows the grgray colour.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.grgray).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(opt).resetViewBeforeLoading(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public final int getCount() {
        return routes.size();
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must call it for the list to redraw.
     */
    public final void setRoutes(ArrayList<RouteInfo> routes) {
        this.routes = routes;
    }

    @Override
    public final Object getItem(int position) {
        return this.routes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a reused row takes them
        // back from its tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_record_route, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.createtime);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_wrapper);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.detail);
            holder.headView= (ImageView) convertView.findViewById(R.id.head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RouteInfo route = (RouteInfo) getItem(position);

        // A null or empty name falls back to the inmotion_route string joined to the local id with
        // "-", so route 42 ends in "-42".
        if(route.getRouteName()!=null&&!route.getRouteName().equals("")){
            holder.nameView.setText(route.getRouteName());
        }else{
            holder.nameView.setText(this.context.getString(R.string.inmotion_route)+ "-" + route.getId());
        }
        {
            // getRideTime is in seconds. For example, 3725 s becomes 3,725,000 ms and is shown as
            // 01:02:05.
            double seconds = route.getRideTime().doubleValue();
            double milliseconds = seconds * 1000.0d;
            holder.timeView.setText(this.dateFormat.format(Long.valueOf(new Double(milliseconds).longValue())));
        }
        if(route.getRecordTime()!=null&&!route.getRecordTime().equals("")){
            holder.createTimeView.setText(route.getRecordTime());
        }

        DecimalFormat routeLength = new DecimalFormat("#.##");
        // The length is in metres. For example, 12340 shows as 12.34 and 1500 as 1.5, because
        // "#.##" drops trailing zeros.
        double milemeters = route.getRouteLength().doubleValue();
        double kilometers = milemeters / 1000.0d;
        String distance = routeLength.format(kilometers);
        holder.distanceView.setText(distance);

        String cover = route.getCover();
        // The tag must be set before the load starts, because CoverLoadListener compares against
        // it to decide whether the result still belongs to this row.
        holder.headView.setTag(cover);
        // Clears any cover left over from the row's previous route while the new one loads.
        holder.headView.setImageResource(R.color.grgray);
        if(cover==null||cover.equals("")){
            holder.headView.setImageResource(R.drawable.view_my_tracks_cover);
        }else {
            try {

                // NonViewAware keeps the loader from binding to the ImageView, so placing the
                // image is left to CoverLoadListener. If an exception is thrown here, the grey
                // placeholder stays.
                imageLoader.displayImage(cover, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP), displayOptions, new CoverLoadListener(cover,holder.headView));
            } catch (Exception ex) {
            }
        }
        // New listeners are made on each call because a reused row must point at its current route
        // and position.
        holder.detailLayout.setOnClickListener(new RouteDetailClickListener(this,route));
        holder.swipeLayout.setSwipeEnabled(true);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.bottomLayout.setOnClickListener(new RouteItemClickListener(this,position,route));
        return convertView;
    }

    /**
     * Caches one row's child views so that getView does not repeat findViewById when a row is
     * reused.
     */
    final class ViewHolder {
        /**
         * 线路名称
         */
        TextView nameView;
        /**
         * 距离
         */
        TextView distanceView;
        /**
         * 骑行时间
         */
        TextView timeView;
        /**
         * 创建时间
         */
        TextView createTimeView;
        SwipeLayout swipeLayout;
        /**
         * Clicks here post what=1 through RouteItemClickListener.
         */
        LinearLayout bottomLayout;
        /**
         * Clicks here open RecordReportActivity through RouteDetailClickListener.
         */
        RelativeLayout detailLayout;
        //封面
        ImageView headView;
    }
}
