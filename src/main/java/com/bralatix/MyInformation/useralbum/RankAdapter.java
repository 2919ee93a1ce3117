/*
 * Adapts a list of RegionInfo entries into ranking rows with two layouts. An entry whose count is
 * 1 uses item_myrank_new and any other uses item_rank_new. Each layout keeps its own view holder
 * in the row's tag, so recycled views skip the findViewById lookups. Rows show a rank number that
 * turns orange for ranks 1 to 3, a distance rounded to two decimals, and an avatar loaded through
 * Universal Image Loader. Tapping an avatar opens AlbumActivity through a click listener that
 * reads this adapter's activity field.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;


public final class RankAdapter extends BaseAdapter {

    /**
     * The adapter reads this list directly on every call. setItems swaps the reference without
     * notifying the list view, so the caller has to trigger the refresh.
     */
    private ArrayList<RegionInfo> items;

    /**
     * This field is package-visible so that AvatarClickListener and RankItemClickListener2 can
     * start AlbumActivity from it.
     */
    Activity activity;
    /**
     * This is the loader's shared singleton instance, and getImageLoader returns it.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Shared by every row. Shows the new_avatar placeholder while loading, for an empty URI and on
     * failure. Caches in memory and on disk, stretches to the target size and decodes as RGB_565,
     * which uses two bytes per pixel.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * Set through setMode and read through getMode only; getView does not consult it.
     */
    private int mode = 0;

    /**
     * 构造方法
     *
     * @param activity
     * @param items    列表
     */
    public RankAdapter(Activity activity, ArrayList<RegionInfo> items) {
        this.activity = activity;
        this.items = items;
        // Default decoding options are passed through to the display options unchanged.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
                .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(opts).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    public final void setMode(int mode) {

        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout is chosen from the entry's count. For example, a count of 1 gives type 0,
        // while counts of 0 or 5 give type 1.
        int viewType;
        int count = items.get(position).getCount();

        if (1 == count){
            viewType = 0;
        }else{
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public final int getViewTypeCount() {
        // This must match the number of values getItemViewType can return. Otherwise the list's
        // recycler could hand a row a view of the wrong layout.
        return 2;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final void setItems(ArrayList<RegionInfo> items) {
        this.items = items;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * 列表内容
     */
    final class RankViewHolder {
        /**
         * Cached views of a type 1 row, stored in the row's tag.
         */
        TextView name;

        ImageView userType;

        TextView distance;

        TextView model;

        TextView rank;

        View rankBar;

        ImageView head;
    }

    /**
     * 列表内容
     */
    final class MyRankViewHolder {
        /**
         * Cached views of a type 0 row. Only this layout has the detail text and the header
         * layout.
         */
        TextView name;

        ImageView userTypeIcon;

        TextView distance;

        TextView model;

        TextView rank;

        TextView detail;

        RectangleImageView head;

        View rankBar;

        RelativeLayout headLayout;
    }

    /**
     * 获取视图(显示列表)
     */
    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        // Only the holder that matches the view type is set. The other stays null and is never
        // touched in that row's branch.
        RankViewHolder holder = null;
        MyRankViewHolder myRankViewHolder = null;
        RegionInfo item = items.get(position);
        int viewType = getItemViewType(position);
        // A recycled convertView always comes from the same view type, so the tag cast in the else
        // branch matches the layout.
        if (null == convertView) {
            switch (viewType) {
                case 0:
                    // The layout is inflated with no parent, and the list view attaches the
                    // returned view itself.
                    convertView = View.inflate(activity,
                            R.layout.item_myrank_new, null);
                    myRankViewHolder = new MyRankViewHolder();
                    myRankViewHolder.head = (RectangleImageView) convertView
                            .findViewById(R.id.head);

                    myRankViewHolder.name = (TextView) convertView
                            .findViewById(R.id.name);
                    myRankViewHolder.model = (TextView) convertView
                            .findViewById(R.id.model);
                    myRankViewHolder.detail = (TextView) convertView
                            .findViewById(R.id.detail);
                    myRankViewHolder.rank = (TextView) convertView
                            .findViewById(R.id.ranktx);
                    myRankViewHolder.userTypeIcon = (ImageView) convertView
                            .findViewById(R.id.userType);
                    myRankViewHolder.distance = (TextView) convertView
                            .findViewById(R.id.distance);
                    myRankViewHolder.rankBar = convertView
                            .findViewById(R.id.rankbar);
                    myRankViewHolder.headLayout = (RelativeLayout)convertView.findViewById(R.id.headlayout);

                    // The holder is stored in the tag so that a later reuse of this view can skip
                    // the lookups.
                    convertView.setTag(myRankViewHolder);
                    break;
                case 1:
                    convertView = View.inflate(activity, R.layout.item_rank_new,
                            null);
                    holder = new RankViewHolder();
                    holder.head = (ImageView) convertView.findViewById(R.id.head);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.model = (TextView) convertView.findViewById(R.id.model);
                    holder.distance = (TextView) convertView
                            .findViewById(R.id.distance);
                    holder.rank = (TextView) convertView.findViewById(R.id.ranktx);
                    holder.userType = (ImageView) convertView
                            .findViewById(R.id.userType);
                    holder.rankBar = convertView.findViewById(R.id.rankbar);

                    convertView.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    myRankViewHolder = (MyRankViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (RankViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case 0:
                // The note holds a fraction as text. For example, "0.756" gives 75.6, which the
                // cast truncates to 75, shown between the src_rank1 and src_rank2 strings. Text
                // that is not a number makes Double.valueOf throw.
                int percent = (int) (Double.valueOf(item.getNote()) * 100);
                myRankViewHolder.detail.setText(activity
                        .getString(R.string.src_rank1)
                        + percent
                        + activity.getString(R.string.src_rank2));
                // Prefixing "" turns the rank number into text. Passing the int itself to setText
                // would make it be read as a string resource id.
                myRankViewHolder.rank.setText("" + item.getType());
                myRankViewHolder.model.setText(item.getProvince());
                // Only position 0 shows the header with the icon, name and avatar. Other rows set
                // it to GONE, so a recycled header view does not reappear and takes no space.
                if (position == 0){
                    myRankViewHolder.headLayout.setVisibility(View.VISIBLE);
                    ByteUtils.setUserTypeIcon(item.getStatus(), myRankViewHolder.userTypeIcon);
                    myRankViewHolder.name.setText(item.getArea());
                    String imageUrl = item.getAreaCode();
                    if (imageUrl != null && !imageUrl.equals("")) {
                        try {
                            // The loader binds the image straight into the view and applies the
                            // shared placeholder and failure options.
                            imageLoader.displayImage(imageUrl, myRankViewHolder.head,
                                    displayOptions);
                        } catch (Exception e) {
                            // If the call throws, the fixed drawable URI is shown instead, and the
                            // same URI is used when the URL is empty.
                            imageLoader.displayImage("drawable://2130838443",
                                    myRankViewHolder.head, displayOptions);
                        }
                    } else {
                        imageLoader.displayImage("drawable://2130838443",
                                myRankViewHolder.head, displayOptions);
                    }
                    myRankViewHolder.head
                            .setOnClickListener(new AvatarClickListener(this, item));
                }else{
                    myRankViewHolder.headLayout.setVisibility(View.GONE);
                }

                // The latitude value is shown as the distance. For example, 3.14159 becomes
                // "3.14km"; HALF_DOWN rounds up only when the dropped part is above one half.
                BigDecimal b = new BigDecimal(item.getLatitude());
                b = b.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                myRankViewHolder.distance.setText(b.toString() + "km");
                // Both branches set the rank text colour and the bar colour, so a recycled row
                // never keeps the previous entry's colour.
                switch (item.getType()) {
                    case 1:
                    case 2:
                    case 3:
                        myRankViewHolder.rank.setTextColor(activity
                                .getResources().getColor(R.color.orange));
                        myRankViewHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.orange));
                        break;
                    default:
                        myRankViewHolder.rank.setTextColor(activity
                                .getResources().getColor(R.color.light_text_color));
                        myRankViewHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.light_text_color));
                }
                break;
            case 1:
                holder.name.setText(item.getArea());
                ByteUtils.setUserTypeIcon(item.getStatus(), holder.userType);
                // This reuses the BigDecimal variable declared in case 0 and applies the same
                // two-decimal rounding.
                b = new BigDecimal(item.getLatitude());
                b = b.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                holder.distance.setText(b.toString() + "km");
                holder.rank.setText("" + item.getType());
                holder.model.setText(item.getProvince());
                switch (item.getType()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.rank.setTextColor(activity.getResources()
                                .getColor(R.color.orange));
                        holder.rankBar.setBackgroundColor(activity.getResources()
                                .getColor(R.color.orange));
                        break;
                    default:
                        holder.rank.setTextColor(activity.getResources()
                                .getColor(R.color.light_text_color));
                        holder.rankBar.setBackgroundColor(activity.getResources()
                                .getColor(R.color.light_text_color));
                        break;
                }
                String imageUrl = item.getAreaCode();
                // The view is reset to the placeholder and tagged with the new URL before loading.
                // This keeps a recycled row from showing the previous avatar and lets
                // AvatarLoadListener discard a stale result.
                holder.head.setImageResource(R.drawable.new_avatar);
                holder.head.setTag(imageUrl);
                if (imageUrl != null && !imageUrl.equals("")) {
                    try {
                        // loadImage decodes at a 70×70 target and gives the bitmap to
                        // AvatarLoadListener instead of binding it, so the corners can be rounded
                        // first.
                        com.nostra13.universalimageloader.core.assist.ImageSize s = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
                        ImageView imgv = holder.head;

                        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                                .loadImage(imageUrl, s, displayOptions,
                                        new AvatarLoadListener(imageUrl, imgv));
                    } catch (Exception e) {
                        imageLoader.displayImage("drawable://2130838443",
                                holder.head, displayOptions);
                    }
                } else {
                    imageLoader.displayImage("drawable://2130838443",
                            holder.head, displayOptions);
                }
                // Each type 1 row's avatar gets a new listener that carries its own entry.
                holder.head
                        .setOnClickListener((new RankItemClickListener2(this,
                                item)));

                break;
            default:
                break;
        }

        return convertView;
    }


    /**
     * Returns the same singleton loader this adapter uses for its rows.
     */
    public final com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
        return imageLoader;
    }

}
