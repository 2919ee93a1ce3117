/*
 * Binds a list of NearbyPeople to item_nearbypeople rows, with a ViewHolder cached in each row's
 * tag. The list reference is held as given, so changes made through setItems or by the caller only
 * show after notifyDataSetChanged, which NearbyListFragment calls. Each row fills name, age,
 * last-active time, distance and sex from its entry, then starts an asynchronous 70x70 avatar load
 * whose AvatarLoadingListener checks the image view's tag before drawing.
 */
package com.bralatix.Play;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;


import com.bralatix.ble.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 附近的人列表的数据适配器。
 */
public final class NearbyPeopleAdapter extends BaseAdapter
{
    /**
     * ImageLoader singleton, also handed out by getImageLoader for scroll pausing.
     */
    private ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<NearbyPeople> items;
    /**
     * Shared options for every row; they give an empty URI the new_avatar drawable but set no
     * loading image.
     */
    private DisplayImageOptions imageOptions;

    public NearbyPeopleAdapter(Activity activity, ArrayList<NearbyPeople> items)
    {
        this.imageLoader = ImageLoader.getInstance();
        this.activity = activity;
        this.items = items;
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .cacheInMemory().cacheOnDisc().considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(decodingOptions).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    public final int getCount()
    {
        return this.items.size();
    }

    /**
     * 替换列表中的数据
     * @param items 骑友信息
     */
    public final void setItems(ArrayList<NearbyPeople> items)
    {
        this.items = items;
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row is inflated only when the list offers no view to recycle. A recycled view
        // brings its holder back through its tag, so every field below must be set on each call.
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.item_nearbypeople, null);
            holder = new ViewHolder();
            holder.name = ((TextView)convertView.findViewById(R.id.name));
            holder.age = ((TextView)convertView.findViewById(R.id.age));
            holder.time = ((TextView)convertView.findViewById(R.id.time));
            holder.distance = ((TextView)convertView.findViewById(R.id.distance));
            holder.sex = ((ImageView)convertView.findViewById(R.id.sex));
            holder.head = ((ImageView)convertView.findViewById(R.id.head));
            holder.userType = ((ImageView)convertView.findViewById(R.id.userType));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        NearbyPeople entity = (NearbyPeople)this.getItem(position);
        ByteUtils.setUserTypeIcon(entity.getUserType(), holder.userType);
        holder.name.setText(entity.getUserName());
        holder.age.setText(entity.getAge() + this.activity.getString(R.string.age));
        String lastActive = entity.getLastTime();
        // With an empty lastTime the text is cleared, so a recycled row does not keep the previous
        // person's time.
        if ((lastActive != null) && (!lastActive.equals("")))
        {
            TimeAgoFormatter timeFormatter = new TimeAgoFormatter(this.activity);
            holder.time.setText(timeFormatter.formatTimeAgo(lastActive));
        }
        else
        {
            holder.time.setText("");
        }
        try
        {
            // Worked example: "1534.7" shows as 1.53 with the km string and "850.9" as 850 with
            // the m string; a value that does not parse hides the view in the catch.
            double distanceValue = Double.parseDouble(entity.getDistance());
            DecimalFormat distanceFormat = new DecimalFormat("0.00");
            if (distanceValue > 1000.0D)
            {
                holder.distance.setText(distanceFormat.format(distanceValue / 1000.0D) + this.activity.getString(R.string.km));
            }
            else
            {
                holder.distance.setText((int)distanceValue + this.activity.getString(R.string.m));
            }
            holder.distance.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            holder.distance.setVisibility(View.GONE);
        }
        // Every branch sets the visibility, so a recycled row never keeps the previous person's
        // sex icon.
        if (entity.getSex() == 1)
        {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.drawable.male);
        }
        else if (entity.getSex() == 2)
        {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.drawable.female);
        }
        else
        {
            holder.sex.setVisibility(View.GONE);
        }
        String url = entity.getAvatar();
        // The tag is the URL, and AvatarLoadingListener compares it with the URL it was built
        // with, so a load that finishes after the row has been reused for another person is
        // discarded.
        holder.head.setTag(url);
        // loadImage does not touch the view, so the placeholder is set here and stays until the
        // listener delivers the rounded bitmap.
        holder.head.setImageResource(R.drawable.new_avatar);
        if (!url.equals(""))
        {
            try
            {
                // The load decodes toward a 70 by 70 target size.
                ImageSize size = new ImageSize(70, 70);
                ImageView image = holder.head;
                ImageLoader loader = ImageLoader.getInstance();
                AvatarLoadingListener listener = new AvatarLoadingListener(url, image);
                loader.loadImage(url, size, imageOptions, listener);
            } catch (Exception e)
            {
                // If the load cannot be started, the row shows a fixed drawable URI instead, as it
                // does for an empty URL.
                this.imageLoader.displayImage("drawable://2130838443", holder.head, this.imageOptions);
            }
        }
        else
        {
            this.imageLoader.displayImage("drawable://2130838443", holder.head, this.imageOptions);
        }
        return convertView;
    }

    /**
     * NearbyListFragment uses this to pause the loader while scrolling.
     */
    public final ImageLoader getImageLoader()
    {
        return this.imageLoader;
    }

    /**
     * Cached child views of one row, stored in the row's tag.
     */
    final class ViewHolder
    {
        TextView name;
        TextView age;
        TextView time;
        TextView distance;
        ImageView sex;
        ImageView head;
        ImageView userType;
    }
}
