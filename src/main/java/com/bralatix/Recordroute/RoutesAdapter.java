/*
 * Fills a list of shared routes. Each row shows the route name, length in kilometres, a place
 * label, like count, a star rating, the author and a cover image, and opens RoutesDetailActivity
 * when tapped. Every getView inflates its own row, fills a ViewHolder and starts a cover load
 * through the shared Universal Image Loader, using options built once in the constructor.
 */
package com.bralatix.Recordroute;

import android.text.TextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.util.ByteUtils;

import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class RoutesAdapter extends BaseAdapter {
    /**
     * Package-private so RoutesItemClickListener can start the detail activity from it.
     */
    Context context;
    /**
     * Stored as passed in, so the caller's list is the one read by position.
     */
    private ArrayList<RoutesInfo> routes;
    private com.nostra13.universalimageloader.core.DisplayImageOptions mImageOptions;
    private DecimalFormat format;

    public RoutesAdapter(Context context, ArrayList<RoutesInfo> routes) {
        // make sure the image loader instance exists
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The pattern keeps at most two decimals and drops trailing zeros, so 5.0 prints as 5 and
        // 12.34 as 12.34.
        format = new DecimalFormat("#.##");
        this.context = context;
        this.routes = routes;
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();

        // Cover images are cached in memory and on disk and decoded as RGB_565; unlike the club
        // adapter's options, no empty-URI image is set.
        mImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(bitmapOption)
                .resetViewBeforeLoading()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a fresh row and the holder only groups
        // this call's lookups.
        View view = View.inflate(context, R.layout.routes_list, null);

        view.setTag(new ViewHolder());

        ViewHolder mHolder = (ViewHolder) view.getTag();
        mHolder.routeName = (TextView) view.findViewById(R.id.routename);
        mHolder.item = (RelativeLayout) view.findViewById(R.id.item);
        mHolder.distance = (TextView) view.findViewById(R.id.distance);
        view.findViewById(R.id.like);
        mHolder.cover = (ImageView) view.findViewById(R.id.cover);
        mHolder.userName = (TextView) view.findViewById(R.id.username);
        mHolder.routeLength = (TextView) view.findViewById(R.id.journey);
        mHolder.likeCount = (TextView) view.findViewById(R.id.num);
        mHolder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        RoutesInfo info = (RoutesInfo) getItem(position);
        mHolder.routeName.setText(info.getRouteName());
        // Route length is divided by 1000 and suffixed Km; for example, 12340 shows as 12.34Km and
        // 5000 as 5Km.
        mHolder.routeLength.setText(format.format(info.getRouteLength() / 1000d)
                + "Km");
        // A non-empty address is shown as is. Otherwise a label is built only when province and
        // city are both non-empty; if neither holds, the row keeps the layout's text.
        if (info.getAddress() != null && !info.getAddress().equals("")) {
            mHolder.distance.setText(info.getAddress());
        } else if (info.getProvince() != null && !info.getProvince().equals("") && info.getCity() != null && !info.getCity().equals("")) {
            String province = info.getProvince();
            String city = info.getCity();
            String address;
            // region code 86 (China)
            if (TextUtils.isEmpty("86")) {
                address = "";
            } else if ("86".equals("86")) {
                context.getString(R.string.src_china);
                address = CityPickerPopup.lookupAddressNames(context, province, city, "")[1];
            } else {
                address = SelectCountryActivity.getCountryName(context, "86");
            }
            mHolder.distance.setText(address);
        }
        mHolder.likeCount.setText(info.getLikeCount() + context.getString(R.string.people));
        // Star count and rating both take the beauty coefficient, so a value of 3 shows three
        // stars, all filled.
        mHolder.ratingBar.setNumStars(info.getBeautyCoefficient());
        mHolder.ratingBar.setRating(info.getBeautyCoefficient());
        mHolder.userName.setText("by " + info.getUserName());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(info.getCover(), mHolder.cover, mImageOptions);
        // Each row gets its own listener holding this position's RoutesInfo.
        mHolder.item.setOnClickListener(new RoutesItemClickListener(this, info));

        return view;
    }

    final class ViewHolder {
        public TextView routeName;
        public RelativeLayout item;
        public TextView distance;
        public ImageView cover;
        public TextView userName;
        public TextView routeLength;
        public TextView likeCount;
        RatingBar ratingBar;
    }
}
