/*
 * Feeds a list view with one avatar image per camp member. The row count comes from Num, set
 * through setNum, not from the size of data. The caller must keep Num no larger than the list, or
 * getView reads past its end. Each row inflates item_avatar and is marked selected when its
 * position equals selectIndex. It then loads the member's avatar asynchronously at 60x60 through
 * Universal Image Loader and shows it with rounded corners. A row with a null or empty url shows a
 * fixed drawable URI instead.
 */
package com.bralatix.JavaBean.camp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bralatix.util.RoundCornerUtil;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 营地详情的成员头像adapter
 */
public class CampDetailMemberAdapter extends BaseAdapter {

    Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CampMemberBean> data;
    /**
     * -1 matches no position, so no row is selected until setSelectIndex is called.
     */
    private int selectIndex = -1;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Bitmap iconBitmap;
    private DisplayImageOptions options;
    /**
     * Row count reported by getCount. It starts at 0, so the adapter shows no rows until setNum is
     * called.
     */
    private int Num=0;

    public CampDetailMemberAdapter(Context mContext,
                           ArrayList<CampMemberBean> data) {
        this.mContext = mContext;
        this.data = data;
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Builds options that show R.drawable.new_avatar while loading, for an empty uri and on
     * failure. Images are cached in memory and on disc, decoded as RGB_565 and stretched exactly
     * to the target size. getView rebuilds these options before each load that has a url, so
     * options stays null until the first such row.
     */
    public void setOption(){
        BitmapFactory.Options bfOptions=new BitmapFactory.Options();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar).showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bfOptions).resetViewBeforeLoading()
                .displayer(new SimpleBitmapDisplayer()).build();
    }
    @Override
    public int getCount() {
        return Num;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged and without touching Num. The caller
     * must refresh the view and keep Num in step with the new list.
     */
    public void setData(ArrayList<CampMemberBean> data) {
        this.data=data;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the member at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is inflated only when no recycled view is passed in. The holder is stored in the
        // view's tag so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(
                    R.layout.item_avatar, null);
            holder.head = (ImageView) convertView
                    .findViewById(R.id.head);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Selection is set on every call, both on and off, because a recycled view may still carry
        // the state of the row it showed before.
        if(position == selectIndex){
            convertView.setSelected(true);
        }else{
            convertView.setSelected(false);
        }
        String url = data.get(position).getAvatar();
        // The url goes into the ImageView's tag so the asynchronous callback can tell whether this
        // view still shows the same member.
        holder.head.setTag(url);
        if (url != null && !url.equals("")) {
            setOption();
            try {
                // loadImage only decodes the image, at a 60x60 target, and passes the bitmap to
                // the listener; it does not set the view itself.
                ImageSize targetSize = new ImageSize(60, 60);
                ImageLoader.getInstance().loadImage(url, targetSize, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // The loaded bitmap is handed off with 45 before display. The callback can
                        // fire after the row is recycled, so it is dropped unless the view still
                        // shows this url.
                        if (imageUri != null && imageUri.equals(holder.head.getTag())) {
                            holder.head.setImageBitmap(RoundCornerUtil.toRoundCorner(bitmap, 45));
                        }
                    }
                });
            }catch (Exception e){
                imageLoader.displayImage(
                        "drawable://2130838443", holder.head,
                        options);
            }
        } else {
            // Used when the url is null or empty. If no earlier row has built options, they are
            // still null at this point.
            imageLoader.displayImage(
                    "drawable://2130838443", holder.head,
                    options);
        }
        return convertView;
    }


    public void setSelectIndex(int index){
        this.selectIndex = index;
    }

    /**
     * Keeps the avatar ImageView of one inflated row so it can be reused when the row is recycled.
     */
    class ViewHolder {
        ImageView head;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        this.Num = num;
    }
}
